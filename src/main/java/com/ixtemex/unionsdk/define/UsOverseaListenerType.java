/*
 * Defines the callback type codes for overseas Facebook share and invite results.
 */
package com.ixtemex.unionsdk.define;

/**
 * 渠道接口类型定义（海外）
 */

public class UsOverseaListenerType {
	/*
	 * Facebook分享回调监听
	 */
	public static final int FACEBOOK_GAME_SHARE = 1001; // facebook分享回调
	public static final int FACEBOOK_GAME_INVITE = 1002; // facebook邀请好友回调
	
}
