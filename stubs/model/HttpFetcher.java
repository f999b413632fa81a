// Stand-in for Glide UriLoader: content, file and android.resource URIs, through the factory's URI fetcher.
package model;

import android.net.Uri;

import com.bumptech.glide.load.data.e;

import java.util.Arrays;

public class HttpFetcher implements Fetcher {
    private final Source factory;

    public HttpFetcher(Source factory) {
        this.factory = factory;
    }

    @Override
    public e build(Object model) {
        return model instanceof Uri && Arrays.asList("content", "file", "android.resource").contains(((Uri) model).getScheme()) ? factory.createUriFetcher((Uri) model) : null;
    }
}
