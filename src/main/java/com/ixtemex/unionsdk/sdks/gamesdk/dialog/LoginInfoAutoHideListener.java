/*
 * Chains the second half of the login banner's animation: when the drop-in ends, it starts an 800
 * ms upward slide of the dialog's content view after a pause. It hands the end of that slide to
 * LoginInfoDismissListener; its other animator callbacks do nothing.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class LoginInfoAutoHideListener implements Animator.AnimatorListener {
    final LoginInfoDialog loginInfoDialog;

    LoginInfoAutoHideListener(LoginInfoDialog loginInfoDialog) {
        this.loginInfoDialog = loginInfoDialog;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        AnimatorSet animatorSet = new AnimatorSet();
        // -200 matches the drop-in start value in LoginInfoDialog, so the view leaves along the
        // path it came in by.
        ObjectAnimator dropUpAnimator = ObjectAnimator
                .ofFloat(loginInfoDialog.contentView,
                        "translationY", new float[]{0f, -200f});
        dropUpAnimator.setDuration(800);
        // Waits 1 s before the rise starts.
        dropUpAnimator.setStartDelay(1000L);
        dropUpAnimator.addListener(new LoginInfoDismissListener(loginInfoDialog));
        animatorSet.playTogether(dropUpAnimator);
        animatorSet.start();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
