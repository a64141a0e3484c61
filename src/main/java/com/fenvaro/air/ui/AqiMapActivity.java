/*
 * Shows the air-quality map full screen; AirMapModel's full-map button opens it with LAT, LNG and
 * isLight extras. onCreate styles the window and header, then builds an AirMapModel with full map
 * controls. It forwards each MapBounds from LocationRepository to that model and centers it on the
 * passed point. A FINISH_ACTIVITY_ACTION broadcast closes the screen; the receiver is registered
 * in onCreate and removed in onDestroy.
 */
package com.fenvaro.air.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.Observer;

import com.fenvaro.air.R;
import com.fenvaro.air.repository.LocationRepository;

import com.fenvaro.air.bean.MapBounds;

import java.util.Locale;

public class AqiMapActivity extends AppCompatActivity {

    public static final String FINISH_ACTIVITY_ACTION = "FINISH_ACTIVITY_ACTION";
    /**
     * Same key that AirMapModel uses as a literal when starting this screen.
     */
    public static final String IS_LIGHT = "isLight";

    /**
     * Any broadcast matching the filter set in onCreate finishes this activity.
     */
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private void onBackClick(View view) {
        onBackPressed();
    }


    /**
     * Draws the window behind transparent system bars with dark status and navigation icons; below
     * API 21 only the translucent flags apply.
     */
    public final void setFullScreenFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aqi_activity_map);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FINISH_ACTIVITY_ACTION);
        registerReceiver(finishReceiver, intentFilter);

        boolean isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        // Defaults to the light style when the extra is absent.
        boolean isLight = getIntent().getBooleanExtra(IS_LIGHT, true);

        setFullScreenFlags();
        View viewRoot = findViewById(R.id.view_aqi_map);
        ImageView backBtn = findViewById(R.id.btn_back);
        TextView titleView = findViewById(R.id.tv_title_map);

        viewRoot.setBackgroundColor(Color.WHITE);
        getWindow().setBackgroundDrawable(getDrawable(android.R.color.white));
        backBtn.setImageResource(R.drawable.air_btn_black_return);

        // Under a right-to-left locale the back arrow turns 180 degrees and the title aligns to
        // the start side.
        if (isRTL) {
            backBtn.setRotation(180);
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        titleView.setTextColor(Color.BLACK);

        AirMapModel mapModel = new AirMapModel(this, getSupportFragmentManager(), isLight);
        // Set right after construction, before the map is ready, so onMapReady turns on the
        // toolbar and zoom controls.
        mapModel.setFullState(true);
        LocationRepository.getInstance().getMapBounds().observe(this, new Observer<MapBounds>() {
            @Override
            public void onChanged(MapBounds mapBounds) {
                mapModel.onMapBoundsDataBack(mapBounds);
            }
        });
        // The fallback coordinates apply only when the intent lacks LAT or LNG.
        mapModel.requestAirQualityByLatLng(getIntent().getDoubleExtra("LAT", 22.233659), getIntent().getDoubleExtra("LNG", 113.513841));

        backBtn.setOnClickListener(v -> {
            onBackClick(v);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(finishReceiver);
    }
}
