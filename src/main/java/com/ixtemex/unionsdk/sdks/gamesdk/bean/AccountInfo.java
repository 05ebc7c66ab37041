/*
 * Mutable holder for one account's name, password, game id and last login time. Each field has
 * plain accessors with no checks.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.bean;

/**
 * 本地保存的账号信息
 */
public class AccountInfo {
    private String account;
    private String password;
    /**
     * gameId has a setter but no getter in this class.
     */
    private int gameId;
    /**
     * The time is stored as a String, in whatever format the caller writes.
     */
    private String lastLoginTime;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
