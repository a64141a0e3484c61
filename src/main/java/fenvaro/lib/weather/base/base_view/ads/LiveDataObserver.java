/*
 * Routes LiveData emissions to several screens through one Observer. The kind fixed at
 * construction picks a case in onChanged, and that case casts both the emitted value and owner to
 * the types it expects. A mismatched owner or value type therefore fails with a ClassCastException
 * at the first emission, not at construction. Kinds 0 to 9 each have a case, and any other kind
 * falls to the default. Most cases only set views or flags on the owner. Case 6 also rewrites the
 * weather pager's data and a preference flag.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.app.Dialog;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MultiRoleLayoutBinding;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.emoji2.text.AppTask;
import androidx.lifecycle.Observer;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;

import app.citymanager.CityListManager;
import app.citymanager.OperationType;
import app.citymanager.SharedStore;

import app.weather.cityui.CityItemViewHolder;

import app.forecast.WeatherPageFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import feedback.FeedbackStrings;

import app.weather.ui2.WeatherPagerAdapter;
import app.weather.ui2.MainWeatherFragment;
import pages.BasePage;
import app.weather.ui2.SplashFragment;

import app.ids.StringIds;
import app.resources.DrawableIds;
import app.settings.NotificationSettings;
import app.citymanager.AppContextHolder;
import app.jma.InfoCardHolder;
import app.jma.ReportPageHolder;
import app.jma.EarthquakePageHolder;

import app.util.StringUtils;

import app.cache.CacheResult;

import app.dialog.BaseDialog;
import app.dialog.LifecycleTask;

import app.cards.EarthquakeCardBinding;
import app.binding.JmaItemBinding;

public final class LiveDataObserver implements Observer {

    /**
     * Picks the branch in onChanged: values 0 to 9 have their own cases and anything else uses the
     * default.
     */
    public final int kind;
    /**
     * Cast to the concrete type each branch expects, so it must be paired with the matching kind
     * at construction.
     */
    public final Object owner;

    public LiveDataObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // Each case reads value as the type its LiveData emits. Returning right after the work
        // keeps control from reaching the next case.
        switch (this.kind) {
            case 0:
                // false creates the ads and true destroys them. The value must not be null, since
                // it is unboxed here.
                Boolean aBoolean = (Boolean) value;
                _LifecycleAdsView instance = (_LifecycleAdsView) this.owner;
                String str = _LifecycleAdsView.TAG;
                if (!aBoolean) {
                    instance.createAdsInternal();
                    return;
                } else {
                    instance.destroyAdsInternal();
                    return;
                }
            case 1:
                Integer stateInt2 = (Integer) value;
                // A null state counts as 0. States 1 and 2 show f and hide e_3, and every other
                // state does the reverse.
                int state = stateInt2 == null ? 0 : stateInt2;
                CityItemViewHolder instance2 = (CityItemViewHolder) this.owner;
                // 1: locating, 2: updating
                if (state == 1 || state == 2) {
                    ((CachedImageView) instance2.binding.e_3).setVisibility(View.GONE);
                    ((CachedImageView) instance2.binding.f).setVisibility(View.VISIBLE);
                    CityItemViewHolder.refreshLocateAnimation(instance2);
                    return;
                }
                ((CachedImageView) instance2.binding.e_3).setVisibility(View.VISIBLE);
                ((CachedImageView) instance2.binding.f).setVisibility(View.GONE);
                CityItemViewHolder.refreshLocateAnimation(instance2);
                // The icon follows the state: 0 idle, 3 succeeded, 4 failed. Any other value
                // leaves the previous image in place.
                switch (state) {
                    case 0:
                        ((CachedImageView) instance2.binding.e_3).setImageResource(DrawableIds.ic_ac_management_locate_idle);
                        break;
                    case 3:
                        ((CachedImageView) instance2.binding.e_3).setImageResource(DrawableIds.ic_ac_management_locate_succeed);
                        break;
                    case 4:
                        ((CachedImageView) instance2.binding.e_3).setImageResource(DrawableIds.ic_ac_management_locate_failed);
                        break;
                }
                return;
            case 2:
                Integer stateInt = (Integer) value;
                // Only states 1 and 2 count as refreshing, and the flag is stored before
                // updateLoadingAnimation runs.
                boolean kind = stateInt == 1 || stateInt == 2;
                WeatherPageFragment thiz = (WeatherPageFragment) this.owner;
                thiz.isRefreshing = kind;
                thiz.updateLoadingAnimation();
                return;
            case 3:
                Integer stateInt3 = (Integer) value;
                FeedbackActivity thiz2 = (FeedbackActivity) this.owner;
                // The loading dialog is dismissed whatever the outcome, before any result is
                // shown.
                Dialog dialog = thiz2.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (stateInt3 != null) {
                    // 0 shows the success toast and finishes the activity, and -1 shows the
                    // failure toast. Any other code returns silently and leaves the screen open.
                    if (stateInt3 == 0) {
                        Toast.makeText(thiz2, FeedbackStrings.fenvaro_your_feedback_useful, Toast.LENGTH_SHORT).show();
                        thiz2.finish();
                        return;
                    } else if (stateInt3 == -1) {
                        Toast.makeText(thiz2, FeedbackStrings.feedback_failed, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        return;
                    }
                }
                // A null result is treated as a failure.
                Toast.makeText(thiz2, FeedbackStrings.feedback_failed, Toast.LENGTH_SHORT).show();
                return;
            case 4:
                Integer finalState = (Integer) value;
                // The displayed state is read from SharedStore.sharedStore, not from the
                // delivered value, so the panel always reflects the current shared state.
                Integer currentState = (Integer) SharedStore.sharedStore.getValue();
                // A null shared state counts as 0, the idle state.
                int state2 = currentState == null ? 0 : currentState;
                BasePage instance3 = (BasePage) this.owner;
                switch (state2) {
                    case 0:
                        // stateText may be absent, so each branch null-checks it, while
                        // explainText is used directly.
                        TextView textView = instance3.stateText;
                        if (textView != null) {
                            textView.setText("LOCATING_STATE_IDLE");
                        }
                        // After a result (state 3 or 4) the idle view keeps the last result
                        // message. Otherwise it shows the location permission explanation with the
                        // app name substituted in. Clearing the flag afterwards makes a later idle
                        // show the explanation again.
                        if (instance3.hasLocateResult) {
                            instance3.showIdle();
                        } else {
                            instance3.explainText.setText(instance3.getResources().getString(StringIds.app_base_permission_msg_allow_location_explain).replace("AccuWeather", instance3.getResources().getString(StringIds.app_name)));
                            instance3.showIdle();
                        }
                        instance3.hasLocateResult = false;
                        return;
                    case 1:
                        TextView textView2 = instance3.stateText;
                        if (textView2 != null) {
                            textView2.setText("LOCATING_STATE_LOCATING");
                        }
                        instance3.explainText.setText(StringIds.w_Manager_locating);
                        instance3.showLocating();
                        return;
                    case 2:
                        TextView textView5 = instance3.stateText;
                        if (textView5 != null) {
                            textView5.setText("LOCATING_STATE_UPDATING");
                        }
                        instance3.explainText.setText(StringIds.w_common_updating_weather);
                        // The updating state calls resumeLocating, not showLocating.
                        instance3.resumeLocating();
                        return;
                    case 3:
                        TextView textView3 = instance3.stateText;
                        if (textView3 != null) {
                            textView3.setText("LOCATING_STATE_CURRENTLY_SUCCEED");
                        }
                        // Recording a result makes the next idle state keep this message instead
                        // of the explanation.
                        instance3.hasLocateResult = true;
                        instance3.explainText.setText(StringIds.w_Manager_locate_successful);
                        instance3.showSucceed();
                        return;
                    case 4:
                        TextView textView4 = instance3.stateText;
                        if (textView4 != null) {
                            textView4.setText("LOCATING_STATE_CURRENTLY_FAILED");
                        }
                        instance3.hasLocateResult = true;
                        instance3.explainText.setText(StringIds.w_Manager_locate_failed);
                        instance3.showFailed();
                        return;
                    default:
                        return;
                }
            case 5:
                CacheResult triple = (CacheResult) value;
                SplashFragment instance4 = (SplashFragment) this.owner;
                // Once the splash is stopped, further progress is ignored.
                if (!instance4.stopped) {
                    int percent = triple == null ? 0 : (Integer) triple.first;
                    String tip = triple == null ? "" : (String) triple.second;
                    // Progress never goes back: a last value of 60 and a new 40 stay at 60.
                    // Anything reaching 100 is clamped to 100, and its tip is replaced by the
                    // loading text, which is fetched once and cached.
                    int percent2 = Math.max(instance4.lastProgress, percent);
                    if (percent2 >= 100) {
                        if (instance4.loadingText == null) {
                            instance4.loadingText = instance4.getString(StringIds.w_common_loading);
                        }
                        tip = instance4.loadingText;
                        percent2 = 100;
                    }
                    // Views are touched only when the percent or tip changed. At 100 the bar turns
                    // indeterminate instead of showing a full bar.
                    if (percent2 != instance4.lastProgress || !Objects.equals(tip, instance4.lastTip)) {
                        instance4.lastProgress = percent2;
                        instance4.lastTip = tip;
                        if (percent2 >= 100) {
                            instance4.progressBar.setIndeterminate(true);
                        } else {
                            instance4.progressBar.setProgress(percent2);
                        }
                        String str2 = "";
                        // With no tip the text is just the percent, e.g. 45%. Otherwise
                        // StringUtils.join of the tip and a space comes first.
                        if (!TextUtils.isEmpty(tip)) {
                            str2 = StringUtils.join(tip, " ");
                        }
                        instance4.progressText.setText(str2 + percent2 + "%");
                    }
                }
                return;
            case 6:
                OperationType cityOperation = (OperationType) value;
                // Code -1 shows the updating dialog and stops there for that emission. The dialog
                // is created on first use, reused afterwards, and given a 5000 ms timeout.
                if (cityOperation.code == -1) {
                    MainWeatherFragment fragment = (MainWeatherFragment) this.owner;
                    if (fragment.themeHelper == null) {
                        fragment.themeHelper = new LifecycleTask(fragment.activity);
                    }
                    LifecycleTask tipDialog = ((MainWeatherFragment) this.owner).themeHelper;
                    tipDialog.messageView.setText(StringIds.w_common_updating_weather);
                    tipDialog.show();
                    ((MainWeatherFragment) this.owner).themeHelper.setTimeout(5000L);
                    return;
                }
                // Any other code closes the dialog and drops it, so the next -1 builds a new one.
                BaseDialog dialogFragment = ((MainWeatherFragment) this.owner).themeHelper;
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                    ((MainWeatherFragment) this.owner).themeHelper = null;
                }
                MainWeatherFragment thiz3 = (MainWeatherFragment) this.owner;
                // The city list is reloaded only for a new operation object, compared by
                // reference.
                if (thiz3.weatherData != cityOperation) {
                    thiz3.weatherData = cityOperation;
                    ArrayList data = CityListManager.getCityList();
                    // In right-to-left layouts the city order is reversed before comparing, so the
                    // adapter holds it last to first.
                    if (((MainWeatherFragment) this.owner).getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        Collections.reverse(data);
                    }
                    WeatherPagerAdapter pagerAdapter = ((MainWeatherFragment) this.owner).pagerAdapter;
                    // same cities in the same order: nothing to refresh
                    boolean unchanged = data.size() == pagerAdapter.pageData.size();
                    if (unchanged) {
                        // Entries are compared by reference, so equal but distinct objects count
                        // as a change.
                        for (int i = 0; i < data.size(); i++) {
                            if (pagerAdapter.pageData.get(i) != data.get(i)) {
                                unchanged = false;
                                break;
                            }
                        }
                    }
                    // A changed list is replaced in place and the whole adapter is notified.
                    if (!unchanged) {
                        pagerAdapter.pageData.clear();
                        pagerAdapter.pageData.addAll(data);
                        pagerAdapter.notifyDataSetChanged();
                        int initialIndex = MainWeatherFragment.INITIAL_INDEX;
                    }
                }
                MainWeatherFragment thiz4 = (MainWeatherFragment) this.owner;
                // scrollEnabled acts once: the first emission with at least one city clears it and
                // posts AppTask(9) to WeatherAppBase.LOG.
                if (thiz4.scrollEnabled && CityListManager.getCityCount() > 0) {
                    thiz4.scrollEnabled = false;
                    WeatherAppBase.LOG.execute(new AppTask(9));
                }
                HashSet cachedTemp = NotificationSettings.cachedTemp;
                // The key defaults to true when absent. This block therefore runs at most until it
                // writes false on the first emission that has a city.
                if (AppContextHolder.getPreferences().getBoolean("s.wizard2?", true) && CityListManager.getCityCount() > 0) {
                    AppContextHolder.getPreferences().edit().putBoolean("s.wizard2?", false).apply();
                    // the first city ends the location wizard: the home page comes back (queued
                    // until onStart while the search screen is in front)
                    ((MainWeatherFragment) this.owner).activity.showMainPage();
                    ((MainWeatherFragment) this.owner).activity.updateNotification();
                }
                return;
            case 7:
                ArrayList data2 = (ArrayList) value;
                InfoCardHolder thisz = (InfoCardHolder) this.owner;
                ((ContentLoadingProgressBar) ((MultiRoleLayoutBinding) thisz.binding).b).setVisibility(data2.isEmpty() ? View.VISIBLE : View.GONE);
                // The spinner shows only while the list is empty. Entries 0 to 3 are bound to c,
                // d, e_3 and f in that order.
                final MultiRoleLayoutBinding binding = (MultiRoleLayoutBinding) thisz.binding;
                InfoCardHolder.bindEarthquakeItem(thisz, data2, 0, (JmaItemBinding) binding.c);
                InfoCardHolder.bindEarthquakeItem(thisz, data2, 1, (JmaItemBinding) binding.d);
                InfoCardHolder.bindEarthquakeItem(thisz, data2, 2, (JmaItemBinding) binding.e_3);
                InfoCardHolder.bindEarthquakeItem(thisz, data2, 3, (JmaItemBinding) binding.f);
                return;
            case 8:
                ArrayList data3 = (ArrayList) value;
                ReportPageHolder thisz2 = (ReportPageHolder) this.owner;
                ((ContentLoadingProgressBar) thisz2.views.progressBar).setVisibility(data3.isEmpty() ? View.VISIBLE : View.GONE);
                // Same empty-list spinner rule. The whole list goes to the adapter with false as
                // the second argument.
                thisz2.recyclerAdapter.submitItems(data3, false);
                return;
            case 9:
                ArrayList data4 = (ArrayList) value;
                InfoCardHolder thisz3 = (InfoCardHolder) this.owner;
                ((EarthquakeCardBinding) thisz3.binding).progressBar.setVisibility(data4.isEmpty() ? View.VISIBLE : View.GONE);
                // Same spinner rule, but only entries 0 and 1 are bound, to firstItem and
                // secondItem.
                final EarthquakeCardBinding binding2 = (EarthquakeCardBinding) thisz3.binding;
                InfoCardHolder.bindReportItem(thisz3, data4, 0, binding2.firstItem);
                InfoCardHolder.bindReportItem(thisz3, data4, 1, binding2.secondItem);
                return;
            default:
                // Reached for every kind outside 0 to 9. It applies case 8's steps to this
                // holder's own views and adapter.
                ArrayList data5 = (ArrayList) value;
                EarthquakePageHolder thisz4 = (EarthquakePageHolder) this.owner;
                ((ContentLoadingProgressBar) thisz4.views.d_3).setVisibility(data5.isEmpty() ? View.VISIBLE : View.GONE);
                thisz4.recyclerAdapter.submitItems(data5, false);
                return;
        }
    }
}
