/*
 * Shows a weather icon either as a looping Lottie animation loaded from an asset or as a static
 * drawable resource. Static flags hold the app-wide choice of mode and a global pause.
 * ATTACHED_VIEW_SET tracks the attached views so that setUseJson and setGlobalPause can push a
 * change to each one. setIcon stores both the drawable id and the asset name, so a later mode
 * switch can rebuild the icon from either.
 */
package fenvaro.app.weather.weather4.ui.cos_view.json_icon;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import java.util.HashSet;

public class JsonImageView extends LottieAnimationView {
    private static final String TAG = JsonImageView.class.getSimpleName();

    /**
     * Holds views only between onAttachedToWindow and onDetachedFromWindow; as a static set it
     * keeps strong references, so the remove on detach is what lets views be released.
     */
    private static final HashSet<JsonImageView> ATTACHED_VIEW_SET = new HashSet<>();

    // API23 及以下的版本默认不使用Json图标
    private static boolean isUseJson = (Build.VERSION.SDK_INT > Build.VERSION_CODES.M);
    private static boolean isGlobalPause = false;

    /**
     * The mode this view last rendered with; on attach it is compared with isUseJson to catch a
     * switch made while the view was detached.
     */
    public boolean isLocalUsingJson = true;
    /**
     * Combined with the global flag: the animation runs only while both are false.
     */
    private boolean isLocalPause = false;

    public int mDrawableId;
    public String mJsonAssetsName;

    public JsonImageView(Context context) {
        super(context);
        init();
    }

    public JsonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JsonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_CENTER);

        setRepeatCount(LottieDrawable.INFINITE);
    }

    /**
     * Does nothing while JSON icons are off, since a static drawable has no animation to pause.
     */
    private void onGlobalPauseChange() {
        if (isUseJson) {
            if (isGlobalPause || (isLocalPause)) {
                super.pauseAnimation();
            } else {
                super.resumeAnimation();
            }
        }
    }

    public static void setGlobalPause(boolean pause) {
        if (pause != isGlobalPause) {
            isGlobalPause = pause;
            if (isUseJson) {
                for (JsonImageView jsonImageView : ATTACHED_VIEW_SET) {
                    jsonImageView.onGlobalPauseChange();
                }
            }
        }
    }

    /**
     * A null or empty asset name falls back to the drawable even in JSON mode. onGlobalPauseChange
     * runs right after playAnimation, so a new icon does not run while a pause is in effect.
     */
    private void setIconImp(int drawableId, String assetsName) {
        mDrawableId = drawableId;
        mJsonAssetsName = assetsName;
        isLocalUsingJson = isUseJson;
        if (isLocalUsingJson && !TextUtils.isEmpty(mJsonAssetsName)) {
            super.setAnimation(mJsonAssetsName);
            super.playAnimation();
            onGlobalPauseChange();
        } else {
            super.setImageResource(mDrawableId);
        }
    }

    /**
     * Only attached views are rebuilt here; detached ones catch up in onAttachedToWindow.
     */
    public static void setUseJson(boolean useJson) {
        if (useJson != isUseJson) {
            isUseJson = useJson;
            for (JsonImageView jsonImageView : ATTACHED_VIEW_SET) {
                jsonImageView.setIconImp(jsonImageView.mDrawableId, jsonImageView.mJsonAssetsName);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ATTACHED_VIEW_SET.add(this);
        if (isLocalUsingJson != isUseJson && !isInEditMode()) {
            setIconImp(mDrawableId, mJsonAssetsName);
        }
        // The pause state may have changed while detached, so it is reapplied on every attach.
        onGlobalPauseChange();
    }

    @Override
    public void onDetachedFromWindow() {
        ATTACHED_VIEW_SET.remove(this);
        super.onDetachedFromWindow();
    }

    public void pauseAnimationLocal() {
        isLocalPause = true;
        super.pauseAnimation();
    }

    public void resumeAnimationLocal() {
        super.resumeAnimation();
        isLocalPause = false;
    }

    /**
     * Redraws only when the id or the asset name differs, so repeating the same pair does not
     * restart the animation.
     */
    public void setIcon(int drawableId, String assetsName) {
        if (mDrawableId != drawableId || !TextUtils.equals(mJsonAssetsName, assetsName)) {
           setIconImp(drawableId, assetsName);
        }
    }
}
