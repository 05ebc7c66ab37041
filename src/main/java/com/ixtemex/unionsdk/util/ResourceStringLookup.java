/*
 * Looks up string resources by name through one shared instance. Each getInstance call replaces
 * that instance's Resources and package name, so the latest caller's values apply to every holder.
 * getString resolves the name to an id of type "string"; an unknown name gives id 0, for which
 * Resources.getString throws.
 */
package com.ixtemex.unionsdk.util;

import android.content.res.Resources;

/**
 * 资源文件的处理类
 */
public final class ResourceStringLookup {
	private Resources resources;
	private String packageName;

	private ResourceStringLookup() {
	}

	private static ResourceStringLookup instance;

	public static ResourceStringLookup getInstance(Resources resources, String packageName) {
		if (instance == null) {
			instance = new ResourceStringLookup();
		}
		instance.resources = resources;
		instance.packageName = packageName;
		return instance;
	}

	/**
	 * 根据字符串资源的名字拿到资源id，返回对应的字符串
	 * 
	 * @param stringName
	 * @return
	 */
	public final String getString(String stringName) {
		final int id = this.resources.getIdentifier(stringName, "string", this.packageName);
		return this.resources.getString(id);
	}
}
