/*
 * A lazily created single worker thread named "work" that runs requests one at a time. sendRequest
 * can show the loading dialog, then packs the url key, params, callback and request code into a
 * Message. That message is posted to a RequestHandler bound to this thread's looper, so HTTP work
 * runs off the caller's thread in the order the requests were sent.
 */
package com.ixtemex.unionsdk.net;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;

import com.ixtemex.unionsdk.inf.YnRequestCallback;
import com.ixtemex.unionsdk.util.LoadingDialog;

public final class RequestThread extends HandlerThread
{
    private static RequestThread instance = null;
	private RequestHandler handler;

	private RequestThread(String name)
	{
		super(name);
	}

	public static synchronized RequestThread getInstance()
	{
		if (instance == null)
		{
			instance = new RequestThread("work");
			// start must run before getLooper, which waits until the thread's looper is ready; the
			// handler below needs that looper.
			instance.start();
			instance.handler = new RequestHandler(RequestThread.instance.getLooper());
		}
		
		return instance;
	}

	public final void sendRequest(Context context, String urlKey, String params, YnRequestCallback callback, int what)
	{
		// If the handler is absent, a new one is bound to the singleton's looper.
		if (this.handler == null) {
			this.handler = new RequestHandler(getInstance().getLooper());
		}
		
		// A null context skips the dialog, and the arg2 of -1 set below keeps the handler from
		// dismissing it.
		if (context != null) {
			LoadingDialog.getInstance().show(context);
		}

		Message message = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putString("parames", params);
		bundle.putString("url_key", urlKey);
		message.setData(bundle);
		message.what = what;
		message.obj = callback;
		// arg2 == 1 tells the handler to dismiss the loading dialog afterwards
		if (context == null)
		{
			message.arg2 = -1;
		}
		else
		{
			message.arg2 = 1;
		}
		
		this.handler.sendMessage(message);
	}
}
