// Stand-in for androidx.collection.ArrayMap: a plain hash map (android.util.ArrayMap is final).
package collection;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
}
