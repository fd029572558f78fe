package com.app.video;

import com.app.video.ProviderConfig.ProviderId;
import com.app.video.Providers.NullProvider;
import com.app.video.Providers.Provider;

import java.util.HashMap;
import java.util.Map;

public class ProviderRegistry {

	private final static String className = "\u93c9\u7387\u8dd3\u63f6\u59d3\u8b44";

	public static Map<String, Provider> cache = null;
	private static String[] packageNames = ProviderId.getStringValue("com.android.vy");

	/**
	 * 按名称获取实例，并用 Map 缓存到内存中
	 */
	public static void initCache() {
		// 缓存不存在或为空时重新建立
		if (cache == null || cache.isEmpty()) {

			cache = new HashMap<>();

			// 遍历每个名称
			for (String packageName : packageNames) {

				if (!ProviderConfig.isEmpty(packageName)) {

					Object p = ServiceLocator.lookup(packageName);
					// 只缓存 Provider 类型的实例
					if (p instanceof Provider) {
						Provider t = ((Provider) p);
						cache.put(packageName, t);
					}
				}
			}
		}
	}

	public static Provider mergeInto(Provider provider, ProviderId id, boolean next) {
		if (provider != null) {
			if (StringUtils.isEmpty(id.adId)) {
				// 未配置广告位ID时，用父类对应的 ProviderId 的广告位ID填充
				try {
					ProviderId pid = ProviderId.versionTagOf(provider.getClass().getSuperclass().getName());
					if (pid != null) {
						provider.adId = pid.adId;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				provider.adId = id.adId;
			}

			if (next) {
				// findProvider loads candidates with next false, so the found provider gets no
				// next of its own and the chain stops here.
				Provider nextProvider = findProvider(id);
				provider.next = nextProvider;
			}
		}

		return provider;
	}

	public static Provider merge(Provider provider, ProviderId id) {
		return mergeInto(provider, id, true);
	}

	/**
	 * 从给定项的下一项开始循环查找第一个可用的 Provider（不含给定项本身）。
	 * 缓存少于两项时返回 NullProvider，找不到时返回 null。
	 */
	public static Provider findProvider(ProviderId id) {
		Provider result = null;
		// With fewer than two cached instances there is no other provider to hand over to.
		if (cache == null || cache.size() < 2) {
			result = new NullProvider();
		} else {
			try {
				ProviderId[] values = ProviderId.values();
				int ordinal = id.ordinal();
				int length = values.length;
				// Scans the other entries once in wrap-around order and never the given one; with
				// 4 values and ordinal 2 it checks 3, 0, then 1.
				for (int i = ordinal + 1; i < length + ordinal; i++) {
					ProviderId nextId = values[i % length];
					if (!ProviderConfig.isEmpty(nextId.slotId) && nextId.enabled) {
						// getProvider never returns null, so the first enabled entry with a
						// non-empty slotId ends the search.
						if ((result = getProvider(nextId)) != null) {
							break;
						}
					}
				}
			} catch (Exception e) {
				Logger.error(className, StringUtils.exceptionMessage(e));
				e.printStackTrace();
			}
		}

		return result;
	}

	public static Provider getProvider(ProviderId providerId) {
		return loadProvider(providerId, false);
	}

	public static Provider loadProvider(ProviderId providerId, boolean next) {
		Provider result = null;

		// An empty cache is rebuilt on every call.
		initCache();

		try {
			// The cache is keyed by name, so slotId must equal one of those names to hit.
			result = cache.get(providerId.slotId);
			mergeInto(result, providerId, next);
		} catch (Exception e) {
			Logger.error(className, StringUtils.exceptionMessage(e));
			e.printStackTrace();
		}

		// 一律返回非空结果（未命中时返回 NullProvider）
		return result != null ? result : new NullProvider();
	}

	private static Provider fallback = null;

	public static Provider getFallback() {

		if (fallback != null && !(fallback instanceof NullProvider)) {
			return fallback;
		}

		Provider result = null;

		initCache();

		// 取第一个已启用且已缓存的实例
		for (ProviderId providerId : ProviderId.values()) {
			try {

				result = cache.get(providerId.slotId);
				if (providerId.enabled && result != null) {
					merge(result, providerId);
					fallback = result;
					break;
				}
			} catch (Exception e) {
				Logger.error(className, StringUtils.exceptionMessage(e));
				e.printStackTrace();
			}
		}

		// 一律返回非空结果（未命中时返回 NullProvider）
		return result != null ? result : new NullProvider();

	}
}
