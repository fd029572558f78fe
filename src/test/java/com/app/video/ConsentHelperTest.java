package com.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vy.ZT1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentHelperTest {

    @Test
    public void enabledTypeShowsThePlaceholderDisabledNothing() {
        AdsManager ads = AdsManager.getInstance(RuntimeEnvironment.getApplication());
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
        assertEquals(-1, ConsentHelper.showForType(activity, ConsentHelper.PopupType.hf));
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(ZT1.PLACEHOLDER, ((TextView) box.getChildAt(0)).getText().toString());
        ConsentHelper.showForType(activity, ConsentHelper.PopupType.cp);
        assertNull(ShadowDialog.getLatestDialog());

        ads.handleValue("hf_close");
        ConsentHelper.showForType(activity, ConsentHelper.PopupType.hf);
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(0, box.getChildCount());
        ConsentHelper.showForType(activity, ConsentHelper.PopupType.cp);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ads.handleValue(false);
    }
}
