/*
 * Keeps process-wide on/off flags and cached strings for three enum families (ad providers, ad
 * positions and config keys) and sets them from a switch string. doInit is the main path: it
 * builds a switch text from preferences and the channel. It then sets every flag at once, applies
 * a channel-based mode, or parses the text through handleValue, and finally refresh reloads
 * provider ids and config values. All state lives in static fields, on the enum constants and in
 * appContext, so every instance and enum method shares the same flags. Value lookups need a
 * context from getInstance or AppConfig, and initAsync runs doInit on a background thread.
 */
package com.app.video;

import android.content.Context;

import com.normedex.crash.utils.CrashApp;

import java.util.Arrays;

public class AdsManager {

	private static final String TAG = "\u5731\u8b36\u7686\u5881\u86e4\u5310\u6133\u67da\u6dd4\u9b85\u9970\u66e7\u88ce";
	private static AdsManager instance;
	/**
	 * Shared by all static and instance methods; every getInstance call overwrites it, falling
	 * back to AppConfig when the caller passes null.
	 */
	private static Context appContext;

	private AdsManager() {
	}

	/**
	 * Whitespace-only input also counts as empty, e.g. "  " returns true.
	 */
	public static boolean isEmpty(String val) {
		if (val == null || "".equals(val.trim())) {
			return true;
		}
		return false;
	}

	/**
	 * Matching is by substring, so a key found inside a longer one counts as present: key "c1" is
	 * present in text "c10". Worked example for text "kp_close": key "kp_close" returns false,
	 * "exit_open" returns false and "rate_text" returns false. The _value and _open branches give
	 * the same result as the final return.
	 */
	public static boolean isUsable(String ids, String key) {
		if (isEmpty(ids) || isEmpty(key)) {
			return false;
		}

		// "_id" and "_close" keys count as usable only when absent
		if (StringUtils.contains(key, "_id")) {
			return !StringUtils.contains(ids, key);
		}

		if (StringUtils.contains(key, "_close")) {
			return !StringUtils.contains(ids, key);
		}

		if (StringUtils.contains(key, "_value")) {
			return StringUtils.contains(ids, key);
		}

		if (StringUtils.contains(key, "_open")) {
			return StringUtils.contains(ids, key);
		}

		return StringUtils.contains(ids, key);
	}

	/**
	 * The shared context is replaced on every call, so a later caller's context wins for all later
	 * lookups.
	 */
	public static AdsManager getInstance(Context ctx) {
		if (ctx != null) {
			appContext = ctx;
		} else {
			appContext = AppConfig.getContext();
		}

		if (instance == null) {
			instance = new AdsManager();
		}

		// Receives the caller's ctx as passed, which may be null, not the fallback context chosen
		// above.
		PrefsHelper.init(ctx);

		return instance;
	}

	/**
	 * Whether the channel is actually stored depends on the prefix and collect checks in
	 * saveChannel.
	 */
	public static void putConfig(Context context, String channel) {
		AdsManager instance = AdsManager.getInstance(context);

		instance.saveChannel(channel);
	}

	/**
	 * Does nothing until some call has set appContext, and ignores blank keys; the write itself
	 * uses the context passed in.
	 */
	public static void putConfigValue(Context context, String cfg,
			String content) {
		if (appContext == null || isEmpty(cfg)) {
			return;
		}

		PrefsHelper.put(context, cfg, content);
	}

	/**
	 * The preference key is the event's constant name, and the value is the device info and cache
	 * key joined by "#".
	 */
	public static void logEvent(Context context, AppEvent action) {
		putConfigValue(context, action.name(), DeviceInfo2.getInfo() + "#"
				+ CacheConfig.getCacheKey());
	}

	/**
	 * enabled comes from whether the lowercase name appears in the switch text. cachedValue is
	 * filled by refreshValues and stays null until then.
	 */
	public enum ConfigKey {
		rate_text, rate_percent, notice_text, min_points, point_text, tieba_url, dialog_private, site_list, kw_list, update_url, //1..10
		zc_urls, um_key, ta_key, xf_key, yk_key, zfb_key, wx_key, qq_key, pay_key, xmb_key, //11~20
		xmb_cache_time, nb_web, all_web, iqiyi_web, youku_web, gap_days, release_date, version_limit, ver_sp, offline,//21~30
		fb_period, c1, c2, c3, c4, c5, c6, c7, c8, c9, //31~40
		c10, all, nb_m3u8, all_m3u8, iqiyi_m3u8, youku_m3u8, exit_rate, o1, o2, o3,
		o4, o5, o6, o7, o8, o9, o10, open_url, download_url, zfb_url,
		mta_url, ser_url, data_url, api_url, date_url, weal_url, crazy_url,
		app_email, app_firm, app_name, app_date,
		agency_key, xmb_app_id, app_id,
		alipay_app_id, weixin_appid, weixinpay_sys_key,
		pay_mode,
		kf_tel, kf_qq, kf_wx, kf_email, kf_name,
		kf_dy,
		update_config, share_config, app_config, vip_config, sys_config,
		kp_gap_second, cp_gap_second, hf_gap_second, crazy_gap_second,
		End;

		public boolean enabled = false;
		public String cachedValue;

		/**
		 * Gives "end" for End; the other names are already lowercase.
		 */
		public String getKey() {
			return this.name().toLowerCase();
		}

		/**
		 * Looked up by name through ResourceStringUtils.getIdByName in readValue.
		 */
		public String getResName() {
			return "R.string." + this.getKey();
		}

		@Override
		public String toString() {
			String text = "";
			try {
				text = this.ordinal() + "." + this.name() + ":"
						+ cachedValue;

				// Drops the suffix when no value is loaded, e.g. "0.rate_text:null" becomes
				// "0.rate_text".
				text = text.replace(":null", "");
			} catch (Exception e) {
				e.printStackTrace();
			}

			return text;
		}

		public static String listAll() {
			ConfigKey[] items = ConfigKey.values();
			return Arrays.toString(items);
		}

		public static void setAllEnabled(boolean enabled) {
			ConfigKey[] objs = ConfigKey.values();
			for (ConfigKey id : objs) {
				id.enabled = enabled;
			}
		}

		public static void loadAll(String text) {
			ConfigKey[] objs = ConfigKey.values();
			for (ConfigKey key : objs) {
				// Names containing "_id", such as app_id, xmb_app_id and alipay_app_id, follow the
				// absence rule and are enabled when the key is missing from the text; weixin_appid
				// has no "_id" and needs to be present.
				key.enabled = isUsable(text, key.getKey());
			}
		}

		public static void refreshValues() {
			ConfigKey[] objs = ConfigKey.values();
			for (ConfigKey key : objs) {

				// Overwrites every cached value on each call, including with null when nothing is
				// found.
				key.cachedValue = readValue(key);
			}
		}

		/**
		 * A null key gives null without touching the context; otherwise the lookup goes through
		 * getValue (preferences, then the resource string, then PrefsHelper.resolve).
		 */
		public static String readValue(ConfigKey key) {
			String value = null;
			if (key != null) {
				if (appContext == null) {
					appContext = AppConfig.getContext();
				}
				value = getInstance(appContext).getValue(key.getKey(),
						ResourceStringUtils.getIdByName(appContext, key.getResName()));
			}
			return value;
		}

	}

	/**
	 * Constants declared before All are on unless their "_close" key appears. All and later
	 * constants are off unless their "_open" key appears.
	 */
	public enum AdPosition {
		Rate, Push, Boot, Kp, Sp, Hf, Cp, Ys, Ys1, Ys2, Ys3, // 1~11
		Ys4, Ys5, Jlsp, Out, ECp, Mix, Other, Online, Jx, // 12~20
		Kw, Wifi, Wps, Video, Agreement, Tbk, Hb, Xsp, Zfb, // 21~29
		Wx, Qq, Pay, Launch, Ver_Sp, Offline, Gdt2, CompleteExit, // 30~37
		C1, C2, C3, C4, C5, C6, C7, C8, C9, C10, // 38~47
		C11, C12, C13, C14, C15, // 48~52
		All, qq, taobao, douyin, wechat, vip, Notice, Jfq, Tab, Collect, Update, Myweb, ERate, Exit,
		O1, O2, O3, O4, O5, O6, O7, O8, O9, O10,
		O11, O12, O13, O14, O15,
		Open_url, Download_url, Zfb_url, Zfb_key, Debug, Weal_url, Crazy_url, Fb_Period, Cs_whole,
		cj_tel, cj_apps, cj_mac, cj_imei, cj_web, cj_text, cj_grxx,
		End;

		public boolean enabled = false;

		public String getKey() {
			String key = "";
			// E.g. Kp gives "kp_close", while All and Exit give "all_open" and "exit_open".
			if (this.ordinal() < AdPosition.All.ordinal()) {
				key = (this.name() + "_close").toLowerCase();
			} else {
				key = (this.name() + "_open").toLowerCase();
			}

			return key;
		}

		@Override
		public String toString() {
			// E.g. "3.Kp:true".
			return this.ordinal() + "." + this.name() + ":" + enabled;
		}

		public static String listAll() {
			AdPosition[] objs = AdPosition.values();
			return Arrays.toString(objs);
		}

		public static void setAllEnabled(boolean enabled) {

			AdPosition[] objs = AdPosition.values();
			for (AdPosition id : objs) {
				id.enabled = enabled;
			}
		}

		public static void loadAll(String text) {
			AdPosition[] objs = AdPosition.values();
			for (AdPosition id : objs) {
				// For text "hf_close", Hf turns off, Kp stays on and Exit stays off. An empty text
				// turns every position off, because isUsable rejects empty input.
				id.enabled = isUsable(text, id.getKey());
			}
		}

		/**
		 * Matches what loadAll gives for a non-empty text that names no position key, but unlike
		 * loadAll it does not depend on any text.
		 */
		public static void enableDefaults() {
			AdPosition[] objs = AdPosition.values();
			for (AdPosition id : objs) {
				id.enabled = (id.ordinal() < AdPosition.All.ordinal());
			}
		}
	}

	/**
	 * Each provider carries an enabled flag, an id read from config and a slotId that refreshIds
	 * builds and checks against ServiceLocator.
	 */
	public enum AdProvider {
		T1, T2, T3, T4, T5,
		Csj, Ks, Jd, Dy, Wb,
		Zf, Qq, Fo, Op, Qh,
		Xm, Vo, Hw, Al, Ym,
		Xf, Wp, Dl, Az, Bd,
		Gg, Du, Fb, Cb, Vg, Im, Jz, Dyd, Qm, Kg,
		Mix, Other,
		E1, E2, E3, E4, E5,
		End;

		public boolean enabled = false;
		public String adId;
		public String slotId;

		/**
		 * E.g. Csj gives "csj_id"; getCloseKey gives "csj_close".
		 */
		public String getIdKey() {
			return (this.name() + "_id").toLowerCase();
		}

		public String getCloseKey() {
			return (this.name() + "_close").toLowerCase();
		}

		public String getResString() {
			return "R.string." + this.getIdKey();
		}

		@Override
		public String toString() {
			String text = "";
			try {
				text = this.ordinal() + "." + this.name() + ":" + enabled
						+ "/" + this.adId + "/" + this.slotId;

				// E.g. "5.Csj:false/null/null" becomes "5.Csj:false".
				text = text.replace("/null", "");
			} catch (Exception e) {
				e.printStackTrace();
			}

			return text;
		}

		public static String listNames() {
			AdProvider[] objs = AdProvider.values();
			return Arrays.toString(objs);
		}

		public static void setAllEnabled(boolean enabled) {
			AdProvider[] entities = values();
			for (AdProvider e : entities) {
				e.enabled = enabled;
			}
		}

		public static void loadEnabled(String text) {
			AdProvider[] objs = AdProvider.values();
			for (AdProvider id : objs) {
				// Both keys follow the absence rule, so a provider is on only when neither key
				// appears. E.g. text "csj_close" turns off Csj alone.
				id.enabled = isUsable(text, id.getIdKey())
						&& isUsable(text, id.getCloseKey());
			}
		}

		/**
		 * Clears slotId and turns off any provider whose slot is not registered, overriding
		 * earlier flag choices. That is why doInit runs it after the switch text has been applied.
		 */
		public static void refreshIds() {
			if (appContext == null) {
				appContext = AppConfig.getContext();
			}
			AdProvider[] objs = AdProvider.values();
			for (AdProvider id : objs) {
				id.adId = getInstance(appContext).getValue(id.getIdKey(),
						ResourceStringUtils.getIdByName(appContext, id.getResString()));

				// E.g. Csj gives "com.android.vy.ZCsj".
				id.slotId = "com.android.vy.Z" + id.name();

				boolean registered = ServiceLocator.isRegistered(id.slotId);
				if (!registered) {
					id.enabled = false;
					id.slotId = null;
				}
			}
		}

		/**
		 * Returns null for blank input. Otherwise the entries follow values() order, e.g. "pkg"
		 * gives "pkg.ZT1" first and "pkg.ZEnd" last.
		 */
		public static String[] expandNames(String val) {

			String[] items = null;
			if (!StringUtils.isEmpty(val)) {
				AdProvider[] objs = AdProvider.values();
				items = new String[objs.length];

				for (int i = 0; i < objs.length; i++) {
					items[i] = val + ".Z" + objs[i].name();
				}
			}
			return items;
		}

		/**
		 * Substring match on slotId, first declared provider wins. With slotIds set, "ZT" returns
		 * T1 ahead of T2 through T5.
		 */
		public static AdProvider findByName(String name) {
			AdProvider provider = null;

			if (!AdsManager.isEmpty(name)) {
				for (AdProvider e : AdProvider.values()) {
					if (StringUtils.contains(e.slotId, name)) {
						provider = e;
						break;
					}
				}
			}

			return provider;

		}
	}

	/**
	 * A Boolean sets all three families to the same value. A String is either an all-on/all-off
	 * shortcut or parsed key by key. null only prints an error.
	 */
	public void handleValue(Object obj) {
		if (obj != null) {
			if (obj instanceof Boolean) {
				Boolean use = (Boolean) obj;

				AdProvider.setAllEnabled(use);
				AdPosition.setAllEnabled(use);
				ConfigKey.setAllEnabled(use);
			} else if (obj instanceof String) {
				if (ConfigSwitch.isLogEnabled(TAG)) {
					Logger.log(TAG, "Adss.obj=" + obj + "...");
				}

				String text = ((String) obj).trim();

				// The shortcut looks for "All_open" with a capital A, while per-key parsing uses
				// lowercase keys. Because open is checked first, text holding both markers turns
				// everything on.
				if (StringUtils.contains(text, AdPosition.All.name() + "_open")) {
					handleValue(true);
				} else if (StringUtils.contains(text,
						AdPosition.All.name() + "_close")) {
					handleValue(false);
				} else {
					AdProvider.loadEnabled(text);
					AdPosition.loadAll(text);
					ConfigKey.loadAll(text);
				}
			}
		} else {
			System.err.println(this.getClass().getName()
					+ ":参数异常，请优化代码...");
		}
	}

	/**
	 * Mode 0 starts from all off and turns on chosen items by channel. Mode 1 turns everything on.
	 * Mode 2 turns on everything except positions from All onward, then adjusts by channel. Other
	 * values change nothing.
	 */
	public void applyMode(int mode) {
		String channel = ChannelUtils.getChannelKey(appContext);
		channel = StringUtils.concat(channel, "channel_mix");

		switch (mode) {
		case 0:
			handleValue(false);
			// Must come after handleValue(false), which would otherwise clear it; getSpChannel
			// reads this flag.
			AdPosition.Ver_Sp.enabled = true;

			// The first matching branch wins. The close and open branches replace the whole state,
			// Ver_Sp included.
			if (StringUtils.contains(channel, "_kphf")
					|| StringUtils.hasToken(channel, "kphf")) {
				AdPosition.Kp.enabled = true;
				AdPosition.Hf.enabled = true;

				AdProvider.T1.enabled = true;
				AdProvider.Qq.enabled = true;
				AdProvider.Gg.enabled = true;
				AdProvider.Fo.enabled = true;
			} else if (StringUtils.contains(channel, "_hf")
					|| StringUtils.hasToken(channel, "hengfu")) {
				AdPosition.Hf.enabled = true;

				AdProvider.T1.enabled = true;
				AdProvider.Qq.enabled = true;
				AdProvider.Op.enabled = true;
				AdProvider.Gg.enabled = true;
			} else if (StringUtils.contains(channel, "_close") || StringUtils.hasToken(channel, "close")) {
				handleValue(false);
			} else if (StringUtils.contains(channel, "_open") || StringUtils.hasToken(channel, "open")) {
				handleValue(true);
			} else if (StringUtils.contains(channel, "_gg") || StringUtils.hasToken(channel, "google")) {
				AdPosition.Hf.enabled = true;

				AdProvider.T1.enabled = true;
				AdProvider.Qq.enabled = true;
				AdProvider.Gg.enabled = true;
				AdProvider.Fo.enabled = true;
			}

			break;
		case 1:
			handleValue(true);
			break;
		case 2:
			AdProvider.setAllEnabled(true);
			ConfigKey.setAllEnabled(true);
			// Provider and config flags are all on here. Later branches only trim or add
			// positions, such as ERate, which enableDefaults leaves off.
			AdPosition.enableDefaults();

			if (StringUtils.contains(channel, "_gg") || StringUtils.hasToken(channel, "google")) {
				AdPosition.Video.enabled = false;
				AdPosition.Rate.enabled = false;
				AdPosition.Out.enabled = false;

				AdPosition.ERate.enabled = true;
			} else if (StringUtils.contains(channel, "_op") || StringUtils.hasToken(channel, "oppo")) {
				AdPosition.Tab.enabled = false;
				AdPosition.Cp.enabled = false;
			} else if (StringUtils.contains(channel, "_azOld") || StringUtils.hasToken(channel, "anzhiOld")) {
				AdPosition.Tab.enabled = false;
				AdPosition.Cp.enabled = false;
			} else if (StringUtils.contains(channel, "_hw") || StringUtils.hasToken(channel, "huawei")) {
				AdPosition.Tab.enabled = false;
				AdPosition.Cp.enabled = false;
			} else if (StringUtils.contains(channel, "_close") || StringUtils.hasToken(channel, "close")) {
				handleValue(false);
			} else if (StringUtils.contains(channel, "_open") || StringUtils.hasToken(channel, "open")) {
				handleValue(true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Both steps read through getValue; provider ids are loaded before config values.
	 */
	public void refresh() {
		AdProvider.refreshIds();
		ConfigKey.refreshValues();
	}

	public String dump() {
		StringBuffer sb = new StringBuffer();

		sb.append("AdsName").append("::\n").append(AdProvider.listNames())
				.append("\n\n");
		sb.append("SwsName").append("::\n").append(AdPosition.listAll())
				.append("\n\n");
		sb.append("VsName").append("::\n").append(ConfigKey.listAll());

		return sb.toString();
	}

	/**
	 * Lookup order is preferences, then the resource string when resId > 0, then
	 * PrefsHelper.resolve. It returns null without a context or with a blank key. An exception is
	 * swallowed, and whatever v held at that point is returned.
	 */
	public String getValue(String key, int resId) {
		if (appContext == null) {
			appContext = AppConfig.getContext();
		}

		if (appContext == null || isEmpty(key)) {
			return null;
		}

		String v = null;

		try {
			v = PrefsHelper.getString(appContext, key);

			if (resId > 0 && isEmpty(v)) {
				v = ResourceStringUtils.getStringById(appContext, resId);
			}

			if (isEmpty(v)) {
				v = PrefsHelper.resolve(key, v);
			}

		} catch (Exception e) {
			System.gc();
			e.printStackTrace();
		}

		return v;
	}

	/**
	 * Passing -1 skips the resource step.
	 */
	public String getStringValue(String key) {
		return getValue(key, -1);
	}

	public String versionTag() {
		return "V_" + ChannelUtils.getChannel(appContext);
	}

	/**
	 * E.g. "abc" looks up key "V_abc", while "V_abc" is used unchanged.
	 */
	public String switchTextOf(String ch) {

		if (!StringUtils.startsWith(ch, "V_")) {
			ch = "V_" + ch;
		}
		return getStringValue(ch);
	}

	public String getChannelSwitchText() {
		String cv = ChannelUtils.getChannel(appContext);
		return switchTextOf(cv);
	}

	public String getSwitchState() {
		return ConfigSwitch.getString(appContext, versionTag());
	}

	/**
	 * Stores only with a context and a non-blank channel, and only when the channel has the prefix
	 * or collection is enabled.
	 */
	public void saveChannel(String channel) {
		if (appContext == null || isEmpty(channel)) {
			return;
		}

		if (isNinPrefix(channel) || AppHelper.isCollectEnabled(appContext)) {
			PrefsHelper.saveChannel(appContext, channel);
		}
	}

	/**
	 * Depends on Ver_Sp, so the same call can return a different text before and after doInit or
	 * applyMode.
	 */
	public String getSpChannel() {
		String strChannel = "";
		if (AdPosition.Ver_Sp.enabled) {
			strChannel = StringUtils.concat(getSwitchState(), getChannelSwitchText());
		} else {
			strChannel = getChannelSwitchText();
		}
		return strChannel;
	}

	public String describe() {
		return "zx:" + getChannelSwitchText() + "|sp:" + getSwitchState();
	}

	/**
	 * Needs more than three characters, so "NiN" alone is false while "NiNabc" is true; the
	 * 3-character prefix must equal "NiN".
	 */
	public boolean isNinPrefix(String key) {
		boolean use = false;
		if (!isEmpty(key) && key.length() > 3) {
			String prefix = key.substring(0, 3);

			use = StringUtils.contains(prefix, "NiN");

		}
		return use;
	}

	/**
	 * Decision order: close, open and debug tokens in either source come first, and each also
	 * stores the debug key. Next comes an unset switch, then switch-only close/open markers, then
	 * per-channel rules keyed by the meta channel. Anything else turns everything off.
	 */
	public void doInit() {
		if (appContext == null) {
			appContext = AppConfig.getContext();
		}
		if (appContext == null) {
			return;
		}

		PrefsHelper.load(appContext);

		try {
			String umChannel = ChannelUtils.getMetaValue(appContext, "UMENG_CHANNEL");
			String strSwitch = getSpChannel();

			if (ConfigSwitch.isLogEnabled(TAG)) {
				Logger.log(TAG, "Adss.strSwitch=" + strSwitch + "...");
			}

			if (StringUtils.hasToken(umChannel, "close") || StringUtils.hasToken(strSwitch, "close")) {
				ConfigSwitch.put(appContext, ConfigSwitch.Key.debug.name());

				handleValue(false);
			} else if (StringUtils.hasToken(umChannel, "open")
					|| StringUtils.hasToken(strSwitch, "open")) {
				ConfigSwitch.put(appContext, ConfigSwitch.Key.debug.name());

				handleValue(true);
			} else if (StringUtils.hasToken(umChannel, "debug")
					|| StringUtils.hasToken(strSwitch, "debug")) {
				ConfigSwitch.put(appContext, ConfigSwitch.Key.debug.name());

				applyMode(2);
			} else if (StringUtils.isUnset(strSwitch)) {
				applyMode(0);

				if (PrefsHelper.adsOpen) {
					applyMode(1);
				} else if (ChannelUtils.isSpecialChannel(appContext)) {
					applyMode(2);
				}
			} else if (StringUtils.contains(strSwitch, "alls_close")
					|| StringUtils.hasToken(strSwitch, "closes")
					|| StringUtils.hasToken(strSwitch, "close")) {
				handleValue(false);
			} else if (StringUtils.contains(strSwitch, "alls_open")
					|| StringUtils.hasToken(strSwitch, "opens")
					|| StringUtils.hasToken(strSwitch, "open")) {
				handleValue(true);
			} else if (StringUtils.contains(strSwitch, umChannel)) {
				if (StringUtils.hasToken(strSwitch, umChannel)
						|| StringUtils.contains(strSwitch, umChannel + "##")) {
					// The channel name itself is parsed as the switch text.
					handleValue(umChannel);
				} else if (StringUtils.contains(strSwitch, umChannel + "@@")) {

					String[] ss = strSwitch.split(umChannel + "@@");
					String token = "$$";
					if (ss.length > 1) {
						String text = ss[1];

						token = text.split("##")[0];
					}
					handleValue(token);
				} else {
					handleValue(false);
				}
			} else {
				handleValue(false);
			}

			// Runs after the flags are set so unregistered providers end up disabled.
			refresh();

			// The stored ads switch overrides the decisions above. Because this runs after
			// refresh, turning everything on here also re-enables providers that refreshIds
			// disabled. Setting adsOpen makes a later doInit with an unset switch pick mode 1.
			final String adState = ConfigSwitch.getString(appContext, ConfigSwitch.Key.ads.name());

			if (ConfigSwitch.isOn(adState)) {
				handleValue(true);
				PrefsHelper.adsOpen = true;
			} else if (ConfigSwitch.isOff(adState)) {
				handleValue(false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns at once when the channel is not enabled. Otherwise the shared static flags are
	 * written from the background thread.
	 */
	public void initAsync() {
		if (!ChannelUtils.isChannelEnabled()) {
			return;
		}

		CrashApp.runOnBackground(new Runnable() {

			@Override
			public void run() {
				doInit();
			}
		});
	}

	/**
	 * Constant names are used as preference keys by logEvent.
	 */
	public enum AppEvent {
		rate_ok, rate_no, app_begin, app_end,
		update_ok, update_no,
		mix, other;
	}
}
