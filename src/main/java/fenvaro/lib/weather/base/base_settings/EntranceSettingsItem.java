/*
 * A settings row with a title text and a value text. It is built by inflating a template and
 * moving the template's children into itself. mActivity, mTvTitle and mTvValue are set in init,
 * which finishes before any subclass constructor body runs, so subclasses can use them there.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

import java.util.ArrayList;

import app.ids.DrawableIds;
import app.ids.ViewIds;
import app.ids.LayoutIds;

public class EntranceSettingsItem extends ConstraintLayout {
    public WeatherActivityBase mActivity;
    public AppCompatTextView mTvTitle;
    public AppCompatTextView mTvValue;


    public EntranceSettingsItem(@NonNull Context context) {
        super(context);
        init();
    }

    public EntranceSettingsItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EntranceSettingsItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EntranceSettingsItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Casts the context, so the row must be created with a WeatherActivityBase as its context
        // or construction throws ClassCastException.
        mActivity = (WeatherActivityBase) getContext();
        // A background set through XML attributes is kept; only rows without one get the ripple.
        if (getBackground() == null) {
            setBackgroundResource(DrawableIds.bg_ripple_square_white);
        }
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Inflated with no parent, so the template root is discarded. Its children still carry the
        // ConstraintLayout params generated by that root, which keep their constraints once they
        // are moved here.
        ConstraintLayout contentView = (ConstraintLayout) inflater.inflate(LayoutIds._base_view_settings_entrance, null);
        // move the inflated children into this layout
        ArrayList<View> children = new ArrayList<>();
        for (int i = 0; i < contentView.getChildCount(); i++) {
            children.add(contentView.getChildAt(i));
        }
        contentView.removeAllViews();
        for (int i = 0; i < children.size(); i++) {
            View view = children.get(i);
            // Adds each child at index i with its own params and keeps the template order;
            // attachViewToParent does this without requesting a layout pass.
            this.attachViewToParent(view, i, view.getLayoutParams());
        }
        // These lookups succeed only because the children are attached above.
        mTvTitle = findViewById(ViewIds.base_settings_tv_title);
        mTvValue = findViewById(ViewIds.base_settings_tv_value);
    }

    /**
     * A null value leaves the value text empty.
     */
    public void setText(String title, @Nullable String value) {
        mTvTitle.setText(title);
        mTvValue.setText(value);
    }

    public void setText(@StringRes int titleRes, @Nullable String value) {
        mTvTitle.setText(titleRes);
        mTvValue.setText(value);
    }

    public void setText(@StringRes int titleRes, @StringRes int valueRes) {
        mTvTitle.setText(titleRes);
        mTvValue.setText(valueRes);
    }
}
