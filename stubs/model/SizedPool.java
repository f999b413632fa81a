// Stand-in for Glide ByteArrayLoader's converter (kind 7): byte[] to an InputStream.
package model;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class SizedPool {
    public SizedPool(int kind) {
    }

    public InputStream convert(byte[] data) {
        return new ByteArrayInputStream(data);
    }
}
