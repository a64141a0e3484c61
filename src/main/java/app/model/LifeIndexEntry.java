/*
 * Holds one life-index entry: a name, unit, value text and level, with an id and a timestamp. A
 * cacheKey string is built from the index, the type and the timestamp in whole seconds. Equality
 * uses the type field, the id and the cacheKey, and the entry expires 24 hours after its
 * timestamp.
 */
package app.model;

import java.util.Objects;

public final class LifeIndexEntry implements Expirable, Identifiable {
	public final int type;
	public final String name;
    public final String unit;
    public final String value;
    public final int level;
	public final long timestamp;
	public final long id;
	public final String cacheKey;
	
	public LifeIndexEntry( final String name, final String unit, final int index, final int type, final long id, final int level, final String summary, final long timestamp ) {
        // The type field takes the index argument; the type argument only reaches cacheKey.
        this.type = index;
        this.id = id;
        this.timestamp = timestamp;
        this.name = name;
        this.unit = unit;
        this.value = summary;
        this.level = level;
        // With index 3, type 1 and timestamp 5,999 ms, the key is "LifeIndex-3-1-5"; milliseconds
        // below a whole second are dropped.
        this.cacheKey = "LifeIndex-" + this.type + "-" + type + "-" + ( this.timestamp / 1000 );
	}
	
	@Override public final boolean isExpired() {
		return System.currentTimeMillis( ) > timestamp + 24L * 3600000;
	}
	
	@Override
	public final long getId() {
		return id;
	}
	
	@Override
	public final long getTimestamp() {
		return timestamp;
	}
	
	/**
	 * cacheKey is never null, since it is always built by concatenation, so calling equals on it
	 * cannot fail here.
	 */
	@Override public final boolean equals( final Object obj ) {
        if ( this == obj )
            return true;
        else if (( obj == null ) || ( obj.getClass( ) != LifeIndexEntry.class ))
            return false;

        final LifeIndexEntry other = ( LifeIndexEntry )obj;
        return( this.type == other.type ) &&
        		( this.id == other.id ) &&
        		this.cacheKey.equals( other.cacheKey );
    }

    @Override public final int hashCode( ) {
        return Objects.hash( this.type, this.id, this.cacheKey );
    }
	
}
