/*
 * Serializable holder for an account fetched through an API, with its name, id and a raw detail
 * map.
 */
package com.ixtemex.unionsdk.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 调API拉取账号信息实体
 */

public class ApiLoginAccount implements Serializable {
	public String accountName = "";
	public String accountID = "";
	public Map accountDetail = null;

	public ApiLoginAccount() {

	}

	/**
	 * Leaves accountID at its empty default; the public field is set directly when needed.
	 */
	public ApiLoginAccount(String name, Map detail) {
		this.accountName = name;
		this.accountDetail = detail;
	}

}
