/*
 * Shared singleton sequence with no elements. Iterating it yields the empty iterator, and every
 * drop or take returns the same EMPTY instance, so trimmed views can collapse to it.
 */
package app.collections;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, SequenceLimiter {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final Sequence drop(int i) {
        return EMPTY;
    }

    @Override
    public final Sequence take() {
        return EMPTY;
    }
}
