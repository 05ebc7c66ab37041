/*
 * Converts dp to pixels with the system display density, rounding half up. At density 2.0, 10.3 dp
 * gives 20.6 + 0.5 = 21.1, truncated to 21.
 */
package com.ixtemex.unionsdk.util;

import android.content.res.Resources;

/**
 * 尺寸换算工具类，DimenUtil.dip.toPx(dp) 把dp换算成像素
 */
public final class DimenUtil {
    public static final DimenUtil dip = new DimenUtil();

    public int toPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
