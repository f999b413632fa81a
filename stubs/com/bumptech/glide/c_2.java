// Stand-in for R8-merged library statics in Glide's package; c closes quietly and accepts null.
package com.bumptech.glide;

import java.io.Closeable;
import java.io.IOException;

public final class c_2 {
    public static void c(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
