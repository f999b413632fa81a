// Stand-in for Glide HttpGlideUrlLoader: URL models, kept once in the holder's model cache, opened as URL streams.
package loading;

import app.core.DispatchHolder;

import com.bumptech.glide.load.data.e;

import futures.Callback;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import model.BoundedCache;
import model.Fetcher;

public class Rewinder implements Fetcher {
    private final DispatchHolder modelCache;

    public Rewinder(DispatchHolder modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public e build(Object model) {
        BoundedCache cache = (BoundedCache) modelCache.payload;
        URL cached = (URL) cache.get(model);
        if (cached == null) {
            try {
                cached = new URL(model.toString());
            } catch (MalformedURLException ex) {
                return null;
            }
            cache.put(model, cached);
        }
        final URL url = cached;
        return new e() {
            private InputStream stream;

            // Opens the URL with URLConnection defaults, unlike Glide's HttpUrlFetcher, which sets
            // its own timeouts and follows a bounded number of redirects itself.
            @Override
            public void loadData(Callback callback) {
                try {
                    stream = url.openStream();
                } catch (Exception ex) {
                    callback.onCompleted(ex, null);
                    return;
                }
                callback.onCompleted(null, stream);
            }

            @Override
            public void cleanup() {
                com.bumptech.glide.c_2.c(stream);
            }
        };
    }
}
