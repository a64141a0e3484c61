/*
 * Shows the promoted app icons one after another. A self-reposting Runnable advances an index
 * through the list and loads each icon with Glide every SWITCH_INTERVAL. play and stop start and
 * end that loop. getCurrentGift reports the item at the index, and detaching from the window stops
 * the loop.
 */
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import moreapps.MoreAppItem;

/**
 * Toolbar gift icon: while playing it shows the icons of the promoted apps in turn, one every
 * three seconds; getCurrentGift() is the app shown now.
 */
public class GiftSwitchView extends AppCompatImageView {
    /**
     * In milliseconds: 3000 means one icon every three seconds.
     */
    public static final long SWITCH_INTERVAL = 3000;
    private ArrayList<MoreAppItem> gifts;
    /**
     * -1 means no icon has been shown yet. The first showNext moves it to 0.
     */
    private int index = -1;
    private boolean playing;

    /**
     * Each run shows the next icon and posts itself again, so the loop ends only when stop()
     * removes the pending post.
     */
    private final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, SWITCH_INTERVAL);
        }
    };

    public GiftSwitchView(Context context) {
        super(context);
    }

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGift(ArrayList<MoreAppItem> gifts) {
        this.gifts = gifts;
        // Resets only the index, not the playback. A running loop shows item 0 of the new list at
        // its next tick. The list is kept by reference.
        this.index = -1;
    }

    public MoreAppItem getCurrentGift() {
        // Also guards against an index left over from a longer list.
        if (gifts == null || index < 0 || index >= gifts.size()) {
            return null;
        }
        return gifts.get(index);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Does nothing without gifts.
     */
    public void play() {
        // The playing check keeps a second call from starting a second loop, which would make the
        // icons switch twice as often.
        if (playing || gifts == null || gifts.isEmpty()) {
            return;
        }
        playing = true;
        // Runs the first step right away on the calling thread, so the first icon appears without
        // waiting SWITCH_INTERVAL.
        switchRunnable.run();
    }

    public void stop() {
        playing = false;
        // The index is kept, so a later play() continues with the icon after the last one shown.
        removeCallbacks(switchRunnable);
    }

    private void showNext() {
        if (gifts == null || gifts.isEmpty()) {
            return;
        }
        // Example with 3 gifts: the index goes -1, 0, 1, 2, then wraps to 0.
        index = (index + 1) % gifts.size();
        // Glide loads the icon in the background and sets it on this view when it is ready.
        Glide.with(getContext()).load(gifts.get(index).iconUrl).into(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach removes the pending post, so the loop does not keep reposting for a
        // view that is off screen.
        stop();
    }
}
