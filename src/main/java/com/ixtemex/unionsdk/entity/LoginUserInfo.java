/*
 * Holds a channel account's id, name and login token, all defaulting to empty strings.
 */
package com.ixtemex.unionsdk.entity;

/**
 * 渠道账号信息实体
 */

public class LoginUserInfo
{
	private String accountID = "";
	private String accountName = "";
	private String loginToken = "";

	public LoginUserInfo()
	{

	}

	/**
	 * Assigns the arguments as given, so null arguments replace the empty-string defaults.
	 */
	public LoginUserInfo(String accountID, String accountName, String token)
	{
		super();
		this.accountID = accountID;
		this.accountName = accountName;
		this.loginToken = token;
	}

	public String getAccountID()
	{
		return accountID;
	}

	public void setAccountID(String accountID)
	{
		this.accountID = accountID;
	}

	public String getAccountName()
	{
		return accountName;
	}

	public void setAccountName(String accountName)
	{
		this.accountName = accountName;
	}

	public String getLoginToken()
	{
		return loginToken;
	}

	public void setLoginToken(String token)
	{
		this.loginToken = token;
	}

	/**
	 * Prints all three fields, the token included.
	 */
	@Override
	public String toString()
	{
		return "LoginUserInfo [accountID=" + accountID + ", accountName=" + accountName + ", loginToken=" + loginToken + "]";
	}

}
