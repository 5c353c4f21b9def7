/*
 * Fetches the vdisk list from the REST endpoint and builds one keyed resource per entry, returning
 * them as a list. Each metric is read either from the entry's nested stats object or from the
 * entry itself, depending on the definition's metadata. A failure in one metric skips only that
 * metric, and a failure in one entry skips only that vdisk. An ExUnoException raised while
 * fetching propagates to the caller, while any other fetch error produces an empty list.
 */
package com.garterel.nutanix.collections

import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoResource
import com.garterel.nutanix.CollectionMethods
import com.garterel.nutanix.NutanixConstants
import com.garterel.nutanix.RESTClient.Client
import com.garterel.nutanix.definitions.VDiskDefinition
import com.google.gson.Gson
import com.google.gson.JsonArray

class vDiskCollection(val host:String, val port:String, val username:String, val password:String, val timeout:Int) {
    val endpoint = "/v1/vdisks"

    /**
     * Contains all required logic to add all v disk resources (once they've been serialized via JSONArray)
     */
    fun buildVDiskResource():List<ExUnoResource>{
        ExUnoLogger.debug("Entering buildVDiskResource()")
        val createVDiskResource = "Collecting v disk resource"
        ExUnoTimer.captureTime(createVDiskResource)
        val vdiskArray = getJSONArray()

        val buildVDiskResource = "Building v disk resource"
        ExUnoTimer.captureTime(buildVDiskResource)
        val vdiskList = ArrayList<ExUnoResource>()
        // The key definitions are passed to getKeyMetric to derive each resource's key.
        val vdiskKey = VDiskDefinition.DEFINITION.getKeyDefinitions()
        val metrics = VDiskDefinition.DEFINITION.getNonKeyDefinitions() //contains all non-key metric definitions

        for (vdisk in vdiskArray){
            try{
                val myData = vdisk.asJsonObject
                // Gson returns null here when the entry has no stats member.
                val statsData = myData.getAsJsonObject(NutanixConstants.stats)
                val key = CollectionMethods.getKeyMetric(vdiskKey, myData)
                // Drops the first "::" segment: "a::b::c" becomes "b::c", and a name without "::"
                // becomes an empty string.
                val name = myData.get("name").asString.split("::").drop(1).joinToString("::")
                val vdiskResource = ExUnoResource(NutanixConstants.VDISK_TYPE, NutanixConstants.VDISK_LABEL, name, key) //creates a disk resource
                for(definition in metrics){ //for the metric definitions that we want
                    try {
                        definition as MetricDefinition
                        // file_path definitions are skipped, and continue moves on to the next
                        // definition.
                        if (definition.type == "file_path") {
                            ExUnoLogger.debug("Temporarily skipping over file_path, to be gathered in vdiskFilePath() in CollectionMethods.kt")
                            continue
                        }
                        // Definitions tagged with stats metadata read from the nested stats
                        // object; all others read from the top-level entry.
                        if(definition.hasMetadata(NutanixConstants.stats)){ CollectionMethods.addMetricToResource(vdiskResource, definition, statsData) } //adds metric data to this resource by checking definitions and pulling data from statsData
                        else{ CollectionMethods.addMetricToResource(vdiskResource, definition, myData) }
                    } catch (e: Exception) { ExUnoLogger.debug("METRIC MISSED: ${definition.type} $e") }
                }
                // The resource is added even if some of its metrics failed. An error in the key,
                // the name or the stats lookup skips the whole vdisk.
                vdiskList.add(vdiskResource)
            }
            catch (e:Exception){ ExUnoLogger.debug("VDISK RESOURCE MISSED: $e") }
        }
        ExUnoLogger.debug("Exiting buildVDiskResource()")
        ExUnoTimer.logSecondsSince(createVDiskResource)
        ExUnoTimer.logSecondsSince(buildVDiskResource)
        return vdiskList
    }

    private fun getJSONArray():JsonArray{
        // The client is created outside the try, so a constructor exception propagates whatever
        // its type.
        val client = Client(host, port, username, password, timeout)
        try{
            val overallResult = client.get(endpoint)
            return Gson().fromJson(overallResult, JsonArray::class.java) //serializes a JSON string into a JSONArray
        }
        catch (e: Exception){
            ExUnoLogger.error("Unable to create JSONArray from response. Not collecting any resources at endpoint $endpoint.")
            // The error is logged first. An ExUnoException then reaches buildVDiskResource's
            // caller uncaught, and any other exception returns an empty array, which leads to an
            // empty list.
            if(e is ExUnoException){ throw e }
            else{ return JsonArray() }
        }
    }
}
