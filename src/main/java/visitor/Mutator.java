/*
 * Write side for the count, timestamp, ratio, enabled flag, name and keyed values that Accessor
 * reads, plus reset and creation of an ItemListener for a descriptor.
 */
package visitor;

import core.ValueKey;
import descriptor.ItemDescriptor;

public interface Mutator
{
	void setCount(int count);
	
	void setTimestamp(long tick);
	
	void setRatio(double ratio);
	
	void setEnabled(boolean enabled);
	
	void reset();
	
	void setValue(ValueKey key, Object value);
	
	void setName(String name);
	
	ItemListener createListener(ItemDescriptor visitor);
}
