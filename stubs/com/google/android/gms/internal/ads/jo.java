// Stand-in for Glide LruArrayPool (filed by R8 under this name): hands out kept arrays of a class and length, or new ones.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class jo {
    private final ArrayList<Object> kept = new ArrayList<>();

    public synchronized Object d(int size, Class arrayClass) {
        for (int i = 0; i < kept.size(); i++) {
            Object array = kept.get(i);
            if (array.getClass() == arrayClass && Array.getLength(array) >= size) {
                return kept.remove(i);
            }
        }
        return Array.newInstance(arrayClass.getComponentType(), size);
    }

    public synchronized void h(Object array) {
        kept.add(array);
    }
}
