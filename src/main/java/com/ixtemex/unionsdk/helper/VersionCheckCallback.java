/*
 * Handles the version-check reply in the init chain. Status 1 means an update exists: it marks the
 * SDK_YN7725 platform as failed and shows an UpdateDialog, and its UpdateLinkAction decides what
 * cancel does. Any other status with a non-null data map goes on to the announcement through
 * SdkInitNotifier; a null map fails init.
 */
package com.ixtemex.unionsdk.helper;

import android.app.Activity;

import com.ixtemex.unionsdk.define.UnionPlatform;
import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.net.ApiManager;
import com.ixtemex.unionsdk.util.UpdateDialog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.Map;

final class VersionCheckCallback implements IUnionRequestCallback {
	
	final ActivateCallback parent;
	private final Activity activity;
	private final UsListener listener;
	
	VersionCheckCallback(ActivateCallback parent, Activity activity, UsListener listener) {
		this.parent = parent;
		this.activity = activity;
		this.listener = listener;
	}
	

	@Override
	public final void onUnionSDKRequestCallback(int respStat, String respMsg, Map data) {

		if (respStat == 1) {
			String flag = (String) data.get("flag");//更新状态标识
			// Recorded as failed before any dialog is shown, so isSdkInitFinished for this
			// platform is false while an update is pending, even an optional one.
			UsLocalSaveHelper.getInstance().setSdkInitFailed(UnionPlatform.SDK_YN7725);
			// Throws NullPointerException if the reply has no "flag". "1" is a forced update: the
			// dialog can't be dismissed and its cancel exits the app; any other flag is optional:
			// cancel goes on with init.
			if (flag.equals("1")) {
				//下载地址
				String filepath = (String) data.get("filepath");
				//最新版本
				String versionName = (String) data.get("version_name");
				//包大小
				String size = (String) data.get("size");
				UpdateDialog dialog = new UpdateDialog(this.activity, false, new UpdateLinkAction(filepath, this.activity, true, listener));
				dialog.setTitle(new StringBuilder()
					.append(YnUtil.getAppName(this.activity))
					.append(" 有新的版本啦！")
					.toString());
				dialog.setVersion(versionName);
				dialog.setSize(size);
				dialog.show();

			} else {
				//下载地址
				String filepath = (String) data.get("filepath");
				//最新版本
				String versionName = (String) data.get("version_name");
				//包大小
				String size = (String) data.get("size");
				// Only the dialog flag and forceExit differ from the branch above; filepath,
				// version name and size are read and shown the same way.
				UpdateDialog dialog = new UpdateDialog(this.activity, true, new UpdateLinkAction(filepath, this.activity, false, listener));
				dialog.setTitle(new StringBuilder()
					.append(YnUtil.getAppName(this.activity))
					.append(" 有新的版本啦！")
					.toString());
				dialog.setVersion(versionName);
				dialog.setSize(size);
				dialog.show();
			}

		} else if (data != null) {// 初始化成功
			YnUtil.showTip(this.activity, "初始化成功！");
			//初始化公告
			ApiManager.getInstance().getAnnouncement(this.activity,
					new SdkInitNotifier(this.activity, listener));
		} else {
			// 初始化失败
			YnUtil.showTip(this.activity, "初始化失败！");
			// Same failure shape as ActivateCallback: 2 first, then the raw status and message.
			listener.onInitFailed(2, respStat, respMsg);
		}

	}
	
}
