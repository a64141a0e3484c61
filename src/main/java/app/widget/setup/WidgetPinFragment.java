/*
 * Theme list that asks the launcher to pin the home-screen widget matching a chosen style, plus a
 * nested four-page tutorial dialog. applyTheme maps the style to a widget provider and requests
 * the pin with a broadcast callback carrying the style name. The receiver, registered in
 * onViewCreated and unregistered in onDestroyView, listens for that broadcast. The tutorial's
 * helper listener, adapter and callback classes work through fields the dialog fills in its
 * onViewCreated.
 */
package app.widget.setup;

import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.WidgetTask;
import androidx.appcompat.app.WidgetPinnedReceiver;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.res.Drawables;
import app.res.LayoutIds;
import app.res.WidgetResIds;
import app.res.WidgetRuntime;
import app.res.WidgetStyle;
import app.res.WidgetViewIds;
import app.widget.theme.ThemeListFragment;
import app.widget2.WidgetBase;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget2x2_A_Background;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget2x2_A_Transparent;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget2x2_B_Background;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget2x2_B_Transparent;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;
import fenvaro.lib.weather.ui_component.cos_view.navigator.PointNavigatorView;

public class WidgetPinFragment extends ThemeListFragment {

    /**
     * Built when the class loads, so WidgetRuntime.appContext must already be set; the pin
     * callback and the receiver's filter share this action.
     */
    public static final String widgetCreatedAction = WidgetRuntime.appContext.getPackageName() + ".ACTION_WIDGET_CREATED";

    public final WidgetPinnedReceiver widgetCreatedReceiver = new WidgetPinnedReceiver(
            this,
            2
    );

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public WidgetStyle getCurrentTheme() {
        return null;
    }

    @Override
    public void applyTheme(WidgetStyle theme) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(WidgetRuntime.appContext);
        Class<?> klass = null;
        // Groups 1 and 2 map to one provider each; group 3 picks one of four 2x2 providers by
        // comparing the style by reference with four constants. Other groups, or an unmatched
        // group 3 style, leave klass null.
        switch (theme.groupId) {
            case 1:
                klass = BaseWidgetAuto.class;
                break;
            case 2:
                klass = BaseWidget5x2Styles.class;
                break;
            case 3:
                if (theme == WidgetStyle.widget2x2ABackground) {
                    klass = BaseWidget2x2_A_Background.class;
                } else if (theme == WidgetStyle.widget2x2ATransparent) {
                    klass = BaseWidget2x2_A_Transparent.class;
                } else if (theme == WidgetStyle.widget2x2BBackground) {
                    klass = BaseWidget2x2_B_Background.class;
                } else if (theme == WidgetStyle.widget2x2BTransparent) {
                    klass = BaseWidget2x2_B_Transparent.class;
                }
                break;
        }
        WidgetBase widget = WidgetBase.findByClass(klass);
        // Pinning needs API 26 and a launcher that supports pin requests; otherwise, or with no
        // widget found, nothing is requested, though the delayed task below still runs.
        if (widget != null && Build.VERSION.SDK_INT >= 26 && appWidgetManager.isRequestPinAppWidgetSupported()) {
            Intent intentFilter = new Intent(widgetCreatedAction);
            // Limiting the broadcast to this package lets it reach the receiver registered as not
            // exported.
            intentFilter.setPackage(WidgetRuntime.appContext.getPackageName());
            // The request code is the action's hash, the same for every style, so
            // FLAG_UPDATE_CURRENT makes each request overwrite the one pending intent's extras
            // with the latest style name.
            intentFilter.putExtra("WeatherRemoteTheme.NAME", theme.styleName);
            // Mutable: the launcher adds the new widget's id to the callback.
            PendingIntent pintent = PendingIntent.getBroadcast(
                    WidgetRuntime.appContext,
                    intentFilter.getAction().hashCode(),
                    intentFilter,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
            );

            appWidgetManager.requestPinAppWidget(widget.componentName, null, pintent);
        }

        // Posted 500 ms later after every call; the task holds a reference to this fragment.
        handler.postDelayed(new WidgetTask(this, 8), 500L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getContext() != null) {
            getContext().unregisterReceiver(widgetCreatedReceiver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(widgetCreatedAction);

        if (getContext() != null) {
            // RECEIVER_NOT_EXPORTED exists from API 33; older versions use the two-argument
            // overload.
            if (Build.VERSION.SDK_INT >= 33) {
                getContext().registerReceiver(widgetCreatedReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(widgetCreatedReceiver, intentFilter);
            }
        }

        // Mode 0 is MODE_PRIVATE; apply stores the theme version asynchronously each time the view
        // is created.
        WidgetRuntime.appContext.getSharedPreferences("WeatherRemoteApi", 0)
                .edit()
                .putInt("WIDGET_THEME_VERSION", 4)
                .apply();
    }

    /**
     * Dialog with an image pager, a step caption, and previous and next arrows; the helper classes
     * read the view fields, so they must only run after onViewCreated has set them.
     */
    public static class TutorialDialogFragment extends DialogFragment {

        public final TutorialPageChangeCallback pageChangeCallback = new TutorialPageChangeCallback(this);

        /**
         * Page order follows this array; the adapter's count and the callback's last-page test
         * both read its length.
         */
        public final TutorialStep[] steps = {
                new TutorialStep(Drawables.wrv_settings_tutorial_step01, WidgetResIds.co_add_wg_step1),
                new TutorialStep(Drawables.wrv_settings_tutorial_step02, WidgetResIds.co_add_wg_step2),
                new TutorialStep(Drawables.wrv_settings_tutorial_step03, WidgetResIds.co_add_wg_step3),
                new TutorialStep(Drawables.wrv_settings_tutorial_step04, WidgetResIds.co_add_wg_step4),
        };

        public ViewPager2 viewPager;
        public PointNavigatorView navigator;
        public AppCompatTextView stepsText;
        public View previousButton;
        public View nextButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // The title feature must be requested before the dialog's content is set, which
                // DialogFragment does after onCreateView; the transparent background lets the
                // inflated layout draw its own backdrop.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                Window window = dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.setOnShowListener(new NoOpShowListener());
                dialog.setOnDismissListener(new RemoveFragmentOnDismissListener(this));
            }
            return inflater.inflate(LayoutIds.wrv_fragment_widget_tutorial, container, false);
        }

        @Override
        public void onDestroyView() {
            // Removing the callback keeps it from touching the buttons and caption of a destroyed
            // view.
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            super.onDestroyView();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            viewPager = view.findViewById(WidgetViewIds.wrv_fragment_widget_tutorial_ViewPager);
            navigator = view.findViewById(WidgetViewIds.wrv_fragment_widget_tutorial_WidgetTutorialNavigatorView);
            stepsText = view.findViewById(WidgetViewIds.wrv_fragment_widget_tutorial_tv_steps);
            previousButton = view.findViewById(WidgetViewIds.wrv_fragment_widget_tutorial_iv_previous);
            nextButton = view.findViewById(WidgetViewIds.wrv_fragment_widget_tutorial_iv_next);

            viewPager.setAdapter(new TutorialPageAdapter(this));

            navigator.setupWithViewPager(viewPager);
            viewPager.registerOnPageChangeCallback(pageChangeCallback);

            previousButton.setOnClickListener(new PreviousPageClickListener(this));
            nextButton.setOnClickListener(new NextPageClickListener(this));


            // Called by hand so the arrows and caption match page 0 at once.
            pageChangeCallback.onPageSelected(0);
        }
    }
}
