/*
 * Single-method callback that loadPromotionData calls once per load, possibly with an empty list.
 */
package promotion;

import java.util.ArrayList;

/**
 * Receives the promotion app list (MoreAppItem entries) once PromotionSdk.loadPromotionData has
 * read it; called on the main thread.
 */
public interface PromotionDataListener {
    void onDataLoaded(ArrayList list);
}
