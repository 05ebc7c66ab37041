/*
 * Saves the bind dialog's "don't show again" checkbox for each account. Every change of the
 * checkbox is written at once to the yn_game_sdk_sdk_settings preferences, under a key built from
 * the account name.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class BindHintCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	private final Activity activity;
	private final String accountName;
	final BindPhoneDialog owner;

	BindHintCheckListener(BindPhoneDialog dialog,
			Activity activity, String accountName) {
		owner = dialog;
		this.activity = activity;
		this.accountName = accountName;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"yn_game_sdk_sdk_settings", 0).edit();
		// String.valueOf turns a null account name into the text "null". All null accounts
		// therefore share the key null_not_show_bind.
		editor.putBoolean(String.valueOf(accountName) + "_not_show_bind",
				isChecked);
		// commit writes synchronously, so the flag is stored before this callback returns.
		editor.commit();
	}
}
