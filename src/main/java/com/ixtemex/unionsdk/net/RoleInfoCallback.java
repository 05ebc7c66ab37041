/*
 * Fills the body of a game role report: saved account ID, server and role identity, level, party
 * name, VIP level, local IP, the role's data type as "action" and its extras as "ext". When
 * onNetworkErrOkCallback runs it calls ApiManager.submitGameInfo again with the same activity,
 * role info and callback. Unlike the other callbacks in this package, it uses the two-argument
 * superclass constructor and passes no text.
 */
package com.ixtemex.unionsdk.net;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.inf.ApiUnionRequestCallback;
import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.LocalIpHelper;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

final class RoleInfoCallback extends ApiUnionRequestCallback {
	private final Activity activity;
	private final IUnionRequestCallback callback;
	/**
	 * Read on each handleDataJson call and reused for the repeated submitGameInfo call, so it must
	 * be non-null.
	 */
	private final GameRoleInfo roleInfo;
    final ApiManager apiManager;

	RoleInfoCallback(ApiManager manager, Activity activity, IUnionRequestCallback callback, Activity targetActivity, GameRoleInfo gameRoleInfo, IUnionRequestCallback targetCallback) {
		super(activity, callback);
		
		this.apiManager = manager;
		this.activity = targetActivity;
		this.roleInfo = gameRoleInfo;
		this.callback = targetCallback;
	}
	
	@Override
	public final void onNetworkErrOkCallback()
	{
		this.apiManager.submitGameInfo(this.activity, this.roleInfo, this.callback);
	}

	@Override
	public final void handleDataJson(UsInitParams params, FormattedJsonObject json){
		try {
			json.put("userid", UsLocalSaveHelper.getInstance()
					.getAccountID());
			json.put("serverid", this.roleInfo.getServerID());
			json.put("servername", this.roleInfo.getServerName());
			json.put("roleid", this.roleInfo.getRoleID());
			json.put("rolename", this.roleInfo.getRoleName());
			json.put("level", this.roleInfo.getRoleLevel());
			json.put("partyname", this.roleInfo.getFamilyName());
			json.put("vip", this.roleInfo.getVipLevel());
			json.put("ip", LocalIpHelper.getLocalIpAddress());
			// The action field carries getDataType.
			json.put("action", this.roleInfo.getDataType());
			json.put("ext", this.roleInfo.getExtras());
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
