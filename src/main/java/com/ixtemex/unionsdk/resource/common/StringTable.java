/*
 * Maps fixed text keys to Chinese UI strings held in a static HashMap that is filled once when the
 * class loads. getString returns the text for a key. It returns an empty string for an empty or
 * null key and for a key with no entry, so callers never receive null.
 */
package com.ixtemex.unionsdk.resource.common;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 文字内容表格.
 */
public final class StringTable {
    /**
     * Raw map of String keys to String values; getString casts each value back, and no code here
     * changes entries after the static block.
     */
    private static Map strings = new HashMap();

    static {
        strings.put("game_sdk_sdk_ver_name", "版本号：2.1.0"); // 版本名，用于显示
        strings.put("ixtemex", "sample88");
        strings.put("txtChongZhiJiner", "充值金额:");
        strings.put("txtLijiZhifu", "立即支付");
        strings.put("yn_one_key_register", "一键注册");
        strings.put("yn_enter_game", "进入游戏");
        strings.put("yn_input_pwd", "请输入密码");
        strings.put("txtLianxiKefuQQ", "提示：若遇到无法到账的情况，请联系客服QQ：");
        strings.put("yn_input_account", "请输入账号");
        // These hints only state the 6-16 character rule; nothing in this table checks any input
        // against it.
        strings.put("yn_input_6_16_num_or_english_account", "帐号由6-16位数字、字母组成");
        strings.put("yn_input_6_16_num_or_english_pwd", "密码支持6-16位字母、数字");
        strings.put("forget_pew", "忘记密码");
        // These two values repeat the text stored under the "ixtemex" key, so changing that entry
        // leaves them as they are.
        strings.put("yn_account_login", "sample88账号登录");
        strings.put("yn_account_reg", "sample88账号注册");
        strings.put("ixtemex_reg_account", "注册账号");
        strings.put("login_cancel", "登录取消");
        strings.put("request_fail", "网络请求失败");
        strings.put("show_floatviwe_before_create", "调用悬浮窗显示方法之前必须先创建悬浮窗");
        strings.put("yn_forum", "论坛");
        strings.put("yn_gift", "礼包");
        strings.put("yn_account", "账户");
        strings.put("yn_help", "帮助");
        strings.put("yn_sure", "确认");
        strings.put("yn_back", "返回");
        strings.put("yn_cancel", "取消");
        strings.put("guset_login", "游客登录");
        strings.put("yn_recommended", "推荐");
        strings.put("yn_hide", "隐藏");
        strings.put("yn_platform", "XYZ游戏平台");
        strings.put("yn_gift_center", "礼包中心");
        strings.put("yn_help_center", "帮助中心");
        strings.put("yn_recomemnd_center", "游戏推荐");
        strings.put("yn_gift_name", "礼包名");
        strings.put("yn_game_player", "XYZ游戏玩家");
        strings.put("yn_modify_pass", "修改密码");
        strings.put("yn_gift_get_success", "领取成功");
        strings.put("yn_copy", "复制");
        strings.put("yn_close", "关闭");
        strings.put("yn_recharge_reorder", "充值记录");
        strings.put("yn_no_reg_account", "您还未有注册的账号");
        strings.put("yn_order_num", "订单号");
        strings.put("yn_game_name2", "游戏名");
        strings.put("yn_pay_money", "金额(元)");
        strings.put("yn_pay_time", "时间");
        strings.put("yn_your_account", "你的账号为：");
        strings.put("yn_current_pwd", "当前密码");
        strings.put("yn_new_pwd", "新密码");
        strings.put("confirm_commit", "确认提交");
        strings.put("logout", "退出登录");
        strings.put("yn_gift_get", "领取");
        strings.put("yn_pay_type_title", "支付方式：");
        strings.put("yn_pay_type_wx", "微信支付");
        strings.put("yn_pay_type_bank", "银行卡支付");
        strings.put("yn_pay_type_alipay", "支付宝支付");
        strings.put("yn_pay_type_card", "信用卡支付");
        strings.put("yn_pay_msg_down", "更多支付方式");
        strings.put("yn_pay_msg_up", "收起");
        strings.put("yn_progressbar_text", "页面加载中");

    }

    public static String getString(String text) {
        // A null or empty key returns "" without any map lookup.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Looks the key up twice. For example getString("yn_sure") returns "确认", while an unknown
        // key such as "abc" returns "" rather than null.
        return TextUtils.isEmpty((String) strings.get(text)) ? ""
                : (String) strings.get(text);
    }
}
