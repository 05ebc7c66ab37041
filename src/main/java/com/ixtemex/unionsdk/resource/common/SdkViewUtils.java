/*
 * Sets view backgrounds and ImageView bitmaps from Drawables, and logs failures instead of
 * throwing them.
 */
package com.ixtemex.unionsdk.resource.common;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

/**
 * View工具类。
 */
@SuppressLint("NewApi")
public final class SdkViewUtils {

	public static void setBackground(View view, Drawable d) {
		try {
			// setBackground exists from API 16 (JELLY_BEAN). Older devices take the deprecated
			// setBackgroundDrawable, and this check is why the class-level NewApi lint warning is
			// suppressed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				view.setBackground(d);
			} else {
				// noinspection deprecation
				view.setBackgroundDrawable(d);
			}
		} catch (Throwable e) {
			Log.w("SDKUtils", "set background failed(Throwable): ", e);
		}
	}

	/**
	 * 从Drawable中加载图片。
	 * @param view     view
	 * @param drawable drawable
	 */
	public static void setImageFromDrawable(ImageView view, Drawable drawable) {
		try {
			// Only a BitmapDrawable works here; any other Drawable, or null, throws, is caught and
			// leaves the image unchanged.
			view.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
		} catch (Throwable e) {
			Log.w("SDKUtils", "set background failed(Throwable): ", e);
		}
	}
}
