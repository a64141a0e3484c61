/*
 * Groups a cache id, a timestamp and a list of items, which is kept as passed.
 */
package app.model;

import java.util.ArrayList;

public final class ItemList implements Identifiable {

    public final long cacheId;
    public final long timestamp;
    
    public final ArrayList items;

    public ItemList( long cacheId, ArrayList items, long timestamp ) {
        this.cacheId = cacheId;
        this.items = items;
        this.timestamp = timestamp;
    }
    
    @Override public final long getId() {
		return cacheId;
	}

}
