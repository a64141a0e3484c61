// Stand-in for Pangle (video player): the player state the progress poller reads; no Pangle player exists here.
package com.bytedance.sdk.openadsdk.core.ue.ka;

public interface ggv {
    /** Current position in ms. */
    long ub();

    /** Whether it is playing. */
    boolean ok();

    /** Duration in ms. */
    long xg();

    /** Whether playback has ended. */
    boolean rox();
}
