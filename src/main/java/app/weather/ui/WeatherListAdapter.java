/*
 * Serves as one RecyclerView adapter for several unrelated lists, choosing by the kind code how
 * target is cast and where rows come from. Kind 0 shows a CardHost's life-index entries, 4 daily
 * air-quality rows, 1 four fixed guide pages, 2 city tabs and 3 weather pages; any other code
 * shows a CardHost's alarm and station entries. For each kind, onCreateViewHolder builds and
 * styles a row once, and onBindViewHolder fills it from the item at the position. Kinds 2 and 3
 * also record bound holders in their owner's collections, and onViewRecycled takes them out again.
 */
package app.weather.ui;

import androidx.viewbinding.ViewBindings;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import airquality.AirQualityDailyPanel;
import app.binding.AirQualityDailyViews;
import app.guide.GuideViewHolder;
import app.guide.GuideFragment;
import app.dispatch.MultiHandler;
import app.res.drawable.UiComponentState;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.settings.UnitSettings;
import recycler.ItemHolder;
import app.drawable.WeatherViewIds;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;
import fenvaro.lib.weather.ui_helper.cos_view._DashBarView;
import fenvaro.lib.weather.ui_helper.cos_view._DashCurveView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;

import app.citymanager.CityWeatherState;

import app.forecast.HomePageController;
import app.forecast.HourlyViewBinder;
import app.forecast.MultiRoleHolder;
import app.forecast.WeatherPagePresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.model.LifeIndexEntry;
import app.model.StationLocation;
import app.model.AlarmEvent;
import app.model.Expirable;
import app.model.GeoCacheEntry;

import app.weather.ui2.PlaceholderHolder;
import app.weather.ui2.ContentViewProvider;
import app.weather.ui2.OwnerRef;
import app.weather.ui2.MainWeatherFragment;
import app.weather.ui2.TabbedWeatherFragment;

public final class WeatherListAdapter extends RecyclerView.Adapter {
    /**
     * Must match target's type. Codes outside 0 to 4 reach the default branches, which treat
     * target as a CardHost whose items are AlarmEvent or StationLocation entries.
     */
    public final int kind;
    public final Object target;

    public WeatherListAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0 -> {
                return ((CardHost) target).items.size();
            }
            case 4 -> {
                return ((AirQualityDailyPanel) target).items.size();
            }
            case 1 -> {
                // Fixed page count, matching the four backgrounds bound for positions 0 to 3.
                return 4;
            }
            case 3 -> {
                WeatherPagePresenter self = (WeatherPagePresenter) target;
                // Shows no pages while no city is selected (selectedIndex == -1), even when items
                // is not empty.
                return self.selectedIndex == -1 ? 0 : self.items.size();
            }
            case 2 -> {
                TabRecyclerView self = (TabRecyclerView) target;
                // Reports zero tabs until a tab adapter is attached, whatever mTabCount holds.
                return self.mTabAdapter == null ? 0 : self.mTabCount;
            }
            default -> {
                return ((CardHost) target).items.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (kind) {
            case 3 -> {
                WeatherPagePresenter self = (WeatherPagePresenter) target;
                ((PlaceholderHolder) self.items.get(position)).getClass();
                // The cast throws ClassCastException for any item that is not a PlaceholderHolder,
                // and getClass throws on null. Every page gets view type 0, which
                // onCreateViewHolder uses as its index into tabStates.
                return 0;
            }
            default -> {
                return super.getItemViewType(position);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0 -> {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                LifeIndexEntry item = (LifeIndexEntry) ((CardHost) target).items.get(position);
                // The tag takes the bound entry, replacing whatever the previous bind left there.
                itemHolder.tag = item;

                AppCompatImageView indicator = (AppCompatImageView) itemHolder.findCachedView(WeatherViewIds.base_view_life_index_item_iv_icon);
                TextView title = (AppCompatTextView) itemHolder.findCachedView(WeatherViewIds.base_view_life_index_item_tv_key);
                TextView des = (AppCompatTextView) itemHolder.findCachedView(WeatherViewIds.base_view_life_index_item_tv_value);

                // item.level goes straight to setImageResource, so it must hold a drawable
                // resource id rather than a plain level number.
                indicator.setImageResource(item.level);
                title.setText(item.name);
                des.setText(item.unit);
            }
            case 4 -> {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                AirQualityDailyPanel outer = (AirQualityDailyPanel) target;
                GeoCacheEntry data = outer.items.get(position);

                // For this kind the tag holds the view bundle stored by onCreateViewHolder, not
                // the data item, so onCreateViewHolder must have set it.
                AirQualityDailyViews views = (AirQualityDailyViews) itemHolder.tag;
                // timestamp is read as epoch milliseconds, and the panel's own date and weekday
                // formats decide the text and time zone.
                views.dateView.setText(outer.dateFormat.format(new Date(data.timestamp)));

                String weekString = outer.weekdayFormat.format(new Date(data.timestamp));
                views.weekView.setText(weekString);

                AirQualityDailyPanel.bindDailyItem(outer, itemHolder);
            }
            case 1 -> {
                ImageView imageView = (ImageView) ((GuideViewHolder) holder).itemView.findViewById(ViewIds.fg_guiding_ivBg);

                int position1 = position;
                // Positions outside 0 to 3 leave the image untouched; the fixed count of 4 keeps
                // them from occurring.
                if (position1 == 0) {
                    imageView.setImageResource(DrawableIds.bg_guide_page_01);

                } else if (position1 == 1) {
                    imageView.setImageResource(DrawableIds.bg_guide_page_02);

                } else if (position1 == 2) {
                    imageView.setImageResource(DrawableIds.bg_guide_page_03);

                } else if (position1 == 3) {
                    imageView.setImageResource(DrawableIds.bg_guide_page_04);
                }
            }
            case 2 -> {
                ItemHolder itemHolder = (ItemHolder) holder;
                TabbedWeatherFragment owner = ((OwnerRef) ((TabRecyclerView) target).mTabAdapter).owner;
                // The holder stays in visibleCities while bound; onViewRecycled removes it.
                owner.visibleCities.add(itemHolder);
                // The forecast is looked up by the same position, so forecastList must follow tab
                // order and have at least mTabCount entries.
                owner.onBindTabItem(itemHolder, position, (Expirable) owner.forecastList.get(position));
            }
            case 3 -> {
                HomePageController viewHolder = (HomePageController) holder;
                WeatherPagePresenter self = (WeatherPagePresenter) target;
                // A holder bound again without being recycled is first taken out of both
                // pendingSet and the pager's holders, so the adds below leave exactly one entry in
                // each.
                if (self.pendingSet.contains(viewHolder)) {
                    new IllegalStateException("onHolderAttachToUi（onBindViewHolder）重复执行:position=" + position + ", type=" + viewHolder.getItemViewType());
                    self.pendingSet.remove(viewHolder);
                    self.pagerHost.holders.remove(viewHolder);
                }
                viewHolder.getItemViewType();
                // The model reports its stale data flags for the argument 360, and those flags
                // start the matching tasks before the holder is filled in.
                int needFlag = self.weatherModel.getStaleFlags(360);
                self.weatherModel.dispatchTasks(needFlag);
                self.pendingSet.add(viewHolder);
                self.pagerHost.holders.add(viewHolder);

                PlaceholderHolder cityInfo = (PlaceholderHolder) self.items.get(position);
                CityWeatherState weatherData = self.weatherModel;
                // The holder counts as changed when the global refresh time has moved on
                long refreshTime = UnitSettings.lastRefreshTime;
                // Example: a holder last bound at refresh time 100 with the global value now 200
                // stores 200 and binds with forceUpdate true; binding it again while the value is
                // still 200 gives false.
                boolean changed = true;
                if (viewHolder.lastRefreshTime != refreshTime) {
                    viewHolder.lastRefreshTime = refreshTime;
                } else {
                    changed = false;
                }
                viewHolder.forceUpdate = changed;
                viewHolder.cityData = weatherData;
                // Both formats get the user's current short patterns and the city's time zone
                // before the update calls below run. The weekday format only has its time zone
                // reset.
                SimpleDateFormat timeFormat = viewHolder.timeFormat;
                timeFormat.applyLocalizedPattern(UnitSettings.getShortTimeFormat());
                timeFormat.setTimeZone(weatherData.cityInfo.timeZone);
                SimpleDateFormat dateFormat = viewHolder.dateFormat;
                dateFormat.applyLocalizedPattern(UnitSettings.getShortDateFormat());
                dateFormat.setTimeZone(weatherData.cityInfo.timeZone);
                viewHolder.weekdayFormat.setTimeZone(weatherData.cityInfo.timeZone);
                viewHolder.updateCurrentWeather();
                viewHolder.updateTimeLabels();
                viewHolder.updateAlert();
                // forceUpdate is only true for the three update calls of this bind and is reset so
                // later updates outside a bind do not force.
                viewHolder.forceUpdate = false;
            }
            default -> {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.tag = ((CardHost) target).items.get(position);

                TextView title = (AppCompatTextView) itemHolder.findCachedView(WeatherViewIds.base_alert_item_tv_title);
                TextView des = (AppCompatTextView) itemHolder.findCachedView(WeatherViewIds.base_alert_item_tv_des);

                Object tag = itemHolder.tag;
                // Only these two entry types fill the text views; any other type leaves them as
                // the previous bind set them.
                if (tag instanceof AlarmEvent) {
                    AlarmEvent data = (AlarmEvent) tag;
                    title.setText(data.title);
                    String text = data.text;
                    // TextUtils.isEmpty is true for null too, so an alarm with null or empty text
                    // shows defaultText instead.
                    if (TextUtils.isEmpty(text)) {
                        text = data.defaultText;
                    }
                    des.setText(text);
                } else if (tag instanceof StationLocation) {
                    StationLocation data = (StationLocation) tag;
                    title.setText(data.stationLabel);
                    des.setText(data.quality);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0 -> {
                CardHost self = (CardHost) target;
                // The row view comes from the host's itemHelper instead of being inflated against
                // parent.
                View itemView = (View) self.itemHelper.acquire();
                ItemViewHolder itemHolder = new ItemViewHolder(itemView);
                itemHolder.setClickCallback(new MultiHandler(this, 2));

                AppCompatTextView title = (AppCompatTextView) itemHolder.findCachedView(WeatherViewIds.base_view_life_index_item_tv_key);
                AppCompatTextView des = (AppCompatTextView) itemHolder.findCachedView(WeatherViewIds.base_view_life_index_item_tv_value);
                // Sizes scale linearly with textScale: at 1.2 the key text is 15.6dip and the
                // value 18dip. Unlike the alert rows, the value text here is the larger one.
                float scale = self.textScale;
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * scale);
                des.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * scale);
                title.setTextColor(self.primaryColor);
                des.setTextColor(self.secondaryColor);
                return itemHolder;
            }
            case 4 -> {
                AirQualityDailyPanel self = (AirQualityDailyPanel) target;
                View rootView = (View) self.layoutHelper.acquire();
                ItemViewHolder itemHolder = new ItemViewHolder(rootView);

                // Each required child is looked up in turn, and viewId always holds the id of the
                // latest lookup. The first missing view therefore stops the chain and is the one
                // named in the exception.
                View rootView2 = itemHolder.itemView;
                int viewId = WeatherViewIds.base_air_quality_daily_DashBarView_max;
                _DashBarView dashBarViewMax = (_DashBarView) ViewBindings.findChildViewById(rootView2, viewId);
                if (dashBarViewMax != null) {
                    viewId = WeatherViewIds.base_air_quality_daily_DashBarView_min;
                    _DashBarView dashBarViewMin = (_DashBarView) ViewBindings.findChildViewById(rootView2, viewId);
                    if (dashBarViewMin != null) {
                        viewId = WeatherViewIds.base_air_quality_daily_DashCurveView;
                        _DashCurveView dashCurveView = (_DashCurveView) ViewBindings.findChildViewById(rootView2, viewId);
                        if (dashCurveView != null) {
                            viewId = WeatherViewIds.base_air_quality_daily_tv_date;
                            AppCompatTextView dateTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, viewId);
                            if (dateTextView != null) {
                                viewId = WeatherViewIds.base_air_quality_daily_tv_week;
                                MarqueeTextView weekTextView = (MarqueeTextView) ViewBindings.findChildViewById(rootView2, viewId);
                                if (weekTextView != null) {
                                    ConstraintLayout layout = (ConstraintLayout) rootView2;
                                    AirQualityDailyViews views = new AirQualityDailyViews(dashBarViewMax, dashBarViewMin, dashCurveView, dateTextView, weekTextView);

                                    // Example: at textScale 1.5 both the date and the weekday text
                                    // become 18dip.
                                    dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * self.textScale);
                                    weekTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * self.textScale);
                                    dateTextView.setTextColor(self.textColor);
                                    weekTextView.setTextColor(self.secondaryColor);

                                    // The two bars take the panel text color at a fixed scale of
                                    // 1, while the curve follows textScale.
                                    dashBarViewMax.setTextStyle(self.textColor, 1f);
                                    dashBarViewMin.setTextStyle(self.textColor, 1f);
                                    dashCurveView.setTextStyle(self.textColor, self.textScale);

                                    dashBarViewMax.setBarWeight(0.125f, 1f / 3f);
                                    dashBarViewMin.setBarWeight(0.125f, 2f / 3f);

                                    // The bundle is stored as the tag so onBindViewHolder can
                                    // reach the views without looking them up again.
                                    itemHolder.tag = views;
                                    return itemHolder;
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the last id
                // tried into a readable resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(viewId)));
            }
            case 1 -> {
                GuideFragment self = (GuideFragment) target;
                // attachToRoot is false because RecyclerView adds the row to parent itself; parent
                // is passed only for its layout parameters.
                View view = self.activity.getLayoutInflater().inflate(LayoutIds.fragment_guiding_page, parent, false);
                return new GuideViewHolder(view);
            }
            case 2 -> {
                TabRecyclerView self = (TabRecyclerView) target;
                OwnerRef ref = (OwnerRef) self.mTabAdapter;
                // The owning fragment is reached through the tab adapter, so mTabAdapter must be
                // an OwnerRef here, as in bind and recycle.
                TabbedWeatherFragment owner = ref.owner;
                ItemHolder itemHolder = new ItemHolder((View) owner.tabHelper.acquire());

                owner.onTabReselected(itemHolder);

                itemHolder.setClickCallback(new MultiRoleHolder(this, 7));
                return itemHolder;
            }
            case 3 -> {
                WeatherPagePresenter self = (WeatherPagePresenter) target;
                MainWeatherFragment holderHost = self.pagerHost;
                // viewType indexes the pager's tabStates. Since getItemViewType always returns 0
                // for this kind, every page comes from the provider at index 0.
                return (HomePageController) ((ContentViewProvider) holderHost.tabStates.get(viewType)).create();
            }
            default -> {
                CardHost self = (CardHost) target;
                View itemView = (View) self.itemHelper.acquire();
                ItemViewHolder itemHolder = new ItemViewHolder(itemView);
                itemHolder.setClickCallback(new HourlyViewBinder(this, 15));

                AppCompatTextView title = (AppCompatTextView) itemHolder.findCachedView(WeatherViewIds.base_alert_item_tv_title);
                AppCompatTextView des = (AppCompatTextView) itemHolder.findCachedView(WeatherViewIds.base_alert_item_tv_des);

                float scale = self.textScale;
                // The alert rows reverse the life-index sizes: the title gets 15dip and the
                // description 13dip, both times textScale.
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * scale);
                des.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * scale);
                title.setTextColor(self.primaryColor);
                des.setTextColor(self.secondaryColor);
                // The divider uses ARGB 0x4dffffff, which is white with an alpha of 0x4d out of
                // 0xff.
                itemHolder.findCachedView(WeatherViewIds.base_alert_item_line).setBackgroundColor(0x4dffffff);
                return itemHolder;
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (kind) {
            case 3 -> {
                HomePageController viewHolder = (HomePageController) holder;
                viewHolder.getItemViewType();
                WeatherPagePresenter self = (WeatherPagePresenter) target;
                // Undoes the registration made in onBindViewHolder, so a recycled page is no
                // longer in pendingSet or the pager's holders.
                self.pendingSet.remove(viewHolder);
                self.pagerHost.holders.remove(viewHolder);
            }
            case 2 -> {
                ItemHolder itemHolder = (ItemHolder) holder;
                OwnerRef ref = (OwnerRef) ((TabRecyclerView) target).mTabAdapter;
                TabbedWeatherFragment owner = ref.owner;
                // Undoes the add in onBindViewHolder, so visibleCities only holds holders that are
                // currently bound.
                owner.visibleCities.remove(itemHolder);
            }
            default -> super.onViewRecycled(holder);
        }
    }
}
