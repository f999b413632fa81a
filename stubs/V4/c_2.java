// Stand-in for Kotlin's PlatformImplementations holder: gives the default platform random source.
package V4;

import random.source.ImplStorageRandom;
import random.source.RandomSource;

public final class c_2 {
    public static final c_2 a = new c_2();

    public RandomSource b() {
        return new ImplStorageRandom();
    }
}
