/*
 * Tests the splash of SDKLaunchActivity. The subclasses count onSplashFinish calls, and the
 * landscape one sets its orientation before super.onCreate. In portrait, the main assets give
 * images shown with an alpha fade. The test drives a SplashAnimationListener by hand through its
 * repeat and end callbacks to check the image switching and the single finish. In landscape there
 * are no images, so the launch finishes at once without an image view.
 */
package com.ixtemex.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ixtemex.unionsdk.resource.common.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    public static class Launch extends SDKLaunchActivity {
        /**
         * Counts onSplashFinish calls; the override replaces what the base class does there.
         */
        int finishCalls;

        @Override
        public void onSplashFinish() {
            finishCalls++;
        }
    }

    public static class LandscapeLaunch extends Launch {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the orientation is already landscape when the launch
            // code runs.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void splashShowsEachImageWithTheFadeThenFinishes() {
        Launch launch = Robolectric.buildActivity(Launch.class).create().get();
        ImageView image = launch.getWindow().getDecorView().findViewWithTag("image_view_splash");
        Drawable first = image.getDrawable();
        assertNotNull(first);
        // two portrait images: a fade in and a fade out each, reversing
        Animation fade = image.getAnimation();
        assertTrue(fade instanceof AlphaAnimation);
        // A repeat count of 3 with REVERSE gives four passes: in, out, in, out, which is a fade in
        // and a fade out for each of the two images.
        assertEquals(3, fade.getRepeatCount());
        assertEquals(Animation.REVERSE, fade.getRepeatMode());
        assertEquals(0, launch.finishCalls);

        // the listener shows the next image after each fade in and out
        Bitmap shown = ((BitmapDrawable) first).getBitmap();
        BitmapDrawable second = (BitmapDrawable) ResourceHelper.getInstance(launch).getDrawable("yn_game_splash_p_2", false);
        // This is a separate listener over the first and second drawables, called by hand rather
        // than by the running animation.
        SplashAnimationListener listener = new SplashAnimationListener(launch, Arrays.asList(first, second));
        listener.onAnimationRepeat(fade);
        // The first repeat ends the fade in, so the first image stays. Bitmaps are compared with
        // assertSame because the drawables themselves may differ.
        assertSame(shown, ((BitmapDrawable) image.getDrawable()).getBitmap());
        listener.onAnimationRepeat(fade);
        // The second repeat ends the fade out and switches to the second image.
        assertSame(second.getBitmap(), ((BitmapDrawable) image.getDrawable()).getBitmap());
        listener.onAnimationEnd(fade);
        // Ending the animation calls onSplashFinish exactly once and finishes the activity.
        assertEquals(1, launch.finishCalls);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void landscapeWithoutImagesGoesStraightOn() {
        // setup runs the whole lifecycle, so onSplashFinish has already been called once it
        // returns.
        Launch launch = Robolectric.buildActivity(LandscapeLaunch.class).setup().get();
        assertEquals(1, launch.finishCalls);
        assertNull(launch.getWindow().getDecorView().findViewWithTag("image_view_splash"));
    }
}
