/*
 * Result handler for role reporting: whatever the code, it only logs the role's data type text
 * with the server message, and the game is told nothing.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.util.YnLog;

import java.util.Map;

final class SubmitRoleInfoCallback implements ResultCallback {
    private final GameRoleInfo roleInfo;

    SubmitRoleInfoCallback(GameRoleInfo role) {
	this.roleInfo = role;
    }

    @Override
    public final void onResult(int code, String resultMessage, Map ext) {
	YnLog.d("submitGameRoleInfo " + roleInfo.getDataTypeStr() + resultMessage);
    }
}
