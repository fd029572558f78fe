/*
 * Covers ConsentHelper.showForType and the provider handover in ProviderRegistry. The first test
 * sets a LinearLayout with id llMainV as the activity's content. It checks that showForType does
 * nothing before the agreement flag is set, that afterwards an enabled hf fills the box with a
 * placeholder and a disabled hf hides and empties it, and that cp shows a dialog only while it is
 * enabled. The second test fills the static registry cache by hand and rewrites every provider's
 * flag and slot, then puts the cache back and refreshes the flags for later tests.
 */
package com.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vy.ZT1;
import com.app.video.AdsManager.AdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ConsentHelperTest {

    @Test
    public void enabledTypeShowsThePlaceholderDisabledNothing() {
        AdsManager ads = AdsManager.getInstance(RuntimeEnvironment.getApplication());
        // After refresh, "cp_close" leaves hf on and cp off.
        ads.handleValue("cp_close");
        ads.refresh();
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout box = new LinearLayout(activity);
        box.setId(R.id.llMainV);
        activity.setContentView(box);

        // nothing before the user agreed
        ConsentHelper.showForType(activity, ConsentHelper.PopupType.hf);
        assertEquals(0, box.getChildCount());

        ChannelUtils.setAgreed(true);
        // For an enabled hf, showForType returns -1 and adds one text view holding
        // ZT1.PLACEHOLDER.
        assertEquals(-1, ConsentHelper.showForType(activity, ConsentHelper.PopupType.hf));
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(ZT1.PLACEHOLDER, ((TextView) box.getChildAt(0)).getText().toString());
        ConsentHelper.showForType(activity, ConsentHelper.PopupType.cp);
        // cp is closed, so no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());

        // Now hf is off and cp, no longer listed, is back on.
        ads.handleValue("hf_close");
        ConsentHelper.showForType(activity, ConsentHelper.PopupType.hf);
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(0, box.getChildCount());
        ConsentHelper.showForType(activity, ConsentHelper.PopupType.cp);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Restores the default switches for the tests that follow.
        ads.handleValue(false);
    }

    @Test
    public void handoverSkipsUncachedAndDisabledProviders() throws Exception {
        ZT1 cached = new ZT1(), disabled = new ZT1();
        ProviderRegistry.cache = new HashMap<>();
        ProviderRegistry.cache.put("cached", cached);
        ProviderRegistry.cache.put("disabled", disabled);
        // Clearing every flag and slot means only the providers set below take part in the search.
        for (AdProvider p : AdProvider.values()) {
            p.enabled = false;
            p.slotId = null;
        }
        AdProvider.T2.slotId = "uncached";
        AdProvider.T2.enabled = AdProvider.Csj.enabled = true;
        AdProvider.Csj.slotId = "cached";
        // Asked for T1: T2 is enabled but its slot has no cached entry, so the search moves on to
        // Csj, whose slot "cached" is in the cache.
        assertSame(cached, ProviderRegistry.findProvider(AdProvider.T1));

        // no enabled provider is cached: a placeholder, not the disabled one last in line
        AdProvider.Csj.enabled = false;
        AdProvider.End.slotId = "disabled";
        Field fallback = ProviderRegistry.class.getDeclaredField("fallback");
        fallback.setAccessible(true);
        // Clears the static fallback so getFallback cannot hand back one kept from an earlier
        // call.
        fallback.set(null, null);
        assertTrue(ProviderRegistry.getFallback() instanceof ConsentHelper.SimplePopup);
        // Puts the shared state back so later tests see registered providers again.
        ProviderRegistry.cache = null;
        AdsManager.getInstance(RuntimeEnvironment.getApplication()).refresh();
    }
}
