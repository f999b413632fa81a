// Stand-in for the UMP SDK's instance factory: hands out the instance it was given.
package G2;

public final class T_2 {
    private final Object instance;

    public T_2(Object instance) {
        this.instance = instance;
    }

    public Object a_4() {
        return instance;
    }
}
