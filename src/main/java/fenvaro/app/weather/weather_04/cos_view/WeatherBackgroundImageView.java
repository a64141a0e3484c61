/*
 * Paints one full-size background drawable per key and cross-fades from one key's drawable to
 * another's. Each key maps to a drawable resource id, either given directly or derived from a
 * DailyForecast. showItemWeatherBg resolves the from and to ids, and newBgSate reloads a drawable
 * only when its id changes and computes the alpha of the from layer. onDraw paints the to drawable
 * opaque and the from drawable over it at that alpha, and invalidation happens only when an id or
 * the alpha actually changed.
 */
package fenvaro.app.weather.weather_04.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import androidx.core.content.ContextCompat;

import app.resources.DrawableIds;

import app.resources3.SplashResources;

import app.model.DailyForecast;

public class WeatherBackgroundImageView extends WeatherBackgroundBaseView {
    private static final String TAG = "WeatherBackgroundImageView";
    /**
     * Maps each key to a drawable resource id; SparseIntArray.get returns 0 for keys never set.
     */
    private final SparseIntArray bgIdArray = new SparseIntArray();
    private int fromSceneId, toSceneId;
    /**
     * Blend fraction toward toSceneId; 1 means no transition is in progress.
     */
    private float sceneSch = 1;

    /**
     * Ids of the drawables currently loaded, compared in newBgSate to avoid reloading.
     */
    private int fromBgId, toBgId;

    private Drawable fromBgDrawable, toBgDrawable;
    /**
     * Range 0 to 255: 0 hides the from layer and 255 hides the to layer.
     */
    private int fromBgAlpha = 0;

    public WeatherBackgroundImageView(Context context) {
        super(context);
        init();
    }

    public WeatherBackgroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherBackgroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WeatherBackgroundImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }


    /**
     * Acts only when the id changes, and re-applies the current blend when the key is on screen so
     * the new image shows at once. Storing 0 for an unset key does nothing, because get already
     * returns 0.
     */
    public void setItemWeatherBg(int key, int resId) {
        int oldId = bgIdArray.get(key);
        if (oldId != resId) {
            bgIdArray.put(key, resId);
            if (toSceneId == key || fromSceneId == key) {
                showItemWeatherBg(fromSceneId, toSceneId, sceneSch);
            }
        }
    }

    @Override
    public void setItemWeatherBg(int key, DailyForecast item) {
        // Used when item is null.
        int bgId = SplashResources.splashBackground;
        if (item != null) {
            switch (item.endHour) {
                case 1:
                    bgId = DrawableIds.bg_main_sunny_day;
                    break;
                case 2:
                    bgId = DrawableIds.bg_main_sunny_night;
                    break;
                case 3:
                    bgId = DrawableIds.bg_main_sunny_cloudy_day;
                    break;
                case 4:
                    bgId = DrawableIds.bg_main_sunny_cloudy_night;
                    break;
                case 5:
                    bgId = item.isActive ? DrawableIds.bg_main_overcast_day : DrawableIds.bg_main_overcast_night;
                    break;
                case 6:
                    bgId = item.isActive ? DrawableIds.bg_main_rain_day : DrawableIds.bg_main_rain_night;
                    break;
                case 7:
                case 9:
                    bgId = item.isActive ? DrawableIds.bg_main_thunder_day : DrawableIds.bg_main_thunder_night;
                    break;
                case 8:
                case 10:
                case 13:
                    bgId = item.isActive ? DrawableIds.bg_main_snow_day : DrawableIds.bg_main_snow_night;
                    break;
                case 11:
                    bgId = item.isActive ? DrawableIds.bg_main_fog_day : DrawableIds.bg_main_fog_night;
                    break;

                default:
                    // Types 12, 14 and any other value use the sunny images, chosen by isActive.
                    bgId = item.isActive ? DrawableIds.bg_main_sunny_day : DrawableIds.bg_main_sunny_night;
            }
        }
        setItemWeatherBg(key, bgId);
    }

    @Override
    public void showItemWeatherBg(int key) {
        // Ignored while a blend is running or when the key is already the target.
        if (sceneSch == 1 && toSceneId != key) {
            showItemWeatherBg(fromSceneId, key, sceneSch);
        }
    }

    @Override
    public void showItemWeatherBg(int fromKey, int toKey, float sch) {
        this.fromSceneId = fromKey;
        this.toSceneId = toKey;
        this.sceneSch = sch;
        // Unregistered keys fall back to the splash background.
        newBgSate(bgIdArray.get(fromKey, SplashResources.splashBackground),
                bgIdArray.get(toKey, SplashResources.splashBackground), sch);
    }

    private Drawable getDrawable(int id) {
        // Id 0 means no layer.
        if (id == 0) return null;
        return ContextCompat.getDrawable(getContext(), id);
    }

    private void newBgSate(int fromId, int toId, float sch) {
        boolean needRedraw = false;
        if (toId != toBgId) {
            toBgId = toId;
            toBgDrawable = getDrawable(toId);
            needRedraw = true;
        }
        // With the same image on both sides, dropping the from layer avoids painting it twice.
        if (fromId == toId) {
            fromId = 0;
        }
        if (fromId != fromBgId) {
            fromBgId = fromId;
            fromBgDrawable = getDrawable(fromId);
            needRedraw = true;
        }
        // Example: sch 0.4 gives (1 - 0.4) * 255 = 153. With no from layer the alpha is 0.
        int fromAlpha = (int) ((1 - (fromId == 0 ? 1 : sch)) * 255);
        if (fromAlpha != fromBgAlpha) {
            fromBgAlpha = fromAlpha;
            needRedraw = true;
        }
        if (needRedraw) {
            invalidate();
        }
    }

    public boolean hasContaining() {
        return toBgDrawable != null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Skipped when the from layer is fully opaque, since that layer would cover this one
        // entirely.
        if (toBgDrawable != null && fromBgAlpha != 255) {
            toBgDrawable.setAlpha(255);
            toBgDrawable.setBounds(0, 0, getWidth(), getHeight());
            toBgDrawable.draw(canvas);
        }
        if (fromBgDrawable != null && fromBgAlpha != 0) {
            fromBgDrawable.setBounds(0, 0, getWidth(), getHeight());
            fromBgDrawable.setAlpha(fromBgAlpha);
            fromBgDrawable.draw(canvas);
            // Restores full alpha after drawing, so the drawable is not left translucent.
            fromBgDrawable.setAlpha(255);
        }
    }

}
