package com.app.video;

import android.support.v4.app.Fragment;

/**
 * One bottom-bar tab: its icon, its title (also the screen title) and the fragment it shows.
 */
public class TabInfo {
    public final int icon;
    public final String title;
    public final Fragment fragment;

    public TabInfo(int icon, String title, Fragment fragment) {
        this.icon = icon;
        this.title = title;
        this.fragment = fragment;
    }
}
