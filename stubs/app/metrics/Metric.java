/*
 * Stand-in for a piece of the Amazon Appstore SDK, which no registry serves: one metric
 * record, as MetricsManager records it into a MetricBatch.
 */
package app.metrics;

import java.io.Serializable;

public class Metric implements Serializable {
}
