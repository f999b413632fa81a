// Stand-in for AndroidAsync SimpleFuture: completes once with an error or a value, or is cancelled.
package futures;

import java.util.concurrent.CancellationException;

public class SimpleFuture {
    private boolean done;
    private boolean cancelled;
    private Exception error;
    private Object value;
    private Callback callback;

    public synchronized boolean cancel(boolean interrupt) {
        if (done) {
            return false;
        }
        done = cancelled = true;
        notifyAll();
        return true;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public boolean complete(Exception error, Object value, Object callsite) {
        Callback told;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.error = error;
            this.value = value;
            told = callback;
            notifyAll();
        }
        if (told != null) {
            told.onCompleted(error, value);
        }
        return true;
    }

    public void setCallback(Callback callback) {
        synchronized (this) {
            this.callback = callback;
            if (!done || cancelled) {
                return;
            }
        }
        callback.onCompleted(error, value);
    }

    public synchronized Object get() throws Exception {
        while (!done) {
            wait();
        }
        if (cancelled) {
            throw new CancellationException();
        }
        // This stub throws the stored error itself, whereas AndroidAsync's SimpleFuture, as a
        // java.util.concurrent.Future, wraps it in an ExecutionException.
        if (error != null) {
            throw error;
        }
        return value;
    }
}
