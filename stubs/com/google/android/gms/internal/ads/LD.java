// Stand-in for a GMA listener set: applies an event to every registered listener (callers hold its monitor).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.function.Consumer;

public class LD {
    public final ArrayList<ay> listeners = new ArrayList<>();

    public void u1(Consumer<ay> event) {
        for (ay listener : listeners) {
            event.accept(listener);
        }
    }
}
