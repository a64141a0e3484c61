/*
 * An Element that exposes its type parameters as a list.
 */
package reflect;

import java.util.ArrayList;

public interface GenericType extends Element {
	ArrayList getTypeParameters();
}
