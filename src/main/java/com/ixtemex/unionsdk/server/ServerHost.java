/*
 * Holds mutable static server base addresses; ApiUrls builds its endpoints from baseUrl.
 */
package com.ixtemex.unionsdk.server;

public final class ServerHost {
	/**
	 * Must be changed before ApiUrls loads to affect its endpoints.
	 */
	public static String baseUrl = "https://api.example/";
	/** 聚合API地址（Activate、Version、Login、GameInfo、Pay、Announcement），可改为其他服务器 */
	public static String unionApiUrl = "https://sdkdrive.gameportal.example/";
	/** 游戏SDK API地址，请求中的protocol字段区分接口，可改为其他服务器 */
	public static String gameApiUrl = "https://api.example/";
}
