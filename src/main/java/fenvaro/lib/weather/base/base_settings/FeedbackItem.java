/*
 * A plain settings row titled with the feedback string, with an empty value and a ViewClickAction
 * click handler.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ViewClickAction;

import app.ids.StringIds;

public class FeedbackItem extends EntranceSettingsItem {

    public FeedbackItem(Context context) {
        super(context);
        init();
    }

    public FeedbackItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedbackItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FeedbackItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs after the parent constructor has found the title and value views, so setText can use
     * them here.
     */
    private void init() {
        setText(StringIds.w_Settings_Feedback, null);
        setOnClickListener(new ViewClickAction(this, 17));
    }
}
