/*
 * Links the reward listener to the show callback. listener is fixed at creation and rewarded
 * starts false.
 */
package androidx.appcompat.app;

/**
 * State of one rewarded ad offer that the shrinker made (no library class): listener waits for the
 * reward, rewarded turns true once the user earned it.
 */
public final class RewardOffer {
    public boolean rewarded;
    public final Object listener;

    public RewardOffer(Object listener) {
        this.listener = listener;
    }
}
