// Stand-in for Glide LruCache: keeps at most its size of entries, dropping the least recently used.
package model;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoundedCache extends LinkedHashMap<Object, Object> {
    private final long maxSize;

    public BoundedCache(int initialCapacity, long maxSize) {
        super(initialCapacity, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
