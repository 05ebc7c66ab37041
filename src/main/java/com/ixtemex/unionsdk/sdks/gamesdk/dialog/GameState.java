/*
 * Most members are plain getters and setters on one lazily created instance. reset throws that
 * instance away, so every field starts over on the next getInstance. The context can be set only
 * once. getResUtil takes the Resources from that context on first use and builds a
 * ResourceStringLookup for the app package. In this document, FloatViewManager.attach supplies the
 * context and BindResultRunnable writes the bound phone.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.content.Context;
import android.content.res.Resources;

import com.ixtemex.unionsdk.adapter.BaseAdapter;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.sdks.gamesdk.request.DeviceInfoRequest;
import com.ixtemex.unionsdk.util.ResourceStringLookup;
import com.ixtemex.unionsdk.util.YnLog;

/**
 * Process-wide singleton holding the current game session: adapter, role, session, account and
 * context.
 */
public final class GameState {

	private static GameState instance;
	private boolean ready;
	private boolean started;
	private int loginState = 1000;
	private BaseAdapter adapter;// sdk adapter
	private String loginName;// 登录名
	private String userId;// 账号id
	private GameRoleInfo role;// 角色
	private Context context;// 上下文
	private Resources resources;
	private DeviceInfoRequest initRequest;
	private String sessionId;
	private String boundPhone;
	private String idCard;
	private String idCardNumber;

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	private GameState() {
	}

	/**
	 * The check is not synchronized; the first caller creates the instance.
	 */
	public static GameState getInstance() {
		if (instance == null)
			return instance = new GameState();
		else
			return instance;
	}

	public String getBoundPhone() {
		return boundPhone;
	}

	public void setBoundPhone(String boundPhone) {
		this.boundPhone = boundPhone;
	}

	public void markStarted() {
		started = true;
	}

	public void markStopped() {
		ready = false;
	}

	public int getLoginState() {
		return loginState;
	}

	public void setLoginState(int loginState) {
		this.loginState = loginState;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public GameRoleInfo getRole() {
		return role;
	}

	public void setRole(GameRoleInfo role) {
		this.role = role;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Drops the singleton so the next getInstance builds a fresh state with the login state back to
	 * 1000.
	 */
	public static void reset() {
		if (instance != null) {
			instance = null;
		}
	}

	public void setContext(Context context) {
		// Set only once: the first non-null context is kept, and later calls or nulls are ignored
		// until reset creates a new instance.
		if (this.context == null && context != null) {
			this.context = context;
		}
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	/**
	 * 加载SDK主结构资源
	 */
	public ResourceStringLookup getResUtil() {
		// Resources are read from the context once and cached, so setContext must have run before
		// the first call.
		if (resources == null) {
			if (context == null) {
				YnLog.e("context,create otherApkRes error basecase of context is null");
			} else {
				resources = context.getResources();
			}
		}
		// The lookup is built for the context's own package name and the cached Resources.
		return ResourceStringLookup.getInstance(resources,
				context.getPackageName());
	}

	public void setIdCardNumber(String idCardNumber) {
		this.idCardNumber = idCardNumber;
	}

	public DeviceInfoRequest getInitRequest() {
		return initRequest;
	}

	public void setInitRequest(DeviceInfoRequest initRequest) {
		this.initRequest = initRequest;
	}
}
