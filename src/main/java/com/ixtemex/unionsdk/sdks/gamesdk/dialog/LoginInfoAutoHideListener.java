package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.ixtemex.unionsdk.util.YnLog;

/**
 * After the drop-in, waits and then starts the 800 ms rise back up by 200 px.
 */
final class LoginInfoAutoHideListener implements Animator.AnimatorListener {
    final LoginInfoDialog loginInfoDialog;

    private LoginInfoAutoHideListener(LoginInfoDialog loginInfoDialog) {
        this.loginInfoDialog = loginInfoDialog;
    }

    LoginInfoAutoHideListener(LoginInfoDialog loginInfoDialog, byte b) {
        this(loginInfoDialog);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            // Sleeps 1 s on the thread delivering the animator callback, usually the UI thread,
            // blocking it for that second.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            YnLog.e(e.getMessage(), e);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator dropUpAnimator = ObjectAnimator
                .ofFloat(loginInfoDialog.contentView,
                        "translationY", new float[]{0f, -200f});
        dropUpAnimator.setDuration(800);
        // The dismiss listener is attached to this second animation, so dismissal waits for the
        // rise to finish.
        dropUpAnimator.addListener(new LoginInfoDismissListener(loginInfoDialog, (byte) 0));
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
