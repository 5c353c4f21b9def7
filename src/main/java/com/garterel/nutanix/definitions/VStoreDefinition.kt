/*
 * Declares the vstore resource type with nine metrics, all with unitless units. "uuid" is the only
 * metric marked with asKey. The other eight are strings, integers or booleans.
 */
package com.garterel.nutanix.definitions

import com.garterel.exuno.common.ExUnoUnit
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.nutanix.NutanixConstants

/**
 * As with the other definitions, the class holds nothing itself, and DEFINITION is reached through
 * the companion object.
 */
class VStoreDefinition {
    companion object {

        /**
         * withMetricDefinitions is called twice on one chain: first with the "uuid" key alone,
         * then with the eight other metrics. "backedup" and "marked_for_removal" are booleans,
         * "container_id" and "id" are integers, and "vm_level_consistent" is a string, not a
         * boolean.
         */
        val DEFINITION = ResourceDefinition(NutanixConstants.VSTORE_TYPE, NutanixConstants.VSTORE_LABEL)
                .withMetricDefinitions(
                        MetricDefinition("uuid", "UUID").asKey().asString().withUnits(ExUnoUnit.UNITLESS).withDescription("UUID")

                )
                .withMetricDefinitions(
                        MetricDefinition("protection_domain", "Protection Domain").asString().withUnits(ExUnoUnit.UNITLESS).withDescription("Protection Domain"),
                        MetricDefinition("container_id", "Container ID").asInteger().withUnits(ExUnoUnit.UNITLESS).withDescription("Container ID"),
                        MetricDefinition("container_uuid", "Container UUID").asString().withUnits(ExUnoUnit.UNITLESS).withDescription("Container UUID"),
                        MetricDefinition("backedup", "Backed Up").asBoolean().withUnits(ExUnoUnit.UNITLESS).withDescription("Backed Up"),
                        MetricDefinition("vm_level_consistent", "VM Level Consistent").asString().withUnits(ExUnoUnit.UNITLESS).withDescription("VM Level Consistent"),
                        MetricDefinition("marked_for_removal", "Marked For Removal").asBoolean().withUnits(ExUnoUnit.UNITLESS).withDescription("Marked For Removal"),
                        MetricDefinition("id", "ID").asInteger().withUnits(ExUnoUnit.UNITLESS).withDescription("ID"),
                        MetricDefinition("name", "Name").asString().withUnits(ExUnoUnit.UNITLESS).withDescription("Name")

                )
    }
}
