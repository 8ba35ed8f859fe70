/*
 * Logs each metric and appends it to batch, which must be assigned before the first call. The
 * method is synchronized, so concurrent adds to its ArrayList run one at a time.
 */
package app.metrics;

import com.amazon.appstore.logging.Logger;

public final class MetricsManager implements MetricsRecorder {

    public static final Logger LOG = new Logger("MetricsManagerImpl");

    public MetricBatch batch;

    @Override
    public synchronized void recordMetric(final Metric metric) {
        LOG.log("Recording Metric: " + metric);
        batch.metrics.add(metric);
    }

}
