/*
 * Holds the views of a tabbed pager screen: app bar, two background images, tab list, title and
 * subtitle, the ViewPager2 and a nested toolbar binding.
 */
package ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import app.work.db.ToolbarBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class MainPagerBinding {
    public final AppBarLayout appBar;
    public final FontScaleTextView subtitleText;
    public final ToolbarBinding extraBinding;
    public final ViewPager2 viewPager;
    public final FontScaleTextView titleText;
    public final CachedImageView bgImage;
    public final CachedImageView bgImageAlt;
    public final ConstraintLayout root;
    public final ConstraintLayout contentRoot;
    public final TabRecyclerView tabList;

    /**
     * Stored by position, not by parameter name: the second argument is contentRoot, the fourth
     * bgImage, the fifth bgImageAlt, the sixth tabList, the seventh titleText, the eighth
     * subtitleText, the ninth viewPager and the tenth extraBinding.
     */
    public MainPagerBinding(ConstraintLayout root, ConstraintLayout tabs, AppBarLayout appBar, CachedImageView tabList, CachedImageView toolbarView, TabRecyclerView firstChild, FontScaleTextView animView, FontScaleTextView animSet, ViewPager2 animComplete, ToolbarBinding drawable) {
        this.root = root;
        this.contentRoot = tabs;
        this.appBar = appBar;
        this.bgImage = tabList;
        this.bgImageAlt = toolbarView;
        this.tabList = firstChild;
        this.titleText = animView;
        this.subtitleText = animSet;
        this.viewPager = animComplete;
        this.extraBinding = drawable;
    }
}
