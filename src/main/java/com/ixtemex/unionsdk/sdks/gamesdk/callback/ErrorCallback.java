/*
 * Callback contract carrying a failure as an integer code and message.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.callback;

public interface ErrorCallback
{
	void onError(int errCode,String errMsg);

}
