/*
 * Checks how AdsManager turns switch texts, saved channels and stored preferences into the static
 * enabled flags of its AdProvider, AdPosition and ConfigKey enums. Those flags and
 * PrefsHelper.adsOpen are static and shared by every test, so setUp and tearDown both reset them
 * around each test. The tests cover the parsing of "##"-separated switch text, channel modes
 * chosen through putConfig and applyMode, doInit reading the "V_official" text and the forced
 * state, and the order in which a value lookup tries its sources.
 */
package com.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.video.AdsManager.AdPosition;
import com.app.video.AdsManager.AdProvider;
import com.app.video.AdsManager.ConfigKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private Context ctx;
    private AdsManager ads;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        ads = AdsManager.getInstance(ctx);
        // A test run earlier may have left flags set, so each test begins from the same default
        // switches.
        ads.handleValue(false);
    }

    @After
    public void tearDown() {
        // the switches are static: leave them as a fresh start has them
        ads.handleValue(false);
        PrefsHelper.adsOpen = false;
    }

    @Test
    public void switchTextTurnsKeysOnAndOff() {
        // a blanket switch ignores the per-key entries, "_open" first
        ads.handleValue("All_open##csj_close");
        // The blanket "All_open" turns on providers, positions and config keys alike, and the
        // later "csj_close" does not turn Csj off.
        assertTrue(AdProvider.Csj.enabled && AdPosition.O1.enabled && ConfigKey.rate_text.enabled);
        // "All_close" wins even though "o1_open" comes after it.
        ads.handleValue("All_close##o1_open");
        assertFalse(AdPosition.O1.enabled || AdPosition.Kp.enabled);

        // "_close" keys are on unless listed, "_open" and config keys off unless listed
        ads.handleValue("csj_close##o1_open##vip_open##rate_text");
        assertFalse(AdProvider.Csj.enabled);
        assertTrue(AdProvider.Ks.enabled && AdPosition.Kp.enabled);
        assertTrue(AdPosition.O1.enabled && AdPosition.vip.enabled && ConfigKey.rate_text.enabled);
        assertFalse(AdPosition.O2.enabled || AdPosition.qq.enabled || ConfigKey.notice_text.enabled);
    }

    @Test
    public void channelModesFollowTheSavedChannel() {
        // On the saved channel "NiN_kphf", mode 0 turns on Kp, Hf, Ver_Sp, T1 and Gg and leaves Cp
        // and Csj off.
        AdsManager.putConfig(ctx, "NiN_kphf");
        ads.applyMode(0);
        assertTrue(AdPosition.Kp.enabled && AdPosition.Hf.enabled && AdPosition.Ver_Sp.enabled);
        assertTrue(AdProvider.T1.enabled && AdProvider.Gg.enabled);
        assertFalse(AdPosition.Cp.enabled || AdProvider.Csj.enabled);

        AdsManager.putConfig(ctx, "NiN_hw");
        ads.applyMode(2);
        assertFalse(AdPosition.Tab.enabled || AdPosition.Cp.enabled || AdPosition.O1.enabled);
        assertTrue(AdPosition.Kp.enabled && AdProvider.Csj.enabled && ConfigKey.rate_text.enabled);
        // only "NiN" channels are kept while collecting is off
        AdsManager.putConfig(ctx, "xm_kphf");
        // The rejected key leaves the earlier saved channel in place.
        assertEquals("NiN_hw", ChannelUtils.getChannelKey(ctx));

        // On "NiN_hw", mode 1 turns on O1, which mode 2 had left off.
        ads.applyMode(1);
        assertTrue(AdPosition.O1.enabled);
    }

    @Test
    public void initAppliesTheChannelsSwitchText() {
        // no switch text: the channel's mode 0 ("official" turns nothing on)
        ads.doInit();
        assertTrue(AdPosition.Ver_Sp.enabled);
        assertFalse(AdPosition.Kp.enabled || AdProvider.T1.enabled);

        // "official" is the manifest's channel; its switch text is kept under "V_official"
        PrefsHelper.put(ctx, "V_official", "official@@csj_close##xm");
        // With this text, Kp and T1 come on while O1 and Csj stay off.
        ads.doInit();
        assertTrue(AdPosition.Kp.enabled && AdProvider.T1.enabled);
        assertFalse(AdPosition.O1.enabled || AdProvider.Csj.enabled);
        // refresh() keeps only registered providers and reads their ids
        assertFalse(AdProvider.Ks.enabled);
        assertEquals("demo_slot", AdProvider.T1.adId);

        // A list that does not name the channel "official" leaves Kp off.
        PrefsHelper.put(ctx, "V_official", "huawei##vivo");
        ads.doInit();
        assertFalse(AdPosition.Kp.enabled);

        // The channel counts anywhere in the list, and ConfigSwitch stays off for any key.
        PrefsHelper.put(ctx, "V_official", "xm##official");
        ads.doInit();
        assertTrue(AdPosition.Kp.enabled);
        assertFalse(ConfigSwitch.isEnabled("any"));

        // An entry "close" turns Kp off and makes ConfigSwitch report every key as enabled.
        PrefsHelper.put(ctx, "V_official", "xm##close");
        ads.doInit();
        assertFalse(AdPosition.Kp.enabled);
        assertTrue(ConfigSwitch.isEnabled("any"));

        // the forced ads state wins over everything before it
        ctx.getSharedPreferences("config_switch", 0).edit().putString("ads", "on").commit();
        ads.doInit();
        assertTrue(AdPosition.O1.enabled && AdProvider.Csj.enabled && PrefsHelper.adsOpen);
    }

    @Test
    public void valuesComeFromPrefsThenResourceThenDefault() {
        // With no preference stored, the value comes from the string resource; once a preference
        // is stored, the preference wins.
        assertEquals("demo_slot", ads.getValue("t1_id", R.string.t1_id));
        PrefsHelper.put(ctx, "t1_id", "slot2");
        assertEquals("slot2", ads.getValue("t1_id", R.string.t1_id));
        // A key with neither a preference nor a resource falls back to the built-in default, here
        // "1800".
        assertEquals("1800", ads.getStringValue("xmb_cache_time"));

        // logEvent stores the device info and the machine code, joined by "#", under the event's
        // name.
        AdsManager.logEvent(ctx, AdsManager.AppEvent.rate_ok);
        assertEquals(DeviceInfo2.getInfo() + "#" + CacheConfig.getMachineCode(), PrefsHelper.getString(ctx, "rate_ok"));
    }
}
