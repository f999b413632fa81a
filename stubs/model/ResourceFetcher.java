// Stand-in for Glide ByteArrayLoader: byte[] models, delivered through its converter.
package model;

import com.bumptech.glide.load.data.e;

import futures.Callback;

public class ResourceFetcher implements Fetcher {
    private final SizedPool converter;

    public ResourceFetcher(SizedPool converter, int variant) {
        this.converter = converter;
    }

    @Override
    public e build(Object model) {
        return !(model instanceof byte[]) ? null : new e() {
            @Override
            public void loadData(Callback callback) {
                callback.onCompleted(null, converter.convert((byte[]) model));
            }

            @Override
            public void cleanup() {
            }
        };
    }
}
