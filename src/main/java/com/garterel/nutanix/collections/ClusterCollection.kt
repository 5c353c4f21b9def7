package com.garterel.nutanix.collections

import com.garterel.exuno.common.DefinitionNotFoundException
import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.definition.IMetricDefinition
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoResource
import com.garterel.nutanix.AggregateHelper
import com.garterel.nutanix.CollectionMethods
import com.garterel.nutanix.NutanixConstants
import com.garterel.nutanix.definitions.ClusterDefinition
import com.google.gson.JsonObject

class ClusterCollection (val host: String,
                         val port: String,
                         val username: String,
                         val password: String,
                         val collection: ExUnoCollectionResult,
                         val timeout: Int) {

    val endpoint = "/v1/clusters"

    fun buildClusterResource(): List<ExUnoResource>
    {
        ExUnoLogger.debug("Entering buildClusterResource()")
        var timer = "Collecting Cluster Resource"
        val clusterResourceList = mutableListOf<ExUnoResource>()
        ExUnoTimer.captureTime(timer)

//      GRAB THE INITIAL JSON ARRAY FROM "/v1/clusters"
        val clusterArray = CollectionMethods().getJSONArray(host, port, username, password, endpoint, timeout)

//      ITERATE THROUGH EACH JSON OBJECT IN THE JSON ARRAY AND CALL parseClusterObject FOR EACH OBJECT
        clusterArray.forEach {
            val myData = it.asJsonObject
            val clusterResource = parseClusterObject(myData, ClusterDefinition.DEFINITION, collection)

//          IF NULL CLUSTER WAS RETURNED FROM parseClusterObject THEN SKIP ADDING IT FOR THIS OBJECT
            if (clusterResource != null) {
                clusterResourceList.add(clusterResource)
            }
        }

        ExUnoTimer.logSecondsSince(timer)

        ExUnoLogger.debug("Exiting buildClusterResource()")

        return clusterResourceList
    }

    companion object {
        /**
         * This method creates any calculated metrics for cluster resources
         *
         * @param collectionResult - The result of this Collection
         */
        @Throws(DefinitionNotFoundException::class, InvalidValueException::class)
        fun addAggregateMetrics(collectionResult: ExUnoCollectionResult) {

            val statsMessage = "Creating calculated metrics for ${NutanixConstants.CLUSTER_TYPE} resources."
            ExUnoLogger.debug(statsMessage)
            ExUnoTimer.captureTime(statsMessage)

            val clusters = collectionResult.getResourcesOfType(NutanixConstants.CLUSTER_TYPE)

            clusters.forEach { cluster ->
                cluster as ExUnoResource

                // Order matters: both capacity rollups must be added before the usage ppm calls
                // that read cpu_capacity and memory_capacity.
                addContentCacheMissPPM(cluster)
                addCapacityRollupMetric(cluster, NutanixConstants.HOST_TYPE, "cpu_capacity", ClusterDefinition.DEFINITION.getMetricDefinition("cpu_capacity"), collectionResult)
                addCapacityRollupMetric(cluster, NutanixConstants.HOST_TYPE, "memory_capacity", ClusterDefinition.DEFINITION.getMetricDefinition("memory_capacity"), collectionResult)
                AggregateHelper.addUsagePPM(cluster, "hypervisor_cpu_usage_ratio", "cpu_capacity", ClusterDefinition.DEFINITION.getMetricDefinition("hypervisor_cpu_usage"))
                AggregateHelper.addUsagePPM(cluster, "hypervisor_memory_usage_ratio", "memory_capacity", ClusterDefinition.DEFINITION.getMetricDefinition("hypervisor_memory_usage"))
                addCountMetric(cluster, "name_servers", ClusterDefinition.DEFINITION.getMetricDefinition("dns_servers_count"))
                addCountMetric(cluster, "ntp_servers", ClusterDefinition.DEFINITION.getMetricDefinition("ntp_servers_count"))
            }

            // Must use the same message as captureTime above so the timer pairs with its start.
            ExUnoTimer.logSecondsSince("Creating calculated metrics for ${NutanixConstants.CLUSTER_TYPE} resources.")
        }

        /**
         * This method creates the 'content_cache_miss' ppm metric by taking the result of
         * the 'content_cache_hit_ratio' ppm metric and subtracting it from 1,000,000 (aka 100%)
         *
         * @param resource - The resource that the property will be added to
         */
        @Throws(DefinitionNotFoundException::class, InvalidValueException::class)
        fun addContentCacheMissPPM(resource: ExUnoResource) {

            if (!resource.hasMetric("content_cache_hit_ratio")) {
                return
            }

            // The hit ratio is in parts per million, so the miss is the remainder of 1,000,000; a
            // hit ratio of 950,000 gives a miss of 50,000. The hit value is truncated to a whole
            // number before subtracting.
            val contentCacheMiss = 1_000_000L - resource.getMetricNumberValue("content_cache_hit_ratio").toLong()
            resource.addMetric(ClusterDefinition.DEFINITION.getMetricDefinition("content_cache_miss")!!.toMetric(contentCacheMiss.toFloat()))
        }

        /**
         * This method creates the 'Rollup' metric by taking the sum of the values in it's 'Children' of a different type (for example,
         * host memory_capacity must be summed to calculate cluster memory capacity since cluster does not have this value)
         *
         * @param clusterResource - The resource that the property will be added to
         * @param childResourceKind - The kind of resource that will be summed to create this calculated property
         * @param childCapacityMetric - The metric from the child that will be summed
         * @param metricDefinition - The metric definition of the capacity of the parent resource
         * @param collectionResult - The result of this Collection
         */
        @Throws(InvalidValueException::class)
        fun addCapacityRollupMetric(clusterResource: ExUnoResource, childResourceKind: String, childCapacityMetric: String, metricDefinition: IMetricDefinition, collectionResult: ExUnoCollectionResult) {

            // Without a uuid no child can be matched, so no capacity metric is added at all.
            if (!clusterResource.hasMetric("uuid")) {
                return
            }

            // With no matching children the cluster still gets the metric, with a value of 0.
            var clusterCapacity = 0L
            collectionResult.getResourcesOfType(childResourceKind).forEach { childResource ->

                if (childResource.hasMetric("cluster_uuid") && childResource.getMetricStringValue("cluster_uuid").equals(clusterResource.getMetricStringValue("uuid"), true)
                    && childResource.hasMetric(childCapacityMetric)) {
                    // Each child value is truncated to a whole number before summing, so hosts
                    // with 2.5 and 3.5 add up to 5, not 6.
                    clusterCapacity += childResource.getMetricNumberValue(childCapacityMetric).toLong()
                }
            }

            // The sum is a Long, so it is turned into a float only when the target definition
            // expects one.
            val calculatedMetric = if (metricDefinition.isFloat()) {
                metricDefinition.toMetric(clusterCapacity.toFloat())
            } else {
                metricDefinition.toMetric(clusterCapacity)
            }

            clusterResource.addMetric(calculatedMetric)
        }

        /**
         * Counts the comma separated entries of the given metric and adds the count as a metric
         */
        @Throws(InvalidValueException::class)
        fun addCountMetric(resource: ExUnoResource, metricKind: String, metricDefinition: IMetricDefinition) {

            if (!resource.hasMetric(metricKind)) {
                return
            }

            val entries: String = resource.getMetricStringValue(metricKind)
            val numberOfEntries = when {
                entries.isBlank() -> {
                    0
                }

                !entries.isBlank() && !entries.contains(",") -> {
                    1
                }

                else -> {
                    // Empty entries still count, so "a,,b" counts 3 and a trailing comma adds one;
                    // blank strings were already mapped to 0 above.
                    entries.split(",").size
                }
            }

            resource.addMetric(metricDefinition.toMetric(numberOfEntries))
        }

        /**
         * Builds a cluster resource from its JSON object, skipping calculated metrics,
         * and collects its rackable units. Returns null if the cluster could not be parsed.
         */
        fun parseClusterObject(myData: JsonObject, resourceDefinition: ResourceDefinition, collection: ExUnoCollectionResult): ExUnoResource? {
            var keys = resourceDefinition.getKeyDefinitions()
            val allMetrics = resourceDefinition.getNonKeyDefinitions()
            val metrics = mutableListOf<IMetricDefinition>()

            allMetrics.forEach {
                it as MetricDefinition
                // Calculated metrics are not in the cluster JSON; they are added afterwards by
                // addAggregateMetrics, so they are left out of parsing.
                if (!(it.hasMetadata("metric_type") && it.getMetadata("metric_type").equals("calculated", true))) {
                    metrics.add(it)
                }
            }

            try {
                // Any missing nested section throws here and drops the whole cluster, since the
                // outer catch returns null.
                val clusterRedundancyStateData = myData.getAsJsonObject(NutanixConstants.clusterRedundancyState)
                val redundancyStatusData = clusterRedundancyStateData.getAsJsonObject(NutanixConstants.redundancyStatus)

                val hypervisorSecurityData = myData.getAsJsonObject(NutanixConstants.hypervisorSecurityCompliance)
                val securityData = myData.getAsJsonObject(NutanixConstants.securityComplianceConfig)
                val statsData = myData.getAsJsonObject(NutanixConstants.stats)
                val usageStatsData = myData.getAsJsonObject(NutanixConstants.usageStats)

                val rackableUnitsData = myData.getAsJsonArray(NutanixConstants.rackableUnits)


                val uniqueKeyMetric = CollectionMethods.getKeyMetric(keys, myData)
                // The cluster name from the JSON becomes the resource name, and a missing name
                // fails the whole cluster.
                val clusterResource = resourceDefinition.toResource(myData.get("name").asString, uniqueKeyMetric)


                metrics.forEach {
                    // A failure on one metric is only logged at debug level, so the rest of the
                    // cluster's metrics are still collected.
                    try {
                        it as MetricDefinition
                        // The first matching metadata key decides which JSON section a metric is
                        // read from; a metric with none of them is read from the top level object.
                        when {
                            it.hasMetadata(NutanixConstants.clusterRedundancyState) -> {
                                CollectionMethods.addMetricToResource(clusterResource, it, clusterRedundancyStateData)
                            }
                            it.hasMetadata(NutanixConstants.redundancyStatus) -> {
                                CollectionMethods.addMetricToResource(clusterResource, it, redundancyStatusData)
                            }
                            it.hasMetadata(NutanixConstants.hypervisorSecurityCompliance) -> {
                                CollectionMethods.addMetricToResource(clusterResource, it, hypervisorSecurityData)
                            }
                            it.hasMetadata(NutanixConstants.securityComplianceConfig) -> {
                                CollectionMethods.addMetricToResource(clusterResource, it, securityData)
                            }
                            it.hasMetadata(NutanixConstants.stats) -> {
                                CollectionMethods.addMetricToResource(clusterResource, it, statsData)
                            }
                            it.hasMetadata(NutanixConstants.usageStats) -> {
                                CollectionMethods.addMetricToResource(clusterResource, it, usageStatsData)
                            }
                            else -> CollectionMethods.addMetricToResource(clusterResource, it, myData)
                        }
                    } catch (e: Exception) {
                        ExUnoLogger.debug("Metric missed: [${it.getType()}] - [${e.message}]")
                    }
                }

                // Rackable units are added to the collection as a side effect and are not part of
                // the returned resource; a failure here also discards the already built cluster.
                RackableUnitsCollection(rackableUnitsData, collection).buildRackableUnitsResource()

                return clusterResource
            } catch (e: Exception) {
                ExUnoLogger.error("Failure to collect cluster resource: [${e.message}]")
            }
            return null

        }

    }
}
