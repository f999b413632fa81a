// Stand-in for Glide ModelLoader: the data fetcher for a model it handles, else null.
package model;

import com.bumptech.glide.load.data.e;

public interface Fetcher {
    e build(Object model);
}
