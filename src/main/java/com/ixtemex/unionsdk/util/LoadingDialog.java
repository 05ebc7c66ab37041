/*
 * Shows one full-screen translucent loading dialog at a time through a lazily created shared
 * instance. show always dismisses the previous dialog before building a new one from the
 * yn_custom_dialog layout, and creates nothing when the given activity is already finishing. The
 * dialog is not cancelable, so the back key does not close it and the onCancel logger is not
 * reached that way. Callers must call dismiss, which logs rather than throws any exception raised
 * while closing.
 */
package com.ixtemex.unionsdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ixtemex.unionsdk.resource.common.ResourceHelper;

public final class LoadingDialog implements DialogInterface.OnCancelListener {
	private Dialog loadingDialog;

	public static LoadingDialog instance;

	public static LoadingDialog getInstance() {
		if (instance == null) {
			instance = new LoadingDialog();
		}
		return instance;
	}

	/**
	 * 显示加载中dialog
	 * 
	 * @param context
	 */
	public synchronized void show(Context context) {
		synchronized (context) {
			dismiss();
			if (context instanceof Activity && ((Activity) context).isFinishing()) {
				return;
			}
			loadingDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
			View view = ResourceHelper.getInstance(context).inflateLayout("yn_custom_dialog");
			loadingDialog.setContentView(view);
			loadingDialog.setCancelable(false);
			loadingDialog.setOnCancelListener(this);
			loadingDialog.show();
		}
	}

	/**
	 * 关闭加载中dialog
	 */
	public synchronized void dismiss() {
		try {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			YnLog.e("dismissLoadingDialog" + e.getMessage(), e);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		YnLog.e("DialogInterface,onCancel");
	}

}
