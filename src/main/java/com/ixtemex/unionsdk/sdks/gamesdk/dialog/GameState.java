package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.content.Context;
import android.content.res.Resources;

import com.ixtemex.unionsdk.adapter.BaseAdapter;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.sdks.gamesdk.request.DeviceInfoRequest;
import com.ixtemex.unionsdk.util.ResourceStringLookup;
import com.ixtemex.unionsdk.util.YnLog;

/**
 * Process-wide singleton holding the current game session: adapter, role, token, account and
 * context.
 */
public final class GameState {

	private static GameState instance;
	private boolean ready;
	private boolean started;
	private int timeout = 1000;
	private BaseAdapter adapter;// sdk adapter
	private String gameName;// 游戏名称
	private String serverName;// 区名
	private GameRoleInfo role;// 角色
	private Context context;// 上下文
	private Resources resources;
	private DeviceInfoRequest sdkCallback;
	private String gameKey;
	private String token;
	private String accountName;
	private String idCardNumber;

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	private GameState() {
	}

	public static GameState getInstance() {
		if (instance == null)
			return instance = new GameState();
		else
			return instance;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Sets started but nothing here reads it; markStopped clears ready, not started.
	 */
	public void markStarted() {
		started = true;
	}

	public void markStopped() {
		ready = false;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public GameRoleInfo getRole() {
		return role;
	}

	public void setRole(GameRoleInfo role) {
		this.role = role;
	}

	public void setGameKey(String gameKey) {
		this.gameKey = gameKey;
	}

	/**
	 * Drops the singleton so the next getInstance builds a fresh state with the timeout back to
	 * 1000.
	 */
	public static void reset() {
		if (instance != null) {
			instance = null;
		}
	}

	/**
	 * Keeps only the first non-null context; later calls never replace it.
	 */
	public void setContext(Context context) {
		if (this.context == null && context != null) {
			this.context = context;
		}
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	/**
	 * 加载SDK主结构资源
	 */
	public ResourceStringLookup getResUtil() {
		// Resources are cached after the first successful load.
		if (resources == null) {
			if (context == null) {
				YnLog.e("context,create otherApkRes error basecase of context is null");
			} else {
				resources = context.getResources();
			}
		}
		// Throws NullPointerException when no context was ever set, since the log branch still
		// reaches context.getPackageName().
		return ResourceStringLookup.getInstance(resources,
				context.getPackageName());
	}

	public void setIdCardNumber(String idCardNumber) {
		this.idCardNumber = idCardNumber;
	}

	public DeviceInfoRequest getSdkCallback() {
		return sdkCallback;
	}

	public void setSdkCallback(DeviceInfoRequest sdkCallback) {
		this.sdkCallback = sdkCallback;
	}
}
