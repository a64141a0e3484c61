// Stand-in for Pangle (network client): a request call; only its type is used here.
package com.bytedance.sdk.component.rox.sw;

public interface rox_2 {
}
