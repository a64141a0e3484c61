package androidx.appcompat.app;

/**
 * State of one rewarded ad offer that the shrinker made (no library class): c is the
 * listener waiting for the reward, b turns true once the user earned it.
 */
public final class RewardOffer {
    public boolean b;
    public final Object c;

    public RewardOffer(Object listener) {
        this.c = listener;
    }
}
