/*
 * Drives MainActivity's bottom navigation bar. Selecting a tab sets the title and shows that tab's
 * fragment from the fragments array; the fragments it leaves are hidden, not removed, and each
 * tab's fragment is created once. onNewIntent with "select_tab" switches tabs, and without the
 * extra it leaves the current tab. After the activity is recreated, the fragment manager holds a
 * single fragment, the visible home tab.
 */
package com.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.wspjjzzbjq.fragment.AboutFragment;
import com.app.wspjjzzbjq.fragment.IndexFragment;
import com.app.wspjjzzbjq.fragment.MyVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsShowTheirFragmentsAndTitlesAndLoadLazilyOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs the posted fragment transactions before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("首页", activity.getTitle().toString());
        assertTrue(activity.fragments[0] instanceof IndexFragment);
        assertTrue(activity.fragments[0].isVisible());

        activity.bottomNavigationBar.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("作品", activity.getTitle().toString());
        MyVideoFragment works = (MyVideoFragment) activity.fragments[2];
        // The works tab has loaded its content by the time it is first shown.
        assertTrue(works.isLoaded());
        assertTrue(works.isVisible());
        // hidden, not replaced: the home tab keeps its fragment and view
        assertTrue(activity.fragments[0].isAdded());
        assertTrue(activity.fragments[0].isHidden());

        // Going away and back again reuses the same instance, and the manager holds exactly one
        // MyVideoFragment.
        activity.bottomNavigationBar.selectTab(0);
        activity.bottomNavigationBar.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(works, activity.fragments[2]);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyVideoFragment).count());

        activity.onNewIntent(new Intent().putExtra("select_tab", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的", activity.getTitle().toString());
        assertEquals(3, activity.bottomNavigationBar.getCurrentSelectedPosition());
        assertTrue(activity.fragments[3] instanceof AboutFragment);
        // The works fragment is hidden once tab 3 is shown.
        assertFalse(works.isVisible());

        // no extra: the tab stays
        activity.onNewIntent(new Intent());
        assertEquals(3, activity.bottomNavigationBar.getCurrentSelectedPosition());

        // recreated (e.g. rotated): the restored tabs give way, and only the home tab shows
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Restored fragments are dropped, so only the new home fragment is left.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.fragments[0].isVisible());
    }
}
