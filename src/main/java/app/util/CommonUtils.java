/*
 * Static helpers for progress percentages, mm:ss duration text and toggling full-screen system UI
 * flags on a decor view, with the SDK level read once when the class loads.
 */
package app.util;

import android.os.Build;
import android.view.View;

public abstract class CommonUtils {

    public static final int sdkInt = Build.VERSION.SDK_INT;

    /**
     * Truncates toward zero and clamps to 0..100: 3 of 4 gives 75, 2 of 3 gives 66, total 0 gives
     * 0, and progress beyond total gives 100.
     */
    public static int percent(long progress, long total) {
        return Math.min(Math.max(0, total > 0 ? (int) (progress * 1.0 / total * 100) : 0), 100);
    }

    public static String formatTime(long durationMS) {
        StringBuilder stringBuilder = new StringBuilder();

        // Minutes aren't capped at 59, so 6000000 ms gives 100:00; seconds are the remainder
        // within the minute, so 125000 ms gives 02:05.
        long min = durationMS / (60 * 1000);
        long sec = durationMS % (60 * 60 * 1000) % (60 * 1000) / 1000;

        if (min >= 10) {
            stringBuilder.append(min);
        } else if (min > 0) {
            stringBuilder.append(0).append(min);
        } else {
            stringBuilder.append("00");
        }

        stringBuilder.append(":");

        if (sec >= 10) {
            stringBuilder.append(sec);
        } else if (sec > 0) {
            stringBuilder.append(0).append(sec);
        } else {
            stringBuilder.append("00");
        }

        return stringBuilder.toString();
    }

    //设置Activity是否显示状态栏
    public static void setFullscreen(View decorView, boolean isFullscreen) {
        if (decorView == null) {
            return;
        }

        int uiOptions;
        if (!isFullscreen) {
            // Zero clears every flag, bringing back the status and navigation bars.
            uiOptions = 0;
        } else {
            // KitKat and newer get immersive mode with layout behind the hidden bars; Jelly Bean
            // hides the status bar and dims; older levels only dim.
            if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            } else if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
                uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN;
            } else {
                uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
            }
        }

        decorView.setSystemUiVisibility(uiOptions);
    }
}
