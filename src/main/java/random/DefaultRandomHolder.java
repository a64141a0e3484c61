/*
 * Lets Random.Default pass through Java serialization: on reading, readResolve replaces the
 * deserialized holder with kotlin.random.Random.Default itself.
 */
package random;

import java.io.Serializable;

/** Serializable singleton that represents [Random.Default]. */
public final class DefaultRandomHolder implements Serializable {
	public static final DefaultRandomHolder INSTANCE = new DefaultRandomHolder();

	private final Object readResolve() {
		return kotlin.random.Random.Default;
	}

	private static final long serialVersionUID = 0L;
}
