// Stand-in for AndroidAsync FileDataEmitter: reads its file on the loop and hands the bytes to its callback.
package async;

import callbacks.ErrorListener;
import callbacks.LoadCallback;

import java.io.File;
import java.io.FileInputStream;

import net.FrameSource;

public class FileEmitter implements FrameSource {
    public BufferList buffers;
    public Runnable readTask;
    public EventLoop server;
    public File file;
    public volatile boolean paused;
    public LoadCallback callback;
    public ErrorListener endCallback;
    public FileInputStream input;

    @Override
    public void read(LoadCallback callback) {
        this.callback = callback;
    }

    public void resume() {
        paused = false;
        server.post(readTask);
    }
}
