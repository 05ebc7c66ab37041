/*
 * Lets the logged-in user change the password. initViews wires the views and prefills the
 * old-password field with the locally stored password. onClick validates the new password before
 * calling SdkRequestManager.changePassword with this fragment as the callback. onResult hands the
 * outcome to ModifyPasswordResultRunnable on the UI thread; on success it calls storeNewPassword
 * to write the encrypted password to the local ynid_game table, then close to remove the fragment.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtemex.unionsdk.database.DatabaseHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.YnUtil;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * 修改密码页面
 */
public final class ModifyPasswordFragment extends BaseSdkFragment  implements
		View.OnClickListener
{
	private ImageView deleteImage;// 删除按钮
	private ImageView backImage;// 返回按钮
	private TextView accountText;
	private EditText oldPasswordEdit;
	/**
	 * Package-private so ModifyPasswordResultRunnable can read the new password after the server
	 * accepts it.
	 */
	EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private CheckBox eyeOldCheck;
	private CheckBox eyeNewCheck;
	private CheckBox eyeConfirmCheck;
	private Button cancelButton;
	private Button confirmButton;
	private String account;
	private long lastClickTime = 0;// 防止快速点击按钮

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{

		// Records fragment type 18 on the host activity, which must be YnGameSDKAcitivity for the
		// cast to hold.
		loadResources(savedInstanceState, "yn_game_sdk_fragment_modify_psd_layout");
		((YnGameSDKAcitivity) getActivity())
				.setFragmentType(18);
	}

	@Override
	public void initViews(View rootView)
	{
		// Stays null unless a stored password is found and decoded; in that case setText(null)
		// leaves the old-password field empty.
		String savedPassword = null;
		super.initViews(rootView);

		this.deleteImage = ((ImageView) rootView
				.findViewWithTag("modify_psd_fragment_delete_im"));
		this.backImage = ((ImageView) rootView
				.findViewWithTag("modify_psd_fragment_back_im"));
		this.eyeOldCheck = ((CheckBox) rootView
				.findViewWithTag("modify_psd_fragment_eye1_ck"));
		this.eyeNewCheck = ((CheckBox) rootView
				.findViewWithTag("modify_psd_fragment_eye2_ck"));
		this.eyeConfirmCheck = ((CheckBox) rootView
				.findViewWithTag("modify_psd_fragment_eye3_ck"));
		ImageView oldPasswordIcon = (ImageView) rootView
				.findViewWithTag("modify_psd_fragment_et_key_im");
		ImageView newPasswordIcon = (ImageView) rootView
				.findViewWithTag("modify_psd_fragment_et_new_key_im");
		ImageView confirmPasswordIcon = (ImageView) rootView
				.findViewWithTag("modify_psd_fragment_et_new_key2_im");

		LinearLayout contentLy = (LinearLayout) rootView
				.findViewWithTag("modify_psd_fragment_content_ly");
		this.accountText = ((TextView) rootView
				.findViewWithTag("modify_psd_fragment_account_tv"));
		this.cancelButton = ((Button) rootView
				.findViewWithTag("modify_fragment_cancel_btn"));
		this.confirmButton = ((Button) rootView
				.findViewWithTag("modify_fragment_none_btn"));
		this.oldPasswordEdit = ((EditText) rootView
				.findViewWithTag("modify_psd_fragment_password_old_et"));
		this.newPasswordEdit = ((EditText) rootView
				.findViewWithTag("modify_psd_fragment_password_new_et"));
		this.confirmPasswordEdit = ((EditText) rootView
				.findViewWithTag("modify_psd_fragment_password_again_et"));

		setImageFromResource(deleteImage, "yn_title_delete");
		setImageFromResource(backImage, "yn_title_back_ic");
		setImageFromResource(oldPasswordIcon, "yn_et_lock");
		setImageFromResource(newPasswordIcon, "yn_et_lock");
		setImageFromResource(confirmPasswordIcon, "yn_et_lock");
		// Each eye checkbox gets a two-state drawable built from the gray and light eye images.
		SdkViewUtils.setBackground(eyeOldCheck,
				resources.getCheckedDrawable("yn_eye_gray", "yn_light_eye"));
		SdkViewUtils.setBackground(eyeNewCheck,
				resources.getCheckedDrawable("yn_eye_gray", "yn_light_eye"));
		SdkViewUtils.setBackground(eyeConfirmCheck,
				resources.getCheckedDrawable("yn_eye_gray", "yn_light_eye"));
		setBackgroundResource(contentLy, "yn_login_bg_default");
		setBackgroundSelector(this.cancelButton, "yn_dr_common_button_gray_bg");
		setBackgroundSelector(this.confirmButton,
				"yn_dr_common_button_orange_bg");
		
		
		deleteImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// 密码可视设置
		bindPasswordToggle(this.eyeOldCheck, this.oldPasswordEdit);
		bindPasswordToggle(this.eyeNewCheck, this.newPasswordEdit);		
		bindPasswordToggle(this.eyeConfirmCheck, this.confirmPasswordEdit);

		// account is kept for onClick. An empty login name leaves the account label unchanged and
		// later makes confirm show the not-logged-in toast.
		this.account = GameState.getInstance().getLoginName();
		if (!TextUtils.isEmpty(this.account))
			this.accountText.setText(account);

		// 读取本地保存的旧密码
		String loginName = GameState.getInstance().getLoginName();
		// The stored password is hex text that is parsed to bytes and then passed to
		// YnUtil.decrypt. A null result at either step leaves savedPassword null.
		if (loginName != null && loginName.length() > 0)
		{
			SQLiteDatabase db = new DatabaseHelper(getActivity()).getWritableDatabase();
			Cursor cursor = db.query("ynid_game", null, "account=?",
					new String[]
					{ loginName }, null, null, null);
			if (cursor.moveToNext())
			{
				String storedPassword = cursor.getString(cursor.getColumnIndex("game_pwd"));
				if (storedPassword != null && storedPassword.trim().length() > 0)
				{
					byte[] encrypted = YnUtil.parseHexStr2Byte(storedPassword);
					if (encrypted != null)
					{
						byte[] decrypted = YnUtil.decrypt(encrypted, "jysdk");
						if (decrypted != null)
							savedPassword = new String(decrypted);
					}
				}
			}
			cursor.close();
			db.close();
		}
		oldPasswordEdit.setText(savedPassword);
	}

	private void bindPasswordToggle(CheckBox checkBox, EditText editText)
	{
		checkBox.setOnCheckedChangeListener(
				new ModifyPasswordVisibilityListener(this, editText));
	}

	/**
	 * Upserts the account's password row. If a row with this account exists, it updates game_id,
	 * last_login_time and game_pwd; otherwise it inserts a new row that includes the account. It
	 * does nothing when db is null or closed, and the caller closes db.
	 */
	private static void savePassword(SQLiteDatabase db, String username, String password)
	{
		if ((db != null) && (db.isOpen()))
		{
			Cursor cursor = db.query("ynid_game", null, "account=?",
					new String[]
					{ username }, null, null, null);
			if (cursor.moveToNext())
			{
				ContentValues cv = new ContentValues();
				cv.put("game_id", Integer.valueOf(GameState.getInstance()
						.getInitRequest().getGameId()));
				cv.put("last_login_time", new Date().getTime());
				cv.put("game_pwd", password);
				db.update("ynid_game", cv, "account=?",new String[]{ username });
			}
			else
			{
				ContentValues cv = new ContentValues();
				cv.put("game_id", Integer.valueOf(GameState.getInstance()
						.getInitRequest().getGameId()));
				cv.put("last_login_time", new Date().getTime());
				cv.put("account", username);
				cv.put("game_pwd", password);
				db.insert("ynid_game", null, cv);
			}
			cursor.close();
		}
	}

	/**
	 * Encrypts the new password and hex-encodes it, using an empty string when encryption returns
	 * null. It writes the result to an existing yngame_sdk.db under the app files directory, but
	 * only when YnUtil.isSDMOUNTED() is true. It then always writes to the DatabaseHelper
	 * database.
	 */
	static void storeNewPassword(ModifyPasswordFragment fragment, String username, String newPassword)
	{
		byte[] data = YnUtil.encrypt(newPassword, "jysdk");
		String password;
		if (data != null)
			password = YnUtil.parseByte2HexStr(data);
		else
			password = "";
		if (YnUtil.isSDMOUNTED()) {
			File root = fragment.getActivity().getFilesDir();
			File dbDirectory = new File(root, "YnGameSdk/db");
			File dbPath = new File(dbDirectory, "yngame_sdk.db");
			// The file database is opened only if it already exists, so openOrCreateDatabase does
			// not create it here.
			if (dbPath.exists()) {
				SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath.getPath(), null);
				savePassword(db, username, password);
				if (db.isOpen()) {
					db.close();
				}
			}
		}
		SQLiteDatabase db = new DatabaseHelper(fragment.getActivity()).getWritableDatabase();
		savePassword(db, username, password);
		if (db.isOpen()) {
			db.close();
		}
	}

	/**
	 * Removes this fragment through the support fragment manager; commit is asynchronous, so
	 * removal happens on a later UI pass.
	 */
	final void close()
	{
		getActivity().getSupportFragmentManager().beginTransaction()
				.remove(this).commit();
	}

	@Override
	public void onClick(View v)
	{

		// Clicks within 500 ms of the last accepted click are dropped. A click at 1200 ms after
		// one at 1000 ms returns early, and lastClickTime updates only for accepted clicks.
		if (System.currentTimeMillis() - this.lastClickTime <= 500L)
			return;
		this.lastClickTime = System.currentTimeMillis();
		if ((v == this.deleteImage) || (v == this.backImage))
			close();
		else if (v == this.cancelButton)
			close();
		else if (v == this.confirmButton)
		{
			String oldPassword = this.oldPasswordEdit.getText().toString()
					.trim();
			String newPassword = this.newPasswordEdit.getText().toString()
					.trim();
			String confirmPassword = this.confirmPasswordEdit.getText()
					.toString().trim();

			// Checks run in order: at least 6 characters after trimming, then
			// YnUtil.isAWPwdFormat, then a match with the confirmation. The first failure shows
			// its tip and stops. The old password is not checked locally.
			if (newPassword.length() < 6)
			{
				YnUtil.showTip(getActivity(), "密码不能少于6位");
				return; 
			}

			if (!YnUtil.isAWPwdFormat(newPassword))
			{
				YnUtil.showTip(getActivity(), "密码只能为数字和字母");
				return; 
			}

			if (!newPassword.equals(confirmPassword))
			{
				YnUtil.showTip(getActivity(), "前后密码不一致");
				return; 
			}

			// With no login name, no request is sent and a toast says the user is not logged in.
			if (!TextUtils.isEmpty(this.account))
			{
				SdkRequestManager.getInstance().changePassword(
						getActivity(), this.account, oldPassword,
						newPassword, this);
			}
			else
				Toast.makeText(getActivity(), "对不起，您还没有登录哦！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResult(int resultCode, String message, Map response)
	{
		// super.onResult runs first. The UI work is then posted with runOnUiThread, and skipped if
		// the fragment no longer has an activity.
		super.onResult(resultCode, message, response);
		if (getActivity() != null) {
			getActivity().runOnUiThread(
					new ModifyPasswordResultRunnable(this, resultCode, message));
		}
	}
}
