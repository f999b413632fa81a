// Stand-in for Glide's RequestBuilder: puts the drawable resource into the ImageView.
package com.bumptech.glide;

import android.widget.ImageView;

public class RequestBuilder {
    private int resourceId;

    public RequestBuilder load(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(resourceId);
    }
}
