// Stand-in for Glide UriLoader's local-URI fetcher factory.
package model;

import android.net.Uri;

import com.bumptech.glide.load.data.e;

public interface Source {
    e createUriFetcher(Uri uri);
}
