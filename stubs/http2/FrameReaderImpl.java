// Stand-in for AndroidAsync's HTTP/2 frame reader (8-byte frame headers); header blocks are decoded by the served HPACK decoder, com.twitter.hpack.
package http2;

import app.core.DispatchHolder;

import callbacks.LoadCallback;

import com.twitter.hpack.Decoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.FrameReader;
import net.FrameSource;

import parser.Frame;

public class FrameReaderImpl {
    public byte type;
    public short length;
    public byte flags;
    public int streamId;
    public byte continuationType;
    public int continuationStreamId;
    public final Reader handler;
    public final FrameSource source;
    public final Frame frame = new Frame();
    public final LoadCallback headerCallback;
    private final FrameReader block = new FrameReader();
    // One per connection: its dynamic table lives as long as the connection. 4096 is HTTP/2's
    // default header table size; the header list itself has no limit.
    private final Decoder decoder = new Decoder(Integer.MAX_VALUE, 4096);
    private boolean endStream;

    public FrameReaderImpl(FrameSource source, Reader handler) {
        this.source = source;
        this.handler = handler;
        DispatchHolder body = new DispatchHolder(this, 21);
        headerCallback = (from, header) -> {
            int word = header.readInt();
            length = (short) ((word >>> 16) & 0x3fff);
            type = (byte) (word >> 8);
            flags = (byte) word;
            streamId = header.readInt() & 0x7fffffff;
            frame.length = length;
            frame.callback = body;
        };
        source.read(frame);
        frame.length = 8;
        frame.callback = headerCallback;
    }

    public void readHeaderBlock(FrameReader reader, short padding, byte flags, int streamId) throws IOException {
        if (type == 1) {
            endStream = (flags & 1) != 0;
        }
        reader.transferTo(block, reader.remaining - padding);
        reader.readBytes(padding, null);
        continuationStreamId = (flags & 4) == 0 ? streamId : 0;
        if ((flags & 4) == 0) {
            return;
        }
        byte[] data = new byte[block.remaining];
        block.readBytes(data.length, data);
        List<Header> headers = new ArrayList<>();
        decoder.decode(new ByteArrayInputStream(data), (name, value, sensitive) -> headers.add(new Header(ByteString.of(name), ByteString.of(value))));
        decoder.endHeaderBlock();
        if (continuationType == 1) {
            handler.headers(endStream, streamId, headers);
        } else {
            handler.pushPromise(streamId, headers);
        }
    }

    public static void readRstStream(FrameReaderImpl impl, FrameReader reader, short length, int streamId) throws IOException {
        if (length != 4 || streamId == 0) {
            Http2.fail("TYPE_RST_STREAM length: %d != 4 or streamId == 0", length);
        }
        // The raw error code goes to the handler unchanged, whereas the AndroidAsync reader maps
        // it to an ErrorCode and fails the frame when the code is unknown.
        impl.handler.rstStream(streamId, reader.readInt());
    }

    public static void readSettings(FrameReaderImpl impl, FrameReader reader, short length, byte flags, int streamId) throws IOException {
        if (streamId != 0) {
            Http2.fail("TYPE_SETTINGS streamId != 0");
        }
        Map<Integer, Integer> settings = new LinkedHashMap<>();
        if ((flags & 1) != 0 ? length != 0 : length % 6 != 0) {
            Http2.fail("TYPE_SETTINGS length: %d", length);
        }
        for (int i = 0; i < length; i += 6) {
            // Each id and value is stored without checks, whereas the AndroidAsync reader rejects
            // unknown setting ids and bad values such as an enable-push value other than 0 or 1.
            int id = (reader.readByte() & 255) << 8 | (reader.readByte() & 255);
            settings.put(id, reader.readInt());
        }
        impl.handler.settings((flags & 1) != 0, settings);
    }

    public static void readPing(FrameReaderImpl impl, FrameReader reader, short length, byte flags, int streamId) throws IOException {
        if (length != 8 || streamId != 0) {
            Http2.fail("TYPE_PING length: %d != 8 or streamId != 0", length);
        }
        impl.handler.ping((flags & 1) != 0, reader.readInt(), reader.readInt());
    }

    public static void readGoAway(FrameReaderImpl impl, FrameReader reader, short length, int streamId) throws IOException {
        if (length < 8 || streamId != 0) {
            Http2.fail("TYPE_GOAWAY length: %d < 8 or streamId != 0", length);
        }
        int lastStreamId = reader.readInt() & 0x7fffffff;
        // This stub keeps the raw int, whereas the AndroidAsync reader fails a GOAWAY whose error
        // code it does not know.
        int errorCode = reader.readInt();
        byte[] debug = new byte[length - 8];
        reader.readBytes(debug.length, debug);
        impl.handler.goAway(lastStreamId, errorCode, ByteString.of(debug));
    }

    public static void readWindowUpdate(FrameReaderImpl impl, FrameReader reader, short length, int streamId) throws IOException {
        if (length != 4) {
            Http2.fail("TYPE_WINDOW_UPDATE length: %d != 4", length);
        }
        int increment = reader.readInt() & 0x7fffffff;
        if (increment == 0) {
            Http2.fail("windowSizeIncrement was 0");
        }
        impl.handler.windowUpdate(streamId, increment);
    }
}
