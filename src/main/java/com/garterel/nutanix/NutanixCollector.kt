package com.garterel.nutanix

import com.garterel.exuno.common.DefinitionNotFoundException
import com.garterel.exuno.common.ExUnoDate
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.common.InvalidValueException
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.request.ConnectionInfo
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.ICollectionResult
import com.garterel.exuno.result.IResource
import com.garterel.kotluno.debug
import com.garterel.kotluno.logSuppressedException
import com.garterel.kotluno.warn
import com.garterel.nutanix.collections.ClusterCollection
import com.garterel.nutanix.collections.HostCollection
import com.garterel.nutanix.collections.VMCollection
import com.garterel.nutanix.collections.collectFaultToleranceComponents
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.garterel.reprlib.Repr
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class NutanixCollector {

    companion object {
        // Constants
        /* ThreadPool Variables */
        private const val THREADPOOL_TIMEOUT = 30L //How long each wait for the Thread Pool to terminate its threads lasts
        private val THREADPOOL_TIMEOUT_UNIT = TimeUnit.SECONDS //Corresponding units for the THREADPOOL_TIMEOUT

        /**
         * entry function for the NutanixCollector
         * @param [connectionInfo] This [ConnectionInfo] contains all connection information to connect to the Nutanix host
         */
        @Throws(ExUnoException::class)
        fun collect(connectionInfo: ConnectionInfo): ICollectionResult {

            //Create a Thread Pool Executor to handle Concurrent Collects
            val numberOfThreads = NutanixConnectionInfoDefinition.getThreadPoolSize(connectionInfo)
            val threadpool = Executors.newFixedThreadPool(numberOfThreads )

            //Create the collection result
            val result = ExUnoCollectionResult()

            val timeOut = getTimeOutSeconds(connectionInfo)

            //get client params
            val clientParams = CollectionMethods.getClientParams(connectionInfo)
            // Parameters are read by position: host, port, username, password.
            val host = clientParams[0]
            val port = clientParams[1]
            val username = clientParams[2]
            val password = clientParams[3]

            val collectEvents = getCollectEvents(connectionInfo)
            // The event settings have no defaults when collect_events is "None", so they are read
            // only when events are collected.
            val maxEvents by lazy { getMaxEvents(connectionInfo) }
            val eventCutOff by lazy { getEventCutoffTime(connectionInfo) }
            val promoteDisks = getPromoteDisks(connectionInfo)
            val minimumEventSeverity by lazy { getMinimumEventSeverity(connectionInfo) }

            //Kick off the collects
            val collects:Array<() -> Collection<ExUnoResource>> = arrayOf(
                    { CollectionMethods.collectStoragePools(host, port, username, password, timeOut) },
                    { CollectionMethods.collectContainers(host, port, username, password, timeOut) },
                    { CollectionMethods.collectDisks(host, port, username, password, timeOut) },
                    { CollectionMethods.collectHosts(host, port, username, password, timeOut) },
                    { CollectionMethods.collectVdisks(host, port, username, password, timeOut) },
                    { CollectionMethods.collectVms(host, port, username, password, timeOut) },
                    { collectFaultToleranceComponents(host, port, username, password, timeOut)})
            val futures = ArrayList<Future<Collection<ExUnoResource>>>()

            for(collect in collects){
                // Each collect runs on the pool; a failure inside one surfaces as an
                // ExecutionException from get() below and is only logged, so the other collects
                // still contribute.
                futures.add(threadpool.submit(Callable<Collection<ExUnoResource>>{collect.invoke()}))
            }

            //Wait for the futures to get resources, then add to collection
            for (fut in futures) {
                try{
                    // Blocks with no timeout until this collect finishes; futures are drained in
                    // submission order, so a slow early collect delays adding the later results.
                    val resources = fut.get()
                    if(resources.isNotEmpty()){
                        //We can get the resource definition from the CollectionResultDefinition by type of ANY resource
                        val resDef = COLLECTION_RESULT_DEFINITION.getResourceDefinition(resources.first().type)

                        //Grab all metrics that have calculated as metadata (we'll be doing some aggregate calculations here)
                        resDef.metricDefinitions.filter { it.metadataMap.containsKey("calculated") }
                                .forEach { metDef ->
                                    //For each of those metrics, loop through each resource and apply the operation
                                    resources.forEach {res ->
                                        if(metDef.getMetadata("calculated")=="percentage"){
                                            // Only the "percentage" calculated type is supported;
                                            // any other value throws, and the catch below drops
                                            // this entire batch without adding it.
                                            AggregateHelper.addPercentage(res, metDef)
                                        }
                                        else{
                                            //This will be thrown if we come up with a new type of metadata value
                                            throw ExUnoException("An unknown calculated metric type ${metDef.getMetadata("calculated")} was defined on " +
                                                    "resource type ${resDef.type}. Adjust the resource definition or add support for the new calculated type.")
                                        }
                                    }
                                }
                    }
                    // Skipped when a calculated metric fails, so a batch is added either with all
                    // its calculated metrics or not at all.
                    result.addResources(resources)
                }
                catch (ie:InterruptedException){
                    // The thread's interrupted status is restored, so the remaining get() calls
                    // and the wait for events below return at once instead of blocking.
                    logSuppressedException("Encountered InterruptedException adding resources", ie)
                    Thread.currentThread().interrupt()
                }
                catch(ee:ExecutionException){
                    logSuppressedException("Encountered ExecutionException adding resources", ee)
                }
                catch (e:Exception){
                    logSuppressedException("Encountered Exception adding resources", e)
                }
            }

            // Cluster, Prism Central and vStore collection take the partial result as an argument,
            // so they must run only after every resource future has been drained and added to it.
            try{
                result.addResources(CollectionMethods.collectCluster(host, port, username, password, result, timeOut))
            }
            catch (e:Exception){
                logSuppressedException("Failed to collect cluster resource", e)
            }
            try{
                result.addResources(CollectionMethods.collectPC(host, port, username, password, result, timeOut))
            }
            catch (e:Exception){
                logSuppressedException("Failed to collect cluster resource", e)
            }
            try {
                CollectionMethods.collectVstores(host, port, username, password, result, timeOut)
            }
            catch (e:Exception){
                logSuppressedException("Potentially failed to collect some vStore resources", e)
            }

            // Relationships are built after all resources are in the result because each lookup
            // searches the result by type; a resource added later would get no parent or child.
            addRelationships(result)
            CollectionMethods.vdiskFilePaths(result)

            val eventsRunnable = Runnable {
                try{
                    // Any value other than "Unresolved" (and not "None", checked below) collects
                    // events regardless of resolution.
                    val isUnresolved = collectEvents  == "Unresolved"
                    EventsCollector.collectEvents(CollectionMethods(), host, port, username, password,
                            maxEvents, eventCutOff, isUnresolved, minimumEventSeverity, "/v1/events",
                            result, timeOut)
                }
                catch(ex: Exception){
                    logSuppressedException("All events missed", ex)
                }
            }

            val alertsRunnable = Runnable {
                try{
                    val isUnresolved = collectEvents  == "Unresolved"
                    EventsCollector.collectEvents(CollectionMethods(), host, port, username, password,
                            maxEvents, eventCutOff, isUnresolved, minimumEventSeverity, "/v1/alerts",
                            result, timeOut)
                }
                catch(ex: Exception){
                    logSuppressedException("All alerts missed", ex)
                }
            }

            // Events and alerts reuse the same pool and write into the shared result; they are
            // submitted only after relationships and vdisk paths are built, so those steps never
            // race with them.
            if (collectEvents != "None") {
                //Collect events
                threadpool.submit(eventsRunnable)
                //Collect alerts
                threadpool.submit(alertsRunnable)
            }
            //STOP Getting events and alerts

            threadpool.shutdown()
            try {
                // Waits, 30 seconds at a time, until the event and alert tasks are done, so
                // aggregation and conversion never run while those tasks still write to the result.
                while (!threadpool.awaitTermination(THREADPOOL_TIMEOUT, THREADPOOL_TIMEOUT_UNIT)) {}
            }
            catch (e: InterruptedException) {
                ExUnoLogger.debug("Unable to shutdown threads..." + e.message)
                // An interrupted collect ends here and does not return the result the tasks may
                // still be writing to.
                Thread.currentThread().interrupt()
                throw ExUnoException("Interrupted while waiting for events and alerts", e)
            }

            //create aggregate metrics
            addAggregateMetrics(result)

            if(!promoteDisks){
                addDiskEventsToStoragePools(result)
                // Runs after disk events have been copied to their parent storage pools, so
                // removing the disk resources does not lose those events.
                result.removeResources(NutanixConstants.DISK_TYPE)
            }

            // Conversion is the last change to metric values; running it twice would divide by
            // 1024 again.
            convertByteMetricsToKiB(result)

            // An empty result means every collect failed or returned nothing, since each failure
            // above is only logged; this turns that case into a single error.
            if(result.resources.size == 0){
                throw ExUnoException("No resources were collected")
            }

            //Return
            return result
        }

        /**
         * Converts the [ICollectionResult] metrics from bytes (B), to kibibytes (KiB)
         * One unit per 1024 of the base unit: 1 KiB = 1024 B.
         *
         * For reference 1 KB = 0.9765625 KiB, and 1 KB = 1000 B
         * @param[collectionResult] An unmodified [ICollectionResult] with metric values in bytes.
         */
        @Throws(DefinitionNotFoundException::class, InvalidValueException::class)
        private fun convertByteMetricsToKiB(collectionResult: ExUnoCollectionResult) {
            // The same string labels the log line and the timer, so the start and end captures
            // pair up.
            val convertingMessage = "Converting metrics from B to KiB"
            ExUnoLogger.debug(convertingMessage)
            ExUnoTimer.captureTime(convertingMessage)
            val collectionDefinition = NutanixDataCollector().describeCollectionResult()
            for (resource in collectionResult.resources){
                val exUnoResource = resource as ExUnoResource

                for (metric in exUnoResource.metrics) {
                    // Throws if a metric has no definition for its resource type, which aborts the
                    // conversion of every remaining resource.
                    val metricDefinition = collectionDefinition.getMetricDefinition(exUnoResource.type, metric.type) as MetricDefinition

                    // Only convert metrics tagged with NEEDS_TO_BE_CONVERTED_FROM_BYTES
                    if(metricDefinition.hasMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES)
                        && (metricDefinition.getMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES) == "true")) {

                        if (!metricDefinition.dataType.isNumeric) {
                            ExUnoLogger.debug("MetricDefinition data type for metric [${metricDefinition.typeLabel}] is not numeric. Not converting from Bytes.")
                            // Only numeric metrics can be divided; others keep their byte value
                            // and are skipped with a debug log.
                            continue
                        }

                        //Retrieve the "byte" value from the current metric, then divide by 1024 to convert to Kibibyte
                        val metricValueB = metric.floatValue
                        // For example, 1048576 B becomes 1024 KiB. Float keeps about 7 significant
                        // digits, so very large byte counts lose precision.
                        val metricValueKiB = bytesToKiB(metricValueB)

                        //build a new metric using a modified value
                        val convertedMetric = metricDefinition.toMetric(metricValueKiB)

                        //replace the byte value metric with the KiB value metric
                        exUnoResource.addMetric(convertedMetric)
                    }
                }
            }
            ExUnoTimer.logSecondsSince(convertingMessage)
        }

        /**
         * Helper method to divide conversion calculations
         *
         * @param[metricValueB] This [Float] amount of bytes to be divided
         * @returns A [Float] representing the Kibibyte conversion
         */
        private fun bytesToKiB(metricValueB: Float): Float {
            // Divides by 1024, not 1000: 2048 B gives 2.0 KiB.
            return metricValueB / 1024
        }

        @Throws(DefinitionNotFoundException::class, InvalidValueException::class)
        private fun addAggregateMetrics(collectionResult: ExUnoCollectionResult) {
            ClusterCollection.addAggregateMetrics(collectionResult)
            HostCollection.addAggregateMetrics(collectionResult)
            VMCollection.addAggregateMetrics(collectionResult)
        }


        /** @return the collect events setting */
        fun getCollectEvents(connectionInfo: ConnectionInfo): String {
            return connectionInfo.get("collect_events")
        }


        /** @return the maximum number of events */
        fun getMaxEvents(connectionInfo: ConnectionInfo): Int {
            // Throws NumberFormatException if the setting is not an integer.
            return connectionInfo.get("max_events").toInt()
        }


        /** @return the event cutoff time */
        @Throws(ExUnoException::class)
        fun getEventCutoffTime(connectionInfo: ConnectionInfo): Date {
            return ExUnoDate.toDate(connectionInfo.get("event_cutoff_time"))
        }

        /** @return if disks should be promoted to resource type*/
        fun getPromoteDisks(connectionInfo: ConnectionInfo): Boolean {
            // Only a case-insensitive "true" gives true; anything else, including an unexpected
            // value, gives false.
            return connectionInfo.get(NutanixConnectionInfoDefinition.PROMOTE_DISKS).toBoolean()
        }

        /** @return minimumEventSeverity */
        fun getMinimumEventSeverity(connectionInfo: ConnectionInfo): String {
            return connectionInfo.get(NutanixConnectionInfoDefinition.MINIMUM_EVENT_SEVERITY)
        }

        fun getTimeOutSeconds(connectionInfo: ConnectionInfo): Int{
            // Throws NumberFormatException if the setting is not an integer.
            return connectionInfo.get(NutanixConnectionInfoDefinition.TIMEOUT_SECONDS).toInt()
        }

        /**
         * Copies each disk's events to the storage pool whose storage_pool_uuid matches, compared
         * case-insensitively; disks with no matching pool keep their events only on themselves.
         */
        fun addDiskEventsToStoragePools(collectionResult: ExUnoCollectionResult) {
            for(disk in collectionResult.getResourcesOfType(NutanixConstants.DISK_TYPE)
                    .filter {it.hasMetric("storage_pool_uuid") }) {
                val diskResource = disk as ExUnoResource

                // Searches every storage pool for each disk, so the cost grows with disks times
                // pools; the first match wins if uuids repeat.
                val parentStoragePool: ExUnoResource? = collectionResult.getResourcesOfType(NutanixConstants.STORAGE_POOL_TYPE)
                        .firstOrNull { it.hasMetric("storage_pool_uuid")
                                && it.getMetricStringValue("storage_pool_uuid").equals(diskResource.getMetricStringValue("storage_pool_uuid"), true)}
                        as ExUnoResource?

                parentStoragePool?.addEvents(diskResource.events)
            }
        }

        @Throws(ExUnoException::class)
        fun addRelationships(collectionResult: ExUnoCollectionResult) {
            ExUnoLogger.debug("Entering addRelationships()")


            /* Begin: Nutanix environment topology => PrismCentral Relationship Section */
                val clusters = collectionResult.getResourcesOfType(NutanixConstants.CLUSTER_TYPE)
                // Add Prism Central to Cluster relationship if a Prism Central Resource exists
                val prismCentralList: Collection<IResource> = collectionResult.getResourcesOfType(NutanixConstants.PRISM_CENTRAL_TYPE)
                // An empty list is the normal single-cluster case and is only traced; more than
                // one is treated as an error and no Prism Central links are made.
                if (prismCentralList.isEmpty()) {
                    ExUnoLogger.trace("Cannot make prism central to cluster relationships because "
                            + "there is no prism central resource. This likely mean that this is not a multi-clustered environment.")
                } else if (prismCentralList.size > 1) {
                    ExUnoLogger.error("Cannot make prism central to cluster relationships because "
                            + "more than one prism central resource was found. This should not be possible.")
                } else {
                    val prismCentralResource = prismCentralList.iterator().next()
                    //Add prism central relationship with clusters
                    for (cluster in clusters) {
                        collectionResult.addParentChildRelationship(prismCentralResource, cluster)
                    }
                }
            /* End: Nutanix environment topology => PrismCentral Relationship Section */

            /* Begin: Nutanix environment topology => Cluster to Host Relationship Section */
                val hosts = collectionResult.getResourcesOfType(NutanixConstants.HOST_TYPE)

                // One exception stops linking the remaining hosts, because the try wraps the whole
                // loop instead of each host.
                try {
                    for (h in hosts) {
                        val cluster = clusters.firstOrNull{ it.hasMetric("cluster_uuid") &&
                                it.getMetricStringValue("cluster_uuid").equals(h.getMetricStringValue("cluster_uuid"),true)}
                        if(cluster != null) {
                            collectionResult.addParentChildRelationship(cluster, h)
                        }
                    }
                }
                catch (e: Exception) {
                    ExUnoLogger.debug("CLUSTER -> HOST RELATIONSHIP MISSED: " + e)
                }
            /* End: Nutanix environment topology => Cluster to Host Relationship Section */

            /* Begin: Nutanix environment topology => Cluster to Storage Pool Relationship Section */
                val storagePools: Collection<IResource> = collectionResult.getResourcesOfType(NutanixConstants.STORAGE_POOL_TYPE)
                // As with hosts, a single exception ends linking for all remaining storage pools.
                try {
                    for (sp in storagePools) {
                        val cluster = clusters.firstOrNull { it.hasMetric("cluster_uuid") &&
                                it.getMetricStringValue("cluster_uuid").equals(sp.getMetricStringValue("cluster_uuid"), true)}
                        if (cluster != null) {
                            collectionResult.addParentChildRelationship(cluster, sp)
                        }
                    }
                }
                catch (e: Exception) {
                    ExUnoLogger.debug("CLUSTER -> STORAGE POOL RELATIONSHIP MISSED: " + e)
                }
            /* End: Nutanix environment topology => Cluster to Storage Pool Relationship Section */



            /* START: Nutanix environment topology => Host to CVM and CVM to vDisk Relationship Section */
                val cvms: Collection<IResource> = collectionResult.getResourcesOfType(NutanixConstants.CVM_TYPE)
                for (cvm: IResource in cvms) {
                    // Add host -> cvm relationships
                    try {
                        val hostUuid = cvm.getMetricStringValue("host_uuid")
                        val host = collectionResult.getResourcesOfType(NutanixConstants.HOST_TYPE)
                            .firstOrNull { it.hasMetric("uuid") && it.getMetricStringValue("uuid").equals(hostUuid, true)}
                        if(host != null) {
                            collectionResult.addParentChildRelationship(host, cvm)
                        }
                    } catch (e: Exception) {
                        ExUnoLogger.debug("HOST -> CVM RELATIONSHIP MISSED : [" + e + "]")
                    }

                    //add cvm -> vdisk_names relationships
                    try {
                        // A missing vdisk_names metric skips only this CVM's vdisk links; the host
                        // link above is handled separately.
                        if (cvm.getMetricStringValue("vdisk_names") != null) {
                            val gson = Gson()
                            val metricObjectJsonString: String = cvm.getMetricStringValue("vdisk_names")
                            // The metric string is turned into a JSON array text before parsing,
                            // so each element can be read as a vdisk name.
                            var vdiskNames = gson.fromJson(CollectionMethods.toArrayString(metricObjectJsonString), JsonArray::class.java)
                            for (vnames in vdiskNames) {
                                try {
                                    val vd = collectionResult.getResourcesOfType(NutanixConstants.VDISK_TYPE)
                                            .firstOrNull { it.hasMetric("name") &&
                                                    it.getMetricStringValue("name").equals(vnames.asString,true) }

                                    // A name with no vdisk resource is skipped silently.
                                    if (vd == null) {continue}
                                    collectionResult.addParentChildRelationship(cvm, vd)
                                } catch (e: Exception) {
                                    // DECIDE: log the spammy messages?
                                    ExUnoLogger.debug("CVM -> vDISK RELATIONSHIP MISSED : [" + e + "]")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        ExUnoLogger.debug("ALL CVM -> VDISK RELATIONSHIPS MISSED : [" + e + "]")
                    }
                }
            /* END: Nutanix environment topology => Host to CVM and CVM to vDisk Relationship Section */
            /* START: Nutanix environment topology => Host to VM and VM to vDisk Relationship Section */
                val vms: Collection<IResource> = collectionResult.getResourcesOfType(NutanixConstants.VM_TYPE)
                for (vm:IResource in vms){

                    // Add host -> vm relationships
                    try {
                        //only "Powered on" VMs will have a relationship with host_uuid
                        if (vm.getMetricStringValue("power_state") == "On" ) {
                            val hostUuid = vm.getMetricStringValue("host_uuid")
                            val host = collectionResult.getResourcesOfType(NutanixConstants.HOST_TYPE)
                                .firstOrNull { it.hasMetric("uuid") &&
                                        it.getMetricStringValue("uuid").equals(hostUuid,true) }

                            if(host != null) {
                                collectionResult.addParentChildRelationship(host, vm)
                            }
                        }
                    } catch (e: Exception) {
                        // DECIDE: log the spammy messages?
                        ExUnoLogger.debug("HOST -> VM RELATIONSHIP MISSED : $e")
                    }

                    //add vm -> vdisk relationships
                    try {
                        // Unlike the CVM branch there is no null check, so a VM without
                        // vdisk_names fails here and its exception is logged as all links missed.
                        val gson = Gson()
                        val metricObjectJsonString: String = vm.getMetricStringValue("vdisk_names")
                        val vdiskNames = gson.fromJson(CollectionMethods.toArrayString(metricObjectJsonString), JsonArray::class.java)
                        for (vnames in vdiskNames) {
                            try {
                                val vd = collectionResult.getResourcesOfType(NutanixConstants.VDISK_TYPE)
                                        .firstOrNull {it.hasMetric("name") &&
                                        it.getMetricStringValue("name").equals(vnames.asString, true) }

                                if(vd == null) {continue}

                                collectionResult.addParentChildRelationship(vm, vd)
                            } catch (e: Exception) {
                                // DECIDE: log the spammy messages?
                                ExUnoLogger.debug("VM -> vDISK RELATIONSHIP MISSED: " + e)
                            }
                        }
                    } catch (e: Exception) {
                        ExUnoLogger.debug("ALL VM -> VDISK RELATIONSHIP MISSED : $e")
                    }
                }

                // Add vdisk-> Container relations
                val vdisks = collectionResult.getResourcesOfType(NutanixConstants.VDISK_TYPE)
                for (sourceVdisk: IResource in vdisks) {
                    try {
                        val containerUuid = sourceVdisk.getMetricStringValue("container_uuid")
                        val containerParent = collectionResult.getResourcesOfType(NutanixConstants.CONTAINER_TYPE)
                                .firstOrNull {it.hasMetric("container_uuid") &&
                                        it.getMetricStringValue("container_uuid").equals(containerUuid, true)}

                        // Vdisks whose container is missing from the result get no parent.
                        if( containerParent == null) {continue}

                        collectionResult.addParentChildRelationship(containerParent, sourceVdisk)
                    } catch (e: Exception) {
                        // DECIDE: log the spammy message?
                        ExUnoLogger.debug("CONTAINER -> VDISK RELATIONSHIP MISSED: " + e)
                    }
                }

                // Add Container -> Storage Pool
                val containerArray = collectionResult.getResourcesOfType(NutanixConstants.CONTAINER_TYPE)
                containerArray.forEach {c ->
                    try{
                        val storagePoolUuid = c.getMetricStringValue("storage_pool_uuid")
                        val spParent = collectionResult.getResourcesOfType(NutanixConstants.STORAGE_POOL_TYPE)
                                .firstOrNull {it.hasMetric("storage_pool_uuid") &&
                                        it.getMetricStringValue("storage_pool_uuid").equals(storagePoolUuid, true)}

                        // Returns from this lambda only, which moves on to the next container.
                        if(spParent==null){return@forEach}
                        collectionResult.addParentChildRelationship(spParent,c)
                    }
                    catch(e:Exception){
                        //Log annoying spammy message
                        ExUnoLogger.debug("STORAGE POOL -> CONTAINER RELATIONSHIP MISSED: $e")
                    }
                }

                // Add Storage Pool -> Disk
                val storagePoolArray = collectionResult.getResourcesOfType(NutanixConstants.STORAGE_POOL_TYPE)
                storagePoolArray.forEach {sp ->
                    try{
                        val gson = Gson()
                        val metricObjectJsonString: String = sp.getMetricStringValue("disk_uuids")
                        val diskArray = gson.fromJson(CollectionMethods.toArrayString(metricObjectJsonString), JsonArray::class.java)

                        // One failing disk uuid ends linking for the rest of this pool's disks,
                        // since the try wraps the loop.
                        for(dUuid in diskArray){
                            val disk = collectionResult.getResourcesOfType(NutanixConstants.DISK_TYPE)
                                    .firstOrNull {it.hasMetric("disk_uuid") && it.getMetricStringValue("disk_uuid").equals(dUuid.asString, true)}
                            if(disk==null){continue}
                            collectionResult.addParentChildRelationship(sp, disk)
                        }
                    }
                    catch(e:Exception){
                        //Log annoying spammy message
                        ExUnoLogger.debug("STORAGE POOL -> DISK RELATIONSHIP MISSED: $e")
                    }
                }
                /* CLUSTER to FAULT TOLERANCE COMPONENT RELATIONSHIP */
                debug { "Creating ${Repr.repr(NutanixConstants.CLUSTER_TYPE)} → ${Repr.repr("fault_tolerance_component")} relationships" }
                val clusterResources = collectionResult.getResourcesOfType(NutanixConstants.CLUSTER_TYPE)
                // Normally one cluster is expected; with several, every fault tolerance component
                // is linked to each cluster; with none, no links are made.
                if(clusterResources.size != 1) {
                    warn { "Expected 1 resource of type ${Repr.repr(NutanixConstants.CLUSTER_TYPE)} but found ${clusterResources.size}. " +
                            "Adding relationships to all clusters." }
                }

                val faultToleranceResources = collectionResult.getResourcesOfType("fault_tolerance_component")
                debug { "Relating ${Repr.repr(clusterResources, "resource")} of type ${Repr.repr(NutanixConstants.CLUSTER_TYPE)} to " +
                        "${Repr.repr(faultToleranceResources, "resource")} of type ${Repr.repr("fault_tolerance_component")}" }
                clusterResources.forEach {clusterResource ->
                    faultToleranceResources.forEach {faultToleranceResource ->
                        collectionResult.addRelationship(
                                COLLECTION_RESULT_DEFINITION.toRelationship(clusterResource, faultToleranceResource))
                    }
                }
            /* END: Nutanix environment topology => Host to VM and VM to vDisk Relationship Section */

            ExUnoLogger.debug("Exiting addRelationships()")
        }
    }
}
