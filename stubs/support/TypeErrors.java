// Stand-in for R8's failed-cast helper: always throws ClassCastException.
package support;

public final class TypeErrors {
    public static void castFailed(Object value) {
        throw new ClassCastException(String.valueOf(value));
    }
}
