// Stand-in for Glide DataFetcher: loads its data for the callback, and cleanup closes it.
package com.bumptech.glide.load.data;

import futures.Callback;

public interface e {
    void loadData(Callback callback);

    void cleanup();
}
