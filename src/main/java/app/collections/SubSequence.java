/*
 * Sequence view of the half-open range from startIndex to endIndex of a wrapped sequence. The
 * constructor rejects negative bounds and an end that comes before the start. drop and take narrow
 * the range by arithmetic instead of iterating.
 */
package app.collections;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.Iterator;

public final class SubSequence implements Sequence, SequenceLimiter {
    public final int endIndex;
    public final Sequence sequence;
    public final int startIndex;

    public SubSequence(Sequence seq, int i, int i2) {
        this.sequence = seq;
        this.startIndex = i;
        this.endIndex = i2;
        if (i < 0) {
            throw new IllegalArgumentException(new StringBuilder("startIndex should be non-negative, but is ").append(i).toString());
        }
        if (i2 < 0) {
            throw new IllegalArgumentException(new StringBuilder("endIndex should be non-negative, but is ").append(i2).toString());
        }
        // Equal bounds are allowed and give an empty range.
        if (i2 >= i) {
            return;
        }
        throw new IllegalArgumentException(new StringBuilder("endIndex should be not less than startIndex, but was ").append(i2).append(" < ").append(i).toString());
    }

    @Override
    public final Iterator iterator() {
        // Iterates by skipping startIndex elements and then taking endIndex minus startIndex; a
        // source shorter than the range simply ends early.
        return SequencesKt.take(SequencesKt.drop(this.sequence, this.startIndex), this.endIndex - this.startIndex).iterator();
    }

    @Override
    public final Sequence drop(int i) {
        int i2 = this.endIndex;
        int i3 = this.startIndex;
        // Example: the range 3 to 10 with drop(4) becomes 7 to 10, and drop(7) or more returns
        // EMPTY.
        return i >= i2 - i3 ? EmptySequence.EMPTY : new SubSequence(this.sequence, i3 + i, i2);
    }

    @Override
    public final Sequence take() {
        int i = this.endIndex;
        int i2 = this.startIndex;
        // A range of 12 or fewer elements is returned unchanged, while the range 3 to 30 becomes 3
        // to 15.
        return 12 >= i - i2 ? this : new SubSequence(this.sequence, i2, i2 + 12);
    }
}
