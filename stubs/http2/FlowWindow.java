// Stand-in for a per-stream byte budget: passes at most remaining bytes on to writer, then stops taking from source.
package http2;

import net.FrameReader;
import net.FrameSource;

public class FlowWindow {
    public int remaining;
    public final FrameReader pending = new FrameReader();
    public boolean finished;
    public final Reader writer;
    public final int streamId;
    public final FrameSource source;

    public FlowWindow(FrameSource source, Reader writer, int streamId, int remaining, boolean finished) {
        this.source = source;
        this.writer = writer;
        this.streamId = streamId;
        this.remaining = remaining;
        this.finished = finished;
    }

    public void finish() {
        source.read(null);
    }
}
