/*
 * Fetches the vstore list from the REST endpoint, turns each entry into a resource holding its
 * non-key metrics, then copies those metrics onto the container resource in the collection whose
 * container_uuid matches, ignoring case. buildVStoreResource drives the flow, getJSONArray
 * supplies the parsed array, and attachToContainer does the merge. Container resources must
 * already be in the collection before the build runs, or every vstore is dropped.
 */
package com.garterel.nutanix.collections

import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoResource
import com.garterel.nutanix.CollectionMethods
import com.garterel.nutanix.NutanixConstants
import com.garterel.nutanix.RESTClient.Client
import com.garterel.nutanix.definitions.VStoreDefinition
import com.google.gson.Gson
import com.google.gson.JsonArray

class VStoreCollection(val host:String, val port:String, val username:String, val password:String, val timeout:Int) {
    val endpoint = "/v1/vstores"

    /**
     * Contains all required logic to add all virtual store resources (once they've been serialized via JSONArray)
     * Returns false if no virtual stores were returned, true otherwise
     */
    fun buildVStoreResource(collection:ExUnoCollectionResult):Boolean{
        ExUnoLogger.debug("Entering buildVStoreResource()")
        val creatingVStoreResource = "Collecting VStore resource"
        ExUnoTimer.captureTime(creatingVStoreResource)

        val vstoreArray = getJSONArray()
        // An empty array, whether from a failed request or from no vstores, returns false before
        // the build timer starts, and the collecting timer is never logged.
        if(vstoreArray.size() == 0){return false}

        val buildingVStoreResource = "Building VStore resource"
        ExUnoTimer.captureTime(buildingVStoreResource)
        val vstoreMetrics = VStoreDefinition.DEFINITION.getNonKeyDefinitions() //contains all non-key metric definitions

        for(vstore in vstoreArray){
            try{
                val myData = vstore.asJsonObject

                // The name and id elements are inserted as their JSON text, and a missing field
                // becomes "null".
                val vstoreResource = ExUnoResource(NutanixConstants.VSTORE_TYPE, NutanixConstants.VSTORE_LABEL,"${myData.get("name")}-${myData.get("id")}") //creates a virtual store resource

                for (definition in vstoreMetrics) { //for the metric definitions that we want
                    try {
                        // A failing metric is logged and skipped, so the remaining metrics are
                        // still added.
                        CollectionMethods.addMetricToResource(vstoreResource, definition, myData)  //adds metric data to this resource by checking definitions and pulling data from myData
                    } catch (e: Exception) {
                        ExUnoLogger.debug("METRIC MISSED: ${definition.type} ${e}")
                    }
                }
                // The vstore resource is never added to the collection itself; only its metrics
                // reach the matching container.
                attachToContainer(vstoreResource, collection)
            }
            catch (e:Exception){ExUnoLogger.debug("VSTORE RESOURCE MISSED: $e")}
        }
        ExUnoTimer.logSecondsSince(creatingVStoreResource)
        ExUnoTimer.logSecondsSince(buildingVStoreResource)
        ExUnoLogger.debug("Exiting buildVStoreResource()")
        return true
    }

    private fun getJSONArray():JsonArray{
        ExUnoLogger.debug("Entering VStoreCollection.getJSONArray()")
        try{
            val client = Client(host, port, username, password, timeout)
            val jsonObj = client.get(endpoint)
            ExUnoLogger.debug("Exiting VStoreCollection.getJSONArray()")
            // A response that is not a JSON array, or a failed request, falls into the catch and
            // yields an empty array.
            return Gson().fromJson(jsonObj, JsonArray::class.java)
        }
        catch (e: Exception){
            ExUnoLogger.error("Unable to create JSONArray from response. Not collecting any VStoreCollection resources.")
            return JsonArray()
        }
    }

    private fun attachToContainer(resource: ExUnoResource, collection:ExUnoCollectionResult){
        // container_uuid is present only if a metric definition copied it from the vstore data.
        val containerUuid = resource.getMetricStringValue("container_uuid")
        val container = collection.getResourcesOfType("container").firstOrNull{
            it.hasMetric("container_uuid") && it.getMetricStringValue("container_uuid").equals(containerUuid, true)
        }
        // With no matching container, this vstore's metrics are discarded without logging.
        if(container == null) return
        container as ExUnoResource
        // These identifying metrics are removed so that they are not copied onto the container
        // with the rest.
        resource.removeMetric("container_uuid")
        resource.removeMetric("id")
        resource.removeMetric("container_id")
        resource.removeMetric("name")
        container.addMetrics(resource.getMetrics())
    }
}
