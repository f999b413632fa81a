/*
 * Supplies both 32-bit halves of the source from a subclass's java.util.Random, each from its own
 * nextInt call.
 */
package random.source;

import java.util.Random;

public abstract class AbstractJavaRandom extends RandomSource {
    public abstract Random getRandom();

    @Override
    public int getLowBits() {
        return getRandom().nextInt();
    }

    @Override
    public int getHighBits() {
        return getRandom().nextInt();
    }
}
