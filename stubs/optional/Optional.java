// Stand-in for Lightweight-Stream-API Optional: a value that may be absent (null).
package optional;

public final class Optional {
    public static final Optional EMPTY = new Optional(null);
    public final Object value;

    public Optional(Object value) {
        this.value = value;
    }
}
