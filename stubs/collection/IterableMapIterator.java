// Stand-in for the arch-core SafeIterableMap iterator (not served): walks the entries.
package collection;

import java.util.Iterator;
import java.util.Map;

public class IterableMapIterator<K, V> implements Iterator<Map.Entry<K, V>> {
    private final Iterator<Map.Entry<K, V>> entries;

    IterableMapIterator(Iterator<Map.Entry<K, V>> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<K, V> next() {
        return entries.next();
    }
}
