// Stand-in for Pangle (network client): the callback of a call: a failure or a response.
package com.bytedance.sdk.component.rox.sw;

import java.io.IOException;

public interface ggv {
    void sw(rox_2 call, IOException e);

    void sw(rox_2 call, ue response) throws IOException;
}
