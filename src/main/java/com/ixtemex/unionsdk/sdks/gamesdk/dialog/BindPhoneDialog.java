/*
 * Builds a dialog that binds a phone number to a game account; neither touches outside it nor the
 * back key close it. The constructor finds views by tag, styles them, prefills the account name
 * and any stored password, and attaches listeners to the close icon, the send-code text, the bind
 * button and the not-show checkbox. The static requestVerifyCode and bindPhone both run
 * validateInput first, which copies the trimmed account and phone into fields they then read. They
 * call SdkRequestManager only when that input passes. The static activity field is shared by every
 * instance and replaced by each constructor, so every helper here uses the most recently
 * constructed dialog's activity.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtemex.unionsdk.database.DatabaseHelper;
import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.DimenUtil;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

public final class BindPhoneDialog {
	private Dialog dialog;
	ClickCallback callback;
	/**
	 * Trimmed phone text, written only by validateInput and read by requestVerifyCode and
	 * bindPhone right after it; null until the first validation.
	 */
	String phone;
	/**
	 * Written only by validateInput; the constructor's local accountName shadows this field, so
	 * building the dialog leaves it null.
	 */
	String accountName;
	static Activity activity;
	private Button bindButton;
	private EditText phoneEdit;
	EditText verifyCodeEdit;
	EditText passwordEdit;
	private EditText accountEdit;
	TextView verifyCodeText;

	public BindPhoneDialog(Activity activity, ClickCallback callback) {
		dialog = new Dialog(activity);
		// Must be assigned before the setLayoutBackground calls below, which read this static
		// field rather than the constructor argument.
		BindPhoneDialog.activity = activity;
		this.callback = callback;
		ResourceHelper resourceHelper = ResourceHelper.getInstance(activity);
		View contentView = resourceHelper
				.inflateLayout("yn_game_sdk_bind_mobile_dialog_layout");
		ScrollView contentLayout = (ScrollView) contentView
				.findViewWithTag("bind_phone_dialog_content_sl");
		RelativeLayout headLayout = (RelativeLayout) contentView
				.findViewWithTag("bind_phone_dialog_head_rl");
		ImageView deleteImage = (ImageView) contentView
				.findViewWithTag("bind_phone_dialog_delete_im");
		LinearLayout phoneLayout = (LinearLayout) contentView
				.findViewWithTag("bind_phone_dialog_phone_ly");
		LinearLayout verifyCodeLayout = (LinearLayout) contentView
				.findViewWithTag("bind_phone_dialog_verify_code_ly");
		LinearLayout accountLayout = (LinearLayout) contentView
				.findViewWithTag("bind_phone_dialog_account_ly");
		LinearLayout passwordLayout = (LinearLayout) contentView
				.findViewWithTag("bind_phone_dialog_password_ly");
		verifyCodeText = (TextView) contentView
				.findViewWithTag("bind_phone_dialog_verify_code_tv");
		bindButton = (Button) contentView
				.findViewWithTag("bind_phone_dialog_bind_btn");
		phoneEdit = (EditText) contentView
				.findViewWithTag("bind_phone_dialog_phone_et");
		verifyCodeEdit = (EditText) contentView
				.findViewWithTag("bind_phone_dialog_verify_code_et");
		accountEdit = (EditText) contentView
				.findViewWithTag("bind_phone_dialog_account_et");
		passwordEdit = (EditText) contentView
				.findViewWithTag("bind_phone_dialog_password_et");
		CheckBox passwordCheckBox = (CheckBox) contentView
				.findViewWithTag("bind_phone_dialog_ck");
		CheckBox bindPhoneCheckBox = (CheckBox) contentView
				.findViewWithTag("bind_phone_dialog_notshow_ck");
		SdkViewUtils
				.setImageFromDrawable(
						deleteImage,
						resourceHelper.getDrawable("yn_title_delete",
								false));
		setLayoutBackground(phoneLayout, "yn_dr_common_edittext_gray_bg");
		setLayoutBackground(verifyCodeLayout, "yn_dr_common_edittext_gray_bg");
		setLayoutBackground(accountLayout, "yn_dr_common_edittext_gray_bg");
		setLayoutBackground(passwordLayout, "yn_dr_common_edittext_gray_bg");
		SdkViewUtils.setBackground(passwordCheckBox,
				resourceHelper.getCheckedDrawable("yn_eye_gray",
						"yn_light_eye"));
		SdkViewUtils.setBackground(headLayout,
				resourceHelper.getXmlDrawable("yn_dr_common_button_lack_orange_bg"));
		SdkViewUtils.setBackground(contentLayout,
						resourceHelper.getXmlDrawable("yn_dr_common_lack_bottom_white_bg"));
		setLayoutBackground(verifyCodeText, "yn_dr_common_button_orange_bg");
		setLayoutBackground(bindButton, "yn_dr_common_button_orange_bg");
		SdkViewUtils.setBackground(bindPhoneCheckBox,
				resourceHelper.getCheckedDrawable("yn_checkbox_bg_n", "yn_checkbox_bg_p"));
		// requestWindowFeature has to come before setContentView, because Android rejects it once
		// content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(contentView);
		// A transparent window background leaves only the layout's own drawables visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = DimenUtil.dip.toPx(360f);
		layoutParams.height = DimenUtil.dip
				.toPx(288f);
		// The prefill name comes from GameState, not from the accountName field, and this same
		// value later keys the not-show preference.
		String accountName = GameState.getInstance().getLoginName();
		passwordCheckBox.setOnCheckedChangeListener(new PasswordToggleListener(this, passwordEdit));
		accountEdit.setText(accountName);
		String decryptedPassword = null;
		// Restore the locally stored (encrypted) password of this account
		if (accountName != null && accountName.length() > 0) {
			// Only the first matching row is read; a missing row, a blank game_pwd, or a null from
			// hex parsing or decryption leaves decryptedPassword null.
			SQLiteDatabase database = new DatabaseHelper(activity).getWritableDatabase();
			Cursor cursor = database.query("ynid_game", null, "account=?",
					new String[] { accountName }, null, null, null);
			if (cursor.moveToNext()) {
				String password = cursor.getString(cursor.getColumnIndex("game_pwd"));
				if (password != null && password.trim().length() > 0) {
					byte[] encryptedBytes = YnUtil.parseHexStr2Byte(password);
					if (encryptedBytes != null) {
						byte[] decryptedBytes = YnUtil.decrypt(encryptedBytes, "jysdk");
						if (decryptedBytes != null) {
							decryptedPassword = new String(decryptedBytes);
						}
					}
				}
			}
			// Cursor and database are closed whether or not a row matched.
			cursor.close();
			database.close();
		}
		// A null here gives an empty field, so an account without a usable stored password starts
		// blank.
		passwordEdit.setText(decryptedPassword);
		deleteImage.setOnClickListener(new CloseClickListener(this, callback));
		verifyCodeText.setOnClickListener(new SendCodeClickListener(this));
		bindButton.setOnClickListener(new BindClickListener(this));
		// The listener is attached before the stored state is applied, so if the stored value
		// differs from the box's current state, setChecked fires this listener.
		bindPhoneCheckBox.setOnCheckedChangeListener(new BindHintCheckListener(this, activity, accountName));
		// Key is the name plus _not_show_bind, e.g. player1_not_show_bind; a null name gives
		// null_not_show_bind, and a missing key reads as false.
		bindPhoneCheckBox.setChecked(activity.getSharedPreferences("yn_game_sdk_sdk_settings", Context.MODE_PRIVATE)
				.getBoolean(accountName + "_not_show_bind", false));
	}

	/**
	 * Resolves the named XML drawable through the static activity, so it works only after a
	 * constructor has set that field.
	 */
	public static void setLayoutBackground(View view, String drawableName) {
		ResourceHelper resourceHelper = ResourceHelper.getInstance(activity);
		SdkViewUtils.setBackground(view,
				resourceHelper.getXmlDrawable(drawableName));
	}

	/**
	 * Does nothing when the dialog is not showing; any exception from dismissing is logged instead
	 * of thrown.
	 */
	public final void dismiss() {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			YnLog.e(e.getMessage(), e);
		}

	}

	/**
	 * Shows only when not already showing, so repeated calls do not stack; unlike dismiss,
	 * exceptions here propagate.
	 */
	public final void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	// Returns true when the account name or phone number is missing
	final boolean validateInput() {
		// Both fields are overwritten on every call, even when validation fails, and the account
		// is checked first so at most one tip appears: with both empty, only the account tip
		// shows.
		accountName = accountEdit.getText().toString().trim();
		phone = phoneEdit.getText().toString().trim();
        boolean hasError = false;
		if (TextUtils.isEmpty(accountName)) {
			YnUtil.showTip(activity, "账号名不能为空！");
            hasError = true;
		} else if (TextUtils.isEmpty(phone)) {
			YnUtil.showTip(activity, "手机号码不能为空！");
            hasError = true;
		}

		return hasError;
	}

	/**
	 * Sends the request only when validateInput returns false; the request reads the accountName
	 * and phone fields that the call has just filled, so the two steps cannot be swapped.
	 */
	static void requestVerifyCode(BindPhoneDialog bindPhoneDialog) {
		if (!bindPhoneDialog.validateInput()) {
			SdkRequestManager.getInstance().requestVerifyCode(activity, bindPhoneDialog.accountName,
					bindPhoneDialog.phone, "1", new SendCodeCallback(bindPhoneDialog));
		}
	}

	/**
	 * Checks account, then phone, then password, then verifyCode, showing a tip for the first
	 * empty one only; the bind request goes out only when all four are non-empty. The password is
	 * read before validation, but its check runs only after account and phone pass, and verifyCode
	 * is checked as given, without trimming.
	 */
	static void bindPhone(BindPhoneDialog bindPhoneDialog, String verifyCode) {
		String password = bindPhoneDialog.passwordEdit.getText().toString().trim();
		if (!bindPhoneDialog.validateInput()) {
			if (TextUtils.isEmpty(password)) {
				YnUtil.showTip(activity, "密码不能为空！");
			} else if (TextUtils.isEmpty(verifyCode)) {
				YnUtil.showTip(activity, "验证码不能为空！");
			} else {
				SdkRequestManager.getInstance().bindPhone(activity, bindPhoneDialog.accountName, password,
						bindPhoneDialog.phone, verifyCode, new BindResultCallback(bindPhoneDialog));
			}
		}
	}
}
