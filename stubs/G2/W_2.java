// Stand-in for the UMP SDK's internal error: becomes a FormError with its message.
package G2;

public final class W_2 {
    private final String message;

    public W_2(String message, int code) {
        this.message = message;
    }

    public A0.a_2 a() {
        return new A0.a_2(message);
    }
}
