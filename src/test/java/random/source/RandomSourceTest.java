/*
 * Checks that the random delegate keeps one java.util.Random per thread, that serializedSource
 * takes its low bits and then its high bits from that thread's Random, and that emptying the slot
 * makes getRandom throw.
 */
package random.source;

import static org.junit.Assert.*;

import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomSourceTest {
    @Test
    public void delegateDrawsFromTheThreadsRandom() throws Exception {
        ImplStorageRandom source = (ImplStorageRandom) RandomSource.delegate;
        assertSame(source.getRandom(), source.getRandom());
        Random[] other = new Random[1];
        Thread thread = new Thread(() -> other[0] = source.getRandom());
        thread.start();
        thread.join();
        assertNotNull(other[0]);
        assertNotSame(source.getRandom(), other[0]);
        // Seeding this thread's slot with 42 lets a second Random(42) predict the bits: the first
        // nextInt must equal the low bits, and the second must equal the high bits.
        source.implStorage.set(new Random(42));
        Random expected = new Random(42);
        assertEquals(expected.nextInt(), RandomSource.serializedSource.getLowBits());
        assertEquals(expected.nextInt(), RandomSource.serializedSource.getHighBits());
        source.implStorage.set(null);
        assertThrows(NullPointerException.class, source::getRandom);
    }
}
