// Stand-in for androidx.work.Data: an immutable key-value map.
package work;

import java.util.Map;
import java.util.TreeMap;

public final class WorkData {
    private final Map<String, Object> values;

    public WorkData(Map<String, ?> values) {
        this.values = new TreeMap<>(values);
    }

    @Override
    public String toString() {
        return "Data " + values;
    }
}
