/*
 * A base fragment that lists widget themes in groups, while subclasses supply the current theme
 * and how to apply one. When the view is created it fills the adapter with a header row per group
 * followed by that group's themes, and it registers its download listener in
 * MainHandlers.listeners. Destroying the view unregisters the listener. The popup and the selected
 * theme live in public fields that the click listeners read and act on.
 */
package app.widget.theme;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiHandler;
import app.res.LayoutIds;
import app.res.WidgetStyle;
import app.res.WidgetViewIds;
import app.weather.MainHandlers;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class ThemeListFragment extends Fragment {

    // 主题列表
    public ArrayList themeItems;
    public ThemeListHelper helper;
    // 弹窗
    public ListPopupWindow dialog;
    // 下载状态变化监听器
    public final ThemeDownloadListener downloadListener = new ThemeDownloadListener(this);
    // 主题列表
    public RecyclerView recyclerView;
    // 适配器
    public final ThemeListAdapter adapter = new ThemeListAdapter(this);
    // 用户选中的主题
    public WidgetStyle selectedTheme;
    public final MultiHandler refreshRunnable = new MultiHandler(this, 12);

    public ThemeListFragment() {
        super(LayoutIds.wrv_fragment_widget_theme);
    }

    /**
     * 主题按功能分组
     */
    public ArrayList[] getThemeLists() {
        // Group order is 3, 1, 2. getThemeTitles must keep the same order, since onViewCreated
        // pairs titles and lists by index.
        return new ArrayList[]{
                WidgetStyle.getStylesByGroup(3),
                WidgetStyle.getStylesByGroup(1),
                WidgetStyle.getStylesByGroup(2)
        };
    }

    /**
     * 分组标题
     */
    public String[] getThemeTitles() {
        return new String[]{
                WidgetStyle.getGroupTitle(3),
                WidgetStyle.getGroupTitle(1),
                WidgetStyle.getGroupTitle(2)
        };
    }

    /**
     * 获取当前主题
     */
    public abstract WidgetStyle getCurrentTheme();

    /**
     * 切换主题
     */
    public abstract void applyTheme(WidgetStyle theme);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshRunnable.getClass();
        // 移除下载状态变化监听器
        HashSet listeners = MainHandlers.listeners;
        // The shared listener set is locked for the removal, just as it is for the add in
        // onViewCreated.
        synchronized (listeners) {
            listeners.remove(downloadListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(WidgetViewIds.wrv_fragment_theme_RecyclerView);
        recyclerView.setAdapter(adapter);
        // 分组标题和列表项
        String[] titles = getThemeTitles();
        ArrayList[] lists = getThemeLists();
        ArrayList items = adapter.items;
        // Clearing first means a recreated view rebuilds the rows instead of appending duplicates.
        items.clear();
        // Pairing stops at the shorter array. For example, three titles and three lists give three
        // header rows, each followed by that group's theme rows.
        for (int i = 0; i < titles.length && i < lists.length; i++) {
            items.add(new ThemeListItem(titles[i]));
            for (Object object : lists[i]) {
                // Each theme row keeps its group title alongside the theme.
                items.add(new ThemeListItem(titles[i], (WidgetStyle) object));
            }
        }
        adapter.notifyDataSetChanged();
        // 设置主题下载状态变化监听器
        HashSet listeners = MainHandlers.listeners;
        synchronized (listeners) {
            // Added here and removed in onDestroyView, so the listener receives download changes
            // only while the view exists.
            listeners.add(downloadListener);
        }
    }
}
