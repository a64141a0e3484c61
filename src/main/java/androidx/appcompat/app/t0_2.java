package androidx.appcompat.app;

/**
 * State of one rewarded ad offer that the shrinker named t0_2 (no library class): c is the
 * listener waiting for the reward, b turns true once the user earned it.
 */
public final class t0_2 {
    public boolean b;
    public final Object c;

    public t0_2(Object listener) {
        this.c = listener;
    }
}
