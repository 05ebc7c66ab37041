/*
 * Full-screen splash activity that fades through up to five drawables named with an
 * orientation-dependent prefix, then hands control to the subclass through onSplashFinish.
 * onCreate picks the prefix, shows the layout only if frame 1 exists, and starts the animation.
 * SplashAnimationListener swaps frames on repeats and calls finishSplash when the animation ends.
 * With no frames the activity finishes at once.
 */
package com.ixtemex.unionsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ixtemex.unionsdk.helper.SDKAdapterHelper;
import com.ixtemex.unionsdk.inf.IUnionLaunchSDK;
import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 调用第三方SDK启动画面
 *
 */

public abstract class SDKLaunchActivity extends Activity implements IUnionLaunchSDK {
    private View splashView;
    private String splashPrefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SDKAdapterHelper.getInstance().onCreate(this);

		// Only an explicit landscape request selects the "_l_" images; every other orientation,
		// including unspecified, uses the portrait set.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {// 游戏设置为横屏
			splashPrefix = "yn_game_splash_l_";
		} else {
			splashPrefix = "yn_game_splash_p_";
		}

		int imageResourceID = getResources().getIdentifier(splashPrefix + "1", "drawable", getApplicationInfo().packageName);

		// splashView is inflated only in this branch, which is why the background-colour step
		// below checks the same condition.
		if (imageResourceID != 0) {
			splashView = ResourceHelper.getInstance(this).inflateLayout("yn_game_splash_layout");
			setContentView(splashView);
			startSplashAnimation();
		} else {
			finishSplash();
		}
		if (getBackgroundColor() != 0 && imageResourceID!= 0 ){
		    splashView.setBackgroundColor(getBackgroundColor());
        }
    }

    /**
     * Zero means no override. Subclasses return a non-zero colour to paint the splash view's
     * background.
     */
    @Override
    public int getBackgroundColor() {
        return 0;
    }

    /**
     * Package-visible so that SplashAnimationListener can swap the displayed frame.
     */
    ImageView splashImage;

    /**
     * 开始启动画面动画
     */
    private void startSplashAnimation() {
        final List<Drawable> drawables = new ArrayList<Drawable>();
        // Missing frames are skipped and the rest are packed together, so frames 1, 2 and 4 give a
        // list of three.
        for (int index = 1; index <= 5; index++) {
            int imageResourceID = this.getResources().getIdentifier(splashPrefix + index, "drawable", this.getApplicationInfo().packageName);
            if (imageResourceID != 0) {
                drawables.add(ResourceHelper.getInstance(this).getDrawable(splashPrefix + index, false));
            }
        }
        if (drawables.size() > 0) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            // Each run is one fade in or one fade out, so 2n-1 repeats give 2n runs. Three images
            // give six one-second runs, one fade in and out per image, about six seconds in total.
            alphaAnimation.setRepeatCount(drawables.size() * 2 - 1);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setFillAfter(true);
            splashImage = (ImageView) splashView.findViewWithTag("image_view_splash");
            if (drawables.get(0) != null) {
                SdkViewUtils.setImageFromDrawable(splashImage, drawables.get(0));
            }
            splashImage.setAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new SplashAnimationListener(this, drawables));
        } else {
            finishSplash();
        }
    }

    /**
     * 结束启动画面 调用游戏方法
     */
    final void finishSplash() {
        try {
            onSplashFinish();
        } catch (Exception e) {
            YnUtil.showTip(this,"调转到游戏启动Activity类出错，请联系GM解决");
            YnLog.e("调转到游戏启动Activity类出错，请联系GM解决",e);
        } finally{
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Turns off the transition animation when the splash is left.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKAdapterHelper.getInstance().onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user cannot dismiss the splash; other keys get the default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
