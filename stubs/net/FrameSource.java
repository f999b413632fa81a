// Stand-in for AndroidAsync DataEmitter: read(callback) sets the callback that receives incoming bytes.
package net;

import callbacks.LoadCallback;

public interface FrameSource {
    void read(LoadCallback callback);
}
