/*
 * Request task for protocol 10018 that describes a payment order and the paying role, created by
 * SdkRequestManager.submitRecharge after its login check. putParams copies order fields, role
 * fields, and the login name and user id from GameState into one body. Unlike the other tasks it
 * keeps no Activity or result callback of its own.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.util.FormattedJsonObject;

final class RechargeTask extends GameBaseRequest {
    final SdkRequestManager manager;
    private final UsOrderInfo order;
    private final GameRoleInfo roleInfo;

    RechargeTask(SdkRequestManager sdkRequestManager, Activity activity, String message, ResultCallback callback, UsOrderInfo usOrderInfo, GameRoleInfo gameRoleInfo) {
        super(activity, message, callback);
        manager = sdkRequestManager;
        this.order = usOrderInfo;
        this.roleInfo = gameRoleInfo;
    }

    @Override
    public final void onNetworkErrOkCallback() {
    }

    @Override
    public final void putParams(FormattedJsonObject json) {
        try {
            json.put("protocol", 10018);
            // A fixed string value, the same for every order.
            json.put("model", "1");
            // Order fields map to server keys as follows: bill number to cporderid, pay money to
            // amount, goods name and description to product and details, exchange rate to ratio,
            // and extension to ext.
            json.put("cporderid", this.order.getUsBillNo());
            json.put("amount", this.order.getPayMoney());
            json.put("product", this.order.getGoodsName());
            json.put("details", this.order.getGoodsDesc());
            // Both the login name and the user id are read from GameState at build time;
            // submitRecharge checked only the user id.
            json.put("loginname", GameState.getInstance().getLoginName());
            json.put("userid", GameState.getInstance().getUserId());
            json.put("serverid", this.roleInfo.getServerID());
            json.put("servername", this.roleInfo.getServerName());
            json.put("roleid", this.roleInfo.getRoleID());
            json.put("rolename", this.roleInfo.getRoleName());
            json.put("level", this.roleInfo.getRoleLevel());
            json.put("vip", this.roleInfo.getVipLevel());
            json.put("partyname", this.roleInfo.getFamilyName());
            json.put("ratio", this.order.getExchangeGoldRate());
            json.put("ext", this.order.getCpExt());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
