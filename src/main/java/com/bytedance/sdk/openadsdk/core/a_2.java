package com.bytedance.sdk.openadsdk.core;

import weather.proxy.ClosingInputStream;
import weather.proxy.WeatherApi;

/**
 * Small shared helpers of the weather client, kept under the name its callers use.
 * <pre>
 * a_2.j(base, path, query): HTTP GET of base + path + query through WeatherApi.fetchStream;
 *                           the open body stream, or null when the request fails
 * a_2.a(a, b, t, c):        (a - b) * t + c, the interpolation step of the animated views
 * </pre>
 */
public final class a_2 {

    private a_2() {
    }

    public static ClosingInputStream j(String base, String path, String query) {
        return WeatherApi.fetchStream(base + path + query);
    }

    public static float a(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }
}
