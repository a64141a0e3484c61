/*
 * A Lottie view with four states set by the caller. idle shows the location animation stopped, and
 * locating loops it without end. failed and succeed each play their own animation once.
 */
package fenvaro.app.weather.weather_04.cos_view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

public class LocationWizardIconView extends LottieAnimationView {
    public LocationWizardIconView(Context context) {
        super(context);
        init();
    }

    public LocationWizardIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocationWizardIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImageAssetsFolder("");
        setAnimation("lottie/location.json");
    }

    public void idle() {
        setAnimation("lottie/location.json");
        cancelAnimation();
    }

    public void locating() {
        // The repeat count is set before loading so the loop applies to this play. failed and
        // succeed put it back to 0 because locating leaves it at INFINITE.
        setRepeatCount(LottieDrawable.INFINITE);
        setAnimation("lottie/location.json");
        playAnimation();
    }

    public void failed() {
        setRepeatCount(0);
        setAnimation("lottie/failed.json");
        playAnimation();
    }

    public void succeed() {
        setRepeatCount(0);
        setAnimation("lottie/success.json");
        playAnimation();
    }
}
