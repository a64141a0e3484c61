/*
 * Holds static SDK settings and flags, plus a session id created once when the class loads.
 * checkCaller walks the current thread's stack looking for frames from classes under the
 * com.tiktok package.
 */
package tiktok.config;

import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.c_2;

import app.weather.handlers.MultiRoleHandler;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SdkConfig {

  public static final String version = "v1.2";
  public static final String endpointHost = "analytics.us.tiktok.com";
  public static final TikTokBusinessSdk.LogLevel logLevel = TikTokBusinessSdk.LogLevel.INFO;

  public static final AtomicBoolean initialized = new AtomicBoolean(false);
  public static final AtomicBoolean debugEnabled = new AtomicBoolean(false);
  /**
   * A random UUID made at class initialization, so it differs from one process run to the next.
   */
  public static final String sessionId = UUID.randomUUID().toString();

  static {
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  public static void checkCaller() {
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    // Drops the first three entries of the trace. copyOfRange throws if the trace has fewer than
    // three entries.
    StackTraceElement[] elements = Arrays.copyOfRange(stackTrace, 3, stackTrace.length);
    MultiRoleHandler handler = c_2.a;

    if (elements == null || elements.length < 1) return;

    boolean shouldLog = false;
    // Skips null frames and stops at the first class name with the com.tiktok prefix.
    for (StackTraceElement element : elements) {
      if (element == null || !element.getClassName().startsWith("com.tiktok")) continue;
      shouldLog = true;
      break;
    }

    if (!shouldLog) return;
  }
}
