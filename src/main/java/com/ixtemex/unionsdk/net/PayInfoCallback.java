/*
 * Builds the body of a payment request from three sources: the pay parameters, the game role info,
 * and the account ID and pay extras held by the UsLocalSaveHelper singleton. It also adds the
 * local IP and a creation time. When onNetworkErrOkCallback runs it calls ApiManager.pay again
 * with the same activity, parameters, role info and callback. Both payParams and roleInfo must be
 * non-null, since handleDataJson reads from each of them.
 */
package com.ixtemex.unionsdk.net;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.entity.UsPayParams;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.inf.ApiUnionRequestCallback;
import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.LocalIpHelper;
import com.ixtemex.unionsdk.util.FormattedJsonObject;
import com.ixtemex.unionsdk.util.YnUtil;

final class PayInfoCallback extends ApiUnionRequestCallback {
	private final Activity activity;
	private final UsPayParams payParams;
	private final GameRoleInfo roleInfo;
	private final IUnionRequestCallback callback;
    final ApiManager apiManager;

	PayInfoCallback(ApiManager manager, Activity activity, String text, IUnionRequestCallback callback, Activity targetActivity, UsPayParams usPayParams, GameRoleInfo gameRoleInfo, IUnionRequestCallback targetCallback) {
		super(activity, text, callback);
		
		this.apiManager = manager;
		this.activity = targetActivity;
		this.payParams = usPayParams;
		this.roleInfo = gameRoleInfo;
		this.callback = targetCallback;
	}
	
	@Override
	public final void onNetworkErrOkCallback()
	{
		this.apiManager.pay(this.activity, this.payParams, this.roleInfo, this.callback);
	}

	@Override
	public final void handleDataJson(UsInitParams params, FormattedJsonObject json){
		try {
			// userid comes from the saved account ID, not from payParams, so it reflects whatever
			// login was last stored.
			json.put("userid", UsLocalSaveHelper.getInstance().getAccountID());
			json.put("cporderid", this.payParams.getCpOrderId());
			json.put("balance", this.roleInfo.getCoinNum());
			json.put("productid", this.payParams.getGoodsId());
			json.put("productname", this.payParams.getGoodsName());
			json.put("productunit", this.payParams.getGoodsName());
			json.put("productdes", this.payParams.getGoodsDesc());
			json.put("buyquantity", this.payParams.getGoodsCount());
			// productprice takes the long form of the pay amount from getPayMoneyLong.
			json.put("productprice", this.payParams.getPayMoneyLong());
			json.put("ratio", this.payParams.getExchangeGoldRate());
			// userinfo serializes the pay extras map kept in UsLocalSaveHelper, not anything
			// carried by payParams.
			json.put("userinfo", YnUtil.getJsonStr4Map(UsLocalSaveHelper.getInstance().getUsPayExts()));
			json.put("paytype", this.payParams.getPayType());
			json.put("roleid", this.roleInfo.getRoleID());
			json.put("rolename", this.roleInfo.getRoleName());
			json.put("serverid", this.roleInfo.getServerID());
			json.put("servername", this.roleInfo.getServerName());
			json.put("level", this.roleInfo.getRoleLevel());
			json.put("partyname", this.roleInfo.getFamilyName());
			json.put("vip", this.roleInfo.getVipLevel());
			json.put("ip", LocalIpHelper.getLocalIpAddress());
			// createtime is in whole seconds, truncated by long division: 12345 ms gives 12.
			json.put("createtime", System.currentTimeMillis() / 1000L);
			json.put("ext", this.payParams.getCpExt());
		} catch (Throwable thrown) {
			// Checked exceptions from put propagate unchanged and undeclared.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
