/*
 * Read side of an item: its count, enabled and finished flags, timestamp, ratio, name, keyed
 * values, and details looked up for an ItemDescriptor.
 */
package visitor;

import core.ValueKey;
import descriptor.ItemDescriptor;

import details.ItemDetails;

public interface Accessor
{
	ItemDetails getDetails(ItemDescriptor classDescriptor);
	
	int getCount();
	
	boolean isEnabled();
	
	Object getValue(ValueKey key);
	
	String getName();
	
	long getTimestamp();
	
	double getRatio();
	
	boolean isFinished();
}
