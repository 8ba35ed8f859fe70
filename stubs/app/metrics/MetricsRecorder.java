/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: a recorder of
 * metrics.
 */
package app.metrics;

public interface MetricsRecorder {
    void recordMetric(Metric metric);
}
