package com.app.video;

import com.ashokvarma.bottomnavigation.BottomNavigationItem;

/**
 * An item of the bottom navigation bar: icon and title.
 */
public class NavigationTabItem extends BottomNavigationItem {

    public NavigationTabItem(int icon, String title) {
        super(icon, title);
    }
}
