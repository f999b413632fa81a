// Stand-in for Glide Encoder: writes data to a file and tells whether it succeeded.
package encoding;

import java.io.File;

public interface Encoder {
    boolean writeStreamToFile(Object data, File file, EncodeOptions options);
}
