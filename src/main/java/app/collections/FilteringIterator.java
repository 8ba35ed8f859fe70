/*
 * Lazy iterator shared by FilteringSequence and TakeWhileSequence, with mode selecting which
 * behavior it follows. It reads one look-ahead element at a time from the wrapped sequence:
 * hasNext computes and caches the next element, and next hands it out and clears the cache. In
 * filter mode it skips elements until the predicate result equals sendWhen. In take-while mode it
 * stops for good at the first element that fails the predicate. Removal is never supported.
 */
package app.collections;

import functions.Action1;
import markers.ReadOnlyMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator, ReadOnlyMarker {
    /**
     * -1 means the next element has not been computed yet, 1 means nextValue holds it, and 0 means
     * there are no more elements.
     */
    public int state;
    public final Iterator iterator;
    /**
     * Cleared after each next, so the iterator holds no reference to an element it has already
     * returned.
     */
    public Object nextValue;
    public final Sequence owner;
    // 0 filters a FilteringSequence, 1 walks a TakeWhileSequence
    public final int mode;

    public FilteringIterator(TakeWhileSequence sequence) {
        this.mode = 1;
        this.owner = sequence;
        this.iterator = sequence.sequence.iterator();
        this.state = -1;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                // Repeated hasNext calls are cheap, because the look-ahead only runs while state
                // is -1.
                if (state == -1) {
                    computeNextMatching();
                }
                return state == 1;
            default:
                if (state == -1) {
                    computeNextNonMatching();
                }
                return state == 1;
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                if (state == -1) {
                    computeNextMatching();
                }
                // state is 0 only after the source has run out, so calling next past the end
                // throws NoSuchElementException.
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                Object obj = nextValue;
                nextValue = null;
                // Resetting state to -1 makes the next hasNext or next call fetch a fresh element.
                state = -1;
                return obj;
            default:
                if (state == -1) {
                    computeNextNonMatching();
                }
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                Object obj2 = nextValue;
                nextValue = null;
                state = -1;
                return obj2;
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public FilteringIterator(FilteringSequence sequence) {
        this.mode = 0;
        this.owner = sequence;
        this.iterator = sequence.sequence.iterator();
        this.state = -1;
    }

    public void computeNextMatching() {
        Iterator it = this.iterator;
        while (it.hasNext()) {
            Object next = it.next();
            FilteringSequence filtering = (FilteringSequence) this.owner;
            // Example: with the predicate "is even" and sendWhen set to false, the source 2, 3, 4
            // yields only 3.
            if (((Boolean) ((Action1) filtering.predicate).invoke(next)).booleanValue() == filtering.sendWhen) {
                this.nextValue = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    public void computeNextNonMatching() {
        Iterator it = this.iterator;
        // The first failing element sets state to 0, and nothing resets it. Later elements are
        // never read, even ones that would pass: the source 1, 2, 5, 3 with the predicate "less
        // than 4" yields only 1 and 2.
        if (it.hasNext()) {
            Object next = it.next();
            TakeWhileSequence takeWhile = (TakeWhileSequence) this.owner;
            if (((Boolean) ((Action1) takeWhile.predicate).invoke(next)).booleanValue()) {
                this.state = 1;
                this.nextValue = next;
                return;
            }
        }
        this.state = 0;
    }
}
