/*
 * Keeps four views of the theme page in final fields, stored as given with no null checks; it runs
 * no queries. toolbar is itself a binding object, not a single view.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.work.db.ToolbarBinding;

/**
 * Views of the theme page (fragment_remote_view_theme) that RemoteViewThemeFragment keeps: the
 * root, the tabs, the pager and the toolbar.
 */
public final class CityDao {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final ViewPager pager;
    public final ToolbarBinding toolbar;

    public CityDao(ConstraintLayout root, TabLayout tabLayout, ViewPager pager, ToolbarBinding toolbar) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.toolbar = toolbar;
    }
}
