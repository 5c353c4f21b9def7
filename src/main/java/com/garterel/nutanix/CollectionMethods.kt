/*
 * Gathers resources for each resource type by passing connection details to per-type collector
 * classes, and turns JSON fields into typed metrics on those resources. Each companion collect
 * function builds one collector and turns any failure into an empty list or false, so a caller can
 * run them in turn without one failed type stopping the rest. getKeyMetric and addMetricToResource
 * both use NameMap to turn a metric type into its JSON key. The string branch of
 * addMetricToResource chains formatString, toCapitalCase and metricDataMap to build display text.
 * vdiskFilePaths works on a finished result, and the instance methods fetch an endpoint through
 * Client and parse the body with Gson.
 */
package com.garterel.nutanix

import com.garterel.exuno.common.ExUnoDataType
import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.definition.IMetricDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoMetric
import com.garterel.exuno.result.ExUnoResource
import com.garterel.nutanix.RESTClient.Client
import com.garterel.nutanix.collections.ClusterCollection
import com.garterel.nutanix.collections.ContainerCollection
import com.garterel.nutanix.collections.DiskCollection
import com.garterel.nutanix.collections.HostCollection
import com.garterel.nutanix.collections.PrismCentralCollection
import com.garterel.nutanix.collections.StoragePoolsCollection
import com.garterel.nutanix.collections.VMCollection
import com.garterel.nutanix.collections.VStoreCollection
import com.garterel.nutanix.collections.vDiskCollection
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import kotlin.text.Regex

class CollectionMethods : ICollectionMethods {

    companion object {

        /**
         * Any exception from building or running the collector is logged at debug level and yields
         * an empty list, so the caller cannot tell a failure from a type with no resources; the
         * other list-returning collect functions below follow the same pattern.
         */
        fun collectVms(host: String, port: String, username: String, password: String, timeout: Int): List<ExUnoResource> {
            try {
                return VMCollection(host, port, username, password, timeout).buildVMResource()
            } catch (e: Exception) {
                ExUnoLogger.debug("VM COLLECTION FAILURE: " + e)
                return arrayListOf()
            }
        }

        fun collectHosts(host: String, port: String, username: String, password: String, timeout: Int): List<ExUnoResource> {
            try {
                return HostCollection(host, port, username, password, timeout).buildHostResource()
            } catch (e: Exception) {
                ExUnoLogger.debug("HOST COLLECTION FAILURE: " + e)
                return arrayListOf()
            }
        }

        fun collectDisks(host: String, port: String, username: String, password: String, timeout: Int): List<ExUnoResource> {
            try {
                return DiskCollection(host, port, username, password, timeout).buildDiskResource()
            } catch (e: Exception) {
                ExUnoLogger.debug("DISK COLLECTION FAILURE: " + e)
                return arrayListOf()
            }
        }

        fun collectContainers(host: String, port: String, username: String, password: String, timeout: Int): List<ExUnoResource> {
            try {
                return ContainerCollection(host, port, username, password, timeout).buildContainerResource()
            } catch (e: Exception) {
                ExUnoLogger.debug("CONTAINER COLLECTION FAILURE: " + e)
                return arrayListOf()
            }
        }


        /**
         * Builds one metric per definition from the string form of its JSON field. It stops at the
         * first definition whose key is absent, so a caller gets either every metric or an
         * exception and never a partial list.
         */
        @Throws(InvalidValueException::class)
        fun getKeyMetric(metrics: List<IMetricDefinition>, data: JsonObject): List<ExUnoMetric> {
            val keyMetrics = arrayListOf<ExUnoMetric>()
            for (m in metrics) {
                var metricType = m.getType()
                if (NameMap.map.containsKey(metricType)) {
                    // NameMap renames a definition type whose JSON key differs; types not in the
                    // map are used as the key unchanged.
                    metricType = NameMap.map[metricType]!!
                }
                if (data.has(metricType)) {
                    var value = data.get(metricType).asString
                    var metric = m.toMetric(value)
                    keyMetrics.add(metric)
                }
                else {
                    throw JsonParseException("unable to find key [$metricType] in json.")
                }
            }
            return keyMetrics
        }

        /**
         * Unlike the host and VM collectors, the cluster collector also receives the shared
         * collection result.
         */
        fun collectCluster(host: String, port: String, username: String, password: String, collection: ExUnoCollectionResult, timeout: Int): List<ExUnoResource> {
            try {
                return ClusterCollection(host, port, username, password, collection, timeout).buildClusterResource()
            } catch (e: Exception) {
                ExUnoLogger.debug("CLUSTER COLLECTION FAILURE: " + e)
                return arrayListOf()
            }
        }

        fun collectPC(host: String, port: String, username: String, password: String, collection: ExUnoCollectionResult, timeout: Int): List<ExUnoResource> {
            try {
                return PrismCentralCollection(host, port, username, password, collection, timeout).buildPrismCentralResource()
            } catch (e: Exception) {
                ExUnoLogger.debug("CLUSTER COLLECTION FAILURE: " + e)
                return arrayListOf()
            }
        }

        fun collectStoragePools(host: String, port: String, username: String, password: String, timeout: Int): List<ExUnoResource> {
            try {
                return StoragePoolsCollection(host, port, username, password, timeout).buildStoragePoolsResource()
            } catch (e: Exception) {
                ExUnoLogger.debug("STORAGE POOLS COLLECTION FAILURE: " + e)
                return arrayListOf()
            }
        }

        /**
         * The vstore collector writes into the given collection rather than returning resources,
         * so success is reported as a Boolean and any exception becomes false.
         */
        fun collectVstores(host: String, port: String, username: String, password: String, collection: ExUnoCollectionResult, timeout: Int): Boolean {
            try {
                return VStoreCollection(host, port, username, password, timeout).buildVStoreResource(collection)
            } catch (e: Exception) {
                ExUnoLogger.debug("VSTORE COLLECTION FAILURE: " + e)
                return false
            }
        }

        fun collectVdisks(host: String, port: String, username: String, password: String, timeout: Int): List<ExUnoResource> {
            try {
                return vDiskCollection(host, port, username, password, timeout).buildVDiskResource()
            } catch (e: Exception) {
                ExUnoLogger.debug("VDISK COLLECTION FAILURE: " + e)
                return arrayListOf()
            }
        }

        /**
         * The values come back in the order host, port, username, password, which is the order of
         * the first four parameters of every collect function.
         */
        fun getClientParams(connectionInfo: ConnectionInfo): ArrayList<String> {
            val parameters = listOf("host", "port", "username", "password")
            val params = arrayListOf<String>()
            for (p in parameters) {
                params.add(connectionInfo.get(p))
            }
            return params
        }

        /**
         * Definitions whose metadata has a "calculated" entry are skipped here, since they have no
         * JSON field of their own. The boolean branch catches its own conversion errors, but
         * errors in the other branches propagate to the caller.
         */
        @Throws(InvalidValueException::class)
        fun addMetricToResource(resource: ExUnoResource, item: IMetricDefinition, data: JsonObject) {
            if (!(item.getMetadataMap().containsKey("calculated"))) {
                var metricKey = item.getType()
                if (NameMap.map.containsKey(metricKey)) {
                    metricKey = NameMap.map[metricKey]!!
                }

                val metricValue = data.get(metricKey)

                if (item.getDataType() == ExUnoDataType.BOOLEAN) {
                    try {
                        // A value that is a JSON string such as "true" is not a boolean primitive,
                        // so it is logged and no metric is added.
                        if (metricValue.asJsonPrimitive.isBoolean) {
                            resource.addMetric(item.toMetric(metricValue.asBoolean))
                        } else {
                            ExUnoLogger.debug("Couldn't convert <${metricValue}> to a boolean value.")
                        }
                    } catch (e: Exception) {
                        ExUnoLogger.debug("Couldn't convert <${metricValue}> to a boolean value.")
                    }
                } else if (item.getDataType() == ExUnoDataType.STRING) {
                    // The raw JSON text is flattened so an array like ["kvm","esx"] reads as kvm,
                    // esx; a leading "k" is removed once where an upper-case letter follows it,
                    // so the enum form "kKvm" becomes "Kvm" while a name like "kiosk" is kept.
                    var tempString = formatString(metricValue.toString())

                    // Capitalization is skipped for values containing a digit and for keys
                    // containing "name" in any case or the exact text "timezone". This keeps
                    // versions, identifiers and zone names as they arrived.
                    if (!containsDigit(tempString)) {
                        if (!(metricKey.contains("name",true))
                                && !(metricKey.contains("timezone"))) {
                            tempString = toCapitalCase(tempString)
                        }
                    }

                    // Empty text and "null" in any case add no metric. The lookup comes after
                    // capitalization, so metricDataMap keys are in that form, e.g.
                    // "reservedforhafailover" becomes "Reservedforhafailover" and is mapped to
                    // "Reserved For HA Failover".
                    if (!(tempString.equals("null",true))  && tempString != "") {
                        if (metricDataMap.containsKey(tempString)) {
                            tempString = metricDataMap[tempString]!!
                        }
                        resource.addMetric(item.toMetric(tempString))
                    }
                }
                else if (item.getDataType() == ExUnoDataType.INTEGER) {
                        // Negative values are dropped. A value too large for Int, e.g. 5000000000,
                        // fails toInt and is added as a Long instead.
                        if (metricValue.asLong >= 0) {
                            try {
                                resource.addMetric(item.toMetric(metricValue.asString.toInt()))
                            } catch (e: NumberFormatException) {
                                ExUnoLogger.debug("Couldn't add metric as integer, trying to add as a float...")
                                resource.addMetric(item.toMetric(metricValue.asLong))
                            }
                        }
                }
                else {
                    // Every other data type is read as a Float, and negative values add no metric.
                    if (metricValue.asFloat >= 0) {
                        resource.addMetric(item.toMetric(metricValue.asFloat))
                    }
                }
            }
        }

        private fun formatString(listString: String): String {
            return listString.replace("[", "").replace("]", "").replace("\"", "").replace(",", ", ").replace(Regex("^k(?=[A-Z])"), "")
        }

        /**
         * Turns comma-separated text back into a JSON array literal, e.g. "a, b" becomes
         * ["a","b"]. The pattern also swallows the space after each comma.
         */
        fun toArrayString(arrayString: String): String {
            val separatorRegex = Regex(",\\s*")
            return separatorRegex.replace("[\"$arrayString\"]", "\",\"")
        }

        private fun toCapitalCase(source:String): String {
            // Lower-cases the whole text and then upper-cases the first letter of each
            // space-separated word, e.g. "SSD-PCIE, DAS-SATA" becomes "Ssd-pcie, Das-sata".
            return source.lowercase().split(' ').map{ it.capitalize() }.joinToString(" ")
        }

        private fun containsDigit(source:String): Boolean {
            val digitRegex = Regex("[0-9]")
            return digitRegex.containsMatchIn(source)
        }

        /**
         * Keys must match the capitalized, formatted text exactly, including ", " separators, or
         * the text is added unchanged.
         */
        val metricDataMap = mapOf<String, String>(

                "Kvm" to "KVM",
                "Na" to "NA",
                "Reservedforhafailover" to "Reserved For HA Failover",
                "Acropolisnormal" to "Acropolis Normal",
                "Uselayout" to "Use Layout",
                "Vm Is A Nutanix Cvm" to "VM Is A Nutanix CVM",
                "Ssd-pcie, Ssd-sata, Das-sata" to "SSD-PCIe, SSD-SATA, DAS-SATA",
                "Vmware" to "VMware",
                "Forwardingmode" to "Forwarding Mode"


        )

        /**
         * Must run after both VM and vdisk resources are in the result. Each VM's two lists are
         * paired by position, so the name at index i gets the path at index i.
         */
        fun vdiskFilePaths(collectionResult: ExUnoCollectionResult) {
            val vms = collectionResult.getResourcesOfType(NutanixConstants.VM_TYPE)
            for (vm in vms) {
                try {
                     var vdiskNameList = Gson().fromJson(toArrayString(vm.getMetricStringValue("vdisk_names")),
                             JsonArray::class.java)
                     var vdiskFilePathList = Gson().fromJson(toArrayString(vm.getMetricStringValue("vdisk_file_paths")),
                             JsonArray::class.java)
                    vdiskNameList.forEachIndexed { i, item ->
                        try {
                            var vdiskFilePath = vdiskFilePathList[i]
                            // Only the first vdisk with a matching name receives the path. A
                            // missing vdisk or a shorter path list throws, and the catch below
                            // skips just that one item.
                            val vdisk = collectionResult.getResourcesWithMetricValue(NutanixConstants.VDISK_TYPE, "name",
                                    item.asString)[0] as ExUnoResource
                            val metric = ExUnoMetric("file_path", "File Path", vdiskFilePath.asString)
                            ExUnoLogger.debug("File Path entered: [${vdiskFilePath.asString}]")
                            vdisk.addMetric(metric)
                        } catch (e: Exception) {
                            ExUnoLogger.debug("VDISK FILE PATH MISSED: " + e)
                        }
                    }
                }
                catch (e: Exception) {
                    // A VM whose name or path metric cannot be parsed as an array loses all its
                    // paths, but the loop moves on to the next VM.
                    ExUnoLogger.debug("All vdisk File Paths missed: [${e.message}]")
                }
            }
        }


    }

    override fun getJSONArray(host: String, port: String, username: String, password: String,
                              endpoint:String,
                              timeout: Int):JsonArray {
        val client = Client(host, port, username, password, timeout)
        // The request is made outside the try, so failures from Client are not caught here and
        // propagate to the caller.
        val overallResult = client.get(endpoint)

        return try {
            // Only the "entities" array of the response object is returned. A missing "entities"
            // field or an unparsable body both give an empty array.
            Gson().fromJson(overallResult, JsonObject::class.java).getAsJsonArray("entities")?:JsonArray()
        } catch (e : Exception) {
            ExUnoLogger.error("Unable to create JSONArray from response. Not collecting any resources at endpoint $endpoint.")
            JsonArray()
        }
    }

    override fun getJSONObject(host: String, port: String, username: String, password: String,
                               endpoint:String,
                              timeout: Int):JsonObject {
        val client = Client(host, port, username, password, timeout)
        val overallResult = client.get(endpoint)

        return try {
            // Gson returns null for an empty body, and that case is turned into an empty object
            // just as a parse error is.
            Gson().fromJson(overallResult, JsonObject::class.java)?:JsonObject()
        } catch (e : Exception) {
            ExUnoLogger.error("Unable to create JsonObject from response. Not collecting any resources at endpoint $endpoint.")
            JsonObject()
        }
    }


}
