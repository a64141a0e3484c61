// Stand-in for Pangle (network client): the client settings: connect, read and write timeouts.
package com.bytedance.sdk.component.rox.sw;

import java.util.concurrent.TimeUnit;

public final class tm {
    final String name;
    final long connectTimeoutMillis;
    final long readTimeoutMillis;
    final long writeTimeoutMillis;

    tm(sw builder) {
        this.name = builder.name;
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.writeTimeoutMillis = builder.writeTimeoutMillis;
    }

    /** Builder: sw(...) connect timeout, rox(...) read timeout, ggv(...) write timeout, sw() builds. */
    public static final class sw {
        final String name;
        long connectTimeoutMillis;
        long readTimeoutMillis;
        long writeTimeoutMillis;

        public sw(String name) {
            this.name = name;
        }

        public sw sw(long timeout, TimeUnit unit) {
            this.connectTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public sw rox(long timeout, TimeUnit unit) {
            this.readTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public sw ggv(long timeout, TimeUnit unit) {
            this.writeTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public tm sw() {
            return new tm(this);
        }
    }
}
