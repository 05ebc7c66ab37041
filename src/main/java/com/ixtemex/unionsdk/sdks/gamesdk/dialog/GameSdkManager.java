/*
 * Static entry points for the game SDK: building login accounts, starting login, logout, reset and
 * role reporting. Login opens the SDK activity directly once init is recorded as finished for this
 * platform. Otherwise, if init params were saved, it runs the chain of callbacks (init, version
 * check, notice) and opens the activity when that chain reports back. Shared login and role state
 * lives in GameState.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.app.Activity;
import android.content.Intent;

import com.ixtemex.unionsdk.define.UnionPlatform;
import com.ixtemex.unionsdk.entity.ApiLoginAccount;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ErrorCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.sdks.gamesdk.ui.YnGameSDKAcitivity;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.HashMap;
import java.util.Map;

public final class GameSdkManager {

    /**
     * The account id and token go into an ext map under the keys accountID and loginToken,
     * alongside the openId.
     */
    public static ApiLoginAccount buildLoginAccount(String openId, String accountId, String token) {
	final Map<String, String> ext = new HashMap<String, String>();
	ext.put("accountID", accountId);
	ext.put("loginToken", token);
	return new ApiLoginAccount(openId, ext);
    }

    /**
     * Clears game state, detaches the float view and records this platform's init as failed.
     */
    public static void reset() {
	GameState.reset();
	FloatViewManager.getInstance().detach();
	UsLocalSaveHelper.getInstance().setSdkInitFailed(UnionPlatform.SDK_YN7725);
    }

    public static void startLogin(Activity activity) {
	if (activity.isFinishing()) {
	    YnLog.e("activitygame activity finish");
	} else {
	    if (UsLocalSaveHelper.getInstance().isSdkInitFinished(UnionPlatform.SDK_YN7725)) {
		openGameActivity(activity);
	    } else {
		if (UsLocalSaveHelper.getInstance().getUsInitParams() != null) {
		    // SdkInitFinishCallback opens the activity whatever code the init chain ends with.
		    initAndLogin(activity, new SdkInitFinishCallback(activity));
		} else {
		    YnUtil.showTip(activity, "对不起，你还没有对yn7725SDK进行初始化！");
		}
	    }
	}
    }

    static void openGameActivity(Activity activity) {
	GameState.getInstance().setContext(activity.getApplicationContext());
	final Intent intent = new Intent();
	intent.setClass(activity, YnGameSDKAcitivity.class);
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	// This is the same extra key that the float menu sets to 14 through 17.
	intent.putExtra("fragment_type", 11);
	activity.startActivity(intent);
    }

    public static void logout(final UsListener listener) {
	// The state is marked stopped even without a listener; the login fields are reset and success
	// is reported only when a listener is given.
	GameState.getInstance().markStopped();
	if (listener != null) {
	    GameState.getInstance().setLoginState(1004);
	    GameState.getInstance().setLoginName("");
	    GameState.getInstance().setUserId("");
	    GameState.getInstance().setIdCard("");
	    listener.onLogoutSuccess();
	} else {
	    YnLog.e("logoutYnCallbackListener not set");
	}
    }

    public static void initAndLogin(Activity activity, final ErrorCallback callback) {
	// The init result goes to SdkInitResultCallback, which continues with the version check on
	// success.
	final ResultCallback initResultCallback = new SdkInitResultCallback(activity, callback);
	SdkRequestManager.getInstance().initSdk(activity, initResultCallback);
    }

    public static void submitRoleInfo(Activity activity, GameRoleInfo role) {
	// A data type of 0 means it was never set, and such roles are neither stored nor reported.
	if (role.getDataType() == 0) {
	    YnLog.e("submitGameRoleInfo 没有设置数据类型setDataType(int dataType) 发送失败");
	    return;
	}
	GameState.getInstance().setRole(role);
	final ResultCallback submitRoleCallback = new SubmitRoleInfoCallback(role);
	SdkRequestManager.getInstance().reportRoleInfo(activity, role, role.getDataType(), submitRoleCallback);
    }

}
