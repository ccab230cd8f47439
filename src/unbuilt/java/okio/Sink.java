package okio;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Byte sink that can be flushed and closed, so it works in try-with-resources.
 */
public interface Sink extends Closeable, Flushable, AutoCloseable {
    void I(Buffer source, long byteCount);

    @Override
    void close();

    @Override
    void flush();

    Timeout timeout();
}
