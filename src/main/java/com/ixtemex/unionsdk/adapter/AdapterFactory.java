/*
 * Reads the union config from the activity, then builds the adapter class name from the configured
 * SDK name and creates it by reflection. The last adapter created is kept in a static field, and
 * getAdapter returns it.
 */
package com.ixtemex.unionsdk.adapter;

import android.app.Activity;

import com.ixtemex.unionsdk.helper.UnionConfigParamsHelper;
import com.ixtemex.unionsdk.util.YnLog;

import java.util.Locale;

/**
 * Sdk Adapter 工厂
 */
public final class AdapterFactory {
	
	private static IAdapter sAdapter = null;
	
	/**
	 * 创建一个对应的适配器
	 * @param context  Activity
	 * @return 适配器
	 */
    public static IAdapter createAdapter(Activity context) {

    	// The config has to be loaded first, because getSDKName reads its value from it.
    	UnionConfigParamsHelper.getInstance().setUnionConfig(context);

    	String sdkName = UnionConfigParamsHelper.getInstance().getSDKName();
        if(sdkName != null && sdkName.length() > 0){
            //对应的SDK
            String adapterName = "com.ixtemex.unionsdk.adapter.SDK"+ sdkName.toLowerCase(Locale.US)+"Adapter"; //例：com.ixtemex.unionsdk.adapter.SDKyn7725Adapter
            try {  
            	// Reflection needs a public no-argument constructor. A missing class, a
            	// constructor that throws, or a class that isn't an IAdapter all end in the catch.
            	// That path returns null and leaves sAdapter at its earlier value.
            	sAdapter = (IAdapter)Class.forName(adapterName).newInstance();
            } catch (Exception e) {  
            	YnLog.e(e.getMessage(), e);
                YnLog.e("找不到"+ sdkName+"对应的实现类");
                return null;
            } 
        } else {
            YnLog.e("sdkName不能为空！");
            return null;
        }
        return sAdapter;
    }
        
	/**
	 * Returns null until createAdapter has succeeded once.
	 */
	public static IAdapter getAdapter() {
		return sAdapter;
	}

}
