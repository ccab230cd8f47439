/*
 * Declares a buffered source that is also a ReadableByteChannel, with reads into arrays, strings,
 * sinks or streams and matching against a ByteStringList.
 */
package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    InputStream inputStream();

    /**
     * EOFException is the only checked exception declared by any of these reads.
     */
    byte[] readByteArray() throws EOFException;

    long readAll(Sink sink);

    String readString(Charset charset);

    boolean rangeEquals(long offset, ByteString bytes);

    boolean C(long byteCount);

    int select(ByteStringList options);
}
