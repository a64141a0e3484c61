/*
 * Callback contract that hands a tapped row's holder to its handler.
 */
package app.list;

import recycler.ItemHolder;

/**
 * Receives a tap on a list row together with the row's holder.
 */
public interface ItemEventListener {
    void handleEvent(ItemHolder holder);
}
