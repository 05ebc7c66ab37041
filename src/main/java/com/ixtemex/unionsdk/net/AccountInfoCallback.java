/*
 * Fills the body of a login request with the account name and entries from the account's detail
 * map, and when onNetworkErrOkCallback runs it calls ApiManager.login again with the same
 * activity, account and callback. The superclass gets the first activity, text and callback; the
 * second activity and callback are kept only for that repeated call.
 */
package com.ixtemex.unionsdk.net;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.ApiLoginAccount;
import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.inf.ApiUnionRequestCallback;
import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.util.FormattedJsonObject;
import com.ixtemex.unionsdk.util.YnUtil;

final class AccountInfoCallback extends ApiUnionRequestCallback {
	private final Activity activity;
	private final ApiLoginAccount account;
	private final IUnionRequestCallback callback;
    final ApiManager apiManager;

	AccountInfoCallback(ApiManager manager, Activity activity, String text, IUnionRequestCallback callback, Activity targetActivity, ApiLoginAccount loginAccount, IUnionRequestCallback targetCallback){
		super(activity, text, callback);
		
		this.apiManager = manager;
		this.activity = targetActivity;
		this.account = loginAccount;
		this.callback = targetCallback;
	}
	
	
	@Override
	public final void onNetworkErrOkCallback()
	{
		this.apiManager.login(this.activity, this.account, this.callback);
	}

	@Override
	public final void handleDataJson(UsInitParams params, FormattedJsonObject json){
		try {
			json.put("username", this.account.accountName);
			json.put("uid", this.account.accountDetail.get("accountID"));
			json.put("token", this.account.accountDetail.get("loginToken"));
			json.put("sessionid", this.account.accountDetail.get("sessionid"));
			// The whole detail map is passed to YnUtil.getJsonStr4Map for ext, so the accountID,
			// loginToken and sessionid read above also go to it.
			json.put("ext", YnUtil.getJsonStr4Map(this.account.accountDetail));
		} catch (Throwable thrown) {
			// Checked exceptions from put escape handleDataJson without a throws clause; the throw
			// keyword only tells the compiler the block ends here.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable propagates unchanged and
		// the method never returns.
		throw (T) thrown;
	}
}
