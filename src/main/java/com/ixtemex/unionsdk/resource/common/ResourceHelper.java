/*
 * Looks up layouts and drawables by name, first as compiled resources of the host package via
 * getIdentifier and, when the id is 0, from same-named files under assets through
 * AssetResourceLoader. Pressed and checked drawables are assembled as StateListDrawables, and
 * createColorStateList builds a matching two-color list. The singleton is bound to the application
 * context.
 */
package com.ixtemex.unionsdk.resource.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.ixtemex.unionsdk.util.YnLog;

/**
 * 资源帮助类。
 * @ClassName ResourceHelper.java
 */
public class ResourceHelper {

	public static boolean debugEnabled = false;

	private Context context;
	private LayoutInflater inflater;
	private Resources resources;

	private String packageName;
	private AssetResourceLoader loader;

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private volatile static ResourceHelper instance;

	private ResourceHelper(Context context) {
		super();
		// Holding the application context rather than the caller's keeps an Activity from being
		// retained by this long-lived singleton.
		this.context = context.getApplicationContext();
		loader = AssetResourceLoader.getInstance(this.context);
		resources = this.context.getResources();
		packageName = this.context.getApplicationInfo().packageName;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Only the first call's context is used; later calls return the same instance whatever they
	 * pass.
	 */
	public static ResourceHelper getInstance(Context context){
		if(instance == null){
			synchronized (ResourceHelper.class) {
				if(instance == null){
					instance = new ResourceHelper(context);
				}
			}
		}
		return instance;
	}
	/**
	 * 获取layout下的资源
	 * 首先尝试在当前应用的res/layout下查找,
	 * 如果没有找到,尝试在assets/layout下寻找
	 * 
	 * @return
	 */
	public final View inflateLayout(String name){
		// 先尝试从当前apk中寻找layout	
		int id = resources.getIdentifier(name, "layout", packageName);
		// name has no extension: "pay_main" first tries layout resource pay_main, then
		// assets/layout/pay_main.xml, and a missing asset yields null.
		if(id != 0)
			return inflater.inflate(id, null);
		// 从assets中寻找layout
		return loader.inflateView("layout" + "/" + name + ".xml");
	}

	/**
	 * Static variant that resolves against the given Activity's own resources, package and assets
	 * instead of the singleton's.
	 */
	public static View inflateActivityLayout(Activity activity, String layoutName){
		XmlResourceParser parser = null;
		Resources resources  = activity.getResources();
		LayoutInflater inflater = activity.getLayoutInflater();
		int id = resources.getIdentifier(layoutName, "layout", activity.getPackageName());
		if(id == 0){
			AssetManager assetManager = activity.getAssets();
            try {
                parser = assetManager.openXmlResourceParser("assets" + "/" + "layout" + "/" + layoutName + ".xml");
                // On a successful parse the view is returned from inside the try; the finally
                // block still closes the parser.
                return LayoutInflater.from(activity).inflate(parser, null);
            } catch (Exception e) {
                YnLog.e(e.getMessage(), e);
            } finally {
                try {
                    if (parser != null)
                        parser.close();
                } catch (Exception e) {
                    YnLog.e(e.getMessage(), e);
                }
            }
			return inflater.inflate(id, null);
		}
		return inflater.inflate(id, null);
	}
	
	/**
	 * 获取Drawable，处理不存在的情况
	 * @param name 不带后缀名
	 * @return
	 */
	public final Drawable getDrawable(String name, boolean isNinePatch){
		// Example: getDrawable("btn_bg", true) with no such resource loads
		// assets/drawable/btn_bg.9.png decoded at DENSITY_HIGH; a found id goes through
		// Resources.getDrawable.
		int id = resources.getIdentifier(name, "drawable", packageName);
		if(id == 0){
			String suffix = isNinePatch ? ".9" : "";
			suffix +=".png";
			return loader.loadDrawable("drawable" + "/" + name + suffix, DisplayMetrics.DENSITY_HIGH);
		}
		return resources.getDrawable(id);
	}
	/**
	 * 加载xml形式的Drawable
	 *
	 * @param name 不带后缀名
	 * @return
	 */
	public final Drawable getXmlDrawable(String name){
		// The XML fallback goes through loadDrawableFromXml, which adds the "assets/" prefix
		// itself.
		int id = resources.getIdentifier(name, "drawable", packageName);
		if(id == 0)
			return loader.loadDrawableFromXml(resources, "drawable" + "/" + name + ".xml");
		return resources.getDrawable(id);
	}
	/**
	 * 获取带按下状态的Drawable.
	 * @param normalName 平时的图片名
	 * @param pressName 按下的图片名
	 * @return
	 */
	public final Drawable getPressedDrawable(String normalName, String pressName,boolean isNinePatch){
		int normalId = resources.getIdentifier(normalName, "drawable", packageName);
		int pressId = resources.getIdentifier(pressName, "drawable", packageName);
		// The asset path is taken when both ids are missing; if just one exists, getDrawable
		// loads the other from assets.
		if(normalId == 0 && pressId == 0){
			String suffix = isNinePatch ? ".9" : "";
			suffix+=".png";
			// The pressed image is loaded from assets at DENSITY_360, not the DENSITY_HIGH
			// getDrawable uses, and registered for the pressed-and-enabled state on the
			// ButtonStateDrawable's state field.
			ButtonStateDrawable stateDrawable = new ButtonStateDrawable(context, "drawable" + "/" + normalName + suffix);
			String assetName = "drawable" + "/" + pressName + suffix;
			stateDrawable.stateDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
					stateDrawable.loader.loadDrawable(assetName, DisplayMetrics.DENSITY_360));
			return stateDrawable.getStateDrawable();
		}
		// States match in insertion order, so the pressed entry must come before the empty
		// catch-all set; reversed, the normal image would always win.
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed},
				getDrawable(pressName, isNinePatch));
		drawable.addState(new int[]{},
				getDrawable(normalName, isNinePatch));
		return drawable;
	}
	/**
	 * 获取带选中状态的Drawable
	 * @param normalName
	 * @param checkedName
	 * @return
	 */
	public final Drawable getCheckedDrawable(String normalName, String checkedName){
		int normalId = resources.getIdentifier(normalName, "drawable", packageName);
		int checkedId = resources.getIdentifier(checkedName, "drawable", packageName);
		if(normalId == 0 && checkedId == 0){
			// Checked images never take the nine-patch suffix, so the asset path always ends in
			// plain .png.
			String suffix = ".png";
			ButtonStateDrawable stateDrawable = new ButtonStateDrawable(context, "drawable" + "/" + normalName + suffix);
			String assetName = "drawable" + "/" + checkedName + suffix;
			stateDrawable.stateDrawable.addState(new int[]{android.R.attr.state_checked},
					stateDrawable.loader.loadDrawable(assetName, DisplayMetrics.DENSITY_360));
			return stateDrawable.getStateDrawable();
		}
		StateListDrawable drawable = new StateListDrawable();
		// An image the package lacks is loaded from assets; a failure with the checked image is only
		// logged.
		try{
			drawable.addState(new int[] { android.R.attr.state_checked},
					getDrawable(checkedName, false));
		}catch (Exception e){
            YnLog.e(e.getMessage(), e);
		}
		// Added last as the catch-all, for the same first-match reason as in getPressedDrawable.
		drawable.addState(new int[]{},
				getDrawable(normalName, false));
		return drawable;
	}
	/**
	 * 获取ColorState.
	 * {@link android.content.res.ColorStateList}
	 * @param pressColor 按下颜色，例如 #FFFFFFF,
	 * @param normalColor 平时颜色
	 * @return
	 */
	public static ColorStateList createColorStateList(String pressColor, String normalColor){
		// Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException
		// otherwise, so a bad string fails here before any list is built; colors[i] pairs with
		// states[i].
		int[] colors = new int[] { Color.parseColor(pressColor), Color.parseColor(normalColor)};
		int[][] states = new int[2][];
		states[0] = new int[] { android.R.attr.state_pressed};
		// The second entry has no state, so every view that is not pressed, selected or not, takes
		// the normal color.
		states[1] = new int[] {};
		return new ColorStateList(states, colors);
	}
}
