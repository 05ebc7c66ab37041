/*
 * Loads drawables and layout views from the APK's assets folder through one shared AssetManager,
 * and ResourceHelper uses it as the fallback when a name has no compiled resource id. The
 * singleton keeps the Context of its first getInstance call. Each loader catches its own
 * exceptions, logs them and returns null, and closes its stream or parser in finally.
 */
package com.ixtemex.unionsdk.resource.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import java.io.InputStream;

/**
 * 资产资源加载器，可获得assets中的资源。
 * @ClassName AssetResourceLoader.java
 */
public class AssetResourceLoader {

	private static final String TAG = ResourceHelper.class.getSimpleName();

	Context context;
	Resources resources;
	AssetManager assets;

	private static AssetResourceLoader instance;

	private AssetResourceLoader(Context context){
		this.context = context;
		resources = context.getResources();
		assets = resources.getAssets();
	}

	/**
	 * Double-checked creation: the first caller's context is kept, and context arguments on later
	 * calls are ignored.
	 */
	public static AssetResourceLoader getInstance(Context context){
		if (instance != null)
			return instance;
		synchronized (AssetResourceLoader.class) {
			if (instance == null)
				instance = new AssetResourceLoader(context);
		}
		return instance;
	}
	/**
	 * 从asset中加载drawable.
	 * @param name 文件名
	 * @param density 像素密度
	 * @return
	 */
	public final Drawable loadDrawable(String name, int density){
		// name is a path relative to the assets folder, such as "drawable/icon.png" as built by
		// ResourceHelper.
		InputStream is = null;
		Drawable drawable = null;
		try {
			is = assets.open(name);
			TypedValue value = new TypedValue();
			// The density tells createFromResourceStream how to scale the bitmap; ResourceHelper
			// passes DENSITY_HIGH or DENSITY_360.
			value.density = density;
			drawable = Drawable.createFromResourceStream(resources, value, is, null);
		} catch (Exception e) {
			Log.d(TAG, "", e);
		}finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception e) {}
		}
		return drawable;
	}
	public final Drawable loadDrawableFromXml(Resources res, String name){
		Drawable drawable = null;
		XmlResourceParser parser = null;
		try {
			// openXmlResourceParser needs the "assets/" prefix on the path, unlike assets.open in
			// loadDrawable, so callers pass only the part below assets.
			parser = assets.openXmlResourceParser("assets/" + name);
			drawable = Drawable.createFromXml(res, parser);
		} catch (Exception e) {
			Log.d(TAG, "", e);
		} finally {
			if (parser != null)
				parser.close();
		}
		return drawable;
	}
	/**
	 * 从assets中加载View.
	 *
	 * @return
	 */
	public final View inflateView(String name){
		View view = null;
		XmlResourceParser parser = null;
		try {
			parser = assets.openXmlResourceParser("assets/" + name);
			// Inflated with a null parent, so the root's layout params only apply once the caller
			// adds the view to a parent.
			view = LayoutInflater.from(context).inflate(parser, null);
		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			try {
				if (parser != null)
					parser.close();
			} catch (Exception e) {}
		}
		return view;
	}
}
