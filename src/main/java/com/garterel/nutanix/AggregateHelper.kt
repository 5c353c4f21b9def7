/*
 * Derives new metrics on an ExUnoResource from metrics it already holds, adding each result back
 * onto the same resource. addUsagePPM turns a ratio given in parts per million and a capacity into
 * an absolute usage. addPercentage computes numerator/denominator×100, taking the two source
 * metric keys from the definition's metadata.
 */
package com.garterel.nutanix

import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.definition.IMetricDefinition
import com.garterel.exuno.result.ExUnoResource

internal class AggregateHelper {
    companion object {
        @Throws(InvalidValueException::class)
        fun addUsagePPM(resource: ExUnoResource, ratioMetric: String, capacityMetric: String, metricDefinition: IMetricDefinition) {
            // Nothing is added unless both source metrics exist; for example, 250000 ppm of
            // capacity 1000 gives 0.25×1000 = 250.
            if(resource.hasMetric(ratioMetric) && resource.hasMetric(capacityMetric)) {
                // the ratio metric is given in parts per million
                val usageRatio = resource.getMetricNumberValue(ratioMetric).toFloat() / 1_000_000f
                val capacity = resource.getMetricNumberValue(capacityMetric).toLong()

                val metric = if(metricDefinition.isFloat()) {
                    val usage = usageRatio * capacity
                    metricDefinition.toMetric(usage)
                } else {
                    // For integer definitions the product is truncated toward zero, so 0.25×1001 =
                    // 250.25 becomes 250.
                    val usage = (usageRatio * capacity).toLong()
                    metricDefinition.toMetric(usage)
                }

                resource.addMetric(metric)
            }
        }

        @Throws(InvalidValueException::class)
        fun addPercentage(resource: ExUnoResource, metricDefinition: IMetricDefinition) {
            // Missing either metadata key makes this a silent no-op.
            val numeratorKey = metricDefinition.getMetadata("percentage_numerator") ?: return
            val denominatorKey = metricDefinition.getMetadata("percentage_denominator") ?: return

            if(!resource.hasMetric(numeratorKey) || !resource.hasMetric(denominatorKey)) {
                return
            }

            val numerator = resource.getMetricNumberValue(numeratorKey)
            val denominator = resource.getMetricNumberValue(denominatorKey)
            // Returns when the denominator's integer value is 0.
            if(denominator.toInt() == 0) {
                return
            }
            val ratio = numerator.toDouble() / denominator.toDouble()
            val percentValue = ratio*100

            val metric = if(metricDefinition.isFloat()) {
                metricDefinition.toMetric(percentValue)
            } else {
                // Truncates the percentage, so 2/3 gives 66.67 and is stored as 66.
                metricDefinition.toMetric(percentValue.toLong())
            }
            resource.addMetric(metric)
        }
    }
}
