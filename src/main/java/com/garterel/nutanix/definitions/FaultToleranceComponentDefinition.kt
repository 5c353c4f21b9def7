/*
 * Declares the fault tolerance component resource: two string metrics marked with asKey in the
 * details category, and one integer count in the status category. The metric ids are exposed as
 * constants.
 */
package com.garterel.nutanix.definitions

import com.garterel.exuno.common.ExUnoCategory
import com.garterel.exuno.definition.IResourceDefinition
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.definition.ResourceDefinition

object FaultToleranceComponentDefinition {
    /**
     * These public const ids are used by DEFINITION below, and any code that reads or writes these
     * metrics by id can use the same names.
     */
    const val DOMAIN_TYPE = "domain_type"
    const val COMPONENT_TYPE = "component_type"
    const val FAILURES_TOLERABLE = "failures_tolerable"

    /**
     * Only DOMAIN_TYPE and COMPONENT_TYPE carry asKey; FAILURES_TOLERABLE is a plain integer
     * status value with no key marker.
     */
    val DEFINITION: IResourceDefinition = ResourceDefinition("fault_tolerance_component", "Fault Tolerance Component")
            .withMetricDefinitions(
                    MetricDefinition(DOMAIN_TYPE, "Domain Type").asKey().asString()
                            .withDescription("Category of services under which this components falls.")
                            .withCategory(ExUnoCategory.DETAILS),
                    MetricDefinition(COMPONENT_TYPE, "Component Type").asKey().asString()
                            .withDescription("Class of component represented.")
                            .withCategory(ExUnoCategory.DETAILS),
                    MetricDefinition(FAILURES_TOLERABLE, "Failures Tolerable").asInteger()
                            .withDescription("Remaining number of systems that can go down while still maintaining functionality.")
                            .withCategory(ExUnoCategory.STATUS)
            )
}
