/*
 * Stand-in for the yayawan channel SDK's Kgame entry point (not the real SDK): only the members this
 * project calls. No network and no UI. Callbacks are posted to the main looper, as a real SDK would
 * answer after its own screens (under Robolectric, idle the main looper to receive them).
 * Login succeeds with a made-up user (counter-based uid, random token). Pay answers "cancel" unless a
 * test calls setNextPayResult("success") (or "fail") first; that choice covers one pay call only.
 */
package com.yayawan.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Kgame {
    private static final Kgame INSTANCE = new Kgame();
    private static final AtomicInteger USER_COUNTER = new AtomicInteger();
    private static String nextPayResult = "cancel";

    private volatile YYWUser currentUser;

    public static Kgame getInstance() {
        return INSTANCE;
    }

    /** Test-only: the answer of the next pay call, one of "success", "fail", "cancel". */
    public static synchronized void setNextPayResult(String result) {
        if (!"success".equals(result) && !"fail".equals(result) && !"cancel".equals(result)) {
            throw new IllegalArgumentException("expected success, fail or cancel: " + result);
        }
        nextPayResult = result;
    }

    private static synchronized String takeNextPayResult() {
        String result = nextPayResult;
        nextPayResult = "cancel";
        return result;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void initSdk(Activity activity) {
    }

    public void onCreate(Activity activity) {
    }

    public void anim(Activity activity, final YYWAnimCallBack callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onAnimSuccess("anim finished", null);
            }
        });
    }

    public void login(Activity activity, final YYWUserCallBack callBack) {
        int n = USER_COUNTER.incrementAndGet();
        final YYWUser user = new YYWUser();
        user.uid = String.valueOf(n);
        user.userName = "user" + n;
        user.token = UUID.randomUUID().toString();
        post(new Runnable() {
            @Override
            public void run() {
                currentUser = user;
                callBack.onLoginSuccess(user, null);
            }
        });
    }

    public void logout(Activity activity) {
        currentUser = null;
    }

    public void pay(Activity activity, final YYWOrder order, final YYWPayCallBack callBack) {
        final String result = takeNextPayResult();
        post(new Runnable() {
            @Override
            public void run() {
                if ("success".equals(result)) {
                    callBack.onPaySuccess(currentUser, order, null);
                } else if ("fail".equals(result)) {
                    callBack.onPayFailed("pay failed", null);
                } else {
                    callBack.onPayCancel("pay cancelled", null);
                }
            }
        });
    }

    public void exit(Activity activity, final YYWExitCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onExit();
            }
        });
    }

    public void setData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId,
                        String zoneName, String roleCTime, String ext) {
    }

    public void onStop(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
