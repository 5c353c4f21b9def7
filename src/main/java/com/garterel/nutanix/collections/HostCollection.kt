/*
 * Fetches the host list from the /v1/hosts endpoint and turns each host object into one resource.
 * Each metric that is not marked calculated is read from the nested stats, usage-stats or position
 * object named in its metadata, or otherwise from the host object itself. Rackable-unit metrics
 * are skipped here. A failing metric is logged and skipped, and a failing host drops only that
 * host. After the hosts are in a collection result, the companion functions add derived ratios:
 * usage against capacity for memory and CPU, and content-cache miss from the hit ratio.
 */
package com.garterel.nutanix.collections

import com.garterel.exuno.common.DefinitionNotFoundException
import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoResource
import com.garterel.nutanix.AggregateHelper
import com.garterel.nutanix.CollectionMethods
import com.garterel.nutanix.NutanixConstants
import com.garterel.nutanix.definitions.HostDefinition
import com.google.gson.JsonObject

class HostCollection(val host: String, val port: String, val username: String, val password:String, val timeout: Int) {
    val endpoint = "/v1/hosts"


    fun buildHostResource(): List<ExUnoResource> {
        ExUnoLogger.debug("Entering buildHostResource()")
        ExUnoTimer.captureTime("Collecting host resource")

        // Holds only the hosts whose nested objects, key and name were all read without an
        // exception.
        var hostList = mutableListOf<ExUnoResource>()

        // Key definitions are applied separately through getKeyMetric, so only the non-key list
        // below goes through the metadata routing.
        val hostKey = HostDefinition.DEFINITION.keyDefinitions
        // Calculated metrics are not read from the API response
        val nonKeyDefinitions = HostDefinition.DEFINITION.nonKeyDefinitions
                .filter {!(it as MetricDefinition).hasMetadata("metric_type") || !it.getMetadata("metric_type").equals("calculated", true)}

        // The whole array is fetched before building starts, so the build timer measures only
        // parsing and metric assignment, not the HTTP call.
        val hostArray = CollectionMethods().getJSONArray(host,port,username, password, endpoint, timeout)

        ExUnoTimer.captureTime("Building host resource")
        for (hostElement in hostArray) {
            try {
                val myData: JsonObject = hostElement.asJsonObject
                // Gson returns null when a member is absent, so a missing section only makes the
                // metrics routed to it fail one by one. A member that is present but not an object
                // throws here instead, which skips the whole host.
                var usageStatsData = myData.getAsJsonObject(NutanixConstants.usageStats)
                var statsData = myData.getAsJsonObject(NutanixConstants.stats)
                var positionData = myData.getAsJsonObject(NutanixConstants.position)

                val key = CollectionMethods.getKeyMetric(hostKey, myData)

                // A host without a "name" member throws here and is left out of hostList.
                val hostResource = ExUnoResource(NutanixConstants.HOST_TYPE, NutanixConstants.HOST_LABEL,myData.get("name").asString,key)

                for (definition in nonKeyDefinitions) {
                    try {
                        definition as MetricDefinition
                        // The first matching metadata key wins, so a definition tagged with both
                        // stats and usage stats is read from stats.
                        when{
                            definition.hasMetadata(NutanixConstants.stats) -> CollectionMethods.addMetricToResource(hostResource, definition, statsData)
                            definition.hasMetadata(NutanixConstants.usageStats) -> CollectionMethods.addMetricToResource(hostResource, definition, usageStatsData)
                            definition.hasMetadata(NutanixConstants.position) -> CollectionMethods.addMetricToResource(hostResource, definition, positionData)
                            // These metrics are filled in later by
                            // RackableUnitsCollection.addToHost, which copies a rackable unit's
                            // metrics onto matching hosts.
                            definition.hasMetadata(NutanixConstants.rackableUnits) -> ExUnoLogger.debug("Will receive rackable units metrics later")
                            else -> CollectionMethods.addMetricToResource(hostResource, definition, myData)
                        }
                    }
                    catch (e: Exception) {
                        ExUnoLogger.debug("Metric missed: ["+definition.type+"] - [" + e.message+"]")
                    }
                }
                // The host is added even if some or all of its metrics were missed.
                hostList.add(hostResource)
            }
            catch (e: Exception) {
                ExUnoLogger.debug("Host resource missed: [" + e.message+"]")
            }
        }



        ExUnoLogger.debug("Exiting buildHostResource()")
        ExUnoTimer.logSecondsSince("Collecting host resource")
        ExUnoTimer.logSecondsSince("Building host resource")
        return hostList
    }

    companion object {
        @Throws(DefinitionNotFoundException::class, InvalidValueException::class)
        fun addAggregateMetrics(collectionResult: ExUnoCollectionResult) {
            collectionResult.getResourcesOfType(NutanixConstants.HOST_TYPE).forEach { iResource ->
                val resource = iResource as ExUnoResource
                val memoryDef = HostDefinition.DEFINITION.getMetricDefinition("hypervisor_memory_usage")
                AggregateHelper.addUsagePPM(resource,"hypervisor_memory_usage_ratio", "memory_capacity", memoryDef)
                val cpuDef = HostDefinition.DEFINITION.getMetricDefinition("hypervisor_cpu_usage")
                AggregateHelper.addUsagePPM(resource, "hypervisor_cpu_usage_ratio", "cpu_capacity", cpuDef)
                addContentCacheMissPPM(resource)
            }
        }

        @Throws(DefinitionNotFoundException::class, InvalidValueException::class)
        fun addContentCacheMissPPM(resource: ExUnoResource) {
            // Without a hit ratio no miss metric is added, and no exception is raised.
            if (!resource.hasMetric("content_cache_hit_ratio")) {
                return
            }
            val contentCacheHitPPM = resource.getMetricNumberValue("content_cache_hit_ratio").toLong()
            // The hit ratio is treated as parts per million. For example, a hit value of 850000
            // gives 1000000 - 850000 = 150000 miss. toLong drops any fractional part first.
            val contentCacheMissPPM = 1000000L - contentCacheHitPPM

            val contentCacheMissDef = HostDefinition.DEFINITION.getMetricDefinition("content_cache_miss_ratio")
            val metric = contentCacheMissDef.toMetric(contentCacheMissPPM)
            resource.addMetric(metric)
        }

    }
}
