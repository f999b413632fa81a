package events;

import android.content.Context;
import android.os.Handler;

/** Posts work to the main thread, never running it inline. */
public final class EventCenter {
    private final Handler handler;

    private EventCenter(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public static EventCenter of(Context context) {
        return new EventCenter(context);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
