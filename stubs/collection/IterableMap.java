// Stand-in for the arch-core SafeIterableMap (not served): an insertion-ordered map iterated by entry.
package collection;

import java.util.LinkedHashMap;
import java.util.Map;

public class IterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    private final Map<K, V> map = new LinkedHashMap<>();

    public V putIfAbsent(K key, V value) {
        return map.putIfAbsent(key, value);
    }

    @Override
    public IterableMapIterator<K, V> iterator() {
        // Unlike SafeIterableMap, changing the map during iteration throws
        // ConcurrentModificationException here.
        return new IterableMapIterator<>(map.entrySet().iterator());
    }
}
