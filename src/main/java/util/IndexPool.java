/*
 * Holds the indices 0 to max in order; max 3 gives data {0, 1, 2, 3} and count 4.
 */
package util;

public final class IndexPool {
    public int[] data;
    public int count;

    public IndexPool(int max) {
        int[] indices = new int[max + 1];
        for (int i = 0; i <= max; i++) indices[i] = i;
        data = indices;
        count = max + 1;
    }
}
