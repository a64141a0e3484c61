// Stand-in for Pangle (network client): a response: ka() success, ggv() code, vu() message, ok() body.
package com.bytedance.sdk.component.rox.sw;

public interface ue {
    boolean ka();

    int ggv();

    String vu();

    iz ok();
}
