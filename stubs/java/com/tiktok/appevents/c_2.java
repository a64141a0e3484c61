// Stand-in for the TikTok Business SDK: the app event logger's holder; here it only holds the logger.
package com.tiktok.appevents;

import app.weather.handlers.MultiRoleHandler;

import tiktok.config.SdkConfig;

public final class c_2 {
    /** The SDK's logger for app events, tagged with this class's name, at the configured level. */
    public static final MultiRoleHandler a = new MultiRoleHandler(c_2.class.getCanonicalName(), SdkConfig.logLevel);

    private c_2() {
    }
}
