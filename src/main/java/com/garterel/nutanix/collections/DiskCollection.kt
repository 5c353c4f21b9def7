/*
 * Builds one ExUnoResource per disk returned by the /v1/disks endpoint. buildDiskResource fetches
 * the JSON array through CollectionMethods and derives each disk's display name from its id and,
 * when present, its hardware serial number. It then fills non-key metrics from the stats,
 * usageStats or hardware-config sections according to each metric's metadata, falling back to the
 * disk object itself. Metric failures are logged and skipped, while a failure while naming or
 * keying a disk drops that disk.
 */
package com.garterel.nutanix.collections

import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoResource
import com.garterel.nutanix.CollectionMethods
import com.garterel.nutanix.NutanixConstants
import com.garterel.nutanix.definitions.DiskDefinition
import com.google.gson.JsonObject

class DiskCollection(val host: String, val port: String, val username: String,  val password: String,  val timeout:Int) {
    val endpoint = "/v1/disks"

    fun buildDiskResource(): List<ExUnoResource> {
        ExUnoLogger.debug("Entering buildDiskResource()")
        ExUnoTimer.captureTime("Collecting disk resource")
        val diskArray = CollectionMethods().getJSONArray(host, port, username, password, endpoint, timeout)

        ExUnoTimer.captureTime("Building disk resource")
        val diskList = ArrayList<ExUnoResource>()
        val diskKey = DiskDefinition.DEFINITION.keyDefinitions
        val metrics = DiskDefinition.DEFINITION.nonKeyDefinitions
        for (disk in diskArray) {
            try {
                val myData = disk.asJsonObject
                val statsData = myData.getAsJsonObject(NutanixConstants.stats)
                val usageStatsData = myData.getAsJsonObject(NutanixConstants.usageStats)
                val diskHardwareConfigData : JsonObject
                val key = CollectionMethods.getKeyMetric(diskKey, myData)
                // Drop the leading cluster part of the id
                val id = myData.get("id").asString.split("::").drop(1).joinToString("::")
                val name : String
                // The section counts only when the key exists and its value does not print as
                // null, which covers a JSON null; otherwise it is set to an empty JsonObject so
                // the val is assigned on both paths.
                if (myData.has(NutanixConstants.diskHardwareConfig) && !myData.get(NutanixConstants.diskHardwareConfig).toString().equals("null", true)) {
                    diskHardwareConfigData = myData.getAsJsonObject(NutanixConstants.diskHardwareConfig)
                    // A hardware section without serialNumber throws here, and the outer catch
                    // skips the whole disk.
                    val serialNumber =  diskHardwareConfigData.get("serialNumber").asString
                    name = "Disk $id - $serialNumber"
                }
                else {
                    diskHardwareConfigData = JsonObject()
                    name = "Disk $id"
                }
                val diskResource = ExUnoResource(NutanixConstants.DISK_TYPE, NutanixConstants.DISK_LABEL, name, key)

                for (diskMetric in metrics) {
                    try {
                        val md = diskMetric as MetricDefinition
                        when {
                            md.hasMetadata(NutanixConstants.stats) -> {
                                CollectionMethods.addMetricToResource(diskResource, diskMetric, statsData)
                            }
                            md.hasMetadata(NutanixConstants.usageStats) -> {
                                CollectionMethods.addMetricToResource(diskResource, diskMetric, usageStatsData)
                            }
                            // With no hardware section the object prints as {}, so hardware-tagged
                            // metrics fall through to the else branch and are looked up on the
                            // disk object instead.
                            md.hasMetadata(NutanixConstants.diskHardwareConfig) && !diskHardwareConfigData.toString().equals("{}", true) -> {
                                CollectionMethods.addMetricToResource(diskResource, diskMetric, diskHardwareConfigData)
                            }
                            else -> {
                                CollectionMethods.addMetricToResource(diskResource, diskMetric, myData)
                            }
                        }
                    } catch (e: Exception) {
                        // Only this metric is lost; the exception is also passed to the logger.
                        ExUnoLogger.debug("METRIC MISSED: ${diskMetric.type} $e", e)
                    }
                }
                // add to our list of Disks
                diskList.add(diskResource)
            } catch(e: Exception) {
                ExUnoLogger.debug("DISK RESOURCE MISSED: $e", e)
            }
        }

        ExUnoTimer.logSecondsSince("Collecting disk resource")
        ExUnoTimer.logSecondsSince("Building disk resource")
        ExUnoLogger.debug("Exiting buildDiskResource()")

        return diskList
    }

}
