/*
 * Lets Glide re-read one ByteBuffer from its start: rewindAndGet resets the position to 0 and
 * returns the same buffer, and the nested factory wraps each buffer it is given in its own
 * rewinder.
 */
package app.bytes;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Rewinds a {@link java.nio.ByteBuffer} to position 0 each time it is requested.
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Only the position moves, and the limit stays, so a buffer limited at 100 rereads bytes 0 to
     * 99. The cast to Buffer calls the base-class position method.
     */
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * The rewinder holds nothing besides the buffer, so cleanup leaves it untouched.
     */
    @Override
    public void cleanup() {
        // Do nothing.
    }

    public static class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return buildFromBuffer(data);
        }

        public DataRewinder<ByteBuffer> buildFromBuffer(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

    }
}
