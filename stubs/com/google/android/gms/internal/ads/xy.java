// Stand-in for an R8-merged GMA event; kind 8 tells each listener of a failure with the message.
package com.google.android.gms.internal.ads;

import java.util.function.Consumer;

public final class xy implements Consumer<ay> {
    private final String message;

    public xy(String message, int kind) {
        this.message = message;
    }

    @Override
    public void accept(ay listener) {
        listener.y(new Exception(message));
    }
}
