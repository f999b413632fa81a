// Stand-in for Glide AssetUriLoader's asset fetcher factory.
package model;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.e;

public interface Callback {
    e createAssetFetcher(AssetManager assets, String path);
}
