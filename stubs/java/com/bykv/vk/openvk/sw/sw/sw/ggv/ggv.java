// Stand-in for Pangle (video cache): a video to cache: xg() its cache key, dzi() its url, ok() its cache folder.
package com.bykv.vk.openvk.sw.sw.sw.ggv;

public interface ggv {
    String xg();

    String dzi();

    String ok();
}
