/*
 * Loads the channel configuration once from the asset yn_unionsdk_config and serves its values by
 * key. setUnionConfig decodes the asset bytes as GBK and passes the text through XorCodec.decrypt.
 * It then parses the JSON object and stores each value as a string under its lower-cased key.
 * Lookups lower-case the key too, so keys match regardless of case. Every getter depends on a
 * successful setUnionConfig.
 */
package com.ixtemex.unionsdk.helper;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ixtemex.unionsdk.util.XorCodec;
import com.ixtemex.unionsdk.util.YnLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * SDK配置文件参数解析帮助类
 * 
 */
@SuppressLint("DefaultLocale")
public class UnionConfigParamsHelper {

	private static UnionConfigParamsHelper instance = null;
	/**
	 * Null until the first successful setUnionConfig; after that it is never replaced, so later
	 * calls keep the first parsed values.
	 */
	private HashMap sdkParams;

	public UnionConfigParamsHelper() {
	}

	public static UnionConfigParamsHelper getInstance() {
		if (instance == null) {
			instance = new UnionConfigParamsHelper();
		}
		return instance;
	}

	/**
	 * 在assets下读取配置参数文本，并解析成hashmap存放到内存
	 */
	public boolean setUnionConfig(Context context) {
		//读取配置文件
		byte[] configBytes = UnionConfigParamsHelper.readAssetBytes(context, "yn_unionsdk_config");
		
		//如果内存中存在该参数，则返回读取成功
		if(sdkParams != null){
			return true;
		}
		
		//如果读取到的文本为空,则返回读取失败
		if(configBytes == null){
			return false;
		}
		
		try {
			String configStr = new String(configBytes, "GBK");
			
			//先解码
			String cleanedJsonStr = XorCodec.decrypt(configStr);
			
			JSONObject jsonObject = new JSONObject(cleanedJsonStr);
			sdkParams = new HashMap();
			Iterator<String> it = jsonObject.keys();
			while(it.hasNext()){
				String key = it.next();
				// optString turns non-string values into text, so a JSON number 12 becomes "12",
				// which getGameID parses back.
				sdkParams.put(key.toLowerCase(Locale.US), jsonObject.optString(key));
			}
			return true;
		} catch (Exception e) {
			YnLog.e(e.getMessage(), e);
			//如果解析失败，则返回读取失败
			return false;
		}
	}

	/**
	 * Returns the whole asset as bytes, or null when the context is null or the asset cannot be
	 * opened or read; errors are only logged.
	 */
	private static byte[] readAssetBytes(Context context, String path) {
		byte[] bytes = null;
		if (context != null) {
			try {
				// 从assets中读取数据
				InputStream is = new BufferedInputStream(
						context.getResources().getAssets().open(path));
				ByteArrayOutputStream bao = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int numRead = 0;
				while ((numRead = is.read(buf)) != -1) {
					bao.write(buf, 0, numRead);
				}
				bytes = bao.toByteArray();
				is.close();
				bao.close();
			} catch (Exception e) {
				YnLog.e(e.getMessage(), e);
				YnLog.e("getBytesFromAssets error!!!!!! fileName = " + path);
			}
		}
		return bytes;
	}

	/**
	 * <pre>
	 * 功能描述：从配置文件内存hashmap中读取参数
	 * </pre>
	 */
	public String getSDKParam(String paramKey) {
		//如果内存中为空，则返回读取数据为空
		if((instance == null) || (sdkParams == null)){
			return "";
		}
		
		// Returns null for a key absent from a loaded config, unlike the empty string above for an
		// unloaded one; paramKey must be non-null.
		return (String) sdkParams.get(paramKey.toLowerCase(Locale.US));
	}

	/**
	 * 读取SDK名称
	 */
	public String getSDKName() {
		String sdkname = "";
		try {
			sdkname = getSDKParam("YN_UNIONSDK_SDKNAME");
		} catch (Exception e) {
			YnLog.e(e.getMessage(), e);
			return "";
		}
		return sdkname;
	}

	

	/**
	 * 读取游戏项目ID
	 */
	public int getGameID() {
		int gameid = 0;
		try {
			String gameidstr = getSDKParam("YN_UNIONSDK_GAMEID");
			// A missing key gives parseInt(null), which throws NumberFormatException and ends in
			// the 0 fallback; a value such as "12a" does the same.
			gameid = Integer.parseInt(gameidstr);
		} catch (Exception e) {
			YnLog.e(e.getMessage(), e);
			return 0;
		}
		return gameid;
	}

	

	/**
	 * 读取7725 SDK的游戏ID
	 */
	public int getYn7725GameID() {
		int gameid = 0;
		try {
			String gameidstr = getSDKParam("YN_7725SDK_GAMEID");
			gameid = Integer.parseInt(gameidstr);
		} catch (Exception e) {
			YnLog.e(e.getMessage(), e);
			return 0;
		}
		return gameid;
	}
	
	
}
