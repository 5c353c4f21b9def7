/*
 * Reads the cluster object from /v1/cluster and builds a Prism Central resource only when its
 * "multicluster" flag is true. Parsing is delegated to ClusterCollection.parseClusterObject with
 * the Prism Central definition and the shared collection, so the returned list has zero or one
 * element.
 */
package com.garterel.nutanix.collections

import com.garterel.excavator.digElement
import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoResource
import com.garterel.nutanix.CollectionMethods
import com.garterel.nutanix.definitions.PrismCentralDefinition

class PrismCentralCollection(val host: String, val port: String, val username: String, val password:String, val collection: ExUnoCollectionResult, val timeout: Int) {
    val endpoint = "/v1/cluster"

    fun buildPrismCentralResource(): List<ExUnoResource> {
        ExUnoLogger.debug("Entering buildPrismCentralResource()")

        val collectionPC = "Collecting Prism Central Resource"
        val resourceList = mutableListOf<ExUnoResource>()
        ExUnoTimer.captureTime(collectionPC)
        val pcJson = CollectionMethods().getJSONObject(host, port, username, password, endpoint, timeout)

        val isMultiCluster = pcJson.digElement(listOf("multicluster")).asBoolean

        if (!isMultiCluster) {
            // This early return skips the timer log and the exit debug message.
            return mutableListOf()
        }


        val resource = ClusterCollection.parseClusterObject(pcJson, PrismCentralDefinition.DEFINITION, collection)
        // A null result from parseClusterObject leaves the list empty rather than failing.
        if (resource != null) {resourceList.add(resource)}
        ExUnoTimer.logSecondsSince(collectionPC)
        ExUnoLogger.debug("Exiting buildPrismCentralResource()")
        return resourceList
    }
}
