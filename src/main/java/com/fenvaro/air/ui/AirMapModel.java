/*
 * Drives a Google map of air-quality stations, plus a settings dialog for marker style, map style
 * and tips visibility. A constructor binds views that already exist in the host layout, builds the
 * dialog and click handlers, and, when Play services are available, asks the map fragment for its
 * GoogleMap; onMapReady then styles and centers it. Each time the camera stops, the visible
 * corners are sent as a comma-joined string to LocationRepository. The host feeds MapBounds back
 * through onMapBoundsDataBack, which adds one marker per station uid. Settings live in
 * AqiSettings, and updateMapUI and the dialog resync from there.
 */
package com.fenvaro.air.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.air.R;
import com.fenvaro.air.repository.LocationRepository;
import com.fenvaro.air.utils.AqiSettings;
import com.fenvaro.air.utils.AqiUtils;

import com.fenvaro.air.bean.MapBounds;
import com.fenvaro.air.widget.WeatherSupportMapFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * Extends MapView mainly for a Context and view helpers such as getRight and getTop; the map this
 * code drives is the one from the WeatherSupportMapFragment found by id, and this instance
 * implements that map's callbacks.
 */
@SuppressLint("ViewConstructor")
public class AirMapModel extends MapView implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.InfoWindowAdapter {
    /**
     * Null until the posted onMapReady runnable runs, and stays null without Play services;
     * onCameraIdle can use it unchecked because it is registered only after this field is set.
     */
    private GoogleMap mGoogleMap;
    private View mMapView;
    private WeatherSupportMapFragment mMapFragment;
    /**
     * Created with no looper argument, so it posts to the constructing thread; used for map setup
     * and delayed dialog dismissal.
     */
    private final Handler mHandler = new Handler();
    /**
     * Zoom for both the initial center and the back-to-location button.
     */
    private static final int DEFAULT_ZOOM = 12;

    /**
     * Camera center in onMapReady and the LAT/LNG extras of the full-map intent; 0.0 until
     * requestAirQualityByLatLng sets them.
     */
    private double mLat;
    private double mLng;
    /**
     * Target of the back-to-location button; always set together with mLat/mLng to the same
     * values.
     */
    private double mMyLat;
    private double mMyLng;
    /**
     * Last visible-area string from onCameraIdle, four comma-separated numbers; resent to
     * LocationRepository when the marker style changes. Null before the camera first goes idle.
     */
    private String mLatLng;
    private AlertDialog mAlertDialog;
    private TabLayout mTabLayout;
    private RadioButton mMapSignBtn1, mMapSignBtn2;
    private AppCompatImageView mMapSetting;
    private AppCompatImageView mGo2FullMap;
    private AppCompatImageView mBack2CurrentLocation;
    private SwitchCompat mTipsSwitchView;
    private View mTipsContent;
    /**
     * Enables the map toolbar and zoom controls, but is read only in onMapReady, so setFullState
     * must come before the map is ready.
     */
    private boolean isFullState;
    /**
     * Marker style seen at the last sync; updateMapUI compares it with AqiSettings to decide
     * whether to wipe markers.
     */
    private int mMarkerStyle;
    private View mMapTitleTv;
    /**
     * Station uids that already have a marker, so repeated MapBounds deliveries don't stack
     * duplicates. Cleared whenever the map is cleared, so markers get redrawn.
     */
    private HashSet<Integer> mMarkerSet;
    /**
     * Latest non-null data, kept so updateMapUI can redraw markers after a wipe.
     */
    private MapBounds mapBounds;
    /**
     * One inflated view reused for every marker's info window.
     */
    private View mMarkerInfoWindowView;
    private View mMapViewRoot;
    /**
     * Picks the light or night style when the stored map style is 0 (auto), and is forwarded to
     * the full-screen activity.
     */
    private boolean isLight;

    /**
     * Variant for a whole activity layout; mMapView and mMapTitleTv stay null, so the full-map
     * button starts the activity without a shared-element transition.
     */
    public AirMapModel(Activity activity, FragmentManager fm, boolean isLight) {
        super(activity);
        this.isLight = isLight;
        AqiSettings.attach(new WeakReference<>(activity));
        mMarkerStyle = AqiSettings.getMarkerStyle();
        mMapViewRoot = activity.findViewById(R.id.view_aqi_map);
        mMapFragment = (WeatherSupportMapFragment) fm.findFragmentById(R.id.map);
        mMapSetting = activity.findViewById(R.id.map_setting);
        mTipsContent = activity.findViewById(R.id.tips_content);
        mBack2CurrentLocation = activity.findViewById(R.id.map_location);
        mGo2FullMap = activity.findViewById(R.id.map_full);
        mMarkerSet = new HashSet<>();
        initDialog();
        setOnSettingClick();
        setOnLocatedClick();
        setOnFullMapClick();
        //Google Service is unavailable.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) != ConnectionResult.SUCCESS) {
            return;
        }
        // Without Play services the map is never requested, so mGoogleMap stays null and the
        // handlers above do nothing map-related; the dialog and listeners are still set up first.
        mMapFragment.getMapAsync(this);
    }

    /**
     * Variant for a map embedded in another view; it also binds the title, which
     * requestAirQualityByLatLng hides or shows, and map_view_root, which enables the
     * shared-element transition.
     */
    public AirMapModel(View view, FragmentManager fm, boolean isLight) {
        super(view.getContext());
        this.isLight = isLight;
        AqiSettings.attach(new WeakReference<>(view.getContext()));
        mMarkerStyle = AqiSettings.getMarkerStyle();
        mMapTitleTv = view.findViewById(R.id.tv_title_map);
        mMapView = view.findViewById(R.id.map_view_root);
        mMapViewRoot = view.findViewById(R.id.view_aqi_map);
        mMapFragment = (WeatherSupportMapFragment) fm.findFragmentById(R.id.map);
        mMapSetting = view.findViewById(R.id.map_setting);
        mTipsContent = view.findViewById(R.id.tips_content);
        mBack2CurrentLocation = view.findViewById(R.id.map_location);
        mGo2FullMap = view.findViewById(R.id.map_full);

        mMarkerSet = new HashSet<>();
        initDialog();
        setOnSettingClick();
        setOnLocatedClick();
        setOnFullMapClick();
        //Google Service is unavailable.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) != ConnectionResult.SUCCESS) {
            return;
        }
        mMapFragment.getMapAsync(this);
    }

    /**
     * Each of the three sections both shows the current AqiSettings values and installs listeners
     * that write changes back.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.air_layout_map_setting, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Air_Dialog_Tips);
        builder.setView(view);
        builder.setCancelable(true);
        mAlertDialog = builder.create();
        Window dialogWindow = mAlertDialog.getWindow();

        // On API 21 and later the dialog draws edge to edge under a transparent status bar, with
        // its own window animation.
        if (Build.VERSION.SDK_INT >= 21 && dialogWindow != null) {
            dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.setStatusBarColor(Color.TRANSPARENT);
            dialogWindow.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
        }

        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is three quarters of the display, e.g. a 1080 px display gives (int)(1080 * 0.75)
        // = 810 px.
        lp.width = (int) (d.getWidth() * 0.75);
        dialogWindow.setAttributes(lp);

        switchTipsContent(view);
        switchMapSignStyle(view);
        switchMapStyleTabBar(view);
    }

    /**
     * The extra names match what AqiMapActivity reads, so the full-screen map opens at mLat/mLng
     * with the same light setting.
     */
    private void setOnFullMapClick() {
        mGo2FullMap.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), AqiMapActivity.class);
            intent.putExtra("LAT", mLat);
            intent.putExtra("LNG", mLng);
            intent.putExtra("isLight", isLight);
            if (mMapView == null) {
                getContext().startActivity(intent);
                return;
            }
            // The map view becomes the shared element named "map"; the cast means the view
            // constructor needs an Activity context.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), mMapView, "map");
            ContextCompat.startActivity(getContext(), intent, options.toBundle());
        });
    }

    private void setOnLocatedClick() {
        mBack2CurrentLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recenters on the point last passed to requestAirQualityByLatLng; does nothing
                // until the map is ready.
                if (mGoogleMap != null) {
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mMyLat, mMyLng), DEFAULT_ZOOM));
                }
            }
        });
    }

    private void setOnSettingClick() {
        mMapSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() == null) {
                    return;
                }
                showDialogView();
            }
        });
    }


    /**
     * initDialog already runs in the constructor, so normally the else branch resyncs the existing
     * dialog from AqiSettings before showing it.
     */
    private void showDialogView() {
        if (mAlertDialog == null) {
            initDialog();
        } else {
            updateSettingDialogUI();
        }

        if (mAlertDialog != null) {
            mAlertDialog.show();
            mAlertDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Marker style is 0 or 1; any non-zero stored value checks the second button.
     */
    private void switchMapSignStyle(View view) {
        View markerView1 = view.findViewById(R.id.view_marker_1);
        View markerView2 = view.findViewById(R.id.view_marker_2);
        mMapSignBtn1 = view.findViewById(R.id.marker_radio_btn_1);
        mMapSignBtn2 = view.findViewById(R.id.marker_radio_btn_2);

        if (AqiSettings.getMarkerStyle() == 0) {
            mMapSignBtn1.setChecked(true);
            mMapSignBtn2.setChecked(false);
        } else {
            mMapSignBtn1.setChecked(false);
            mMapSignBtn2.setChecked(true);
        }

        markerView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a new style wipes all markers and the dedup set, then resends the last
                // visible-area string to LocationRepository so markers can come back; picking the
                // already-checked style does nothing.
                if (mMapSignBtn1.isChecked()) return;
                mMapSignBtn1.setChecked(true);
                mMapSignBtn2.setChecked(false);
                AqiSettings.setMarkerStyle(0);
                if (mGoogleMap != null) {
                    mGoogleMap.clear();
                }
                if (mMarkerSet != null) {
                    mMarkerSet.clear();
                }
                LocationRepository.getInstance().updateLatLng(mLatLng);
                dismissDialogView();
            }
        });

        // Same flow as above, for style 1.
        markerView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMapSignBtn2.isChecked()) return;
                mMapSignBtn1.setChecked(false);
                mMapSignBtn2.setChecked(true);
                AqiSettings.setMarkerStyle(1);
                if (mGoogleMap != null) {
                    mGoogleMap.clear();
                }
                if (mMarkerSet != null) {
                    mMarkerSet.clear();
                }
                LocationRepository.getInstance().updateLatLng(mLatLng);
                dismissDialogView();
            }
        });
    }

    /**
     * Tab positions 0 to 3 are the style values auto, light, night and pale dawn that
     * updateMapStyle maps to JSON resources; the stored style must be in that range for getTabAt
     * to find a tab.
     */
    private void switchMapStyleTabBar(View view) {
        if (getContext() == null) return;
        mTabLayout = view.findViewById(R.id.tab_layout);
        mTabLayout.removeAllTabs();
        mTabLayout.addTab(mTabLayout.newTab().setText(getContext().getString(R.string.co_map_auto_style)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getContext().getString(R.string.co_light)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getContext().getString(R.string.co_night_light)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getContext().getString(R.string.co_map_pale_style)));

        // Selected before the listener is attached, so restoring the saved tab is not treated as a
        // user change.
        mTabLayout.getTabAt(AqiSettings.getMapStyle()).select();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skipping the stored position also makes the select() calls from
                // updateSettingDialogUI do nothing here.
                if (AqiSettings.getMapStyle() == tab.getPosition()) return;
                AqiSettings.setMapStyle(tab.getPosition());
                updateMapStyle();
                dismissDialogView();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Tapping the row flips the stored flag to the opposite of what the switch shows, then redraws
     * from the stored value.
     */
    private void switchTipsContent(View view) {
        View tipsView = view.findViewById(R.id.view_show_tips);
        mTipsSwitchView = view.findViewById(R.id.setting_sw_1);

        updateTipsUI(mTipsSwitchView);

        tipsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AqiSettings.setTipsEnabled(!mTipsSwitchView.isChecked());
                updateTipsUI(mTipsSwitchView);
            }
        });
    }

    /**
     * Returns GoogleMap.setMapStyle's result, or false when the map isn't ready or the resource is
     * missing. Example: style 0 with isLight false loads the night style; a value outside 0 to 3
     * keeps the light default.
     */
    private boolean updateMapStyle() {
        try {
            int mapStyle = AqiSettings.getMapStyle();
            if (mGoogleMap != null) {
                int resId = R.raw.map_style_json;
                if (mapStyle == 0) {
                    if (isLight) {
                        resId = R.raw.map_style_json;
                    } else {
                        resId = R.raw.map_night_style_json;
                    }
                } else if (mapStyle == 1) {
                    resId = R.raw.map_style_json;
                } else if (mapStyle == 2) {
                    resId = R.raw.map_night_style_json;
                } else if (mapStyle == 3) {
                    resId = R.raw.map_pale_dawn_style_json;
                }
                return mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), resId));
            }
        } catch (Resources.NotFoundException e) {
        }
        return false;
    }

    /**
     * Settings are shared through AqiSettings, so another instance can change them while the
     * dialog is closed; this re-reads each control, skipping those not yet bound.
     */
    private void updateSettingDialogUI() {
        if (mTipsSwitchView != null) {
            updateTipsUI(mTipsSwitchView);
        }

        if (mMapSignBtn1 != null && mMapSignBtn2 != null) {
            if (AqiSettings.getMarkerStyle() == 0) {
                mMapSignBtn1.setChecked(true);
                mMapSignBtn2.setChecked(false);
            } else {
                mMapSignBtn1.setChecked(false);
                mMapSignBtn2.setChecked(true);
            }
        }

        if (mTabLayout != null) {
            mTabLayout.getTabAt(AqiSettings.getMapStyle()).select();
        }
    }

    /**
     * One stored flag drives both the switch colors and the on-map tips panel, which becomes GONE
     * when disabled.
     */
    private void updateTipsUI(SwitchCompat tipsSw) {
        boolean isTipsEnabled = AqiSettings.isTipsEnabled();
        tipsSw.setChecked(isTipsEnabled);
        if (isTipsEnabled) {
            mTipsContent.setVisibility(VISIBLE);
            tipsSw.setTrackTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.tract_color)));
            tipsSw.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            mTipsContent.setVisibility(GONE);
            tipsSw.setTrackTintList(ColorStateList.valueOf(Color.GRAY));
            tipsSw.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
        }
    }

    /**
     * Dismissal runs 500 ms later on mHandler, so the new choice stays visible briefly; several
     * quick calls queue several dismissals.
     */
    public void dismissDialogView() {
        if (mAlertDialog != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAlertDialog.dismiss();
                }
            }, 500);
        }
    }


    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // The map is stored and configured in a posted runnable, so mLat, mLng and isFullState are
        // read when it runs. requestAirQualityByLatLng requests the map again, so this can run
        // more than once, and each run recenters on mLat/mLng.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mGoogleMap = googleMap;
                if (mGoogleMap == null) {
                    return;
                }
                try {
                    updateMapStyle();
                    mGoogleMap.setOnCameraIdleListener(AirMapModel.this);
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLat, mLng), DEFAULT_ZOOM));
                    mGoogleMap.getUiSettings().setMapToolbarEnabled(isFullState);
                    mGoogleMap.getUiSettings().setZoomControlsEnabled(isFullState);
                    // Zooming out is capped at level 5.
                    mGoogleMap.setMinZoomPreference(5.0f);
                    mGoogleMap.setInfoWindowAdapter(AirMapModel.this);
                } catch (Resources.NotFoundException e) {
                }
            }
        });
    }

    @Nullable
    @Override
    public View getInfoContents(@NonNull Marker marker) {
        return null;
    }

    @Nullable
    @Override
    public View getInfoWindow(@NonNull Marker marker) {
        if (mMarkerInfoWindowView == null) {
            mMarkerInfoWindowView = LayoutInflater.from(getContext()).inflate(R.layout.air_layout_marker_info, null);
        }
        TextView infoDesc = mMarkerInfoWindowView.findViewById(R.id.tv_air_desc);
        TextView infoAddress = mMarkerInfoWindowView.findViewById(R.id.tv_address);
        // The snippet is "name_-_aqi" as built in addMarkersToMap, so part 0 is the station name;
        // e.g. "Harbor_-_57" shows "Harbor".
        infoAddress.setText(marker.getSnippet().split("_-_")[0]);

        String aqiDesc = marker.getTitle();
        infoDesc.setText(aqiDesc);

        return mMarkerInfoWindowView;
    }

    @Override
    public void onCameraIdle() {
        // Converts two screen points to coordinates: this view's right/top edge and the fragment
        // view's bottom-right corner. Their latitude and longitude are joined by commas in the
        // order lat1, lng1, lat2, lng2 and handed to LocationRepository.
        Point point1 = new Point();
        point1.x = getRight();
        point1.y = getTop();
        LatLng latLng1 = mGoogleMap.getProjection().fromScreenLocation(point1);

        Point point2 = new Point();
        point2.x = mMapFragment.getView().getWidth();
        point2.y = mMapFragment.getView().getHeight();
        LatLng latLng2 = mGoogleMap.getProjection().fromScreenLocation(point2);

        String left = String.valueOf(latLng1.latitude);
        String bottom = String.valueOf(latLng1.longitude);
        String right = String.valueOf(latLng2.latitude);
        String top = String.valueOf(latLng2.longitude);

        String str1 = point1.x + " " + point1.y + "    " + point2.x + " " + point2.y;
        String str2 = left + " " + bottom + "    " + right + " " + top;
        mLatLng = left + "," + bottom + "," + right + "," + top;

        LocationRepository.getInstance().updateLatLng(mLatLng);
    }

    /**
     * Null deliveries are ignored; a non-null one reveals the map root and adds markers for
     * stations not yet shown.
     */
    public void onMapBoundsDataBack(MapBounds mapBounds) {
        if (mapBounds == null) return;
        if (mMapViewRoot != null) {
            mMapViewRoot.setVisibility(VISIBLE);
        }

        this.mapBounds = mapBounds;
        addMarkersToMap();
    }


    /**
     * Stations whose uid is already in mMarkerSet are skipped, so only new ones are added. An aqi
     * of "-" gives the title "INV"; otherwise the number picks a level string, e.g. "57" goes
     * through AqiUtils.getAqiLevelRes(57, 0). Needs mapBounds to be set.
     */
    private void addMarkersToMap() {
        if (mGoogleMap == null) return;
        MapBounds.DataBean data;
        for (int i = 0; i < mapBounds.getData().size(); i++) {
            data = mapBounds.getData().get(i);

            if (mMarkerSet.contains(data.getUid())) {
                continue;
            }

            mMarkerSet.add(data.getUid());
            LatLng latLng = new LatLng(data.getLat(), data.getLon());

            String title = "INV";
            if (!"-".equals(data.getAqi())) {
                int aqiLevelInt = Integer.parseInt(data.getAqi());
                int aqiLevelRes = AqiUtils.getAqiLevelRes(aqiLevelInt, 0);
                title = getContext().getString(aqiLevelRes);
            }


            String aqiNumber = data.getAqi();

            // The "_-_" separator is what getInfoWindow splits on.
            String snippet = data.getStation().getName() + "_-_" + aqiNumber;

            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .title(title)
                    .snippet(snippet)
                    .zIndex(0.5f);

            Bitmap bitmap = AqiUtils.getMarkerBitmap(getContext().getResources(), aqiNumber, true, 0);
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

            Marker marker = mGoogleMap.addMarker(options);
        }
    }

    /**
     * Without Play services this hides the map and title. Otherwise it shows them, stores the
     * point as both camera center and home location, and requests the map again so onMapReady
     * recenters.
     */
    public void requestAirQualityByLatLng(double lat, double lng) {
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        if (code != ConnectionResult.SUCCESS) {
            if (mMapViewRoot != null) {
                mMapViewRoot.setVisibility(GONE);
            }
            if (mMapTitleTv != null) {
                mMapTitleTv.setVisibility(GONE);
            }
            return;
        }

        if (mMapTitleTv != null) {
            mMapTitleTv.setVisibility(VISIBLE);
        }
        if (mMapViewRoot != null) {
            mMapViewRoot.setVisibility(VISIBLE);
        }


        mLat = lat;
        mLng = lng;
        mMyLat = lat;
        mMyLng = lng;

        if (mMapFragment != null) {
            mMapFragment.getMapAsync(this);
        }
    }

    /**
     * A touch on the map asks the NestedScrollView not to intercept, so drags pan the map instead
     * of scrolling the page.
     */
    public void resolveScrollProblem(NestedScrollView view) {
        if (mMapFragment != null) {
            mMapFragment.setTouchListener(new WeatherSupportMapFragment.TouchListener() {
                @Override
                public void onTouch() {
                    view.requestDisallowInterceptTouchEvent(true);
                }
            });
        }
    }

    /**
     * Takes effect only if called before the map is ready.
     */
    public void setFullState(boolean isFullState) {
        this.isFullState = isFullState;
    }

    /**
     * Without Play services this hides the map controls. Otherwise it wipes markers if the marker
     * style changed since the last sync, refreshes the dialog, map style and tips panel, then
     * redraws from the cached MapBounds.
     */
    public void updateMapUI() {
        //Google Service is unavailable.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) != ConnectionResult.SUCCESS) {
            mTipsContent.setVisibility(View.GONE);
            mMapSetting.setVisibility(View.GONE);
            mGo2FullMap.setVisibility(View.GONE);
            mBack2CurrentLocation.setVisibility(View.GONE);
            return;
        }

        //图标风格改变，清除所有的图标，跟新数据，并缓存图标风格
        if (mMarkerStyle != AqiSettings.getMarkerStyle()) {
            if (mGoogleMap != null) {
                mGoogleMap.clear();
            }

            if (mMarkerSet != null) {
                mMarkerSet.clear();
                // Stored only here, so the next call sees no change unless the setting moves
                // again.
                mMarkerStyle = AqiSettings.getMarkerStyle();
            }
        }

        updateSettingDialogUI();
        updateMapStyle();

        if (mTipsContent != null) {
            if (AqiSettings.isTipsEnabled()) {
                mTipsContent.setVisibility(VISIBLE);
            } else {
                mTipsContent.setVisibility(GONE);
            }
        }

        if (mapBounds != null && mGoogleMap != null) {
            // After a wipe the dedup set is empty, so this redraws every cached station.
            addMarkersToMap();
        }
    }
}
