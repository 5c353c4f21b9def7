/*
 * Builds a resource for each rackable unit in an array the caller supplies, keyed by the unit's
 * "id" and filled with every non-key metric read from the unit's own object. The resource is never
 * returned or added to the collection. Instead, addToHost copies its metrics onto the host
 * resources whose uuid appears in the unit's node_uuids. For that reason, host resources must
 * already be in the collection before buildRackableUnitsResource is called. Failures on one metric
 * or one unit are logged and skipped.
 */
package com.garterel.nutanix.collections

import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoResource
import com.garterel.nutanix.CollectionMethods
import com.garterel.nutanix.NutanixConstants
import com.garterel.nutanix.definitions.RackableUnitsDefinition
import com.google.gson.Gson
import com.google.gson.JsonArray

class RackableUnitsCollection(val rackableUnitsArray: JsonArray, val collection: ExUnoCollectionResult) {

    fun buildRackableUnitsResource() {
        ExUnoLogger.debug("Entering buildRackableUnitsResource()")
        ExUnoTimer.captureTime("Collecting Rackable Units resource")
        ExUnoTimer.captureTime("Building Rackable Units resource")
        val metrics = RackableUnitsDefinition.DEFINITION.nonKeyDefinitions

        for (ru in rackableUnitsArray) {
            try {
                val myData = ru.asJsonObject
                // A unit without an "id" member throws here and is skipped entirely, so no host
                // receives its metrics.
                val rackableUnitResource = ExUnoResource(NutanixConstants.RACKABLE_UNITS_TYPE,NutanixConstants.RACKABLE_UNITS_LABEL,myData.get("id").asString)

                metrics.forEach { definition ->
                    try {
                        // Unlike hosts, every metric is read from the top-level object, with no
                        // metadata routing.
                        CollectionMethods.addMetricToResource(rackableUnitResource, definition, myData)
                    } catch (e: Exception) {
                        ExUnoLogger.debug("METRIC MISSED: ${definition.type} $e")
                    }
                }
                addToHost(rackableUnitResource)
            }
            catch (e:Exception) {
                ExUnoLogger.debug("RACKABLE UNIT RESOURCE MISSED: $e")
            }
        }

        ExUnoTimer.logSecondsSince("Collecting Rackable Units resource")
        ExUnoTimer.logSecondsSince("Building Rackable Units resource")
        ExUnoLogger.debug("Exiting buildRackableUnitsResource()")
    }

    // Copies the rackable unit's metrics onto every host listed in its node_uuids
    fun addToHost(rackableUnitsResource: ExUnoResource) {
        // If the node_uuids metric is missing or its text does not parse as a JSON array after
        // toArrayString, the unit is abandoned and no host is changed.
        val hostUuidList:JsonArray
        try {
            val gson = Gson()
            val metricStringValue = rackableUnitsResource.getMetricStringValue("node_uuids")
            val arrayString = CollectionMethods.toArrayString(metricStringValue)
            hostUuidList = gson.fromJson(arrayString, JsonArray::class.java)
        } catch (e: Exception) {
            ExUnoLogger.debug("Rackable Unit was unable to be added to host: $e")
            return
        }

        for (hostUuid in hostUuidList) {
            // The uuid comparison ignores case. Hosts without a uuid metric are passed over, and a
            // uuid with no matching host is skipped by the continue.
            val resource = collection.getResourcesOfType(NutanixConstants.HOST_TYPE).firstOrNull {
                it.hasMetric("uuid") &&
                        it.getMetricStringValue("uuid").equals(hostUuid.asString, true)
            } as ExUnoResource? ?: continue
            // Dropping the host's serial first means that any serial carried in the rackable
            // unit's metrics is the one the host keeps.
            resource.removeMetric("serial")
            resource.addMetrics(rackableUnitsResource.metrics)
        }
    }
}
