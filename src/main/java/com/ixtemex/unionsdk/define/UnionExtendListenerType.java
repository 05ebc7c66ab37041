/*
 * Defines a single extension callback type code and a lookup from that code to a text label.
 */
package com.ixtemex.unionsdk.define;

/**
 * 扩展回调接口类型定义
 */

public class UnionExtendListenerType
{

    /**
     * 数据提交成功通知
     */
    public static final int SUBMIT_GAME_INFO_SUCCESS = 1;

    /**
     * Every value except 1 maps to "unknown_type_err".
     */
    public static String getDesc(int type)
    {
        if (type == SUBMIT_GAME_INFO_SUCCESS)
        {
            return "TYPE_SUBMIT_GAME_INFO";
        }
        return "unknown_type_err";
    }

}
