// Stand-in for Google Mobile Ads AdSize: an anchored banner size of the given width in dp.
package ads;

import android.content.Context;

public final class AdSizes {
    public final int width, height;

    private AdSizes(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSizes getBannerSize(Context context, int widthDp) {
        return new AdSizes(widthDp, 50);
    }
}
