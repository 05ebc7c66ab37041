/*
 * Carries five device fields, each filled through its own setter. Nothing in the class reads them
 * back, and no value is checked.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.bean;

/**
 * 设备信息（IP、android_id、机型等）
 */
public class DeviceInfo {
    private int gameId;
    private String ip;
    private String androidId;
    private String deviceModel;
    private String platform;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
