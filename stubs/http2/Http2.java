// Stand-in for OkHttp-style Http2 statics: protocol errors and the padded-length check.
package http2;

import java.io.IOException;

public final class Http2 {
    public static void fail(String format, Object... args) throws IOException {
        throw new IOException(String.format(format, args));
    }

    public static short checkedLength(short length, byte flags, short padding) throws IOException {
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding > length) {
            fail("PROTOCOL_ERROR padding %d > remaining length %d", padding, length);
        }
        return (short) (length - padding);
    }
}
