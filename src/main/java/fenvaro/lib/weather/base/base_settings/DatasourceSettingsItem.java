/*
 * Lets the user pick the weather data provider from four options with values 1 to 4, where value 2
 * is marked recommended. A new pick is not applied at once: onApplySettings stores the target id
 * and shows a sub scene titled with the watch-video string, whose two views report through
 * DatasourceClickListener. applySettings then closes the dialog, sets CityListManager.loading and
 * runs a ReleaseTask with the stored id on the session store. SettingsPromoProvider, the ad helper
 * and the rewarded-ad callback connect this row to the promotion code, and jumpMainFragment opens
 * the main page.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.base.utils.AdsHolder;
import fenvaro.lib.weather.base.utils.ActivityCallback;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.citymanager.AppContextHolder;
import app.citymanager.CityListManager;
import app.citymanager.ReleaseTask;

import app.forecast.HourlyViewBinder;

import app.work.db.ImageItemView;

import java.util.ArrayList;
import java.util.Collections;

import app.ids.StringIds;

import app.settings.dialogs.DatasourceClickListener;
import app.settings.dialogs.RadioItem;

public class DatasourceSettingsItem extends RadioDialogEntranceSettingsItem {

    public DatasourceSettingsItem(Context context) {
        super(context);
    }

    public DatasourceSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DatasourceSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DatasourceSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, RadioItem currentRadioItem) {
        tvTitle.setText(StringIds.w_Settings_Datasource);
        tvValue.setText(currentRadioItem.title);
    }

    @Override
    public ArrayList<RadioItem> onCreateSettingsItems() {
        ArrayList<RadioItem> list = new ArrayList<>();
        RadioItem worldWeatherOnlineItem = new RadioItem(2, "World Weather Online");
        RadioItem accuWeatherItem = new RadioItem(1, "AccuWeather");
        RadioItem openweatherItem = new RadioItem(4, "OpenWeather");
        RadioItem weatherBitItem = new RadioItem(3, "Weather Bit");
        list.add(worldWeatherOnlineItem);
        list.add(openweatherItem);
        list.add(weatherBitItem);
        list.add(accuWeatherItem);
        // Value 2 compares as smaller than any other item in either argument order. Value 3
        // compares as smaller than 1 and 4, and 1 against 4 returns 1 both ways. From this
        // insertion order the sort yields values 2, 3, 4, 1.
        Collections.sort(list, (o1, o2) -> {
            if (o1.value == 2) {
                return -1;
            } else if (o1.value == 3) {
                return o2.value == 2 ? 1 : -1;
            } else {
                return 1;
            }
        });
        // World Weather Online is marked as recommended
        for (RadioItem item : list) {
            if (item.value == 2) {
                item.recommended = true;
            }
        }
        return list;
    }

    /**
     * Searches by value because the sort reorders the items. An unknown stored id falls back to
     * index 0, which is World Weather Online.
     */
    @Override
    public RadioItem getCurrentSettings(ArrayList<RadioItem> items) {
        int currentDatasource = CityListManager.getDataSource();
        for (RadioItem item : items) {
            if (item.value == currentDatasource) {
                return item;
            }
        }
        return items.get(0);
    }

    /**
     * Holds the pick from onApplySettings until applySettings runs, and stays 0 until a first pick
     * is made.
     */
    private int targetDatasourceId;

    @Override
    public void onApplySettings(RadioItem radioItem) {
        // Choosing the provider that is already active does nothing and shows no sub scene.
        if (radioItem.value == CityListManager.getDataSource()) {
            return;
        }
        targetDatasourceId = radioItem.value;
        showDialogSubScene();
    }

    /**
     * Must come after onApplySettings, because it reads targetDatasourceId. The dialog is closed
     * before the loading flag is set and the task is queued.
     */
    public final void applySettings() {
        requestDismissDialog();
        int datasource = targetDatasourceId;
        CityListManager.loading = true;
        AppContextHolder.sessionStore.runTask(new ReleaseTask(datasource));
    }

    public final AdsHolder mShowRewardAdHelper = new AdsHolder();
    public final ActivityCallback mShowRewardedAdCallback = new HourlyViewBinder(this, 12);

    public final void jumpMainFragment() {
        mActivity.showMainPage();
    }

    /**
     * Hands this row to the promotion's consent presenter, which applies the new source or jumps
     * to the main page after its ad.
     */
    public static final class SettingsPromoProvider implements PromotionFunctionManager.DialogHolder.PromoProvider {
        public final DatasourceSettingsItem outer;

        public SettingsPromoProvider(DatasourceSettingsItem outer) {
            this.outer = outer;
        }
    }

    /**
     * Both clickable views are cast to FontScaleTextView, so the layout must declare them as that
     * type or the cast throws ClassCastException. The two listeners differ only in index 0 and 1,
     * and both receive this item.
     */
    @Override
    public View getDialogSubScene(LayoutInflater inflater, ViewGroup parent) {
        ImageItemView binding = ImageItemView.inflate(inflater, parent);
        binding.titleText.setText(StringIds.w_Settings_Datasource_watch_video);
        ((FontScaleTextView) binding.moreButton).setOnClickListener(new DatasourceClickListener(this, 0));
        ((FontScaleTextView) binding.cardView).setOnClickListener(new DatasourceClickListener(this, 1));

        return binding.rootLayout;
    }
}
