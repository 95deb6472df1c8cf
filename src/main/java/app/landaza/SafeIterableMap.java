/*
 * Insertion-ordered map built on a doubly linked list of immutable entries, with iterators that
 * keep working when entries are removed during iteration. addEntry appends at the tail and remove
 * unlinks a node, but first it tells every registered iterator, so each can move its cursor or end
 * off the removed node. Iterators are held as keys of a weak map, so ones no longer referenced
 * drop out without being unregistered. Key lookup is a linear scan from the head, and equals,
 * hashCode and toString all walk the ascending iterator.
 */
package app.landaza;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    /**
     * Oldest entry, where ascending iteration starts; it and tail are null when the map is empty.
     */
    Entry head;
    private Entry tail;
    // Live iterators, notified whenever an entry is removed.
    private final WeakHashMap iterators = new WeakHashMap();
    /**
     * Updated by addEntry and remove, so size() need not walk the list.
     */
    private int size = 0;

    /**
     * List node with a fixed key and value; setValue always throws. equals and hashCode call
     * methods on the key and value, so both must be non-null.
     */
    static class Entry implements Map.Entry {
        Entry next;
        Entry prev;
        final Object key;
        final Object value;

        Entry(Object obj, Object obj2) {
            this.key = obj;
            this.value = obj2;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) obj;
            return this.key.equals(entry.key) && this.value.equals(entry.value);
        }

        @Override // java.util.Map.Entry
        public Object getKey() {
            return this.key;
        }

        @Override // java.util.Map.Entry
        public Object getValue() {
            return this.value;
        }

        /**
         * XOR of the key and value hashes, the Map.Entry formula, so equal entries hash alike.
         */
        public int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override // java.util.Map.Entry
        public Object setValue(Object obj) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    /**
     * Walks from tail to head: stepping forward follows prev and stepping back follows next.
     */
    private static class DescendingIterator extends SafeIterator {
        DescendingIterator(Entry entry, Entry entry2) {
            super(entry, entry2);
        }

        @Override
        Entry stepBackward(Entry entry) {
            return entry.next;
        }

        @Override
        Entry stepForward(Entry entry) {
            return entry.prev;
        }
    }

    /**
     * Iterates a range fixed at creation, from cursor to end inclusive; cursor is the next entry
     * to return, and a null cursor means iteration is over.
     */
    private static abstract class SafeIterator extends SupportRemove implements Iterator {
        Entry cursor;
        Entry end;

        SafeIterator(Entry entry, Entry entry2) {
            this.end = entry2;
            this.cursor = entry;
        }

        /**
         * Returns null once the cursor has reached end, or when a removal has cleared end;
         * otherwise it returns the neighbour in the direction of iteration.
         */
        private Entry advance() {
            Entry entry = this.cursor;
            Entry entry2 = this.end;
            if (entry == entry2 || entry2 == null) {
                return null;
            }
            return stepForward(entry);
        }

        /**
         * Runs before the entry is unlinked. For ascending A,B,C with cursor B and end C: removing
         * C pulls end back to B, removing B moves the cursor to C, and removing an entry that is
         * both cursor and end clears both.
         */
        @Override
        public void onEntryRemoved(Entry entry) {
            if (this.end == entry && entry == this.cursor) {
                this.cursor = null;
                this.end = null;
            }
            // end is moved before the cursor so that advance compares against the shrunken range.
            Entry entry2 = this.end;
            if (entry2 == entry) {
                this.end = stepBackward(entry2);
            }
            if (this.cursor == entry) {
                this.cursor = advance();
            }
        }

        /**
         * Returns the cursor entry and then advances; past the end it returns null instead of
         * throwing.
         */
        public Map.Entry next() {
            Entry entry = this.cursor;
            this.cursor = advance();
            return entry;
        }

        abstract Entry stepBackward(Entry entry);

        abstract Entry stepForward(Entry entry);

        public boolean hasNext() {
            return this.cursor != null;
        }
    }

    public static abstract class SupportRemove {
        abstract void onEntryRemoved(Entry entry);
    }

    /**
     * Compares using the stored key's equals and returns null when no entry matches.
     */
    protected Entry findEntry(Object obj) {
        Entry entry = this.head;
        while (entry != null && !entry.key.equals(obj)) {
            entry = entry.next;
        }
        return entry;
    }

    public Iterator descendingIterator() {
        DescendingIterator descendingIterator = new DescendingIterator(this.tail, this.head);
        // Registered so that remove can adjust this iterator.
        this.iterators.put(descendingIterator, Boolean.FALSE);
        return descendingIterator;
    }

    public IteratorWithAdditions iteratorWithAdditions() {
        IteratorWithAdditions iteratorWithAdditions = new IteratorWithAdditions();
        this.iterators.put(iteratorWithAdditions, Boolean.FALSE);
        return iteratorWithAdditions;
    }

    /**
     * Equal only to another SafeIterableMap of the same size whose entries are pairwise equal in
     * the same order, so [a=1, b=2] does not equal [b=2, a=1].
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        if (size() != safeIterableMap.size()) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = safeIterableMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object next = it2.next();
            if (entry == null && next != null) {
                return false;
            }
            if (entry != null && !entry.equals(next)) {
                return false;
            }
        }
        return (it.hasNext() || it2.hasNext()) ? false : true;
    }

    /**
     * Appends without checking for duplicates, so callers look the key up first. Existing range
     * iterators keep their old end and never reach the new entry, while IteratorWithAdditions
     * follows live links and does.
     */
    Entry addEntry(Object obj, Object obj2) {
        Entry entry = new Entry(obj, obj2);
        this.size++;
        Entry entry2 = this.tail;
        if (entry2 == null) {
            this.head = entry;
            this.tail = entry;
            return entry;
        }
        entry2.next = entry;
        entry.prev = entry2;
        this.tail = entry;
        return entry;
    }

    /**
     * Sums the entry hashes, which ignores order, so maps that are equal under equals also hash
     * alike.
     */
    public int hashCode() {
        int iHashCode = 0;
        for (Map.Entry entry : (Iterable<Map.Entry>) this) {
            iHashCode += entry.hashCode();
        }
        return iHashCode;
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        AscendingIterator ascendingIterator = new AscendingIterator(this.head, this.tail);
        this.iterators.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    /**
     * Leaves an existing mapping unchanged and returns its value; it returns null only when a new
     * entry was appended.
     */
    public Object putIfAbsent(Object obj, Object obj2) {
        Entry entryFindEntry = findEntry(obj);
        if (entryFindEntry != null) {
            return entryFindEntry.value;
        }
        addEntry(obj, obj2);
        return null;
    }

    public Object remove(Object obj) {
        Entry entryFindEntry = findEntry(obj);
        if (entryFindEntry == null) {
            return null;
        }
        this.size--;
        // Iterators are told before the entry is unlinked so they can still follow its prev and
        // next links.
        if (!this.iterators.isEmpty()) {
            Iterator it = this.iterators.keySet().iterator();
            while (it.hasNext()) {
                ((SupportRemove) it.next()).onEntryRemoved(entryFindEntry);
            }
        }
        // Bypasses the entry in both directions; a missing neighbour means it was the head or the
        // tail, and that end of the list moves instead.
        Entry entry = entryFindEntry.prev;
        if (entry != null) {
            entry.next = entryFindEntry.next;
        } else {
            this.head = entryFindEntry.next;
        }
        Entry entry2 = entryFindEntry.next;
        if (entry2 != null) {
            entry2.prev = entryFindEntry.prev;
        } else {
            this.tail = entryFindEntry.prev;
        }
        entryFindEntry.next = null;
        entryFindEntry.prev = null;
        return entryFindEntry.value;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            sb.append(((Map.Entry) it.next()).toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public Map.Entry eldest() {
        return this.head;
    }

    public Map.Entry newest() {
        return this.tail;
    }

    static class AscendingIterator extends SafeIterator {
        AscendingIterator(Entry entry, Entry entry2) {
            super(entry, entry2);
        }

        @Override
        Entry stepBackward(Entry entry) {
            return entry.prev;
        }

        @Override
        Entry stepForward(Entry entry) {
            return entry.next;
        }
    }

    public int size() {
        return this.size;
    }

    /**
     * Ascending iterator with no fixed end that reads head and next at each step, so entries
     * appended during iteration are visited. cursor is the entry last returned, and beforeFirst
     * means nothing has been returned yet.
     */
    public class IteratorWithAdditions extends SupportRemove implements Iterator {
        private Entry cursor;
        private boolean beforeFirst = true;

        IteratorWithAdditions() {
        }

        /**
         * If the last returned entry is removed, the cursor falls back to its predecessor, so the
         * next call resumes at the removed entry's successor. With no predecessor it restarts at
         * head: after returning A and removing it, next() yields B.
         */
        @Override
        void onEntryRemoved(Entry entry) {
            Entry entry2 = this.cursor;
            if (entry == entry2) {
                Entry entry3 = entry2.prev;
                this.cursor = entry3;
                this.beforeFirst = entry3 == null;
            }
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            if (this.beforeFirst) {
                return SafeIterableMap.this.head != null;
            }
            Entry entry = this.cursor;
            return (entry == null || entry.next == null) ? false : true;
        }

        @Override // java.util.Iterator
        public Map.Entry next() {
            if (this.beforeFirst) {
                this.beforeFirst = false;
                this.cursor = SafeIterableMap.this.head;
            } else {
                Entry entry = this.cursor;
                this.cursor = entry != null ? entry.next : null;
            }
            return this.cursor;
        }
    }
}
