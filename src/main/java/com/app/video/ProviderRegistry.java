/*
 * Resolves popup instances for ad provider entries: initCache fills a static map from the names
 * given by AdProvider.expandNames through ServiceLocator, keeping only BasePopup results.
 * loadProvider and getFallback read that map by slotId, then mergeInto sets sceneTag from an ad id
 * and can chain a fallback that findProvider picks by scanning the AdProvider values in a circle.
 */
package com.app.video;

import com.app.video.AdsManager.AdProvider;
import com.app.video.ConsentHelper.BasePopup;
import com.app.video.ConsentHelper.SimplePopup;

import java.util.HashMap;
import java.util.Map;

public class ProviderRegistry {

	private final static String TAG = "\u93c9\u7387\u8dd3\u63f6\u59d3\u8b44";

	/**
	 * Null until the first initCache call; the map is only rebuilt while it is null or empty.
	 */
	public static Map<String, BasePopup> cache = null;
	private static String[] providerClassNames = AdProvider.expandNames("com.android.vy");

	/**
	 * 按名称获取实例，并用 Map 缓存到内存中
	 */
	public static void initCache() {
		// 缓存不存在或为空时重新建立
		if (cache == null || cache.isEmpty()) {

			// If no name resolves to a BasePopup, the map stays empty and the next call tries
			// again.
			cache = new HashMap<>();

			// 遍历每个名称
			for (String className : providerClassNames) {

				if (!AdsManager.isEmpty(className)) {

					Object p = ServiceLocator.lookup(className);
					// 只缓存 Provider 类型的实例
					if (p instanceof BasePopup) {
						cache.put(className, (BasePopup) p);
					}
				}
			}
		}
	}

	public static BasePopup mergeInto(BasePopup provider, AdProvider id, boolean next) {
		if (provider != null) {
			if (StringUtils.isEmpty(id.adId)) {
				// 未配置广告位ID时，用父类对应的 AdProvider 的广告位ID填充
				try {
					// With no adId set, sceneTag takes the adId of the entry named after the
					// instance's superclass; if that lookup throws, sceneTag is left unchanged.
					AdProvider pid = AdProvider.findByName(provider.getClass().getSuperclass().getName());
					if (pid != null) {
						provider.sceneTag = pid.adId;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				provider.sceneTag = id.adId;
			}

			if (next) {
				// getProvider passes false here, so a provider found for a fallback never chains
				// one of its own.
				provider.fallback = findProvider(id);
			}
		}

		return provider;
	}

	public static BasePopup merge(BasePopup provider, AdProvider id) {
		return mergeInto(provider, id, true);
	}

	/**
	 * 从给定项的下一项开始循环查找第一个可用的 Provider（不含给定项本身）。
	 * 缓存少于两项时返回 SimplePopup，找不到时返回 null。
	 */
	public static BasePopup findProvider(AdProvider id) {
		BasePopup result = null;
		// With fewer than two cached instances there is no other provider to switch to.
		if (cache == null || cache.size() < 2) {
			result = new SimplePopup();
		} else {
			try {
				AdProvider[] values = AdProvider.values();
				int ordinal = id.ordinal();
				int length = values.length;
				// With 4 values and ordinal 2, i runs from 3 to 5, visiting indices 3, 0 and 1 and
				// skipping the starting entry.
				for (int i = ordinal + 1; i < length + ordinal; i++) {
					AdProvider nextId = values[i % length];
					if (!AdsManager.isEmpty(nextId.slotId) && nextId.enabled) {
						// getProvider never returns null, so the first enabled entry with a
						// cached instance ends the search.
						if (cache.containsKey(nextId.slotId) && (result = getProvider(nextId)) != null) {
							break;
						}
					}
				}
			} catch (Exception e) {
				Logger.error(TAG, StringUtils.exceptionMessage(e));
				e.printStackTrace();
			}
		}

		return result;
	}

	public static BasePopup getProvider(AdProvider providerId) {
		return loadProvider(providerId, false);
	}

	public static BasePopup loadProvider(AdProvider providerId, boolean next) {
		BasePopup result = null;

		initCache();

		try {
			result = cache.get(providerId.slotId);
			mergeInto(result, providerId, next);
		} catch (Exception e) {
			Logger.error(TAG, StringUtils.exceptionMessage(e));
			e.printStackTrace();
		}

		// 一律返回非空结果（未命中时返回 SimplePopup）
		return result != null ? result : new SimplePopup();
	}

	private static BasePopup fallback = null;

	public static BasePopup getFallback() {

		// A stored fallback is reused unless it is null or a SimplePopup.
		if (fallback != null && !(fallback instanceof SimplePopup)) {
			return fallback;
		}

		BasePopup result = null;

		initCache();

		// 取第一个已启用且已缓存的实例
		for (AdProvider providerId : AdProvider.values()) {
			try {

				result = cache.get(providerId.slotId);
				if (providerId.enabled && result != null) {
					merge(result, providerId);
					fallback = result;
					break;
				}
				// Cleared so that a cached but disabled entry is not returned if the loop finds
				// nothing.
				result = null;
			} catch (Exception e) {
				Logger.error(TAG, StringUtils.exceptionMessage(e));
				e.printStackTrace();
			}
		}

		// 一律返回非空结果（未命中时返回 SimplePopup）
		return result != null ? result : new SimplePopup();

	}
}
