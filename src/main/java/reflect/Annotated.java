/*
 * An Element whose annotations can be listed, or looked up by annotation type name.
 */
package reflect;

import java.util.Collection;

import meta.AnnotationEntry;
import names.TypeName;

public interface Annotated extends Element {
	Collection getAnnotations();

	AnnotationEntry getAnnotation(TypeName annotationType);
}
