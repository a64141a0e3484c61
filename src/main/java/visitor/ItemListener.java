/*
 * Callbacks for an item inserted at a position with a keyed value, for its removal, and a
 * canRemove query asked per descriptor.
 */
package visitor;

import core.ValueKey;
import descriptor.ItemDescriptor;

public interface ItemListener
{
	void onInserted(ItemDescriptor arenaVisitor, int position, ValueKey key, Object item);
	
	boolean canRemove(ItemDescriptor arenaVisitor);
	
	void onRemoved(ItemDescriptor arenaVisitor);
}
