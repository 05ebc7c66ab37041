/*
 * Defines three error categories and maps each code to a Chinese description.
 */
package com.ixtemex.unionsdk.define;

/**
 * 错误类型定义
 */

public class UnionErrType {
	public static final int FS_INIT_ERR = 1; // 初始化错误
	public static final int FS_SDK_ERR = 2; // SDK错误
	public static final int FS_API_ERR = 3; // API错误

	/**
	 * Any code other than 1, 2 or 3, including 0 or negatives, yields the unknown-error text.
	 */
	public static String getErrorDesc(int errType) {
		if (errType == FS_INIT_ERR) {
			return "初始化错误";
		} else if (errType == FS_SDK_ERR) {
			return "渠道SDK错误";
		} else if (errType == FS_API_ERR) {
			return "SDKAPI错误";
		} else {
			return "未知错误";
		}
	}
}
