// Stand-in for Lightweight-Stream-API Stream.of(list): the elements of a list, in order.
package sequences;

import java.util.ArrayList;

public final class ListSequence {
    public final ArrayList list;

    public ListSequence(ArrayList list) {
        this.list = list;
    }
}
