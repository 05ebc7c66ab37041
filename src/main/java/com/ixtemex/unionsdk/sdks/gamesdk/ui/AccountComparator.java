/*
 * Orders saved accounts newest first by parsing their last-login-time strings as numbers. onResume
 * sorts accountList with it so that index 0 is the most recent login.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import java.util.Comparator;

import com.ixtemex.unionsdk.sdks.gamesdk.bean.AccountInfo;

final class AccountComparator implements Comparator {
    final LoginFragment fragment;

    AccountComparator(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object left, Object right) {
        AccountInfo leftSdkAccount = (AccountInfo) left;
        AccountInfo rightSdkAccount = (AccountInfo) right;
        String leftLoginTime = leftSdkAccount.getLastLoginTime();
        String rightLoginTime = rightSdkAccount.getLastLoginTime();
        // A time string shorter than five characters counts as 0 and sorts last. For example, "99"
        // becomes 0 and falls after "12345", which parses to 12345.
        long leftTime = leftLoginTime.length() >= 5 ? Long.valueOf(leftLoginTime).longValue() : 0L;
        long rightTime = rightLoginTime.length() >= 5 ? Long.valueOf(rightLoginTime).longValue() : 0L;
        // 最近登录的账号排在前面
        return leftTime > rightTime ? -1 : (leftTime < rightTime ? 1 : 0);
    }
}
