/*
 * Drives the splash frame sequence for SDKLaunchActivity. At every second animation repeat, which
 * is the end of a fade-out, it shows the next drawable, and when the animation ends it finishes
 * the splash.
 */
package com.ixtemex.unionsdk;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.ixtemex.unionsdk.resource.common.SdkViewUtils;

import java.util.List;

final class SplashAnimationListener implements Animation.AnimationListener {
    final SDKLaunchActivity activity;
    private final List<Drawable> drawables;
    int repeatCounter;

    SplashAnimationListener(final SDKLaunchActivity activity, List<Drawable> drawables) {
        this.activity = activity;
        this.drawables = drawables;
        this.repeatCounter = 0;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // 每完成一次淡入淡出切换到下一张图片
        if (++this.repeatCounter % 2 == 0) {
            // With n images the animation repeats 2n-1 times, so the last even counter is 2n-2 and
            // the index n-1 stays in range. For three images, counters 2 and 4 show images 1 and
            // 2.
            Drawable nextImage = this.drawables.get(this.repeatCounter / 2);
            if (nextImage != null) {
                SdkViewUtils.setImageFromDrawable(this.activity.splashImage, nextImage);
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.finishSplash();
    }
}
