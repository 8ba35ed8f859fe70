/*
 * Interface for sequence views that can be trimmed without iterating: drop skips a count of
 * elements, and take caps the length at the implementation's own limit.
 */
package app.collections;

import kotlin.sequences.Sequence;

public interface SequenceLimiter extends Sequence {
    Sequence drop(int i);

    Sequence take();
}
