package com.ixtemex.unionsdk.entity;

import java.io.Serializable;

/**
 * 
 * SDK初始化参数类
 */

public class UsInitParams implements Serializable {
    /**
     * 网络错误时的重连方式
     */
    public int networkErrorReconnectType = 2; 
    /**
     * 调试日志输出级别
     */
    public int logLevel = 1; 
    /**
     * 是否显示错误提示
     */
    public boolean showErrTip = true; 
}
