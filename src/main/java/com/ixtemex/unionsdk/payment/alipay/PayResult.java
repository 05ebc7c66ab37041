/*
 * Wraps the raw result string from the payment call and parses resultStatus out of it on demand.
 * The constructor only stores the raw string, and the other fields stay at their defaults.
 */
package com.ixtemex.unionsdk.payment.alipay;

import com.ixtemex.unionsdk.util.YnLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付SDK -- 结果处理类
 */
public final class PayResult {
    /**
     * Maps the status codes to Chinese messages and is filled in the static block below.
     */
    private static final Map PAY_MESSAGES = new HashMap();
    boolean isSuccess;
    String memo;
    private String rawResult;
    String result;
    String resultStatus;

    public PayResult(String str) {
        resultStatus = null;
        memo = null;
        result = null;
        isSuccess = false;
        rawResult = str;
    }

    public final String getResultStatus() {
        // Example: "resultStatus={9000};memo={}" becomes "resultStatus=9000;memo=" with braces
        // removed, and the text between the two markers is "9000".
        return extractValue(rawResult.replace("{", "").replace("}", ""), "resultStatus=", ";memo");
    }

    /**
     * Returns the text between previewWord and nextWord, or to the end if nextWord is null; if
     * substring throws, the unmodified input is returned.
     */
    private static String extractValue(String str, String previewWord, String nextWord) {
        int begin = str.indexOf(previewWord);
        int end = previewWord.length();
        try {
            if (nextWord != null) {
                str = str.substring(begin + end, str.indexOf(nextWord));
            } else {
                str = str.substring(begin + end);
            }
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
        }
        return str;
    }

    static {
        PAY_MESSAGES.put("9000", "支付成功");
        PAY_MESSAGES.put("4000", "系统异常");
        PAY_MESSAGES.put("4001", "订单参数错误");
        PAY_MESSAGES.put("6001", "用户取消支付");
        PAY_MESSAGES.put("6002", "网络连接异常");
    }
}
