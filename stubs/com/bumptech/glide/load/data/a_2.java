// Stand-in for Glide LocalUriFetcher: variant 1 opens the URI's stream through the resolver, variant 0 its file descriptor.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import futures.Callback;

import java.io.Closeable;

public class a_2 implements e {
    private final ContentResolver resolver;
    private final Uri uri;
    private final int variant;
    private Closeable data;

    public a_2(ContentResolver resolver, Uri uri, int variant) {
        this.resolver = resolver;
        this.uri = uri;
        this.variant = variant;
    }

    @Override
    public void loadData(Callback callback) {
        try {
            // A null stream counts as success here, while Glide's fetcher fails with
            // FileNotFoundException.
            data = variant == 1 ? resolver.openInputStream(uri) : resolver.openFileDescriptor(uri, "r");
        } catch (Exception e) {
            callback.onCompleted(e, null);
            return;
        }
        callback.onCompleted(null, data);
    }

    @Override
    public void cleanup() {
        com.bumptech.glide.c_2.c(data);
    }
}
