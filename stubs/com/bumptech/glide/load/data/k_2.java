// Stand-in for Glide AssetPathFetcher: variant 0 opens the asset's stream, variant 1 its file descriptor.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import futures.Callback;

import java.io.Closeable;

public class k_2 implements e {
    private final AssetManager assets;
    private final String path;
    private final int variant;
    private Closeable data;

    public k_2(AssetManager assets, String path, int variant) {
        this.assets = assets;
        this.path = path;
        this.variant = variant;
    }

    @Override
    public void loadData(Callback callback) {
        try {
            data = variant == 0 ? assets.open(path) : assets.openFd(path);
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
