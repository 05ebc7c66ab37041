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
        String leftAccount = leftSdkAccount.getLastLoginTime();
        String rightAccount = rightSdkAccount.getLastLoginTime();
        long leftTime = leftAccount.length() >= 5 ? Long.valueOf(leftAccount).longValue() : 0L;
        long rightTime = rightAccount.length() >= 5 ? Long.valueOf(rightAccount).longValue() : 0L;
        // 最近登录的账号排在前面
        return leftTime > rightTime ? -1 : (leftTime < rightTime ? 1 : 0);
    }
}
