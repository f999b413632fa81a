// Stand-in for OkHttp FrameReader.Handler: told of each HTTP/2 frame that was read.
package http2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.FrameReader;

public interface Reader {
    void onData(boolean endStream, int streamId, FrameReader data);

    void onError(IOException error);

    void headers(boolean endStream, int streamId, List<Header> headers);

    void pushPromise(int streamId, List<Header> headers);

    void rstStream(int streamId, int errorCode);

    void settings(boolean ack, Map<Integer, Integer> settings);

    void ping(boolean ack, int payload1, int payload2);

    void goAway(int lastStreamId, int errorCode, ByteString debugData);

    void windowUpdate(int streamId, int increment);
}
