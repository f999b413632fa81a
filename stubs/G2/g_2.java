// Stand-in for the UMP SDK's providers: role 1 hands out its factory's instance, the plain one asks the provider set later in t.
package G2;

import consent.ConsentComponent;

import java.util.function.Supplier;

public final class g_2 implements Supplier<Object> {
    private final T_2 factory;
    public ConsentComponent t;

    public g_2(T_2 factory, int role) {
        this.factory = factory;
    }

    public g_2() {
        this(null, 0);
    }

    public Object a_4() {
        return factory != null ? factory.a_4() : t.get();
    }

    @Override
    public Object get() {
        return a_4();
    }
}
