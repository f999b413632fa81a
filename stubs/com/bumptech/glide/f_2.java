// Stand-in for R8-merged library statics in Glide's package; f is ContextCompat.getColor, d is AndroidAsync Util.end.
package com.bumptech.glide;

import android.content.Context;

import callbacks.ErrorListener;

public final class f_2 {
    public static int f(Context context, int id) {
        return context.getColor(id);
    }

    public static void d(ErrorListener listener, Exception error) {
        if (listener != null) {
            listener.onFailure(error);
        }
    }
}
