/*
 * Serializable RandomSource whose two methods forward to RandomSource.delegate, which is read at
 * each call rather than stored.
 */
package random.source;

import java.io.Serializable;

public final class SerializedRandomSource extends RandomSource implements Serializable {
    @Override
    public final int getLowBits() {
        return RandomSource.delegate.getLowBits();
    }

    @Override
    public final int getHighBits() {
        return RandomSource.delegate.getHighBits();
    }
}
