/*
 * Sequence view of the first 12 elements of a wrapped sequence; CountedSequence.take returns it
 * when its own range would overflow.
 */
package app.collections;

import collection.DropTakeIterator;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class LeadingSequence implements Sequence, SequenceLimiter {
    public final Sequence sequence;

    public LeadingSequence(Sequence seq) {
        this.sequence = seq;
    }

    @Override
    public final Iterator iterator() {
        return new DropTakeIterator(this);
    }

    @Override
    public final Sequence drop(int i) {
        // Dropping 12 or more leaves nothing, while drop(5), for example, keeps source positions 5
        // through 11.
        return i >= 12 ? EmptySequence.EMPTY : new SubSequence(this.sequence, i, 12);
    }

    @Override
    public final Sequence take() {
        // The view is already capped at 12, so taking 12 again changes nothing.
        return this;
    }
}
