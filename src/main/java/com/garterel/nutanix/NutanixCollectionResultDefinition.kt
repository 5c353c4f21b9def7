/*
 * Builds one shared CollectionResultDefinition that registers ten Nutanix resource definitions and
 * then links pairs of their types with relationship definitions. The block runs inside with(), so
 * the unqualified calls go to the new definition object, and the trailing this makes that object
 * the value of the property. Resource definitions are registered before any relationship is added.
 */
package com.garterel.nutanix

import com.garterel.exuno.definition.CollectionResultDefinition
import com.garterel.exuno.definition.RelationshipDefinition
import com.garterel.nutanix.definitions.CVMDefinition
import com.garterel.nutanix.definitions.ClusterDefinition
import com.garterel.nutanix.definitions.ContainerDefinition
import com.garterel.nutanix.definitions.DiskDefinition
import com.garterel.nutanix.definitions.FaultToleranceComponentDefinition
import com.garterel.nutanix.definitions.HostDefinition
import com.garterel.nutanix.definitions.PrismCentralDefinition
import com.garterel.nutanix.definitions.StoragePoolsDefinition
import com.garterel.nutanix.definitions.VDiskDefinition
import com.garterel.nutanix.definitions.VMDefinition

val COLLECTION_RESULT_DEFINITION = with(CollectionResultDefinition()) {

    // Each DEFINITION is read once into a local, so the same instance is both registered and used
    // as an end of the relationships below.
    val prismCentralDefinition = PrismCentralDefinition.DEFINITION
    val clusterDefinition = ClusterDefinition.DEFINITION
    val containerDefinition = ContainerDefinition.DEFINITION
    val cvmDefinition = CVMDefinition.DEFINITION
    val diskDefinition = DiskDefinition.DEFINITION
    val hostDefinition = HostDefinition.DEFINITION
    val storagePoolsDefinition = StoragePoolsDefinition.DEFINITION
    val vdiskDefinition = VDiskDefinition.DEFINITION
    val vmDefinition = VMDefinition.DEFINITION
    val componentDefinition = FaultToleranceComponentDefinition.DEFINITION

    withResourceDefinitions(
            prismCentralDefinition,
            clusterDefinition,
            containerDefinition,
            cvmDefinition,
            diskDefinition,
            hostDefinition,
            storagePoolsDefinition,
            vdiskDefinition,
            vmDefinition,
            componentDefinition
    )

    // Each pair keeps its order as (first, second); for example hostDefinition to vmDefinition
    // becomes RelationshipDefinition(host type, VM type). vdiskDefinition is the second element in
    // three pairs: from VM, CVM and container.
    val relationshipDefinitions = arrayOf(
            prismCentralDefinition to clusterDefinition,
            clusterDefinition to hostDefinition,
            clusterDefinition to storagePoolsDefinition,
            clusterDefinition to componentDefinition,
            hostDefinition to vmDefinition,
            vmDefinition to vdiskDefinition,
            hostDefinition to cvmDefinition,
            cvmDefinition to vdiskDefinition,
            containerDefinition to vdiskDefinition,
            storagePoolsDefinition to containerDefinition,
            storagePoolsDefinition to diskDefinition
    )

    // Only the getType() values of each pair reach RelationshipDefinition, not the definition
    // objects themselves.
    relationshipDefinitions.forEach {
        withRelationshipDefinition(
                RelationshipDefinition(it.first.getType(),it.second.getType())
        )
    }

    this
}
