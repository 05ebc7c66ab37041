/*
 * Request task for protocol 10010 that reports a game role, sending server, role, level, VIP and
 * party fields along with the user id and an action code, made by SdkRequestManager.reportRoleInfo
 * without a message string. The retry hook calls reportRoleInfo again, so the empty-user-id check
 * there runs again before anything is posted.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

final class RoleReportTask extends GameBaseRequest {
    final SdkRequestManager manager;
    /**
     * The int given to reportRoleInfo as dataType, sent unchanged under the action key.
     */
    private final int action;
    private final Activity hostActivity;
    private final ResultCallback resultCallback;
    private final GameRoleInfo roleInfo;

    RoleReportTask(SdkRequestManager sdkRequestManager, Activity activity, ResultCallback callback, Activity hostActivity, GameRoleInfo gameRoleInfo, int action, ResultCallback resultCallback) {
        super(activity, callback);
        manager = sdkRequestManager;
        this.hostActivity = hostActivity;
        this.roleInfo = gameRoleInfo;
        this.action = action;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNetworkErrOkCallback() {
        this.manager.reportRoleInfo(this.hostActivity, this.roleInfo, this.action, this.resultCallback);
    }

    @Override
    public final void putParams(FormattedJsonObject json) {
        try {
            json.put("protocol", 10010);
            // Read again at build time rather than taken from the value reportRoleInfo checked.
            json.put("userid", GameState.getInstance().getUserId());
            // The field keys match RechargeTask's role block, with the family name sent as
            // partyname.
            json.put("serverid", this.roleInfo.getServerID());
            json.put("servername", this.roleInfo.getServerName());
            json.put("roleid", this.roleInfo.getRoleID());
            json.put("rolename", this.roleInfo.getRoleName());
            json.put("level", this.roleInfo.getRoleLevel());
            json.put("vip", this.roleInfo.getVipLevel());
            json.put("partyname", this.roleInfo.getFamilyName());
            json.put("action", this.action);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
