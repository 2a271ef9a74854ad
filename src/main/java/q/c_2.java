package q;

import java.util.AbstractSet;
import java.util.Iterator;

import androidx.collection.ArraySet;

/** A set backed by an androidx ArraySet of the given capacity; keeps insertion of distinct values. */
public final class c_2 extends AbstractSet {
    public final ArraySet set;

    public c_2(int capacity) {
        this.set = new ArraySet(capacity);
    }

    @Override
    public boolean add(Object value) {
        return this.set.add(value);
    }

    @Override
    public Iterator iterator() {
        return this.set.iterator();
    }

    @Override
    public int size() {
        return this.set.size();
    }
}
