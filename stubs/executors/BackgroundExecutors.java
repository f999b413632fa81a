// Stand-in for Google Mobile Ads' internal executors: a background pool and a serial queue.
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final Executor background = Executors.newCachedThreadPool(), serial = Executors.newSingleThreadExecutor();
}
