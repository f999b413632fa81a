package util;

public final class Helper {
    public Object data;
    public int count;

    public Helper(int max, int mode) {
        int[] indices = new int[max + 1];
        for (int i = 0; i <= max; i++) indices[i] = i;
        data = indices;
        count = max + 1;
    }
}
