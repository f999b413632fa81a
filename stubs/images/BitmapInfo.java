// Stand-in for Ion BitmapInfo: a loaded bitmap with its key, mime type, original size and source code.
package images;

import android.graphics.Bitmap;
import android.graphics.Point;

public class BitmapInfo {
    public final String key;
    public final String mimeType;
    public final Bitmap bitmap;
    public final Point originalSize;
    public int loadedFrom;

    public BitmapInfo(String key, String mimeType, Bitmap bitmap, Point originalSize) {
        this.key = key;
        this.mimeType = mimeType;
        this.bitmap = bitmap;
        this.originalSize = originalSize;
    }
}
