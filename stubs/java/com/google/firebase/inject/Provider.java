// Stand-in for Firebase components: supplies a value.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
