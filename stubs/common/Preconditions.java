// Stand-in for GMS Preconditions: argument checks that throw with the given message.
package common;

import java.util.Objects;

public final class Preconditions {
    public static void checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(message);
    }

    public static void checkArgument(String message, boolean ok) {
        if (!ok) throw new IllegalStateException(message);
    }

    public static void checkNotNull(Object value, String message) {
        Objects.requireNonNull(value, message);
    }
}
