/*
 * Fetches the storage pool list from a REST endpoint as a JSON array and turns each element into a
 * resource that carries a key and metrics. Definitions whose metric_type metadata is "calculated"
 * are left out of the field copy. Each remaining definition reads from the usage-stats object, the
 * stats object or the top-level element, depending on which metadata it has. After the fields are
 * copied, a disk count is derived from the disks value. A failure on one metric or one pool is
 * logged at debug level and skipped, so the returned list holds only the pools that built without
 * error.
 */
package com.garterel.nutanix.collections

import com.garterel.exuno.common.DefinitionNotFoundException
import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.definition.IMetricDefinition
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoMetric
import com.garterel.exuno.result.ExUnoResource
import com.garterel.nutanix.CollectionMethods
import com.garterel.nutanix.NutanixConstants
import com.garterel.nutanix.definitions.StoragePoolsDefinition
import com.google.gson.Gson
import com.google.gson.JsonArray

class StoragePoolsCollection(val host:String,
                             val port: String,
                             val username: String,
                             val password: String,
                             val timeout: Int
                             ) {

    // API endpoint for storage pools
    val endpoint:String = "/v1/storage_pools"

    // Build storage pools resource
    fun buildStoragePoolsResource() : List<ExUnoResource>{

        // This timer starts before the API call, so its logged time covers both the fetch and the
        // build.
        val collectingStorage = "Collecting storage pools resource"
        ExUnoTimer.captureTime(collectingStorage)
        ExUnoLogger.debug("Entering buildStoragePoolsResource()")

        // Create collection methods object
        val collectionMethods = CollectionMethods()

        // Initialize JSON Array and get collection methods to access API
        val storagePoolArray = collectionMethods.getJSONArray(host, port, username, password, endpoint, timeout)
        // This timer starts only after the fetch returns, so its time covers just the conversion
        // loop.
        val buildingStorage = "Building storage pools resource"
        ExUnoTimer.captureTime(buildingStorage)
        // Create storage resource list
        val storagePoolResourceList = ArrayList<ExUnoResource>()

        val storagePoolKey = StoragePoolsDefinition.DEFINITION.getKeyDefinitions()

        // create the list of definitions without the calculated ones
        val nonKeyDefinitions : List<IMetricDefinition> = StoragePoolsDefinition.DEFINITION.getNonKeyDefinitions()
        // Each definition is cast to MetricDefinition to read its metadata. The "calculated" match
        // ignores case, so "Calculated" is dropped too.
        val metrics = nonKeyDefinitions
                .filter{ !((it as MetricDefinition).hasMetadata("metric_type") && it.getMetadata("metric_type").equals("calculated",true))  }

        // Iterate through each Storage Resource
        storagePoolArray.forEachIndexed { i, jsonElement ->
            try {

                // Get JSON objects from API response
                val myData = jsonElement.asJsonObject
                // Gson returns null for a missing member. These values are passed on as they are
                // to whichever metrics route to them.
                val usageStatsData = jsonElement.asJsonObject.getAsJsonObject(NutanixConstants.usageStats)
                val statsData = jsonElement.asJsonObject.getAsJsonObject(NutanixConstants.stats)

                // The key is read from the top-level object using the key definitions, before the
                // resource exists.
                val key = CollectionMethods.getKeyMetric(storagePoolKey, myData)

                // Create new resource
                val storagePoolResource = ExUnoResource(NutanixConstants.STORAGE_POOL_TYPE, NutanixConstants.STORAGE_POOL_LABEL, jsonElement.asJsonObject.get("name").asString, key)
                metrics
                        .forEach {

                            // Each metric has its own try, so a missing or malformed field drops
                            // only that metric and not the whole pool.
                            try{
                                it as MetricDefinition
                                // Check for fields of the metric to see if it goes to the usage stats or stats object
                                if(it.hasMetadata(NutanixConstants.usageStats)) {
                                    // Usage-stats metadata is checked first, so a definition that
                                    // has both markers reads from usage stats.
                                    CollectionMethods.addMetricToResource(storagePoolResource, it, usageStatsData)
                                } else if(it.hasMetadata(NutanixConstants.stats)) {
                                    CollectionMethods.addMetricToResource(storagePoolResource, it, statsData)
                                } else
                                    CollectionMethods.addMetricToResource(storagePoolResource, it, myData)
                            } catch(err: Exception) { ExUnoLogger.debug("Metric missed: [${it.type}] - [${err.message}]") }

                        }

                // This must run after the field loop, because it reads the disks value that the
                // loop may have added.
                addDiskCount(storagePoolResource)

                // This is reached only if nothing above threw. A pool without a name, or one whose
                // disk count fails, is left out of the list.
                storagePoolResourceList.add(storagePoolResource)
            } catch(err: Exception) { ExUnoLogger.debug("Storage Pool resource missed: [${err.message}]")   }

        }
        ExUnoTimer.logSecondsSince(collectingStorage)
        ExUnoTimer.logSecondsSince(buildingStorage)
        ExUnoLogger.debug("Exiting buildStoragePoolsResource()")
        return storagePoolResourceList
    }

    companion object {
        /**
         * Counts the entries in the resource's disks string and adds that number as the disk_count
         * metric. If there is no disks value, it returns without adding anything. The string is
         * passed through CollectionMethods.toArrayString and parsed by Gson as a JSON array, so
         * three entries give a count of 3.
         */
        @Throws(DefinitionNotFoundException::class, InvalidValueException::class)
        fun addDiskCount(resource: ExUnoResource){

            val disks =resource.getMetricStringValue("disks") ?: return
            val count = Gson().fromJson(CollectionMethods.toArrayString(disks), JsonArray::class.java).size()

            // The lookup can throw DefinitionNotFoundException, which is declared so callers can
            // handle it.
            val metricDefinition = StoragePoolsDefinition.DEFINITION.getMetricDefinition("disk_count")

            val metric: ExUnoMetric = metricDefinition.toMetric(count)
            resource.addMetric(metric)
        }
    }

}
