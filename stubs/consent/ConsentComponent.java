// Stand-in for the UMP SDK's memoizing provider: get() asks its source once and keeps the answer.
package consent;

import java.util.function.Supplier;

public final class ConsentComponent {
    private final Supplier<?> source;
    private Object value;

    public ConsentComponent(Supplier<?> source) {
        this.source = source;
    }

    public static ConsentComponent b(Supplier<?> source) {
        return new ConsentComponent(source);
    }

    public synchronized Object get() {
        if (value == null) value = source.get();
        return value;
    }
}
