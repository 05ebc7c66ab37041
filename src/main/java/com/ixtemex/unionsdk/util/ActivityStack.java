/*
 * Keeps a static list of live activities so finishAll can close them together; push adds one, and
 * finishAll finishes each one not already finishing but leaves it in the list.
 */
package com.ixtemex.unionsdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityStack {
	/**
	 * Activities are added here when created and removed when destroyed (YnGameSDKAcitivity.onDestroy).
	 */
	public static List activities = new ArrayList();

	public static void push(Activity a) {
		activities.add(a);
	}

	public static void finishAll() {
		for (Iterator it = activities.iterator(); it.hasNext();) {
			Activity activity = (Activity) it.next();
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
