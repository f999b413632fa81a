// Stand-in for AndroidAsync DataCallback: receives the bytes a source has read.
package callbacks;

import net.FrameReader;
import net.FrameSource;

public interface LoadCallback {
    void readFrame(FrameSource source, FrameReader data);
}
