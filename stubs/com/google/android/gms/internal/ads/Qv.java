// Stand-in for the ads-internal Guava split result: the string in consecutive pieces of at most 4000 chars.
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class Qv implements Iterable<String> {
    private final String text;

    /**
     * The splitter is ignored and pieces are fixed at 4000 chars, while Guava's splitter sets the
     * length.
     */
    public Qv(tm splitter, String text) {
        this.text = text;
    }

    @Override
    public Iterator<String> iterator() {
        return new Iterator<String>() {
            private int start;

            @Override
            public boolean hasNext() {
                return start < text.length();
            }

            @Override
            public String next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                final int end = Math.min(text.length(), start + 4000);
                final String piece = text.substring(start, end);
                start = end;
                return piece;
            }
        };
    }
}
