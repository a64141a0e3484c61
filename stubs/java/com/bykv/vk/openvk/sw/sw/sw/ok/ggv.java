// Stand-in for Pangle (video player): a layer drawn on a surface, told of the surface's life.
package com.bykv.vk.openvk.sw.sw.sw.ok;

import android.view.SurfaceHolder;

public interface ggv extends SurfaceHolder.Callback {
}
