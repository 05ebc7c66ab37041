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
        boolean leftAccountValid = leftAccount.length() >= 5;
        boolean rightAccountValid = rightAccount.length() >= 5;
        return leftAccountValid && rightAccountValid && Long.valueOf(leftAccount).longValue() > Long.valueOf(rightAccount).longValue() ? 1 : -1;
    }
}
