/*
 * Entry point that turns each account, payment and data call into a request task and posts it to
 * ServerHost.gameApiUrl through ApiRequester. Most request methods pass the Activity and callback
 * twice: once for the superclass and once so the task's retry hook can call the same method back
 * with the same arguments. The int handed to postApi pairs with the protocol number the task
 * writes, as in claimGift, where CardBindTask writes the same 10017. The class holds no instance
 * fields, and its static strings are the message arguments given to tasks that take one.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.request;

import android.app.Activity;
import android.text.TextUtils;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.net.ApiRequester;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.server.ServerHost;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

public final class SdkRequestManager {
    /**
     * Created on the first getInstance call and reused after that; because the manager keeps no
     * per-instance state, all callers get the same behaviour.
     */
    private static SdkRequestManager instance;
    /**
     * These static strings are passed as the message argument to task constructors; tasks built
     * with the shorter superclass call, such as login, register and role report, get none.
     */
    private static String initializingMessage = "正在初始化中，请稍候....";
    private static String checkingVersionMessage = "正在检测版本，请稍候....";
    /**
     * Shared by three methods: requestVerifyCode, requestResetPasswordCode and
     * requestPhoneVerifyCode.
     */
    private static String verifyCodeMessage = "正在获取验证码，请稍候....";
    private static String changePasswordMessage = "正在修改密码，请稍候....";
    private static String bindPhoneMessage = "正在绑定手机号码，请稍候....";
    private static String resetPasswordMessage = "正在重置密码，请稍候....";
    private static String claimGiftMessage = "正在领取礼包，请稍候....";
    private static String rechargeMessage = "正在请求充值数据，请稍候....";
    private static String identityCheckMessage = "正在身份认证，请稍候....";
    private static String noticeMessage = "正在获取公告，请稍候....";
    private static String unbindPhoneMessage = "正在解绑手机号码，请稍候....";

    public static SdkRequestManager getInstance() {
        if (instance == null) {
            instance = new SdkRequestManager();
        }
        return instance;
    }

    public final void checkVersion(Activity activity, ResultCallback callback) {
        // VersionCheckTask's retry hook calls back into this method, so each retry builds a new
        // task and posts again with 10001.
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new VersionCheckTask(this, activity, checkingVersionMessage, callback, activity, callback), 10001);
    }

    public final void initSdk(Activity activity, ResultCallback callback) {
        DeviceInfoRequest request = new DeviceInfoRequest(this, activity, initializingMessage, callback, activity, callback);
        // The request is stored in GameState before it is posted, so it is already there when
        // postApi starts.
        GameState.getInstance().setInitRequest(request);
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, request, 10000);
    }

    public final void registerAccount(Activity activity, String username, String password, ResultCallback callback) {
        // Register and login pass no progress message to their tasks, unlike changePassword below.
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new RegisterRequest(this, activity, callback, activity, username, password, callback), 10002);
    }

    public final void loginAccount(Activity activity, String username, String password, ResultCallback callback) {
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new LoginRequest(this, activity, callback, activity, username, password, callback), 10003);
    }

    public final void setPassword(Activity activity, String password, ResultCallback callback) {
        // setPassword takes only the new password; changePassword below also passes the username
        // and old password, to a different task with 10004.
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new PasswordTask(this, activity, callback, activity, password, callback), 10009);
    }

    public final void changePassword(Activity activity, String username, String oldPassword, String newPassword, ResultCallback callback) {
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new ChangePasswordRequest(this, activity, changePasswordMessage, callback, activity, username, oldPassword, newPassword, callback), 10004);
    }

    public final void requestVerifyCode(Activity activity, String username, String phone, String signText, ResultCallback callback) {
        // This code request takes a username, a phone and signText and uses 10005;
        // requestPhoneVerifyCode at the end takes only a phone and uses 10022.
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new PhoneCodeRequest(this, activity, verifyCodeMessage, callback, activity, username, phone, signText, callback), 10005);
    }

    public final void bindPhone(Activity activity, String username, String password, String phone, String code, ResultCallback callback) {
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new BindPhoneRequest(this, activity, bindPhoneMessage, callback, activity, username, password, phone, code, callback), 10006);
    }

    public final void requestResetPasswordCode(Activity activity, String username, String phone, ResultCallback callback) {
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new ResetPasswordCodeRequest(this, activity, verifyCodeMessage, callback, activity, username, phone, callback), 10007);
    }

    public final void resetPassword(Activity activity, String username, String phone, String code, String newPassword, ResultCallback callback) {
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new PhoneResetPasswordRequest(this, activity, resetPasswordMessage, callback, activity, username, phone, code, newPassword, callback), 10008);
    }

    public final void claimGift(Activity activity, String giftCode, String roleName, ResultCallback callback) {
        // giftCode becomes the task's cardId and roleName its roleId, sent as cardid and roleid.
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new CardBindTask(this, activity, claimGiftMessage, callback, activity, giftCode, roleName, callback), 10017);
    }

    /**
     * Needs the login state to be filled first. The user id stored in GameState is sent as
     * "userid", so an empty value stops the call here with a tip, and the callback is never
     * called.
     */
    public final void reportRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, int dataType, ResultCallback callback) {
        if (TextUtils.isEmpty(GameState.getInstance().getUserId())) {
            YnUtil.showTip(activity, "未获取登录数据，请确认是否已经登录");
            YnLog.e("未获取登录数据，请确认是否已经登录");
            return;
        }
        // dataType becomes the task's action field and is sent under the action key.
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new RoleReportTask(this, activity, callback, activity, gameRoleInfo, dataType, callback), 10010);
    }

    public final void queryRecords(Activity activity, int pageIndex, int pageSize, boolean showLoading, ResultCallback callback) {
        // The same task goes to either path; its retry hook passes showLoading back in, so a retry
        // takes the same branch.
        PageQueryTask task = new PageQueryTask(this, activity, callback, activity, pageIndex, pageSize, showLoading, callback);
        if (showLoading) {
            // The dialog variant takes no protocol int, but the task still writes 10015 into its
            // body.
            ApiRequester.postApiWithDialog(activity, ServerHost.gameApiUrl, task);
        } else {
            ApiRequester.postApi(activity, ServerHost.gameApiUrl, task, 10015);
        }
    }

    public final void registerByPhone(Activity activity, String phone, String password, String code, ResultCallback callback) {
        // The order phone, password, code is kept into the task, which sends the values as
        // pnumber, password and random.
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new PhoneRegisterTask(this, activity, callback, activity, phone, password, code, callback), 10023);
    }

    public final void unbindPhone(Activity activity, String username, String phone, String code, ResultCallback callback) {
        // username is passed as the task's loginName and sent as loginname.
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new PhoneUnbindTask(this, activity, unbindPhoneMessage, callback, activity, username, phone, code, callback), 10019);
    }

    /**
     * Refuses to send while not logged in. An empty user id shows a tip and returns without
     * calling the callback. The task gets no activity or callback copy, so it cannot re-issue this
     * call itself.
     */
    public final void submitRecharge(Activity activity, UsOrderInfo usOrderInfo, GameRoleInfo roleInfo, ResultCallback callback) {
        if (TextUtils.isEmpty(GameState.getInstance().getUserId())) {
            YnUtil.showTip(activity, "暂未登录不可使用充值功能");
            YnLog.e("未获取登录数据，请确认是否已经登录");
            return;
        }
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new RechargeTask(this, activity, rechargeMessage, callback, usOrderInfo, roleInfo), 10018);
    }

    public final void verifyIdentity(Activity activity, String realName, String idNumber, ResultCallback callback) {
        // realName and idNumber go out as truename and idcard, alongside the user id from
        // GameState, which this method does not check.
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new RealNameTask(this, activity, identityCheckMessage, callback, activity, realName, idNumber, callback), 10021);
    }

    public final void fetchNotice(Activity activity, ResultCallback callback) {
        // The notice task sends nothing beyond its protocol number.
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new NoticeTask(this, activity, noticeMessage, callback, activity, callback), 10020);
    }

    public final void requestPhoneVerifyCode(Activity activity, String phone, ResultCallback callback) {
        // Uses the same verify-code message as the two other code requests, but its own task and
        // 10022.
        ApiRequester.postApi(activity, ServerHost.gameApiUrl, new PhoneVerifyCodeTask(this, activity, verifyCodeMessage, callback, activity, phone, callback), 10022);
    }
}
