// Stand-in for an R8-merged GMA runnable; kind 27 generates query info (Qb) off the calling thread.
package work;

import ads.AdRequest;

import android.content.Context;

import callbacks.ResultListener;

import com.google.android.gms.internal.ads.Qb;

public final class ContextRunnable implements Runnable {
    private final Context context;
    private final AdRequest request;
    private final ResultListener listener;

    public ContextRunnable(Context context, AdRequest request, ResultListener listener, int kind) {
        this.context = context;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        new Qb(context, request).f(listener);
    }
}
