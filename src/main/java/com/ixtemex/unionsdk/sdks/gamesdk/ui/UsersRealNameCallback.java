/*
 * Answers the real-name dialog opened from the users menu: certification shows a success tip on
 * the menu's activity, and cancelling is ignored.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.util.YnUtil;

final class UsersRealNameCallback implements com.ixtemex.unionsdk.sdks.gamesdk.dialog.RealNameCallback {
    final UsersFragment fragment;

    UsersRealNameCallback(UsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onCertified() {
        YnUtil.showTip(fragment.getActivity(), "认证成功！");
    }

    @Override public void onCancel() {

    }
}
