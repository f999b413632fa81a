/*
 * Supplies a Random from a j_2 made with argument 1, and getRandom casts whatever its get returns.
 */
package random.source;

import B2.j_2;

import b5.h;

import java.util.Random;

public final class ImplStorageRandom extends AbstractJavaRandom {
    public final j_2 implStorage = new j_2(1);

    @Override
    public final Random getRandom() {
        Object obj = this.implStorage.get();
        h.d(obj, "implStorage.get()");
        return (Random) obj;
    }
}
