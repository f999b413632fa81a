// Stand-in for Glide's RequestManager: starts drawable requests.
package com.bumptech.glide;

public class RequestManager {
    public RequestBuilder asDrawable() {
        return new RequestBuilder();
    }

    public RequestBuilder load(int resourceId) {
        return asDrawable().load(resourceId);
    }
}
