/*
 * Immutable snapshot of a scan's progress: how many items are scanned out of a total, and whether
 * scanning is still running. Two snapshots are equal only when all three fields match, and
 * hashCode mixes the same three fields.
 */
package app.health;

public final class ScanProgress {
    public final int scanned;
    public final int total;
    public final boolean isScanning;

    public ScanProgress(int scanned, int total, boolean isScanning) {
        this.scanned = scanned;
        this.total = total;
        this.isScanning = isScanning;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScanProgress)) {
            return false;
        }
        ScanProgress other = (ScanProgress) o;
        int otherScanned = other.scanned;
        if (this.scanned != otherScanned) {
            return false;
        }
        if (total != other.total) {
            return false;
        }
        return isScanning == other.isScanning;
    }

    @Override
    public final int hashCode() {
        // For scanned 2, total 5 and isScanning false: (2*31 + 5)*31 = 2077, plus
        // Boolean.hashCode(false) = 1237, gives 3314.
        int hash = Integer.hashCode(this.scanned) * 31;
        int combined = (hash + Integer.hashCode(total)) * 31;
        return Boolean.hashCode(isScanning) + combined;
    }

    @Override
    public final String toString() {
        return "ScanProgress(scanned=" + scanned + ", total=" + total + ", isScanning=" + isScanning + ")";
    }
}
