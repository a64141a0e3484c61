/*
 * Runs all four providers at once on the main looper and reports one location per round. start
 * resets the per-round collections and arms timeoutTask. checkResults reads locationsByProvider
 * and failedProviders under the finder's lock. The first time a report is due, it calls
 * stopLocked, which clears running so every later check returns early. It then posts a
 * RelayRunnable with the chosen location and provider, or with nulls when every provider has ended
 * without a fix.
 */
package app.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import app.citymanager.BuildFlags;
import app.dispatch.MultiTypeHandler;
import relay.RelayRunnable;
import task.TaskRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 调度多个 {@link LocationProvider} 来获取“最佳位置”。
 *
 * 基本策略：
 *  1. Provider 顺序由列表决定：GPS > Fused > Network > Passive
 *  2. 并行启动所有 Provider，各 Provider 的结果或失败由共用的 listener 记录。
 *  3. 最优 Provider（列表里的第一个）有结果后立即停止并回调。
 *  4. 非最优 Provider 的结果只在两种条件下回调：
 *     - 全部 Provider 都已结束（成功或失败）
 *     - 最优 Provider 已经失败，不再等待它
 */
public final class LocationFinder extends LocationProvider {
    public static final int STATE_IDLE = 0;
    private static final int TIMEOUT_MS = 4000;   // 整轮定位的超时

    /**
     * Index 0 is the primary provider; list order is the preference order that checkResults scans.
     */
    public final ArrayList<LocationProvider> providers = new ArrayList<>();
    /**
     * A provider with no key here has not reported a location this round.
     */
    public final HashMap<LocationProvider, Location> locationsByProvider = new HashMap<>();
    public final HashSet<LocationProvider> failedProviders = new HashSet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean running = false;
    public boolean waitingForRetry = false;  // 最优 Provider 尚未失败时，阻止次优结果提前上报

    // 整体超时：TIMEOUT_MS 后触发
    public final TaskRunnable timeoutTask = new TaskRunnable(this, 27);

    public LocationFinder() {
        // ★ 顺序敏感：GPS 优先，其次 Fused，然后 Network / Passive
        providers.add(new SystemLocationProvider(LocationManager.GPS_PROVIDER));

        if (BuildFlags.debug) {
            providers.add(new FusedLocationProvider());
        } else {
            providers.add(new FusedLocationProvider());
        }

        providers.add(new SystemLocationProvider(LocationManager.NETWORK_PROVIDER));
        providers.add(new SystemLocationProvider(LocationManager.PASSIVE_PROVIDER));

        // 所有 Provider 共用同一个 listener
        ProviderListener listener = new MultiTypeHandler(this, 24);
        for (LocationProvider provider : providers) {
            provider.listener = listener;
        }
    }

    /**
     * 检查本轮是否可以收尾并回调：
     *  - 最优 Provider 已有结果 → 上报最优
     *  - 所有 Provider 都已结束 → 按顺序上报第一个结果，没有结果则上报 null
     *  - 最优 Provider 已失败（不再等待）且已有次优结果 → 上报次优
     */
    public static void checkResults(LocationFinder finder) {
        synchronized (finder) {
            if (!finder.running) {
                return;    // 已经停止，不再触发回调
            }

            LocationProvider primary = finder.providers.get(0);

            Location primaryLoc = finder.locationsByProvider.get(primary);
            if (primaryLoc != null) {
                // Stopping first clears running, so calls after this report return at the check
                // above; each round reports at most once.
                finder.stopLocked();
                finder.handler.post(new RelayRunnable(finder, primaryLoc, primary, 3, false));
                return;
            }

            // 所有 Provider 都结束了（无论成功/失败）：选择“最优可用”的那个。
            if (finder.locationsByProvider.size() + finder.failedProviders.size() >= finder.providers.size()) {
                if (!finder.locationsByProvider.isEmpty()) {
                    // 按 providers 顺序找第一个有结果的（保证：最优 > 次优 > …）
                    for (LocationProvider p : finder.providers) {
                        Location loc = finder.locationsByProvider.get(p);
                        if (loc != null) {
                            finder.stopLocked();
                            finder.handler.post(new RelayRunnable(finder, loc, p, 3, false));
                            return;
                        }
                    }
                    return;
                }
                // 所有 Provider 都失败/被取消
                finder.stopLocked();
                finder.handler.post(new RelayRunnable(finder, null, null, 3, false));
                return;
            }

            // 若最优 Provider 已经失败，就不再等它，转而允许使用次优。
            if (finder.waitingForRetry) {
                // Evaluated only while still true, so once the primary has failed it stays false
                // for the round. For example, if GPS failed and Network has a fix, Network is
                // reported even though Fused is still running.
                finder.waitingForRetry = !finder.failedProviders.contains(primary);
            }

            // 若不再等待最优 Provider，但有次优结果，可立即上报
            if (!finder.waitingForRetry && finder.locationsByProvider.size() > 0) {
                for (LocationProvider p : finder.providers) {
                    Location loc = finder.locationsByProvider.get(p);
                    if (loc != null) {
                        finder.stopLocked();
                        finder.handler.post(new RelayRunnable(finder, loc, p, 3, false));
                        return;
                    }
                }
            }
        }
    }

    /**
     * 提供给外部的 stop（LocationProvider#stop 抽象方法）。
     */
    @Override
    public final void stop() {
        stopLocked();
    }

    /**
     * 启动所有 Provider，并开始整轮超时计时。
     */
    @Override   // LocationProvider
    public final void start() {
        if (running) {
            return;
        }
        running = true;
        // Clearing both collections keeps a previous round's results from counting.
        // waitingForRetry starts true, so a non-primary fix waits until the primary fails.
        locationsByProvider.clear();
        failedProviders.clear();
        waitingForRetry = true;

        handler.removeCallbacks(timeoutTask);
        if (BuildFlags.debug) {
            handler.postDelayed(timeoutTask, TIMEOUT_MS);
        } else {
            handler.postDelayed(timeoutTask, TIMEOUT_MS);
        }

        // Providers start in list order after the timer is armed.
        for (LocationProvider provider : providers) {
            provider.start();
        }
    }

    /**
     * 停止本轮定位：取消超时并停止全部 Provider。
     */
    public final void stopLocked() {
        // Each provider's stop clears its running flag, removes its pending timeoutTask and
        // removes its location updates, so providers that already reported are stopped the same
        // way.
        running = false;
        waitingForRetry = false;
        handler.removeCallbacks(timeoutTask);
        for (LocationProvider provider : providers) {
            provider.stop();
        }
    }
}
