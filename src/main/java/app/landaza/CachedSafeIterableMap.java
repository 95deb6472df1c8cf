/*
 * Keeps a hash map from each key to its list entry beside the linked list, so lookups by key read
 * the map instead of scanning from the head. findEntry reads only from this map, so putIfAbsent
 * and remove keep it in step with the list.
 */
package app.landaza;

import java.util.HashMap;
import java.util.Map;

public class CachedSafeIterableMap extends SafeIterableMap {
    private final HashMap cache = new HashMap();

    @Override
    public Object putIfAbsent(Object obj, Object obj2) {
        SafeIterableMap.Entry entryFindEntry = findEntry(obj);
        if (entryFindEntry != null) {
            return entryFindEntry.value;
        }
        this.cache.put(obj, addEntry(obj, obj2));
        return null;
    }

    @Override
    public Object remove(Object obj) {
        // super.remove finds the entry through the overridden findEntry, so the key must still be
        // cached when it runs. Dropping the cache entry first would make the removal a no-op.
        Object v = super.remove(obj);
        this.cache.remove(obj);
        return v;
    }

    // Returns the entry that was added just before the one for the given key.
    public Map.Entry getCachedEntry(Object obj) {
        if (contains(obj)) {
            return ((SafeIterableMap.Entry) this.cache.get(obj)).prev;
        }
        return null;
    }

    @Override
    protected SafeIterableMap.Entry findEntry(Object obj) {
        return (SafeIterableMap.Entry) this.cache.get(obj);
    }

    public boolean contains(Object obj) {
        return this.cache.containsKey(obj);
    }
}
