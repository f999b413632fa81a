// Stand-in for GMA token collection: adds the source's token, under the tag, to the queue.
package tokens;

import com.google.android.gms.internal.ads.Xl;

import java.util.ArrayDeque;

public final class TokenCollector {
    public void collect(Xl source, ArrayDeque queue, String tag) {
        queue.add(tag + ":" + source.token);
    }
}
