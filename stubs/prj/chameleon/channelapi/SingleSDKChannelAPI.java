/*
 * Stand-in for the chameleon channel framework's SingleSDKChannelAPI (not the real framework): only the
 * nested SingleSDK base class with the fields and methods the plug-in uses or overrides. login stores
 * the account listener; every other method does nothing. Nothing here sets mChannelId.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class SingleSDKChannelAPI {

    public abstract static class SingleSDK {
        public UserInfo userInfo;
        public String mChannelId;
        public IAccountActionListener accountActionListener;

        public void init(Activity activity, boolean isDebug, IDispatcherCb cb) {
        }

        public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
            this.accountActionListener = accountActionListener;
        }

        public void logout(Activity activity, IDispatcherCb cb) {
        }

        public void charge(Activity activity, String orderId, String roleId, String roleName, String serverId,
                           String currencyName, String payInfo, int rate, int realPayMoney,
                           boolean allowUserChange, String notifyUrl, IDispatcherCb cb) {
        }

        public void buy(Activity activity, String orderId, String roleId, String roleName, String serverId,
                        String productName, String productID, String payInfo, int productCount,
                        int realPayMoney, String notifyUrl, IDispatcherCb cb) {
        }

        public void exit(Activity activity, IDispatcherCb cb) {
        }

        public void uploadUserData(Activity activity, JSONObject params) {
        }

        public void onCreate(Activity activity) {
        }

        public void onStart(Activity activity) {
        }

        public void onResume(Activity activity, IDispatcherCb cb) {
        }

        public void onPause(Activity activity) {
        }

        public void onStop(Activity activity) {
        }

        public void onDestroy(Activity activity) {
        }

        public void onRestart(Activity activity) {
        }

        public void onNewIntent(Activity activity, Intent intent) {
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }
}
