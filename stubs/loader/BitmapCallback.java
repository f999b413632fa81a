// Stand-in for Ion LoadBitmapBase.report: told the error or the bitmap.
package loader;

import images.BitmapInfo;

public interface BitmapCallback {
    void onResult(Exception error, BitmapInfo info);
}
