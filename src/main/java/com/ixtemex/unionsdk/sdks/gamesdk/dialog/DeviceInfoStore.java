/*
 * Process-wide holder for one DeviceInfo. getInstance creates the store on its first call and
 * returns that same store afterwards, and setDeviceInfo replaces any earlier value.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import com.ixtemex.unionsdk.sdks.gamesdk.bean.DeviceInfo;

/**
 * 保存初始化时收集的设备信息
 */
public final class DeviceInfoStore {
    private static DeviceInfoStore instance;
    private DeviceInfo deviceInfo;

    public static DeviceInfoStore getInstance() {
        if (instance == null) {
            instance = new DeviceInfoStore();
        }
        return instance;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
