/*
 * Binds one list row to a CityWeatherState. The constructor looks up seven required child views,
 * wraps them with the root in a MultiRoleHolder, and routes clicks on three of them to
 * ItemClickHandler. Once data is set, updateCityInfo fills the info line from the city and its
 * first forecast. updateButtons switches the row's controls from the city's enabled flag and the
 * city count. refreshLocateAnimation keeps a looping animator running only while one image view is
 * visible.
 */
package app.weather.cityui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.MultiRoleHolder;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.AnimatorUpdateAction;
import androidx.viewbinding.ViewBindings;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.dispatch.MultiHandler;
import app.dispatch.MultiTypeHandler;
import app.model.CityData;
import app.model.DailyForecast;
import recycler.ItemHolder;
import app.resources.ViewIds;
import app.util2.StringHelpers;
import app.weather.handlers.MultiRoleHandler;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_view.ads.LiveDataObserver;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

// 列表项显示城市数据
public final class CityItemViewHolder extends ItemHolder {
    // UI
    public final MultiRoleHolder binding;
    // 交互
    public final LiveDataObserver attachListener = new LiveDataObserver(this, 1);

    // 数据
    public CityWeatherState data;
    public MultiHandler itemCallback;
    public MultiTypeHandler itemWatcher;
    public MultiRoleHandler listener;

    // 刷新动画
    public ValueAnimator animator;

    /**
     * Each lookup stores its ID in id first, so when a view is missing the nested checks fall
     * through with id still naming that view, and the thrown NullPointerException carries its
     * resource name. The item view must be a ConstraintLayout or the cast below fails.
     */
    public CityItemViewHolder(@NonNull View itemView) {
        super(itemView);
        View root = this.itemView;
        int id = ViewIds.fg_management_item_btn_delete;
        CachedImageView deleteButton = (CachedImageView) ViewBindings.findChildViewById(root, id);
        if (deleteButton != null) {
            id = ViewIds.fg_management_item_btn_handle;
            CachedImageView handleButton = (CachedImageView) ViewBindings.findChildViewById(root, id);
            if (handleButton != null) {
                id = ViewIds.fg_management_item_btn_locate;
                FrameLayout locateButton = (FrameLayout) ViewBindings.findChildViewById(root, id);
                if (locateButton != null) {
                    id = ViewIds.fg_management_item_iv_locate;
                    CachedImageView locateIcon = (CachedImageView) ViewBindings.findChildViewById(root, id);
                    if (locateIcon != null) {
                        id = ViewIds.fg_management_item_iv_locate_updating;
                        CachedImageView locateUpdatingIcon = (CachedImageView) ViewBindings.findChildViewById(root, id);
                        if (locateUpdatingIcon != null) {
                            id = ViewIds.fg_management_item_tv_city_info;
                            FontScaleTextView cityInfoText = (FontScaleTextView) ViewBindings.findChildViewById(root, id);
                            if (cityInfoText != null) {
                                id = ViewIds.fg_management_item_tv_city_name;
                                FontScaleTextView cityNameText = (FontScaleTextView) ViewBindings.findChildViewById(root, id);
                                if (cityNameText != null) {
                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                    binding = new MultiRoleHolder(rootLayout, deleteButton, handleButton, locateButton,
                                            locateIcon, locateUpdatingIcon, cityInfoText, cityNameText);

                                    // Delete, locate and whole-row clicks share ItemClickHandler
                                    // and are told apart only by the codes 0, 1 and 2 passed here.
                                    deleteButton.setOnClickListener(new ItemClickHandler(this, 0));
                                    locateButton.setOnClickListener(new ItemClickHandler(this, 1));
                                    rootLayout.setOnClickListener(new ItemClickHandler(this, 2));

                                    // The listener sits on the root, so it fires whenever the
                                    // recycled row is attached to or detached from the window.
                                    rootLayout.addOnAttachStateChangeListener(
                                            new androidx.appcompat.view.menu.AttachStateAction(this, 3));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With no current forecast the line shows region and country code. Otherwise it shows the
     * current temperature followed by the weather text.
     */
    public final void updateCityInfo() {
        // Requires data to be bound: a null data or cityInfo throws here, whereas updateButtons
        // checks for null first.
        CityData cityData = data.cityInfo;
        DailyForecast forecast = data.cityDbRefresher.getFirstLocatedCity();

        // With no forecast the region and country code are joined by ", ", so region Bavaria and
        // code DE show "Bavaria, DE".
        if (forecast == null) {
            ((FontScaleTextView) binding.g).setText(cityData.region + ", " + cityData.countryCode);
        } else {
            // The formatted temperature gets ", " and the forecast title appended, so a formatted
            // value T and title W read "T, W".
            String text = com.bumptech.glide.DisplayFormat.temperature(forecast.latitude, true);
            ((FontScaleTextView) binding.g).setText(
                    StringHelpers.builderOfTwo(text, ", ").append(forecast.title).toString());
        }
    }

    public final void updateButtons() {
        if (data == null) return;

        // An enabled city shows the FrameLayout, hides one image view and dims another to half
        // alpha. Otherwise the FrameLayout is hidden, the dimmed view returns to full opacity, and
        // the image view appears only when more than one city exists: a count of 1 keeps it
        // hidden, 2 shows it.
        if (data.cityInfo.enabled) {
            ((FrameLayout) binding.d_3).setVisibility(View.VISIBLE);
            ((CachedImageView) binding.b).setVisibility(View.INVISIBLE);

            ((CachedImageView) binding.c).setAlpha(0.5f);
        } else {
            ((FrameLayout) binding.d_3).setVisibility(View.INVISIBLE);
            ((CachedImageView) binding.b).setVisibility(
                    CityListManager.getCityCount() <= 1 ? View.INVISIBLE : View.VISIBLE);

            ((CachedImageView) binding.c).setAlpha(1f);
        }
    }

    /**
     * The animator is built once per holder on the first call and reused afterwards, so its update
     * listener is added only once.
     */
    public static void refreshLocateAnimation(CityItemViewHolder watch) {
        if (watch.animator == null) {
            watch.animator = ValueAnimator.ofFloat(0, 1);
            watch.animator.setDuration(2000);
            // -1 is ValueAnimator.INFINITE, so the 0-to-1 sweep repeats every 2000 ms until
            // cancelled.
            watch.animator.setRepeatCount(-1);
            watch.animator.setInterpolator(new LinearInterpolator());
            watch.animator.addUpdateListener(new AnimatorUpdateAction(watch, 9));
        }
        // The isRunning check keeps repeated refreshes from calling start on a running loop, and a
        // hidden view cancels it so it stops updating.
        if (((CachedImageView) watch.binding.f).getVisibility() == View.VISIBLE) {
            if (!watch.animator.isRunning()) {
                watch.animator.start();
            }
        } else {
            watch.animator.cancel();
        }
    }
}
