// Stand-in for Firebase components: a value that may arrive later; here only its handler type is used.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
