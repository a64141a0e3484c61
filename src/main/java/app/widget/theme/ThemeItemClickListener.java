/*
 * Handles a choice in the theme options popup, reading the item id as a ThemeOption id: 3 applies,
 * 1 downloads, 2 cancels a download and 4 deletes. All actions target the fragment's selectedTheme
 * and are skipped when it is null. The popup is dismissed in every case.
 */
package app.widget.theme;

import android.view.View;
import android.widget.AdapterView;

import app.res.WidgetResIds;
import app.res.WidgetRuntime;
import app.res.WidgetStyle;
import app.weather.LocalTask;
import app.weather.MainHandlers;
import app.widget2.DelayedRefresh;
import app.widget2.WidgetBase;
import task.TaskRunnable;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class ThemeItemClickListener implements AdapterView.OnItemClickListener {

    public final ThemeListFragment fragment;

    public ThemeItemClickListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WidgetStyle selectedTheme = fragment.selectedTheme;
        if (null != selectedTheme) {
            // 用户选择的操作
            int op = (int) id;
            switch (op) {
                case 3:
                    // 应用
                    WidgetRuntime.ensureHost();
                    fragment.applyTheme(selectedTheme);
                    fragment.adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // 下载
                    WidgetRuntime.ensureHost();
                    // When download returns false a please-wait snackbar is shown. Snackbar.make
                    // throws IllegalArgumentException when the RecyclerView has no suitable
                    // parent, and that case is ignored.
                    if (!MainHandlers.download(selectedTheme)) {
                        try {
                            Snackbar.make(fragment.recyclerView, WidgetResIds.co_please_wait_download, Snackbar.LENGTH_LONG).show();
                        } catch (IllegalArgumentException ignore) {
                        }
                    }
                    break;
                case 2:
                    // 取消下载
                    ArrayList<WidgetStyle> currentList = MainHandlers.downloadQueue;
                    // The queue stays locked across contains, get and remove, so other code
                    // locking the queue cannot change it between these steps.
                    synchronized (currentList) {
                        if (currentList.contains(selectedTheme)) {
                            // An entry at index 0 stays in the queue and its download's retryCount
                            // becomes 3. An entry elsewhere is removed and its retryCount reset to
                            // 0. In both cases a LocalTask for the style name with code 3 is
                            // posted, but only when the entry has a download object.
                            if (currentList.get(0).equals(selectedTheme)) {
                                WidgetStyle theme = currentList.get(0);
                                if (null != theme.download) {
                                    theme.download.retryCount = 3;
                                    final String styleName = selectedTheme.styleName;
                                    MainHandlers.handler.post(new LocalTask(styleName, 3, (byte) 0));
                                }
                            } else {
                                int index = currentList.indexOf(selectedTheme);
                                WidgetStyle theme = currentList.remove(index);
                                if (null != theme.download) {
                                    theme.download.retryCount = 0;
                                    final String styleName = selectedTheme.styleName;
                                    MainHandlers.handler.post(new LocalTask(styleName, 3, (byte) 0));
                                }
                            }
                        }
                    }
                    break;
                case 4:
                    // 删除
                    Set<WidgetBase> widgetSet = WidgetBase.instances;
                    // Iterates over a copy, so changes to the shared instance set during the
                    // updates do not disturb the loop.
                    ArrayList<WidgetBase> widgetList = new ArrayList<>(widgetSet);
                    for (WidgetBase widget : widgetList) {
                        int[] wids = widget.appWidgetManager.getAppWidgetIds(widget.componentName);
                        for (int wid : wids) {
                            if (selectedTheme.equals(WidgetBase.getTheme(wid))) {
                                WidgetBase.saveTheme(wid, widget.resolveTheme());
                                WidgetRuntime.runInBackground(new DelayedRefresh(widget, wid, true));
                            }
                        }
                    }
                    HashSet listeners = MainHandlers.listeners;
                    // After the widgets are switched, the theme is handed to a background
                    // TaskRunnable with code 23.
                    WidgetRuntime.runInBackground(new TaskRunnable(selectedTheme, 23));
                    break;
            }
        }
        // Runs even when no theme was selected or the id matched no option.
        fragment.dialog.dismiss();
    }
}
