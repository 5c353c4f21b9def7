/*
 * Turns the container list from the cluster's /v1/containers endpoint into one ExUnoResource per
 * container. buildContainerResource fetches the JSON array through CollectionMethods and takes the
 * key and non-key metric definitions from ContainerDefinition. Each non-key metric is routed to
 * the nested JSON section its metadata names, or to the container object itself. A failing metric
 * is logged and skipped, while a failure in the container's own setup drops that container from
 * the returned list.
 */
package com.garterel.nutanix.collections

import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoResource
import com.garterel.nutanix.CollectionMethods
import com.garterel.nutanix.NutanixConstants
import com.garterel.nutanix.definitions.ContainerDefinition

class ContainerCollection(val host:String, val port:String, val username:String, val password:String, val timeout:Int) {
    val endpoint = "/v1/containers"

    fun buildContainerResource(): List<ExUnoResource> {
        ExUnoLogger.debug("Entering buildContainerResource()")
        ExUnoTimer.captureTime("Collecting container resource")

        // Each element is expected to be a JSON object; one that is not makes asJsonObject throw
        // inside the loop, and only that element is lost.
        val containerArray = CollectionMethods().getJSONArray(host, port, username, password, endpoint, timeout)

        ExUnoTimer.captureTime("Building container resource")
        val containerResourceList = ArrayList<ExUnoResource>()
        val containerKey = ContainerDefinition.DEFINITION.keyDefinitions
        val metrics = ContainerDefinition.DEFINITION.nonKeyDefinitions
        for (container in containerArray) {
            try {
                val myData = container.asJsonObject
                // The three section objects are looked up once per container and shared by every
                // metric; a missing section yields null here, and that null is what
                // addMetricToResource receives for metrics routed to it.
                val usageStatsData = myData.getAsJsonObject(NutanixConstants.usageStats)

                val statsData = myData.getAsJsonObject(NutanixConstants.stats)
                val downMigrateData = myData.getAsJsonObject(NutanixConstants.downMigrate)

                // Make required resources
                val key = CollectionMethods.getKeyMetric(containerKey, myData)

                // The display name comes from the top-level name field; if that field is absent,
                // the exception skips this container entirely.
                val containerResource = ExUnoResource(NutanixConstants.CONTAINER_TYPE, NutanixConstants.CONTAINER_LABEL, myData.get("name").asString, key)

                for (containerMetric in metrics) {
                    try {
                        val md = containerMetric as MetricDefinition
                        // Branches are tested in order and the first matching metadata wins, so a
                        // metric tagged with both usageStats and stats reads only from usageStats.
                        when {
                            md.hasMetadata(NutanixConstants.usageStats) -> {
                                CollectionMethods.addMetricToResource(containerResource, containerMetric, usageStatsData)
                            }
                            md.hasMetadata(NutanixConstants.stats) -> {
                                CollectionMethods.addMetricToResource(containerResource, containerMetric, statsData)
                            }
                            md.hasMetadata(NutanixConstants.downMigrate) -> {
                                CollectionMethods.addMetricToResource(containerResource, containerMetric, downMigrateData)
                            }
                            // vStore-tagged metrics are left unset on this resource rather than
                            // read from the container JSON.
                            md.hasMetadata(NutanixConstants.VSTORE_TYPE) -> {
                                ExUnoLogger.debug("Skipping over [${md.type}], it comes from the vStore metrics")
                            }
                            else -> {
                                CollectionMethods.addMetricToResource(containerResource, containerMetric, myData)
                            }
                        }
                    } catch (e: Exception) {
                        ExUnoLogger.debug("METRIC MISSED: ${containerMetric.type} $e")
                    }
                }

                // add to our list of container
                containerResourceList.add(containerResource)

            } catch (e: Exception) {
                ExUnoLogger.debug("CONTAINER RESOURCE MISSED: $e")
            }
        }
        ExUnoTimer.logSecondsSince("Building container resource")
        ExUnoTimer.logSecondsSince("Collecting container resource")
        ExUnoLogger.debug("Exiting buildContainerResource()")

        return containerResourceList
    }

}
