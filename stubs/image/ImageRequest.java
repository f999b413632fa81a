// Stand-in for Ion's ImageView request builder: shows the placeholder, then the file:///android_asset/ or file:// image.
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class ImageRequest {
    private static final String ASSETS = "file:///android_asset/";
    private static final ImageView.ScaleType[] SCALE_TYPES = {null, ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.CENTER_INSIDE};
    private final ImageView view;
    public int placeholder;
    public int scaleType;

    public ImageRequest(ImageView view) {
        this.view = view;
    }

    /**
     * Decodes the image at once on the calling thread, and for an http or other remote URL shows
     * only the placeholder, unlike Ion, which loads asynchronously and fetches remote URLs.
     */
    public void load(String url) {
        view.setImageResource(placeholder);
        if (scaleType != 0) view.setScaleType(SCALE_TYPES[scaleType]);
        Bitmap bitmap = null;
        if (url.startsWith(ASSETS)) {
            try (InputStream in = view.getContext().getAssets().open(url.substring(ASSETS.length()))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A missing asset keeps the placeholder.
            }
        } else if (url.startsWith("file://")) {
            bitmap = BitmapFactory.decodeFile(Uri.parse(url).getPath());
        }
        if (bitmap != null) view.setImageBitmap(bitmap);
    }
}
