/*
 * Mutable int holder with value equality: instances are equal and hash alike exactly when their
 * counts match.
 */
package app.metrics2;

public final class DeltaCounter {
    /**
     * Changing count alters the hash, so an instance held in a hash set or map goes stale.
     */
    public int count;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        return this.count == ((DeltaCounter) obj).count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return "DeltaCounter(count=" + this.count + ')';
    }
}
