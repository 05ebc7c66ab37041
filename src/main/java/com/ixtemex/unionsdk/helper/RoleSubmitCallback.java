/*
 * Logs the reply to a role-info submission together with the role's data-type text; status and
 * message are not used and no listener is told.
 */
package com.ixtemex.unionsdk.helper;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.inf.IUnionRequestCallback;
import com.ixtemex.unionsdk.util.YnLog;

import java.util.Map;

final class RoleSubmitCallback implements IUnionRequestCallback {
	
	private final GameRoleInfo info;
    
	RoleSubmitCallback(GameRoleInfo roleInfo){
		this.info = roleInfo;
    }
    
	@Override
	public final void onUnionSDKRequestCallback(int respStat, String respMsg, Map data) {
		YnLog.d(new StringBuilder()
        		.append("unionsdk submitGameRoleInfo ")
        		.append(info.getDataTypeStr())
        		.append(data.toString())
        		.toString());
	}
	
}
