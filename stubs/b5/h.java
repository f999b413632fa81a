// Stand-in for kotlin.jvm.internal.Intrinsics (checkNotNullExpressionValue).
package b5;

public final class h {
    public static void d(Object value, String expression) {
        if (value == null) {
            // Unlike Kotlin, this keeps this method's frame in the stack trace.
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
