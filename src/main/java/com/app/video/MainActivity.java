/*
 * Hosts four tab fragments under a bottom navigation bar, creating every tab's fragment object in
 * onCreate but attaching each to the container only the first time its tab is selected. A tab is
 * selected by a tap, by switchTab, or by an incoming intent's "select_tab" extra, and each of
 * these goes through the bar's listener. The listener hides the current fragment, adds or shows
 * the chosen one, updates the title, and asks a LazyFragment to load if it reports that it has not
 * loaded yet. The fragments array shares indexes with tabs, and currentFragment tracks the visible
 * fragment.
 */
package com.app.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.wspjjzzbjq.fragment.AboutFragment;
import com.app.wspjjzzbjq.fragment.IndexFragment;
import com.app.wspjjzzbjq.fragment.MyVideoFragment;
import com.app.wspjjzzbjq.fragment.ToolsFragment;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.normedex.sdk.ui.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseAppCompatActivity {
    /**
     * Slot i stays null until tab i's fragment has been added to the container, and showFragment
     * uses that null to choose between add and show.
     */
    Fragment[] fragments;
    List<TabInfo> tabs;
    @BindView(R.id.frag_container)
    FrameLayout fragContainer;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    private Fragment currentFragment;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 is the default when the extra is absent, so an intent without it leaves the current
        // tab as it is.
        int selTab = intent.getIntExtra("select_tab", -1);
        if (selTab != -1) {
            switchTab(selTab);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        hideActionBar();

        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);


        tabs = new ArrayList<>();
        tabs.add(new TabInfo(R.drawable.tab_index, "首页", new IndexFragment()));
        tabs.add(new TabInfo(R.drawable.tab_tools, "工具", new ToolsFragment()));
        tabs.add(new TabInfo(R.drawable.tab_lib, "作品", new MyVideoFragment()));
        tabs.add(new TabInfo(R.drawable.tab_about, "我的", new AboutFragment()));

        for (TabInfo tab : tabs) {
            bottomNavigationBar.addItem(new NavigationTabItem(tab.icon, tab.title));
        }
        // Sized from tabs so that one position indexes both the list and this array.
        fragments = new Fragment[tabs.size()];
        // Tab fragments restored from saved state are removed, so each tab is added once, anew.
        if (savedInstanceState != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.frag_container) ft.remove(f);
            }
            ft.commitNow();
        }

        // The items are added before initialise so that the bar builds its tabs from them.
        bottomNavigationBar.initialise();

        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // showFragment runs first, so currentFragment already refers to the newly selected
                // tab when the lazy check below reads it.
                showFragment(position);
                setTitle(tabs.get(position).title);
                if (currentFragment instanceof LazyFragment) {
                    loadLazyFragment((LazyFragment) currentFragment);
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

        // Selection through the bar is what drives showFragment, so the listener must be
        // registered before this call attaches the first tab.
        switchTab(0);
    }


    public void switchTab(int index) {
        bottomNavigationBar.selectTab(index);
    }

    private void showFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // For example, the first selection of tab 2 adds MyVideoFragment, and later selections of
        // tab 2 only show it again.
        if (fragments[position] == null) {
            fragments[position] = tabs.get(position).fragment;
            ft.add(R.id.frag_container, fragments[position]);
        } else {
            ft.show(fragments[position]);
        }
        currentFragment = fragments[position];
        // A switch requested after the activity's state has been saved, such as from onNewIntent,
        // does not throw here, but such a change may not survive a restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * 加载懒加载Fragment，如果尚未加载
     */
    private void loadLazyFragment(LazyFragment fragment) {
        // lazyLoad is called only while isLoaded reports false, so reselecting a loaded tab does
        // not load it again.
        if (!fragment.isLoaded()) fragment.lazyLoad();
    }
}
