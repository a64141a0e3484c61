// Stand-in for the TikTok Business SDK: only its log levels are used here; no events are sent.
package com.tiktok;

public final class TikTokBusinessSdk {
    private TikTokBusinessSdk() {
    }

    /** In the SDK's order, so a higher ordinal logs more. */
    public enum LogLevel {
        NONE,
        INFO,
        WARN,
        DEBUG
    }
}
