/*
 * Sends form-encoded POST requests with HttpURLConnection, with retries. request first cancels any
 * connection opened earlier. Then, under a lock, it calls doPost up to three times until one gets
 * HTTP 200, and reports the last attempt's flag and body. doPost stores each new connection in a
 * static field, and cancel uses it together with the shared attempt counter to end another
 * thread's retry loop early.
 */
package com.ixtemex.unionsdk.net;

import com.ixtemex.unionsdk.inf.YnRequestCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.util.YnLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClient {

	/**
	 * Attempt counter shared by request and cancel. It runs from 1 to 3, and reaching 4 ends the
	 * retry loop.
	 */
	private static Integer requestCount = 1;
	private static final Object lock = new Object();
	/**
	 * Holds the last connection opened by doPost and is not cleared after disconnecting. Once any
	 * request has run, cancel always takes its branch.
	 */
	private static HttpURLConnection connection=null;
	/**
	 * 发送Post请求
	 * 
	 * @param requestUrl
	 *            请求URL
	 * @param callback
	 *            请求回调
	 * @param requestType
	 *            请求类型   可用于标记不同的请求
	 * @param params
	 *            请求内容
	 * @return 请求返回结果
	 */
	public static String request(String requestUrl, YnRequestCallback callback,int requestType, String params) {
		HttpResult httpResult = new HttpResult();

		// Runs before the lock is taken. A new request therefore disconnects one in progress on
		// another thread and sets the counter to 4. That loop ends after its current attempt and
		// releases the lock.
		cancel();

		// One request at a time runs the retry loop below; a later one waits for the lock.
		synchronized (lock) {
			// The reset is needed because cancel, or the previous request, leaves the counter at
			// 4.
			HttpClient.requestCount = 1;
			while (HttpClient.requestCount < 4) {
				httpResult = doPost(requestUrl, params, HttpClient.requestCount);
				HttpClient.requestCount++;
				// Example: the server answers 500 every time. doPost runs with 1, 2 and 3, the
				// counter reaches 4, and httpResult holds the third attempt: success false, body
				// "响应码：500".
				if (httpResult.success) {
					break;
				}
			}
		}

		// Login state 10003 quietly drops requests 10002 and 10003: no callback, null returned.
		if (GameState.getInstance().getLoginState() == 10003
				&& (requestType == 10003 || requestType == 10002)) {
			return null;
		} else {
			if (callback != null) {
				// The callback may be null; the body is returned either way.
				callback.onRequestCallback(requestType, httpResult.success, httpResult.body);
			}
			return httpResult.body;
		}
	}
	
	public static void cancel() {
		if (connection != null) {
			// Setting 4 makes a running loop's while test fail after its current attempt.
			HttpClient.requestCount = 4;
			connection.disconnect();
		}
	}
	
	private static HttpResult doPost(String requestUrl, String params, int requestNum) {
		InputStream inputStream = null;
		ByteArrayOutputStream outStream = null;
		HttpResult result = new HttpResult();
		result.success = false;
		// This local shadows the static field. The assignment below publishes it so cancel can
		// reach it.
		HttpURLConnection connection = null;
		try {
            connection = (HttpURLConnection) new URL(requestUrl).openConnection();
            HttpClient.connection = connection;
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // Connect and read timeouts are 10 s each and apply per attempt.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            
            OutputStream output = connection.getOutputStream();
            OutputStreamWriter writer = new OutputStreamWriter(output, "UTF-8");
            writer.write(params);
            writer.flush();

            // getResponseCode sends the written body and blocks until the status line arrives. The
            // writer is closed only afterwards.
            int responseCode = connection.getResponseCode();
            writer.close();

            // Only exactly 200 counts as success. Other 2xx codes are treated as failures and
            // retried.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                result.success = true;
                inputStream = connection.getInputStream();
                outStream = new ByteArrayOutputStream();
                int nextByte = 0;
                // Bytes are buffered until end of stream and decoded as UTF-8 only once complete,
                // so multi-byte characters are never split.
                while ((nextByte =inputStream.read()) != -1) {
                    outStream.write(nextByte);
                }
                result.body = new String(outStream.toByteArray(), "UTF-8");
            } else {
                outStream = null;
                YnLog.e("request net error,times" + requestNum + "响应吗：" + responseCode);
                result.body = "响应码：" + responseCode;
            }
        } catch (Exception e) {
            // This also catches the exception thrown when cancel disconnects the connection
            // mid-attempt.
            YnLog.e("request connect fail:" + e.getMessage(), e);
            result.body = "网络请求失败";
        }
		
		finally {
			if (connection != null) {
                // Every attempt disconnects its own connection, whether it succeeded or failed.
                connection.disconnect();
            }

            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                YnLog.e(e.getMessage(), e);
            }
		}
		return result;
	}
}
