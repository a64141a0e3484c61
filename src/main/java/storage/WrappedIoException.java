/*
 * An IOException that carries another throwable as its cause; StreamWriter uses it to mark
 * failures while reading its input.
 */
package storage;

import java.io.IOException;

public final class WrappedIoException extends IOException {
	public WrappedIoException(Throwable throwable) {
		super(throwable);
	}
}
