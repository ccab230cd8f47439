/*
 * Declares a sink with its own Buffer that is also a WritableByteChannel; the write methods return
 * the sink, so calls can be chained.
 */
package okio;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink j(int value);

    BufferedSink G(byte[] source);

    BufferedSink J(ByteString byteString);

    BufferedSink K(long value);

    long writeAll(Source source);

    BufferedSink writeUtf8(String string);
}
