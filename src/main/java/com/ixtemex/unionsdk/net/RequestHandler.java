/*
 * Runs each queued HTTP request on the worker looper. It reads the url key and parameters from the
 * message bundle, the callback from obj and the request code from what. After the request call it
 * dismisses the loading dialog when arg2 is 1.
 */
package com.ixtemex.unionsdk.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixtemex.unionsdk.inf.YnRequestCallback;
import com.ixtemex.unionsdk.util.LoadingDialog;

public final class RequestHandler extends Handler
{
	public RequestHandler(Looper looper)
	{
		super(looper);
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		Bundle data = message.getData();
		// The key "parames" must match the one RequestThread uses when it fills the bundle.
		String params = data.getString("parames");
		String url = data.getString("url_key");
		HttpClient.request(url, (YnRequestCallback)message.obj, message.what, params);
		// RequestThread sets arg2 to 1 only when it was given a context and showed the dialog, so
		// a dialog is dismissed only if one was shown.
		if (message.arg2 == 1)
			LoadingDialog.getInstance().dismiss();
	}
}
