/*
 * Serializable list of recorded metrics. Iteration and toString both go over the live list, so
 * metrics added later are included.
 */
package app.metrics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class MetricBatch implements Serializable, Iterable<Metric> {

    public final ArrayList<Metric> metrics = new ArrayList<>();

    @Override
    public String toString() {
        return "MetricBatch: [" + metrics + ']';
    }

    @Override
    public Iterator<Metric> iterator() {
        return metrics.iterator();
    }
}
