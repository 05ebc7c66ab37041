/*
 * Holds payment pages in one process-wide static list. register adds a page without checking for
 * duplicates, and unregister removes a single occurrence.
 */
package com.ixtemex.unionsdk.payment.ynpay;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录支付流程中打开的页面，支付结束时一起关闭
 */
public final class YnPayFinisher {
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void register(Activity activity) {
        activities.add(activity);
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }

    public static void finish() {
        // Iterates a copy, so a register or unregister set off while pages finish cannot disturb
        // the loop. Pages already finishing are skipped, and the list is emptied afterwards.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
