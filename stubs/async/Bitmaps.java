// Stand-in for Ion IonBitmapCache.loadBitmap: decodes a file, null when it cannot.
package async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class Bitmaps {
    public static Bitmap decodeFile(File file, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
