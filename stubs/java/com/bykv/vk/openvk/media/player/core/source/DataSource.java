// Stand-in for Pangle (video player): a media data source; only its type is used here.
package com.bykv.vk.openvk.media.player.core.source;

public interface DataSource {
}
