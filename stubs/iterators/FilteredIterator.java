// Stand-in for Lightweight-Stream-API ObjFilter: iterates the elements of a sequence that pass a predicate.
package iterators;

import sequences.ListSequence;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

public final class FilteredIterator implements Iterator {
    private final Iterator source;
    private final Predicate predicate;
    private Object next;
    private boolean ready;

    public FilteredIterator(ListSequence sequence, Predicate predicate) {
        this.source = sequence.list.iterator();
        this.predicate = predicate;
    }

    @Override
    public boolean hasNext() {
        while (!ready && source.hasNext()) {
            next = source.next();
            ready = predicate.test(next);
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        return next;
    }
}
