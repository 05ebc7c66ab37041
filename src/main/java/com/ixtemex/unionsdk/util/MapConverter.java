/*
 * Converts between flat maps and text. toQueryString joins entries as key=value pairs separated by
 * '&', URL-encoding only the values with the given charset, in the map's unspecified iteration
 * order; for {a="x y"} with UTF-8 it gives "a=x+y". An exception stops the loop and is logged, and
 * the buffer built so far is returned. toMap copies each top-level key of a JSON object with its
 * value as parsed, so nested objects stay JSONObject values; on parse failure it logs and returns
 * null.
 */
package com.ixtemex.unionsdk.util;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class MapConverter {
	@SuppressWarnings("rawtypes")
	public static StringBuffer toQueryString(HashMap paramsMap, String charset) {
		// 拼接url
		StringBuffer url = new StringBuffer();
		try {
			Set set = paramsMap.entrySet();
			for (Iterator it = set.iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				String encodedValue = URLEncoder.encode(entry.getValue().toString(), charset);
				url.append((String) entry.getKey()).append("=").append(encodedValue).append("&");
			}
			if (paramsMap.size() > 0) {
				// 去掉最后一个'&'
				url.deleteCharAt(url.length() - 1);
			}

		} catch (Exception ex) {
			YnLog.e(ex.getMessage(), ex);
		}
		return url;
	}

	@SuppressWarnings("rawtypes")
	public static HashMap toMap(String jsonStr) {
		HashMap map = null;
		try {
			JSONObject json = new JSONObject(jsonStr);
			Iterator keys = json.keys();
			map = new HashMap();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				map.put(key, json.opt(key));
			}
		} catch (Exception e) {
			YnLog.e("jsonStr=" + jsonStr);
			YnLog.e("getMapForJson:" + e.getMessage(), e);
		}
		return map;
	}
}
