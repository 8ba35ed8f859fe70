package collection;

import app.collections.CountedSequence;
import app.collections.LeadingSequence;

import java.util.Iterator;

import kotlin.sequences.SequencesKt;

/**
 * The iterator of CountedSequence (its items after the first count) and of LeadingSequence (its
 * first 12 items), as kotlin's drop and take give them.
 */
public final class DropTakeIterator implements Iterator {
    private final Iterator iterator;

    public DropTakeIterator(CountedSequence sequence) {
        this.iterator = SequencesKt.drop(sequence.sequence, sequence.count).iterator();
    }

    public DropTakeIterator(LeadingSequence sequence) {
        this.iterator = SequencesKt.take(sequence.sequence, 12).iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
