/*
 * Declares a byte source: read takes a target Buffer and a byte count and returns a long, and
 * every source carries a Timeout.
 */
package okio;

import java.io.Closeable;

public interface Source extends Closeable, AutoCloseable {
    Timeout timeout();

    long read(Buffer sink, long byteCount);
}
