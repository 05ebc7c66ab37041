/*
 * Ends the banner's timeline: when the slide out finishes, it dismisses the dialog. It clears a
 * pending logoutClicked flag without notifying anyone, and calls onAutoHide only when no logout
 * happened and a callback is set.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.animation.Animator;

final class LoginInfoDismissListener implements Animator.AnimatorListener {
    final LoginInfoDialog loginInfoDialog;

    LoginInfoDismissListener(LoginInfoDialog loginInfoDialog) {
        this.loginInfoDialog = loginInfoDialog;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        loginInfoDialog.dismiss();
        if (loginInfoDialog.logoutClicked) {
            loginInfoDialog.logoutClicked = false;
        } else if (loginInfoDialog.callback != null && !loginInfoDialog.logoutClicked) {
            loginInfoDialog.callback.onAutoHide();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
