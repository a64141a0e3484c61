/*
 * A ConstraintLayout that only adds a public field holding a BasePageHelper, so code holding this
 * root view can reach the helper tied to it; the constructors just forward to the superclass.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.page.BasePageHelper;

public class _HelperRootView extends ConstraintLayout {
    /**
     * Assigned from outside and null until then.
     */
    public BasePageHelper helper;

    public _HelperRootView(@NonNull Context context) {
        super(context);
    }

    public _HelperRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public _HelperRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public _HelperRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
