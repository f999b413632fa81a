// Stand-in for Glide AssetUriLoader: file:///android_asset/ URIs, through the factory's asset fetcher.
package model;

import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.load.data.e;

public class AssetFetcher implements Fetcher {
    private static final String PREFIX = "file:///android_asset/";
    private final AssetManager assets;
    private final Callback factory;

    public AssetFetcher(AssetManager assets, int variant, Callback factory) {
        this.assets = assets;
        this.factory = factory;
    }

    @Override
    public e build(Object model) {
        String uri = model.toString();
        return model instanceof Uri && uri.startsWith(PREFIX) ? factory.createAssetFetcher(assets, uri.substring(PREFIX.length())) : null;
    }
}
