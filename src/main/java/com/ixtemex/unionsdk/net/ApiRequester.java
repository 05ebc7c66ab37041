/*
 * Turns an ApiRequestCallback into a form-encoded POST and hands it to RequestThread. The callback
 * builds JSON from the stored init params. That JSON is encoded with PayloadCodec and sent as the
 * single form field "data", serialized as a utf-8 query string.
 */
package com.ixtemex.unionsdk.net;

import android.widget.Toast;

import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.inf.ApiRequestCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;
import com.ixtemex.unionsdk.util.MapConverter;
import com.ixtemex.unionsdk.util.PayloadCodec;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.HashMap;

public final class ApiRequester {
	/**
	 * Passes no activity on to RequestThread. postApiWithDialog passes the activity and always
	 * uses request type 10015.
	 */
	public static void postApi(android.app.Activity activity, String requestUrl, ApiRequestCallback callback, int requestType) {
		sendRequest(activity, requestUrl, false, callback, requestType);
	}

	public static void postApiWithDialog(android.app.Activity activity, String requestUrl, ApiRequestCallback callback) {
		sendRequest(activity, requestUrl, true, callback, 10015);
	}

	private static void sendRequest(android.app.Activity activity, String requestUrl, boolean withDialog, ApiRequestCallback callback, int requestType) {
		UsInitParams usInitParams = UsLocalSaveHelper.getInstance().getUsInitParams();

		// If no init params are stored, nothing is sent, the callback is never called and no error
		// is shown.
		if (usInitParams != null) {
			try {
				FormattedJsonObject formattedJsonObject = callback.getDataJson(usInitParams);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("data", PayloadCodec.encode(formattedJsonObject));
				YnLog.w(YnUtil.isDebugNetApi(requestUrl));
				// The one-entry map becomes the POST body, with the encoded payload under the key
				// "data".
				StringBuffer buf = MapConverter.toQueryString(map,"utf-8");

					if (withDialog) {
						RequestThread.getInstance().sendRequest(activity, requestUrl, buf.toString(), callback, requestType);
					} else {
						RequestThread.getInstance().sendRequest(null, requestUrl, buf.toString(), callback, requestType);
					}

            } catch (Exception e) {
				// Any failure while building, encoding or dispatching the request is logged and
				// shown as a short toast on the activity. This also holds for postApi, which
				// passes no activity to RequestThread.
				YnLog.e(e.getMessage(), e);
				Toast.makeText(activity, "发送API请求数据出错！", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
