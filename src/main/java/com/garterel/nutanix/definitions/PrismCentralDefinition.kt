package com.garterel.nutanix.definitions

import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.nutanix.NutanixConstants

//The PrismCentral Resource uses the same metric definitions as the cluster.
class PrismCentralDefinition {
    companion object {

        /**
         * Reuses the cluster's metric definitions as they are, so any change to
         * ClusterDefinition.DEFINITION also changes Prism Central.
         */
        val DEFINITION = ResourceDefinition(
                NutanixConstants.PRISM_CENTRAL_TYPE,
                NutanixConstants.PRISM_CENTRAL_LABEL).withMetricDefinitions(
                ClusterDefinition.DEFINITION.getMetricDefinitions()
        )
    }
}
