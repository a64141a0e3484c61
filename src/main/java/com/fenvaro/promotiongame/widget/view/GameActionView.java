/*
 * Action bar entry to the game center: inflates its layout, shows a game icon loaded with Glide,
 * and on click logs an analytics event and opens GameListActivity. The "from" value sent with that
 * event starts as "action_bar" and setEventFrom can replace it at any time, because the click
 * handler reads the map when the click happens. Whether the entry is shown is set once from the
 * "fenvaro_game_visible" value on the LiveDataBus.
 */
package com.fenvaro.promotiongame.widget.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.ImageViewTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.fenvaro.promotiongame.ui.GameListActivity;
import com.umeng.analytics.MobclickAgent;

import net.fenvaro.android.xmlparser.livedata.LiveDataBus;
import net.fenvaro.promotiongame.R;

import java.util.HashMap;
import java.util.Map;

@Keep
public class GameActionView extends FrameLayout {

    private Map<String, String> mEventMap;

    public GameActionView(Context context) {
        this(context, null);
    }

    public GameActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.promotion_game_layout_game_action_view, this);
        // Inflating with this as root returns this view itself, so these params and the click
        // listener below apply to the whole GameActionView.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ConstraintLayout layoutGame = view.findViewById(R.id.layout_game);
        // 游戏 icon
        AppCompatImageView ivGame = view.findViewById(R.id.iv_game);
        // optionalTransform applies the center crop only when the loaded result is a WebpDrawable;
        // other drawable types load unchanged.
        Glide.with(getContext()).load(R.drawable.promotion_game_ic_game_center_animation)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                .into(new ImageViewTarget<Drawable>(ivGame) {
                    @Override
                    public void setResource(Drawable drawable) {
                        ivGame.setImageDrawable(drawable);
                    }
                });

        // 事件统计
        mEventMap = new HashMap<>();

        // Default source tag for the click event; setEventFrom overwrites this same key.
        mEventMap.put("from", "action_bar");

        view.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "game_center", mEventMap);
            context.startActivity(new Intent(context, GameListActivity.class));
        });

        // Only the first value received is applied, and then the observer detaches itself. Later
        // changes to "fenvaro_game_visible" never reach this view. A null first value leaves
        // visibility as it was but still detaches.
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                if (enable != null) {
                    // A disabled view does not respond to clicks, so a hidden entry cannot be
                    // triggered.
                    view.setEnabled(enable);
                    layoutGame.setVisibility(enable ? VISIBLE : GONE);
                }

                // 绑定完之后解除绑定
                LiveDataBus.get().with("fenvaro_game_visible", Boolean.class).removeObserver(this);
            }
        };

        LiveDataBus.get().with("fenvaro_game_visible", Boolean.class).observeStickyForever(observer);
    }

    public void setEventFrom(String eventFrom) {
        // Creates the map if needed, then overwrites "from"; the new value is sent with the next
        // click.
        if (mEventMap == null) {
            mEventMap = new HashMap<>();
        }
        mEventMap.put("from", eventFrom);
    }
}
