// Stand-in for Umeng analytics: nothing is sent anywhere; each event is only written to the log (tag "MobclickAgent").
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.v("MobclickAgent", "onEvent: " + eventId + " " + map);
    }
}
