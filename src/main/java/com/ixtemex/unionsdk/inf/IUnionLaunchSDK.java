package com.ixtemex.unionsdk.inf;

/**
 * 闪屏Activity回调接口
 *
 */
public interface IUnionLaunchSDK {

    /**
     * 获得SplashActivity背景色
     *
     * @return 背景色
     */
    int getBackgroundColor();

    /**
     * 闪屏已退出
     */
    void onSplashFinish();
}
