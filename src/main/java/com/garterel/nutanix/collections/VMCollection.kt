/*
 * Fetches the VM list from a REST endpoint and turns each element into either a VM resource or a
 * controller-VM resource, chosen by its controllerVm flag. Metrics are copied from the top-level
 * object or from its stats, guest tools or apps sub-objects, after "calculated" definitions are
 * filtered out of both metric lists. addAggregateMetrics is a separate pass over a collection
 * result that already holds these resources. It adds a memory usage value to every VM and CVM, a
 * CPU usage value only to CVMs, and a storage usage sum of two storage-tier metrics. Failures on
 * one metric or one VM are logged and skipped.
 */
package com.garterel.nutanix.collections

import com.garterel.exuno.common.DefinitionNotFoundException
import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.definition.IMetricDefinition
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoResource
import com.garterel.nutanix.AggregateHelper
import com.garterel.nutanix.CollectionMethods
import com.garterel.nutanix.NutanixConstants
import com.garterel.nutanix.definitions.CVMDefinition
import com.garterel.nutanix.definitions.VMDefinition
import com.google.gson.JsonObject

class VMCollection(val host:String,
                   val port: String,
                   val username: String,
                   val password: String,
                   val timeout: Int) {

    // API endpoint for VMs
    val endpoint:String = "/v1/vms"

    fun buildVMResource() : List<ExUnoResource>{
        ExUnoLogger.debug("Entering buildVMResource()")

        // This timer starts before the fetch, so its logged time covers the fetch and the build
        // together.
        val creatingVMResource = "Collecting VM Resource"
        ExUnoTimer.captureTime(creatingVMResource)

        // Create collection methods object
        val collectionMethods = CollectionMethods()

        // Initialize JSON Array and get collection methods to access API
        val vmArray = collectionMethods.getJSONArray(host, port, username, password, endpoint, timeout)
        val buildingVMResource = "Building VM Resource"
        ExUnoTimer.captureTime(buildingVMResource)
        val vmKey = VMDefinition.DEFINITION.getKeyDefinitions()
        val metrics = VMDefinition.DEFINITION.getNonKeyDefinitions()
                .filter{ !((it as MetricDefinition).hasMetadata("metric_type") && it.getMetadata("metric_type").equals("calculated",true))  }

        // Controller VMs get their own filtered list from CVMDefinition, separate from the regular
        // VM metrics.
        val cvmMetrics = CVMDefinition.DEFINITION.getNonKeyDefinitions()
                .filter{ !((it as MetricDefinition).hasMetadata("metric_type") && it.getMetadata("metric_type").equals("calculated",true))  }

        // Create VM resource list
        val vmList = ArrayList<ExUnoResource>()
        vmArray.forEachIndexed { i, jsonElement ->
            try {

                // get primary Json objects from main object
                val myData = jsonElement.asJsonObject
                val statsData = myData.getAsJsonObject(NutanixConstants.stats)
                val nutanixGuestToolsData = myData.getAsJsonObject(NutanixConstants.nutanixGuestTools)
                // If the guest tools member is missing, the earlier lookup yields null and this
                // call throws. The outer catch then drops the whole VM before either resource is
                // made.
                val applicationsData = nutanixGuestToolsData.getAsJsonObject(NutanixConstants.apps)

                // The key is built from VMDefinition's key definitions for both kinds of resource.
                val key = CollectionMethods.getKeyMetric(vmKey,myData)

                // A missing controllerVm member throws here, and the outer catch skips the
                // element.
                if(!myData.get("controllerVm").asBoolean){
                    val vmResource = VMDefinition.DEFINITION.toResource(myData.get("vmName").asString,key)
                    addMetrics(vmResource,metrics,myData,statsData,nutanixGuestToolsData,applicationsData)
                    vmList.add(vmResource)
                }

                // The CVM branch has its own catch, so its failures log "CVM RESOURCE MISSED". A
                // regular VM added above stays in the list either way.
                try {

                    if(myData.get("controllerVm").asBoolean){
                        val cvmResource = CVMDefinition.DEFINITION.toResource(myData.get("vmName").asString,key)
                        addMetrics(cvmResource, cvmMetrics, myData, statsData, nutanixGuestToolsData, applicationsData)
                        vmList.add(cvmResource)
                    }
                }catch(err : Exception) {
                    ExUnoLogger.debug("CVM RESOURCE MISSED: [$err]")
                }
            } catch(err: Exception) {
                ExUnoLogger.debug("VM RESOURCE MISSED: [$err]")
            }

        }
        ExUnoTimer.logSecondsSince(buildingVMResource)
        ExUnoTimer.logSecondsSince(creatingVMResource)
        ExUnoLogger.debug("Exiting buildVMResource()")
        return vmList
    }

    /**
     * Routes each definition to one JSON source by its metadata. Stats is checked first, then
     * guest tools, then apps, and the top-level object is the fallback, so the first match wins.
     * Each metric has its own try, so one failure skips only that metric.
     */
    private fun addMetrics(resource: ExUnoResource,metrics:List<IMetricDefinition>, myData : JsonObject,statsData : JsonObject,nutanixGuestToolsData : JsonObject,applicationsData : JsonObject){

        metrics.forEach {
            try {
                it as MetricDefinition

                when {
                    it.hasMetadata(NutanixConstants.stats) -> CollectionMethods.addMetricToResource(resource, it, statsData)
                    it.hasMetadata(NutanixConstants.nutanixGuestTools) -> CollectionMethods.addMetricToResource(resource, it, nutanixGuestToolsData)
                    it.hasMetadata(NutanixConstants.apps) -> CollectionMethods.addMetricToResource(resource, it, applicationsData)
                    else -> CollectionMethods.addMetricToResource(resource, it, myData)
                }

            } catch (err: Exception) { ExUnoLogger.debug("Metric missed: [${it.type}] - [$err]") }
        }
    }


    companion object {
        /**
         * Must be called after the resources are in collectionResult. CVMs are visited first, then
         * VMs.
         */
        @Throws(DefinitionNotFoundException::class, InvalidValueException::class)
        fun addAggregateMetrics(collectionResult: ExUnoCollectionResult){

            val vmAndCvmResources = collectionResult.getResourcesOfType(NutanixConstants.CVM_TYPE)
            vmAndCvmResources.addAll(collectionResult.getResourcesOfType(NutanixConstants.VM_TYPE))

            vmAndCvmResources.forEach {
                val resource = it as ExUnoResource

                // Derives a memory usage value from hypervisor_memory_usage_ratio and
                // memory_capacity. It uses VMDefinition's memory_usage definition even for CVM
                // resources.
                AggregateHelper.addUsagePPM(resource,"hypervisor_memory_usage_ratio", "memory_capacity",
                        VMDefinition.DEFINITION.getMetricDefinition("memory_usage"))

                // The type match ignores case. Only CVMs get the CPU value, which is derived from
                // cpu_reserved.
                if (resource.type.equals(NutanixConstants.CVM_TYPE, ignoreCase = true)) {
                    AggregateHelper.addUsagePPM(resource,"hypervisor_cpu_usage_ratio", "cpu_reserved",
                            CVMDefinition.DEFINITION.getMetricDefinition("cpu_usage"))
                }

                addStorageUsage(resource)
            }

        }

        /**
         * Adds storage_usage as the sum of the SSD and DAS-SATA tier usage. If only one tier is
         * present, it is used alone, and if neither is present, no metric is added. For example,
         * 100 and 250 give 350.
         */
        @Throws(DefinitionNotFoundException::class, InvalidValueException::class)
        fun addStorageUsage(resource: ExUnoResource){

            if(!resource.hasMetric("controller.storage_tier.ssd.usage") &&
                    !resource.hasMetric("controller.storage_tier.das-sata.usage")){
                return
            }

            var storageUsage : Long = 0

            if(resource.hasMetric("controller.storage_tier.ssd.usage")){

                // toLong truncates each value before summing, so 1.7 and 2.6 add up to 3, not 4.3.
                storageUsage += resource.getMetricNumberValue("controller.storage_tier.ssd.usage").toLong()
            }
            if(resource.hasMetric("controller.storage_tier.das-sata.usage")){
                storageUsage += resource.getMetricNumberValue("controller.storage_tier.das-sata.usage").toLong()
            }

            val metricDefinition = VMDefinition.DEFINITION.getMetricDefinition("storage_usage")

            // The sum is stored as a Float under VMDefinition's storage_usage, even for CVMs.
            val metric = metricDefinition.toMetric(storageUsage.toFloat())
            resource.addMetric(metric)

        }
    }
}
