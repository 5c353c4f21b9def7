/*
 * Declares the rackable units resource type with nine metrics. Every metric is a string except
 * "id", which is an integer. Each one is tagged with metadata under NutanixConstants.rackableUnits
 * with an empty value. None of the metrics is marked with asKey.
 */
package com.garterel.nutanix.definitions

import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.nutanix.NutanixConstants

/**
 * The class has no state or members of its own; everything lives in the companion object.
 */
class RackableUnitsDefinition {
    /**
     * Because DEFINITION is in the companion object, callers read it as
     * RackableUnitsDefinition.DEFINITION without creating an instance.
     */
    companion object {

        /**
         * Each metric's description repeats its label word for word. The list-like fields
         * "positions", "node_uuids" and "nodes" are typed as strings rather than as lists or
         * numbers.
         */
        val DEFINITION = ResourceDefinition(
                NutanixConstants.RACKABLE_UNITS_TYPE,
                NutanixConstants.RACKABLE_UNITS_LABEL)
                .withMetricDefinitions(
                            MetricDefinition("rackable_unit_uuid", "Rackable Unit UUID").asString()
                            .withDescription("Rackable Unit UUID")
                            .withMetadata(NutanixConstants.rackableUnits, ""),

                            MetricDefinition("model", "Model").asString()
                            .withDescription("Model")
                            .withMetadata(NutanixConstants.rackableUnits, ""),

                            MetricDefinition("model_name", "Model Name").asString()
                            .withDescription("Model Name")
                            .withMetadata(NutanixConstants.rackableUnits, ""),

                            MetricDefinition("positions", "Positions").asString()
                            .withDescription("Positions")
                            .withMetadata(NutanixConstants.rackableUnits, ""),

                            MetricDefinition("node_uuids", "Node UUIDs").asString()
                            .withDescription("Node UUIDs")
                            .withMetadata(NutanixConstants.rackableUnits, ""),

                            MetricDefinition("location", "Location").asString()
                            .withDescription("Location")
                            .withMetadata(NutanixConstants.rackableUnits, ""),

                            MetricDefinition("nodes", "Nodes").asString()
                            .withDescription("Nodes")
                            .withMetadata(NutanixConstants.rackableUnits, ""),

                            MetricDefinition("id", "ID").asInteger()
                            .withDescription("ID")
                            .withMetadata(NutanixConstants.rackableUnits, ""),

                            MetricDefinition("serial", "Serial").asString()
                            .withDescription("Serial")
                            .withMetadata(NutanixConstants.rackableUnits, "")
                )
    }
}
