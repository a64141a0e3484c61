// Stand-in for Pangle (network client): a response body: sw() its length, ggv() its bytes.
package com.bytedance.sdk.component.rox.sw;

import java.io.InputStream;

public interface iz {
    long sw();

    InputStream ggv();
}
