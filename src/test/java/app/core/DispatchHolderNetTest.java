/*
 * Checks DispatchHolder against networking receivers: cache-control directive parsing, a keyed
 * list table, deflate-compressed header blocks, failure forwarding, a flow window and a frame
 * reader fed through a FrameSource. The helpers build wire bytes with DataOutputStream and turn
 * every handler callback into one log string, so most tests compare lists of strings. The frame
 * helper writes a 2-byte length, a type byte, a flags byte and a 4-byte stream id, then the body.
 * The read helper registers a FrameReaderImpl on a Src, which keeps the LoadCallback it is handed,
 * and then pushes the bytes through that callback in chunks of the given size.
 */
package app.core;

import static org.junit.Assert.*;

import cache.CacheControl;
import callbacks.ErrorListener;
import callbacks.LoadCallback;
import com.google.android.gms.internal.measurement.x_2;
import http2.*;
import http2.Reader;
import java.io.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.zip.Deflater;
import net.FrameReader;
import net.FrameSource;
import net.Http2Connection;
import net.Socket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import proxy.ConnectRequest;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderNetTest {
    /**
     * Stores the callback passed to read; tests then call it directly to feed data, and a null cb
     * afterwards shows that the consumer stopped asking for more.
     */
    static class Src implements FrameSource {
        LoadCallback cb;
        public void read(LoadCallback c) { cb = c; }
    }

    static FrameReader bytes(byte[] b) {
        FrameReader r = new FrameReader();
        r.add(ByteBuffer.wrap(b));
        return r;
    }

    /**
     * Consumes every remaining byte of the reader, so a given reader can be rendered only once.
     */
    static String str(FrameReader r) {
        byte[] b = new byte[r.remaining];
        r.readBytes(b.length, b);
        return new String(b);
    }

    /**
     * Each Reader callback appends one line with its arguments; settings maps print through
     * Map.toString, and goAway data prints as a string.
     */
    static Reader handler(List<String> log) {
        return new Reader() {
            public void onData(boolean end, int id, FrameReader d) { log.add("data " + end + " " + id + " " + str(d)); }
            public void onError(IOException e) { log.add("error " + e.getMessage()); }
            public void headers(boolean end, int id, List<Header> h) { log.add("headers " + end + " " + id + " " + hs(h)); }
            public void pushPromise(int id, List<Header> h) { log.add("push " + id + " " + hs(h)); }
            public void rstStream(int id, int code) { log.add("rst " + id + " " + code); }
            public void settings(boolean ack, Map<Integer, Integer> s) { log.add("settings " + ack + " " + s); }
            public void ping(boolean ack, int a, int b) { log.add("ping " + ack + " " + a + " " + b); }
            public void goAway(int last, int code, ByteString d) { log.add("goaway " + last + " " + code + " " + new String(d.data)); }
            public void windowUpdate(int id, int inc) { log.add("window " + id + " " + inc); }
        };
    }

    /**
     * Renders headers as name:value; pairs, for example "ab:c;" for a single header.
     */
    static String hs(List<Header> h) {
        StringBuilder s = new StringBuilder();
        for (Header x : h) s.append(new String(x.name.data)).append(':').append(new String(x.value.data)).append(';');
        return s.toString();
    }

    static void frame(DataOutputStream w, int type, int flags, int id, int... body) throws IOException {
        w.writeShort(body.length);
        w.writeByte(type);
        w.writeByte(flags);
        w.writeInt(id);
        for (int b : body) w.writeByte(b);
    }

    static List<String> read(byte[] wire, int step) {
        List<String> log = new ArrayList<>();
        Src src = new Src();
        new FrameReaderImpl(src, handler(log));
        // Copies each slice so that a chunk boundary can fall anywhere inside a frame, including
        // inside its header; the last slice is shortened to the bytes that remain.
        for (int i = 0; i < wire.length; i += step) src.cb.readFrame(src, bytes(Arrays.copyOfRange(wire, i, Math.min(wire.length, i + step))));
        return log;
    }

    @Test
    public void cacheControlDirectives() {
        CacheControl cc = new CacheControl();
        DispatchHolder h = new DispatchHolder(cc, 0);
        // Directive names are matched regardless of case: Max-Age sets maxAge to 60 and NO-CACHE
        // sets noCache.
        h.applyDirective("Max-Age", "60");
        h.applyDirective("NO-CACHE", null);
        h.applyDirective("max-stale", "5");
        // A non-numeric max-stale is expected to leave maxStale at -1 even after the earlier 5,
        // and a min-fresh beyond int range clamps to Integer.MAX_VALUE.
        h.applyDirective("max-stale", "soon");
        h.applyDirective("min-fresh", "99999999999");
        h.applyDirective("only-if-cached", null);
        h.applyDirective("s-maxage", "7");
        assertTrue(cc.noCache);
        assertEquals(60, cc.maxAge);
        assertEquals(-1, cc.maxStale);
        assertEquals(Integer.MAX_VALUE, cc.minFresh);
        CacheControl untouched = new CacheControl();
        // A directive outside the recognised set changes nothing even with a value, so the
        // defaults false and -1 remain.
        new DispatchHolder(untouched, 0).applyDirective("private", "9");
        assertFalse(untouched.noCache);
        assertEquals(-1, untouched.maxAge);
    }

    @Test
    public void keyedListsHoldItemsAndTag() {
        DispatchHolder h = new DispatchHolder(new Hashtable(), 0);
        // Items and a tag are stored per key independently: a putValue between two putListItem
        // calls keeps both items in order, and removeList drops the tag together with the list.
        h.putListItem("a", "k");
        h.putValue("tag", "k");
        h.putListItem("b", "k");
        h.putListItem("c", "other");
        assertEquals("tag", h.peekValue("k"));
        assertEquals(Arrays.asList("a", "b"), h.getList("k"));
        assertNull(h.peekValue("other"));
        assertEquals(Arrays.asList("a", "b"), h.removeList("k"));
        assertNull(h.peekValue("k"));
        assertNull(h.getList("k"));
        assertNull(h.removeList("never"));
    }

    static byte[] dict = "content-typetext/htmlhost".getBytes();

    /**
     * Integers become 4-byte big-endian words and strings become raw bytes, so callers write the
     * count, then a length and the bytes for each name and each value. The block is deflated with
     * the same preset dictionary that the HeaderInflater receives, and SYNC_FLUSH makes all of the
     * input available in comp without finishing the stream.
     */
    static List<Header> headers(Object... parts) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(raw);
        for (Object p : parts) {
            if (p instanceof Integer) out.writeInt((Integer) p);
            else out.write(((String) p).getBytes());
        }
        Deflater d = new Deflater();
        d.setDictionary(dict);
        d.setInput(raw.toByteArray());
        byte[] comp = new byte[4096];
        int n = d.deflate(comp, 0, comp.length, Deflater.SYNC_FLUSH);
        return new DispatchHolder(new HeaderInflater(dict), 0).readCompressedHeaders(bytes(Arrays.copyOf(comp, n)), n);
    }

    /**
     * Reports any exception as "SimpleName: message", so a test can check both the type and the
     * text in one comparison.
     */
    static String headerError(Object... parts) {
        try {
            headers(parts);
            return "no error";
        } catch (Exception e) {
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
    }

    @Test
    public void compressedHeaderBlock() throws Exception {
        // Names are lowercased on read ("Content-Type" becomes "content-type", "X-AB" becomes
        // "x-ab"), while values keep their case.
        assertEquals("content-type:text/html;x-ab:Mixed Case;",
                hs(headers(2, 12, "Content-Type", 9, "text/html", 4, "X-AB", 10, "Mixed Case")));
    }

    @Test
    public void compressedHeaderBlockErrors() {
        // A count of 2 with only one pair present, a negative count, a name length of 50 for a
        // one-byte name, a negative value length and an empty name each raise an IOException with
        // the text shown.
        assertEquals("IOException: header count out of range: 2", headerError(2, 1, "a", 1, "b"));
        assertEquals("IOException: header count out of range: -1", headerError(-1, 1, "a", 1, "b"));
        assertEquals("IOException: header block length out of range: 50", headerError(1, 50, "a", 1, "b"));
        assertEquals("IOException: header block length out of range: -3", headerError(1, 1, "a", -3, "b"));
        assertEquals("IOException: name.size == 0", headerError(1, 0, 1, "b"));
        try {
            // Bytes that were never deflated must also fail with an IOException.
            new DispatchHolder(new HeaderInflater(dict), 0).readCompressedHeaders(bytes(new byte[]{1, 2, 3, 4, 5}), 5);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
        }
    }

    @Test
    public void failureForwarding() {
        List<Object> got = new ArrayList<>();
        Exception boom = new Exception("boom");
        // A plain ErrorListener receives the exception unchanged.
        new DispatchHolder((ErrorListener) got::add, 0).onFailure(boom);
        assertEquals(Arrays.asList(boom), got);
        boolean[] open = {false};
        Socket socket = () -> open[0];
        x_2 state = new x_2();
        state.t_3 = socket;
        ConnectRequest req = new ConnectRequest();
        req.callback = (e, s) -> got.add(s == socket ? e : "wrong socket");
        state.u = req;
        got.clear();
        // With this receiver, a null failure while the socket is closed becomes an IOException, a
        // real exception passes through as is, and a null failure on an open socket passes null
        // on; every call reaches req.callback with the socket from state.t_3.
        DispatchHolder proxy = new DispatchHolder(state, 17);
        proxy.onFailure(null);
        proxy.onFailure(boom);
        open[0] = true;
        proxy.onFailure(null);
        assertEquals("socket closed before proxy connect response", ((IOException) got.get(0)).getMessage());
        assertSame(boom, got.get(1));
        assertNull(got.get(2));
    }

    @Test
    public void http2FramesReachHandlerInAnyChunking() throws IOException {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(wire);
        // The frames follow the order of the expected list, one log line each; the two DATA frames
        // on stream 3 are expected to report the end flag as true and then false.
        frame(w, 0, 1, 3, 'h', 'i');
        frame(w, 0, 0, 3, 'x');
        frame(w, 4, 0, 0, 0, 3, 0, 0, 0, 100);
        frame(w, 4, 1, 0);
        frame(w, 1, 5, 5, 0, 2, 'a', 'b', 1, 'c');
        frame(w, 1, 4 | 32, 7, 0, 0, 0, 1, 16, 0x40, 1, 'x', 1, 'y');
        frame(w, 2, 0, 3, 0, 0, 0, 1, 16);
        frame(w, 1, 0, 9, 0x10, 1, 'n');
        frame(w, 9, 4, 9, 1, 'v');
        frame(w, 5, 4, 3, 0, 0, 0, 4, 0, 1, 'p', 1, 'q');
        frame(w, 6, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2);
        frame(w, 8, 0, 3, 0, 0, 1, 0);
        frame(w, 3, 0, 3, 0, 0, 0, 8);
        frame(w, 12, 0, 0, 9, 9);
        frame(w, 7, 0, 0, 0, 0, 0, 5, 0, 0, 0, 2, 'd', 'b');
        // HPACK on the same connection: indexed fields, a literal with incremental indexing and a
        // Huffman-coded value (RFC 7541 C.4.1), then the entry it added (62) and the earlier x:y
        // (63) from the dynamic table, then an index past both tables (61 static + 2 dynamic).
        frame(w, 1, 4, 11, 0x82, 0x86, 0x84, 0x41, 0x8c, 0xf1, 0xe3, 0xc2, 0xe5, 0xf2, 0x3a, 0x6b, 0xa0, 0xab, 0x90, 0xf4, 0xff);
        frame(w, 1, 5, 13, 0xbe, 0xbf);
        frame(w, 1, 4, 15, 0xc0);
        List<String> expected = Arrays.asList("data true 3 hi", "data false 3 x", "settings false {3=100}", "settings true {}",
                "headers true 5 ab:c;", "headers false 7 x:y;", "headers false 9 n:v;", "push 3 p:q;", "ping false 1 2",
                "window 3 256", "rst 3 8", "goaway 5 2 db",
                "headers false 11 :method:GET;:scheme:http;:path:/;:authority:www.example.com;",
                "headers true 13 :authority:www.example.com;x:y;", "error illegal index value");
        // Chunk sizes of 1, 7 and 1000 must produce identical logs, so reassembly cannot depend on
        // how the reads are split; the final error line shows that the out-of-range index is
        // reported through onError.
        for (int step : new int[]{1, 7, 1000}) assertEquals(expected, read(wire.toByteArray(), step));
    }

    static String frameError(int type, int flags, int id, int... body) throws IOException {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(wire);
        // A CONTINUATION needs an open header block, so an unfinished HEADERS frame on stream 7
        // comes first; that frame adds no log line of its own.
        if (type == 9) frame(w, 1, 0, 7, 0);
        frame(w, type, flags, id, body);
        // A PING follows each bad frame, and a single logged line proves that reading stops at the
        // error, since the ping line would appear otherwise.
        frame(w, 6, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2);
        List<String> log = read(wire.toByteArray(), 5);
        // When more than one line was logged, the whole list is returned so that the assertion
        // message shows everything.
        return log.size() == 1 ? log.get(0) : log.toString();
    }

    @Test
    public void http2FrameErrorsStopReading() throws IOException {
        // Each case pairs a malformed frame with the onError text it must produce: a compressed
        // flag without the setting, HEADERS or PUSH_PROMISE on stream 0, a 4-byte PRIORITY body,
        // PRIORITY on stream 0, a CONTINUATION on another stream, and padding longer than what
        // follows it.
        assertEquals("error PROTOCOL_ERROR: FLAG_COMPRESSED without SETTINGS_COMPRESS_DATA", frameError(0, 32, 3, 'x'));
        assertEquals("error PROTOCOL_ERROR: TYPE_HEADERS streamId == 0", frameError(1, 4, 0, 0, 1, 'a', 1, 'b'));
        assertEquals("error TYPE_PRIORITY length: 4 != 5", frameError(2, 0, 3, 0, 0, 0, 1));
        assertEquals("error TYPE_PRIORITY streamId == 0", frameError(2, 0, 0, 0, 0, 0, 1, 16));
        assertEquals("error PROTOCOL_ERROR: TYPE_PUSH_PROMISE streamId == 0", frameError(5, 4, 0, 0, 0, 0, 4));
        assertEquals("error continuation stream id mismatch", frameError(9, 4, 8, 1, 'v'));
        assertEquals("error PROTOCOL_ERROR padding 5 > remaining length 2", frameError(0, 8, 3, 5, 'x', 'y'));
        assertEquals("error PROTOCOL_ERROR padding 3 > remaining length 1", frameError(1, 4 | 8 | 32, 3, 3, 0, 0, 0, 1, 16, 0));
    }

    @Test
    public void flowWindowAndDefaultTransfer() {
        List<String> log = new ArrayList<>();
        Src src = new Src();
        src.cb = (s, d) -> {};
        // With a window of 3 bytes for stream 9, only "abc" is delivered, four bytes stay in the
        // input, remaining drops to 0 and the source callback is cleared, so no further reads are
        // requested.
        FlowWindow fw = new FlowWindow(src, handler(log), 9, 3, true);
        FrameReader in = bytes("abcdefg".getBytes());
        new DispatchHolder(fw, 22).readFrame(src, in);
        assertEquals(Arrays.asList("data true 9 abc"), log);
        assertEquals(4, in.remaining);
        assertEquals(0, fw.remaining);
        assertNull(src.cb);
        // A window of 10 takes all four remaining bytes, leaving 10 - 4 = 6; the data is not
        // marked as the end, and the source callback stays set.
        FlowWindow wide = new FlowWindow(src, handler(log), 2, 10, true);
        src.cb = (s, d) -> {};
        new DispatchHolder(wide, 22).readFrame(src, in);
        assertEquals("data false 2 defg", log.get(1));
        assertEquals(6, wide.remaining);
        assertNotNull(src.cb);
        FrameReader sink = bytes("12".getBytes());
        // With a FrameReader as the receiver, the incoming bytes are appended to it, so "12" plus
        // "345" reads back as "12345".
        new DispatchHolder(sink, 0).readFrame(src, bytes("345".getBytes()));
        assertEquals("12345", str(sink));
    }

    @Test
    public void forwardStartReachesListener() {
        Http2Connection conn = new Http2Connection();
        DispatchHolder h = new DispatchHolder(conn, 0);
        // With no listener set the call must not fail; once a listener is set, a single
        // forwardStart reaches it exactly once.
        h.forwardStart();
        int[] calls = {0};
        conn.listener = () -> calls[0]++;
        h.forwardStart();
        assertEquals(1, calls[0]);
    }
}
