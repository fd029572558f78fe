/*
 * Keeps per-app-key online configuration in CacheConfig as a list of OnlineConfigBean entries,
 * plus a key-to-value map derived from that list and cached under the list's key with "_map"
 * appended. Lookups run getConfigParams → ary2Map → getCacheDatasByAppKey, and the map is built
 * only on the first lookup. updateOnlineConfig fetches through XMBApi on the IO pool only when
 * isExpire allows it. That takes both the config's own cache lifetime (default 1800 s) and a 180 s
 * error back-off to have passed, measured from millisecond timestamps this code only reads.
 */
package com.valsavia.mta.util;

import com.app.video.AdsManager;
import com.app.video.AppConfig;
import com.app.video.StringUtils;
import com.app.video.Logger;
import com.app.video.KeyHelper;
import com.app.video.ResourceStringUtils;
import com.app.video.CacheConfig;
import com.app.video.AppHelper;
import com.app.video.ConfigSwitch;
import com.app.video.DeviceInfo2;
import com.normedex.crash.utils.CrashApp;
import com.valsavia.mta.vo.OnlineConfigBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：动态配置代理
 */
public class XmbOnlineConfigAgent {

	public static final String LAST_UPDATE_KEY = "xmb_last_update";
	public static final String LAST_UPDATE_ERROR_KEY = "xmb_last_update_error";
	private static final String TAG = XmbOnlineConfigAgent.class.getSimpleName();
	private static final String CACHE_KEY = "xmb_online_config";
	public static final String PRE_CACHE_KEY = "pre_" + CACHE_KEY;

	//错误状态码40001 参数错误,appkey错误
	public static final String CODE_APP_KEY_ERROR = "40001";
	public static final String CODE_UNKNOW_ERROR = "40002";

	//请求返回错误后3分钟内不再重新请求
	public static final int XMB_ERROR_CACHE_TIME = 3 * 60;

	public static final String APP_KEY_KEY = "xmb_app_key";
	/**
	 * Suffix that turns a list cache key into the matching map cache key.
	 */
	public static final String CACHE_KEY_MAP_END = "_map";

	public static HashMap<String, String> ary2Map() {
		return ary2Map(getAppKey());
	}

	/**
	 * Returns the memoized map; once stored, later calls return it without re-reading the list.
	 * The result is never null: a failed read or cast leaves the empty map from the first line,
	 * and a rebuild always yields a map.
	 */
	public static HashMap<String, String> ary2Map(String appKey) {
		HashMap<String, String> configMap = new HashMap<String, String>();
		try {
			String cacheMapKey = getCacheMapKey(appKey);
			configMap = (HashMap<String, String>) CacheConfig.get(cacheMapKey);
			if (configMap == null) {
				configMap = ary2Map(getCacheDatasByAppKey(appKey));
				CacheConfig.put(cacheMapKey, configMap);
			}
		} catch (Exception e) {
			if (ConfigSwitch.isEnabled(TAG)) {
				Logger.log(TAG, "ary2Map.e=" + StringUtils.getStackTrace(e));
			}
		}
		return configMap;
	}

	/**
	 * A null list gives an empty map. Null beans and empty keys are skipped, and for duplicate
	 * keys the later bean wins, so [a=1, a=2] maps a to 2.
	 */
	public static HashMap<String, String> ary2Map(List<OnlineConfigBean> cacheDatas) {
		HashMap<String, String> configMap = new HashMap<String, String>();
		if (cacheDatas != null) {
			for (OnlineConfigBean bean : cacheDatas) {
				if (bean == null || StringUtils.isEmpty(bean.getConfig_key())) {
					continue;
				}
				configMap.put(bean.getConfig_key(), bean.getConfig_value());
			}
		}
		return configMap;
	}

	public static ArrayList<OnlineConfigBean> getCacheDatas(String cacheKey) {
		ArrayList<OnlineConfigBean> cacheDatas = null;
		try {
			cacheDatas = (ArrayList<OnlineConfigBean>) CacheConfig.get(cacheKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheDatas;
	}

	public static ArrayList<OnlineConfigBean> getCacheDatasByAppKey(String appKey) {
		return getCacheDatas(getCacheKey(appKey));
	}

	public static ArrayList<OnlineConfigBean> getPreCacheDatas() {
		ArrayList<OnlineConfigBean> preCacheDatas = null;
		try {
			// Unlike the other keys, PRE_CACHE_KEY is read as is, without KeyHelper.wrap.
			preCacheDatas = (ArrayList<OnlineConfigBean>) CacheConfig.getObject(PRE_CACHE_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return preCacheDatas;
	}

	public static String getCacheKey(String appKey) {

		// Null and empty app keys share one fallback cache slot.
		if (StringUtils.isEmpty(appKey)) {
			return KeyHelper.wrap(CACHE_KEY);
		}
		return KeyHelper.wrap(appKey);
	}

	public static String getCacheMapKey(String appKey) {
		return getCacheKey(appKey) + CACHE_KEY_MAP_END;
	}

	public static String getAppKey() {
		String appKey = CacheConfig.getString(APP_KEY_KEY);
		if (StringUtils.isEmpty(appKey)) {
			// The first non-empty of the two resource strings is used. It is stored even when
			// empty, and an empty stored value makes the next call resolve it again.
			appKey = StringUtils.firstNonEmpty(ResourceStringUtils.getStringByName(AppConfig.getContext(), AdsManager.ConfigKey.xmb_key.getResName()), ResourceStringUtils.getStringByName(AppConfig.getContext(), AdsManager.ConfigKey.um_key.getResName()));
			setAppKey(appKey);
		}

		return appKey;
	}

	public static void setAppKey(String appKey) {
		CacheConfig.put(APP_KEY_KEY, appKey);
		// Also stored as a string under the name of XMBSign.Cjs.app_key.
		CacheConfig.putString(XMBSign.Cjs.app_key.name(), appKey);
	}

	public static void updateOnlineConfig() {
		updateOnlineConfig(getAppKey());
	}

	public static void updateOnlineConfig(final String app_key) {

		if (ConfigSwitch.isEnabled(TAG)) {
			Logger.log(TAG, app_key + "-->updateOnlineConfig is begin..." + AdsManager.ConfigKey.xmb_cache_time);
		}
		//缓存已过期时才请求更新
		if (!isExpire(app_key)) {
			return;
		}
		CrashApp.runOnIoPool(new Runnable() {
			@Override
			public void run() {
				XMBApi.updateOnlineConfig(null, app_key);
				if (ConfigSwitch.isEnabled(TAG)) {
					Logger.log(TAG, app_key + "-->updateOnlineConfig is call success..." + AdsManager.ConfigKey.xmb_cache_time);
				}

			}
		});
	}


	/**
	 * 根据key获取value,在当前应用中获取
	 */
	public static String getConfigParams(String key) {
		// An empty key returns null without touching the cache or resolving the app key.
		return StringUtils.isNotEmpty(key) ? getConfigParams(getAppKey(), key) : null;
	}

	/**
	 * 根据key获取value,在已知的cachekey中获取
	 */
	public static String getConfigParams(String appkey, String key) {

		String configSetting = null;
		try {
			HashMap<String, String> hashMapConfig = ary2Map(appkey);
			configSetting = hashMapConfig.get(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return configSetting;
	}

	/**
	 * 根据key获取value,在传入的集合中获取
	 */
	public static String getConfigParams(ArrayList<OnlineConfigBean> cacheDatas, String key) {

		String configSetting = null;
		try {
			HashMap<String, String> hashMapConfig = ary2Map(cacheDatas);
			configSetting = hashMapConfig.get(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return configSetting;
	}

	public static int getXmbCacheTime(ArrayList<OnlineConfigBean> cacheDatas) {
		// Default of 30 minutes in seconds. A missing value makes parseInt throw, so the default
		// is kept, and getRightCacheTime is then skipped, leaving cachedValue unchanged.
		int cacheTime = 30 * 60;
		try {
			cacheTime = Integer.parseInt(getConfigParams(cacheDatas, AdsManager.ConfigKey.xmb_cache_time.getKey()));
			cacheTime = getRightCacheTime(cacheTime);
		} catch (Exception e) {
		}
		if (ConfigSwitch.isEnabled(TAG)) {
			Logger.log(TAG, "xmb_cache_time=" + cacheTime);
		}
		return cacheTime;
	}

	public static int getXmbCacheTime(String appKey) {
		int cacheTime = 30 * 60;
		try {
			cacheTime = Integer.parseInt(getConfigParams(appKey, AdsManager.ConfigKey.xmb_cache_time.getKey()));
			cacheTime = getRightCacheTime(cacheTime);
		} catch (Exception e) {
		}
		if (ConfigSwitch.isEnabled(TAG)) {
			Logger.log(TAG, "xmb_cache_time=" + cacheTime);
		}
		return cacheTime;
	}

	/**
	 * Clamps the configured seconds and publishes them to xmb_cache_time.cachedValue. In non-debug
	 * mode 60 becomes 1800 while 300 stays 300. In debug mode 60 stays and -5 becomes 1800.
	 */
	private static int getRightCacheTime(int cacheTime) {
		int result = cacheTime;
		//非调试模式下缓存时间不得少于XMB_ERROR_CACHE_TIME
		if (!AppHelper.isDebugMode(AppConfig.getContext())) {
			if (cacheTime < XMB_ERROR_CACHE_TIME) {
				result = 30 * 60;
			}
		}

		if (result < 0) {
			result = 30 * 60;
		}
		AdsManager.ConfigKey.xmb_cache_time.cachedValue = result + "";
		return result;
	}

	/**
	 * 判断缓存是否过期
	 */
	public static boolean isCacheExpire(String app_key) {
		//获取上一次更新时间
		long lastUpdateTime = getLastUpdateTime(app_key, LAST_UPDATE_KEY);
		//获取当前时间间隔
		long gapMillis = System.currentTimeMillis() - lastUpdateTime;
		boolean result = false;
		try {
			if (ConfigSwitch.isEnabled(TAG)) {
				// Logging calls getXmbCacheTime again, which rewrites cachedValue as a side
				// effect.
				Logger.log(TAG, "gap=" + gapMillis / 1000 + "/" + getXmbCacheTime(app_key) + "," + StringUtils.format("-", DeviceInfo2.formatDate(new Date(System.currentTimeMillis()), "yyyy/MM/dd HH:mm:ss.SSS"), DeviceInfo2.formatDate(new Date(getLastUpdateTime(app_key, LAST_UPDATE_KEY)), "yyyy/MM/dd HH:mm:ss.SSS")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The gap is truncated to whole seconds. With no recorded update the time is 0, so the gap
		// is huge and the cache counts as expired. With a 1800 s lifetime, an update 1000 s ago
		// gives 1000 <= 1800, so it is not expired.
		if (gapMillis / 1000 <= getXmbCacheTime(app_key)) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}


	/**
	 * 当请求错误时用来限制重新请求的频率
	 */
	public static boolean isErrorExpire(String app_key) {
		//获取上一次请求失败时间
		long lastUpdateErrorTime = getLastUpdateTime(app_key, LAST_UPDATE_ERROR_KEY);
		//获取当前时间间隔
		long gapMillis = System.currentTimeMillis() - lastUpdateErrorTime;
		boolean result = false;
		try {
			if (ConfigSwitch.isEnabled(TAG)) {
				Logger.log(TAG, "gap=" + gapMillis / 1000 + "/" + XMB_ERROR_CACHE_TIME + "," + StringUtils.format("-", DeviceInfo2.formatDate(new Date(System.currentTimeMillis()), "yyyy/MM/dd HH:mm:ss.SSS"), DeviceInfo2.formatDate(new Date(getLastUpdateTime(app_key, LAST_UPDATE_ERROR_KEY)), "yyyy/MM/dd HH:mm:ss.SSS")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An error 100 s ago gives 100 <= 180, so requests stay blocked. An app that has never
		// failed reads 0 and passes.
		if (gapMillis / 1000 <= XMB_ERROR_CACHE_TIME) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 缓存过期且距上次请求错误已超过限制时间时才需要更新
	 */
	public static boolean isExpire(String app_key) {


		// Short-circuits, so the error back-off is only checked once the cache itself has expired.
		return isCacheExpire(app_key) && isErrorExpire(app_key);
	}

	/**
	 * 读取上次更新时间,updateType 为 LAST_UPDATE_KEY 或 LAST_UPDATE_ERROR_KEY.
	 */
	public static long getLastUpdateTime(String app_key, String updateType) {
		long updateTime = 0;
		try {
			// A missing value makes parseLong throw NumberFormatException, and the time then reads
			// as 0. Other exceptions from CacheConfig are not caught here.
			updateTime = Long.parseLong(CacheConfig.getString(getLastUpdateTimeKey(app_key, updateType)));
		} catch (NumberFormatException e) {

		}
		return updateTime;
	}


	public static String getLastUpdateTimeKey(String app_key, String updateType) {
		// Each app key gets its own success and error timestamps, because both the key and the
		// update type go into the wrapped name.
		return KeyHelper.wrap(StringUtils.format("-", app_key, updateType));
	}
}
