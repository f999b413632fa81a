// Stand-in for Ion's pending bitmap load: registers itself as its key's tag, and hands the result to every future waiting on the key.
package loader;

import futures.SimpleFuture;

import images.BitmapInfo;

import java.util.ArrayList;

public class PendingBitmap implements BitmapCallback {
    private final ImageLoader loader;
    private final String key;

    public PendingBitmap(ImageLoader loader, String key) {
        this.loader = loader;
        this.key = key;
        loader.pending.putValue(this, key);
    }

    @Override
    public void onResult(Exception error, BitmapInfo info) {
        ArrayList waiting = loader.pending.removeList(key);
        if (waiting != null) {
            for (Object future : waiting) {
                ((SimpleFuture) future).complete(error, info, null);
            }
        }
    }
}
