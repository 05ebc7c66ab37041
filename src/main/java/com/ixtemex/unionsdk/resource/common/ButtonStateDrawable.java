/*
 * Wraps one asset drawable in a StateListDrawable; the constructor loads it once at DENSITY_360.
 */
package com.ixtemex.unionsdk.resource.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

/**
 * 组合背景Drawable.
 */
public final class ButtonStateDrawable {
	AssetResourceLoader loader;
	Drawable drawable;
	StateListDrawable stateDrawable = new StateListDrawable();

	/**
	 * The drawable is loaded once, here, at DENSITY_360.
	 */
	public ButtonStateDrawable(Context context, String resourceName) {
		loader = AssetResourceLoader.getInstance(context);
		drawable = loader.loadDrawable(resourceName, DisplayMetrics.DENSITY_360);
	}

	public final StateListDrawable getStateDrawable() {
		// StateListDrawable的默认状态
		stateDrawable.addState(new int[]{}, drawable); // 默认状态
		return stateDrawable;
	}
}
