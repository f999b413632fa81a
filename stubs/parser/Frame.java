// Stand-in for AndroidAsync DataEmitterReader: gathers length bytes into buffer, then hands them to callback.
package parser;

import callbacks.LoadCallback;

import net.FrameReader;
import net.FrameSource;

public class Frame implements LoadCallback {
    public int length;
    public LoadCallback callback;
    public Object buffer = new FrameReader();

    @Override
    public void readFrame(FrameSource source, FrameReader data) {
        FrameReader gathered = (FrameReader) buffer;
        while (callback != null) {
            data.transferTo(gathered, Math.min(data.remaining, length - gathered.remaining));
            if (gathered.remaining < length) {
                return;
            }
            LoadCallback next = callback;
            callback = null;
            next.readFrame(source, gathered);
        }
    }
}
