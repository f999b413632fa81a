// Stand-in for AndroidAsync TaggedList: a list that also carries one tag.
package collect;

import java.util.ArrayList;

public class TrackedList extends ArrayList<Object> {
    private Object tag;

    public void put(Object tag) {
        this.tag = tag;
    }

    public Object peek() {
        return tag;
    }
}
