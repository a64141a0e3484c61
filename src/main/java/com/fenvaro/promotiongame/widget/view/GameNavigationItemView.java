/*
 * Navigation bar entry for the game center: it inflates its layout into itself, and intentToGame
 * logs a "game_center" analytics event and then opens GameListActivity. The event's "from" value
 * starts as "navigation_bar", and setEventFrom replaces it.
 */
package com.fenvaro.promotiongame.widget.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.fenvaro.promotiongame.ui.GameListActivity;
import com.umeng.analytics.MobclickAgent;

import net.fenvaro.promotiongame.R;

import java.util.HashMap;
import java.util.Map;

@Keep
public class GameNavigationItemView extends FrameLayout {

    private Map<String, String> mEventMap;

    public GameNavigationItemView(Context context) {
        this(context, null);
    }

    public GameNavigationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameNavigationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With this as root, the inflated layout is attached and the returned view is this view,
        // so the params apply to it.
        View view = LayoutInflater.from(context).inflate(R.layout.promotion_game_layout_game_navigation, this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEventMap = new HashMap<>();
        mEventMap.put("from", "navigation_bar");
    }

    public void intentToGame(Context context) {
        // The map is read at call time, so any setEventFrom made before this call is reflected in
        // the event.
        MobclickAgent.onEvent(context, "game_center", mEventMap);
        context.startActivity(new Intent(context, GameListActivity.class));
    }

    public void setEventFrom(String eventFrom) {
        if (mEventMap == null) {
            mEventMap = new HashMap<>();
        }
        mEventMap.put("from", eventFrom);
    }
}
