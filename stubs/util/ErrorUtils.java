// Stand-in for a small R8-merged string/error helper.
package util;

public final class ErrorUtils {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static void fail(Object value) {
        throw new ClassCastException(String.valueOf(value));
    }
}
