/*
 * Draws layered, looping weather effects behind per-key content and cross-fades them between two
 * keys. setItemWeatherBg turns a DailyForecast into a list of LoopAnimView classes for a key and
 * makes sure one pooled instance of each class exists. showItemWeatherBg picks the from and to
 * keys and the blend fraction. onDraw then draws the from key's effects at 1 - citySch and the to
 * key's effects at citySch. A ValueAnimator, given this view in its update listener, runs only
 * while the view is attached, and every pooled effect receives the view's own layout bounds.
 */
package fenvaro.app.weather.weather_04.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.airbnb.lottie.AnimatorUpdateAction;

import app.resources.DrawableIds;

import app.model.DailyForecast;

import app.weather.effects.DrawableLoadTask;
import app.weather.effects.LoopAnimView;
import app.weather.effects.RainRibbonView;
import app.weather.effects.CloudBitmapAnimB;
import app.weather.effects.CloudBitmapAnimC;
import app.weather.effects.RainStreakAnim;
import app.weather.effects.ScrollingBitmapAnimF;
import app.weather.effects.ScrollingBitmapAnimG;
import app.weather.effects.ScrollingBitmapAnimH;
import app.weather.effects.ScrollingBitmapAnimI;
import app.weather.effects.ScrollingBitmapAnimK;
import app.weather.effects.ScrollingBitmapAnimL;
import app.weather.effects.ScrollingBitmapAnimN;
import app.weather.effects.ScrollingBitmapAnimO;
import app.weather.effects.ScrollingBitmapAnimQ;
import app.weather.effects.ShootingStarAnim;
import app.weather.effects.SnowflakeAnim;
import app.weather.effects.SnowflakeAnimAlt;
import app.weather.effects.SunlightAnim;

import fenvaro.lib.weather.base.WeatherAppBase;

import java.util.ArrayList;
import java.util.HashMap;

public class WeatherBackgroundAnimView extends WeatherBackgroundBaseView {
    private static final String TAG = "WeatherBackgroundAnimView";
    public static final float TEST_SPEED = 1f;

    /**
     * Keys into helperListArray for the outgoing and incoming item; both start at 0.
     */
    private int fromCityId, toCityId;
    /**
     * Per-key list of effect classes, filled by setItemWeatherBg. A key that was never set yields
     * null, and an item with no matching type yields an empty list; onDraw draws nothing for
     * either.
     */
    private final SparseArray<ArrayList<Class<? extends LoopAnimView>>> helperListArray = new SparseArray<>();

    /**
     * One shared instance per effect class, created on first need and never removed, so two keys
     * that use the same class draw the same object.
     */
    private final HashMap<Class<? extends LoopAnimView>, LoopAnimView> helperPool = new HashMap<>();

    private final ValueAnimator valueAnimator =
            ValueAnimator.ofFloat(0, 1);

    /**
     * Time value passed to every LoopAnimView.drawLooped call in onDraw.
     */
    public long currentPlayTime;

    /**
     * Blend fraction toward toCityId: 1 shows only the to key and 0 only the from key.
     * showItemWeatherBg(int) relies on exactly 1 to tell that no transition is in progress.
     */
    private float citySch = 1;
    /**
     * Set by onDraw whenever its own drawing took more than one millisecond.
     */
    public boolean skipNextDraw = false;

    public WeatherBackgroundAnimView(Context context) {
        super(context);
        init();
    }

    public WeatherBackgroundAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherBackgroundAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WeatherBackgroundAnimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Wraps the context, resource id, target array and slot index in a DrawableLoadTask and hands
     * it to WeatherAppBase.LOG.execute.
     */
    public static void getDrawable(Context context, int resId, Drawable[] drawables, int index) {
        WeatherAppBase.LOG.execute(new DrawableLoadTask(context, resId, drawables, index));
    }

    private void init() {
        // -1 equals ValueAnimator.INFINITE and the duration is Long.MAX_VALUE, so the animator
        // never ends on its own; only the cancel in onDetachedFromWindow stops it.
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setDuration(Long.MAX_VALUE);
        // Registered once per instance, because every constructor calls init exactly once.
        valueAnimator.addUpdateListener(new AnimatorUpdateAction(this, 8));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting here and cancelling on detach keeps the update listener, which was given this
        // view, running only while the view is in a window.
        valueAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        valueAnimator.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Start timestamp for the draw-duration check at the end of onDraw.
        long time2 = System.nanoTime();
        ArrayList<Class<? extends LoopAnimView>> helperList1 = helperListArray.get(fromCityId);
        ArrayList<Class<? extends LoopAnimView>> helperList2 = helperListArray.get(toCityId);
        // Example: citySch 0.25 gives alpha1 0.75, so from-only effects draw at 0.75 and to-only
        // effects at 0.25. At citySch 1 the from list is skipped entirely.
        float alpha1 = 1 - citySch;
        boolean schHelper1 = helperList1 != null && !helperList1.isEmpty() && alpha1 > 0, schHelper2 = helperList2 != null && !helperList2.isEmpty() && citySch > 0;

        if (schHelper1) {
            for (Class<? extends LoopAnimView> helperClass : helperList1) {
                // A class present in both lists is left for the second loop, so its single pooled
                // instance is drawn once at full alpha rather than twice at partial alpha.
                if (schHelper2 && helperList2.contains(helperClass)) {
                    continue;
                }
                // Null when setItemWeatherBg never created an instance for this class; such
                // entries are skipped.
                LoopAnimView loopAnimView = helperPool.get(helperClass);
                if (loopAnimView != null) LoopAnimView.drawLooped(loopAnimView, canvas, currentPlayTime, alpha1);
            }
        }

        if (schHelper2) {
            for (Class<? extends LoopAnimView> helperClass : helperList2) {
                LoopAnimView loopAnimView = helperPool.get(helperClass);
                if (loopAnimView != null) {
                    // Classes shared by both keys are drawn at alpha 1 because they belong to both
                    // sides of the blend.
                    if (schHelper1 && helperList1.contains(helperClass)) {
                        LoopAnimView.drawLooped(loopAnimView, canvas, currentPlayTime, 1);
                        continue;
                    }
                    LoopAnimView.drawLooped(loopAnimView, canvas, currentPlayTime, citySch);
                }
            }
        }

        // Elapsed nanoseconds converted to milliseconds; for example, 1,500,000 ns becomes 1.5 ms
        // and sets skipNextDraw.
        float time = (System.nanoTime() - time2) / 1000000f;
        skipNextDraw = time > 1f;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Pooled effects are not child views, so the bounds are forwarded to each one by hand.
        for (LoopAnimView loopAnimView : helperPool.values()) {
            loopAnimView.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void setItemWeatherBg(int key, DailyForecast item) {
        // A null item maps to type 0, which matches no case and stores an empty list. Otherwise
        // item.endHour selects the effect set and item.isActive chooses the day or night variant.
        ArrayList<Class<? extends LoopAnimView>> helperList = getWeatherAnimClass(item == null ? 0 : item.endHour, item == null || item.isActive);
        for (int i = 0; i < helperList.size(); i++) {
            Class<? extends LoopAnimView> helperClass = helperList.get(i);
            LoopAnimView loopAnimView = helperPool.get(helperClass);
            // New instances get the current bounds at once, because onLayout only reaches
            // instances that are already in the pool.
            if (loopAnimView == null) {
                loopAnimView = createWeatherBackgroundAnimHelper(helperClass);
                loopAnimView.onLayout(true, getLeft(), getTop(), getRight(), getBottom());
                helperPool.put(helperClass, loopAnimView);
            }
        }
        // Replaces any earlier list for the key; instances created for the old list stay in
        // helperPool.
        helperListArray.put(key, helperList);
    }

    @Override
    public void showItemWeatherBg(int key) {
        // Switches the target only while no blend is in progress (citySch exactly 1). fromCityId
        // is kept but not drawn, because alpha1 is then 0.
        if (citySch == 1) toCityId = key;
    }

    @Override
    public void showItemWeatherBg(int fromKey, int toKey, float sch) {
        // Only stores the state; no invalidate is issued here, so the change appears on the next
        // onDraw.
        citySch = sch;
        this.fromCityId = fromKey;
        this.toCityId = toKey;
    }

    /**
     * Matches the requested class by identity and builds it with its drawable id array or numeric
     * argument. A class not listed falls back to a SunlightAnim, which setItemWeatherBg then
     * stores under the requested class.
     */
    private LoopAnimView createWeatherBackgroundAnimHelper(Class<? extends LoopAnimView> clazz) {
        if (clazz == SunlightAnim.class) {
            return new SunlightAnim(getContext());
        } else if (clazz == ScrollingBitmapAnimF.class) {
            return new ScrollingBitmapAnimF(getContext(), new int[]{DrawableIds.bg_an_sunny});
        } else if (clazz == ShootingStarAnim.class) {
            return new ShootingStarAnim(getContext());
        } else if (clazz == CloudBitmapAnimB.class) {
            return new CloudBitmapAnimB(getContext(), new int[]{
                    DrawableIds.bg_an_sunny_clouds3,
                    DrawableIds.bg_an_sunny_clouds2,
                    DrawableIds.bg_an_sunny_clouds1
            });
        } else if (clazz == CloudBitmapAnimC.class) {
            return new CloudBitmapAnimC(getContext(), new int[]{
                    DrawableIds.bg_an_sunny_clouds3_night,
                    DrawableIds.bg_an_sunny_clouds2_night,
                    DrawableIds.bg_an_sunny_clouds1_night
            });
        } else if (clazz == ScrollingBitmapAnimG.class) {
            return new ScrollingBitmapAnimG(getContext(), new int[]{
                    DrawableIds.bg_an_overcast_clouds3,
                    DrawableIds.bg_an_overcast_clouds2,
                    DrawableIds.bg_an_overcast_clouds1
            });
        } else if (clazz == ScrollingBitmapAnimH.class) {
            return new ScrollingBitmapAnimH(getContext(), new int[]{
                    DrawableIds.bg_an_overcast_clouds3_night,
                    DrawableIds.bg_an_overcast_clouds2_night,
                    DrawableIds.bg_an_overcast_clouds1_night
            });
        } else if (clazz == ScrollingBitmapAnimI.class) {
            return new ScrollingBitmapAnimI(getContext(), new int[]{
                    DrawableIds.bg_an_foggy3,
                    DrawableIds.bg_an_foggy2,
                    DrawableIds.bg_an_foggy1
            });
        } else if (clazz == ScrollingBitmapAnimK.class) {
            return new ScrollingBitmapAnimK(getContext(), new int[]{
                    DrawableIds.bg_an_foggy3_night,
                    DrawableIds.bg_an_foggy2_night,
                    DrawableIds.bg_an_foggy1_night
            });
        } else if (clazz == ScrollingBitmapAnimL.class) {
            return new ScrollingBitmapAnimL(getContext(), new int[]{
                    DrawableIds.bg_an_rainy_clouds2,
                    DrawableIds.bg_an_rainy_clouds1
            });
        } else if (clazz == ScrollingBitmapAnimN.class) {
            return new ScrollingBitmapAnimN(getContext(), new int[]{
                    DrawableIds.bg_an_rainy_clouds2_night,
                    DrawableIds.bg_an_rainy_clouds1_night
            });
        } else if (clazz == ScrollingBitmapAnimO.class) {
            return new ScrollingBitmapAnimO(getContext(), new int[]{
                    DrawableIds.bg_an_snow_clouds1
            });
        } else if (clazz == ScrollingBitmapAnimQ.class) {
            return new ScrollingBitmapAnimQ(getContext(), new int[]{
                    DrawableIds.bg_an_thundery_snow_night
            });
        } else if (clazz == RainStreakAnim.class) {
            return new RainStreakAnim(getContext());
        } else if (clazz == SnowflakeAnim.class) {
            return new SnowflakeAnim(getContext(), 1f);
        } else if (clazz == SnowflakeAnimAlt.class) {
            return new SnowflakeAnimAlt(getContext(), 3f);
        } else if (clazz == RainRibbonView.class) {
            return new RainRibbonView(getContext());
        } else {
            return new SunlightAnim(getContext());
        }
    }

    /**
     * Builds a new list on each call from the type and the day flag. Example: type 7 with isDay
     * false gives ScrollingBitmapAnimN, RainRibbonView and RainStreakAnim, drawn in that order.
     * Types 1 to 4 ignore isDay, and any type outside 1 to 14 yields an empty list.
     */
    private ArrayList<Class<? extends LoopAnimView>> getWeatherAnimClass(int type, boolean isDay) {
        ArrayList<Class<? extends LoopAnimView>> result = new ArrayList<>();

        switch (type) {
            case 1:
                result.add(SunlightAnim.class);
                result.add(ScrollingBitmapAnimF.class);
                break;
            case 2:
                result.add(ShootingStarAnim.class);
                break;
            case 3:
                result.add(SunlightAnim.class);
                result.add(CloudBitmapAnimB.class);
                break;
            case 4:
                result.add(ShootingStarAnim.class);
                result.add(CloudBitmapAnimC.class);
                break;
            case 5:
                result.add(isDay ? ScrollingBitmapAnimG.class : ScrollingBitmapAnimH.class);
                break;
            case 6:
                result.add(isDay ? ScrollingBitmapAnimL.class : ScrollingBitmapAnimN.class);
                result.add(RainStreakAnim.class);
                break;
            case 7:
                result.add(isDay ? ScrollingBitmapAnimL.class : ScrollingBitmapAnimN.class);
                result.add(RainRibbonView.class);
                result.add(RainStreakAnim.class);
                break;
            case 8:
            case 13:
                result.add(isDay ? ScrollingBitmapAnimO.class : ScrollingBitmapAnimQ.class);
                result.add(SnowflakeAnim.class);
                break;
            case 9:
                result.add(isDay ? ScrollingBitmapAnimO.class : ScrollingBitmapAnimQ.class);
                result.add(SnowflakeAnimAlt.class);
                result.add(RainRibbonView.class);
                break;
            case 10:
                result.add(isDay ? ScrollingBitmapAnimO.class : ScrollingBitmapAnimQ.class);
                result.add(SnowflakeAnimAlt.class);
                break;
            case 11:
                result.add(isDay ? ScrollingBitmapAnimI.class : ScrollingBitmapAnimK.class);
                break;
            case 12:
            // Gives the same set as type 1 by day and as type 2 by night.
            case 14:
                if (isDay) {
                    result.add(SunlightAnim.class);
                    result.add(ScrollingBitmapAnimF.class);
                } else {
                    result.add(ShootingStarAnim.class);
                }
                break;
            default:
                break;
        }
        return result;
    }


}
