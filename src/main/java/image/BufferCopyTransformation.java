/*
 * Turns a resource holder into a standalone byte resource, or passes it through unchanged. Mode 0,
 * which the shared IDENTITY instance uses, returns the input holder itself; any other mode unwraps
 * the holder's payload down to its content bytes and returns a new ByteResource over a byte array
 * holding them.
 */
package image;

import options.EncodeOptions;

import app.util2.ResourceHolder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import byteresource.ByteResource;

import payload.ResourceData;
import payload.ResourceWrapper;

import util.ArraySlice;

import files.FileUtils;

public final class BufferCopyTransformation implements ResourceTransformation {
    public static final BufferCopyTransformation IDENTITY = new BufferCopyTransformation(0);

    public final int mode;

    public BufferCopyTransformation(int mode) {
        this.mode = mode;
    }

    @Override
    public final ResourceHolder transform(ResourceHolder data, EncodeOptions options) {
        switch (mode) {
            case 0:
                return data;

            default:
                // The holder must wrap a ResourceWrapper whose payload data is ResourceData; any
                // other shape fails with a ClassCastException.
                ByteBuffer buffer = ((ResourceData) ((ResourceWrapper) data.get()).payload.data).content.bytes.asReadOnlyBuffer();
                AtomicReference bufferReference = FileUtils.BUFFER_REFERENCE;
                ArraySlice slice;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    slice = new ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
                } else {
                    slice = null;
                }
                byte[] byteArray;
                // Reuse the backing array only when it exactly covers the buffer's content
                if (slice != null && slice.offset == 0 && slice.limit == ((byte[]) slice.array).length) {
                    byteArray = buffer.array();
                } else {
                    ByteBuffer readOnlyBuffer = buffer.asReadOnlyBuffer();
                    byteArray = new byte[readOnlyBuffer.limit()];
                    ((Buffer) readOnlyBuffer).position(0);
                    readOnlyBuffer.get(byteArray);
                }
                return new ByteResource(byteArray);
        }
    }
}
