/*
 * Builds one shared ResourceDefinition for the Nutanix VM resource type by chaining
 * MetricDefinition builders, each giving a metric name, a display label, a value kind (string,
 * integer, float or boolean), units, a description and optional metadata flags. The definition is
 * assembled in two withMetricDefinitions calls: the first holds only the two metrics marked asKey,
 * cluster_uuid and uuid, and the second holds every other metric. Metadata tags divide the metrics
 * into groups: those tagged with NutanixConstants.stats, those tagged with nutanixGuestTools or
 * apps, and two tagged with a "metric_type" of "calculated". Other code reads the finished
 * definition through VMDefinition.DEFINITION.
 */
package com.garterel.nutanix.definitions

import com.garterel.exuno.common.ExUnoUnit
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.nutanix.NutanixConstants

/**
 * The class has no constructor parameters or instance state, so creating an instance gives nothing
 * useful; callers use the companion property VMDefinition.DEFINITION. Adding a metric means
 * appending one more chained MetricDefinition to the second argument list below. Per the Kotlin
 * rules for varargs, the trailing comma must stay between entries and must not follow the last
 * one.
 */
class VMDefinition {
    /**
     * Kotlin initializes a companion object once per class loader, on first use. DEFINITION is
     * therefore built a single time, and every caller shares that same ResourceDefinition object
     * rather than getting a fresh copy.
     */
    companion object {
        /**
         * Only cluster_uuid and uuid are marked asKey, and they sit apart in the first call. Every
         * metric flagged NEEDS_TO_BE_CONVERTED_FROM_BYTES "true" is a float in KIBIBYTES, and
         * every KIBIBYTES metric carries that flag, so a new byte-sized metric should follow the
         * same pattern. Ratio metrics are integers in PARTS_PER_MILLION. Only virtual_nic_ids and
         * ip_addresses are asExternalReferenceToParent, and only nutanix_guest_tools.vm_name is
         * asExternalIdentifier. The labels "VM Name" and "VM ID" each appear on two distinct
         * metric names. Dotted names such as controller.storage_tier.ssd.usage are plain string
         * names here.
         */
        val DEFINITION = ResourceDefinition(NutanixConstants.VM_TYPE, NutanixConstants.VM_LABEL)
            .withMetricDefinitions(
                MetricDefinition("cluster_uuid", "Cluster UUID")
                    .asKey()
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Cluster UUID"),
                MetricDefinition("uuid", "UUID")
                    .asKey()
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("UUID")
            ).withMetricDefinitions(
                MetricDefinition("nutanix_virtual_disk_uuids", "Nutanix Virtual Disk UUIDs")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Nutanix Virtual Disk UUIDs"),
                MetricDefinition("host_name", "Host Name")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Host Name"),
                MetricDefinition("vm_id", "VM ID")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("VM ID"),
                MetricDefinition("virtual_nic_ids", "Virtual NIC IDs")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Virtual NIC IDs")
                    .asExternalReferenceToParent(),
                MetricDefinition("host_id", "Host ID")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Host ID"),
                MetricDefinition("num_of_network_adapters", "Number of Network Adapters")
                    .asInteger()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Number of Network Adapters"),
                MetricDefinition("container_ids", "Container IDs")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Container IDs"),
                MetricDefinition("ip_addresses", "IP Addresses")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("IP Addresses")
                    .asExternalReferenceToParent(),
                MetricDefinition("num_of_vCpus", "Number of vCPUs")
                    .asInteger()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Number of vCPUs"),
                MetricDefinition("controller_read_io_throughput", "Controller Read IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Controller Read IO Throughput")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_total_read_io_time", "Hypervisor Total Read IO Time")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Hypervisor Total Read IO Time")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_cpu_ready_time_ratio", "Hypervisor CPU Ready Time")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Hypervisor CPU Ready Time")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_random_io_operations", "Controller Random IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Controller Random IO Operations")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_total_transformed_usage", "Controller Total Transformed Usage")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Controller Total Transformed Usage")
                    .withMetadata(
                        mapOf(
                            NutanixConstants.stats to "",
                            NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                    ),
                MetricDefinition("controller_avg_io_latency", "Controller Average IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Controller Average IO Latency")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_io_operations", "Hypervisor IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Hypervisor IO Operations")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_memory_assigned", "Hypervisor Memory Assigned")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Hypervisor Memory Assigned")
                    .withMetadata(
                        mapOf(
                            NutanixConstants.stats to "",
                            NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                    ),
                MetricDefinition("total_io_size", "Total IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Total IO Size")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_write_iops", "Total Write IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Total Write IOPS")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_read_io_throughput", "Hypervisor Read IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Hypervisor Read IO Throughput")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_read_io_operations", "Hypervisor Read IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Hypervisor Read IO Operations")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("random_io_ratio", "Random IO")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Random IO")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_io_operations", "Controller IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Controller IO Operations")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("timespan", "Timespan")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Timespan")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_write_io_ratio", "Controller Write IO")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Controller Write IO")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_total_read_io_size", "Hypervisor Total Read IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Hypervisor Total Read IO Size")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller.storage_tier.ssd.configured_pinned", "Controller SSD Configured Pinned")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Controller SSD Configured Pinned")
                    .withMetadata(
                        mapOf(
                            NutanixConstants.stats to "",
                            NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                    ),
                MetricDefinition("hypervisor_avg_read_io_latency", "Hypervisor Average Read IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Hypervisor Average Read IO Latency")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_total_read_io_size", "Controller Total Read IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Controller Total Read IO Size")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_read_iops", "Hypervisor Read IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Hypervisor Read IOPS")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_data_transmitted", "Hypervisor Transmitted")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Hypervisor Transmitted")
                    .withMetadata(
                        mapOf(
                            NutanixConstants.stats to "",
                            NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                    ),
                MetricDefinition("total_read_io_size", "Total Read IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Total Read IO Size")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("read_io_ratio", "Read IO")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Read IO")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_read_io_operations", "Total Read IO")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Total Read IO")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_total_io_size", "Controller Total IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Controller Total IO Size")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("avg_io_latency", "Average IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Average IO Latency")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_avg_write_io_latency", "Hypervisor Average Write IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Hypervisor Average Write IO Latency")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_random_io_operations", "Total Random IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Total Random IO Operations")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_timespan", "Controller Timespan")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Controller Timespan")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_iops", "Hypervisor IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Hypervisor IOPS")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_read_iops", "Controller Read IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Controller Read IOPS")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_avg_io_latency", "Hypervisor Average IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Hypervisor Average IO Latency")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_read_iops", "Total Read IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Total Read IOPS")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_read_io_operations", "Controller Read IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Controller Read IO Operations")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_total_read_io_time", "Controller Total Read IO Time")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Controller Total Read IO Time")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_write_iops", "Hypervisor Write IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Hypervisor Write IOPS")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_read_io_ratio", "Controller Read IO")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Controller Read IO")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller.storage_tier.ssd.usage", "Controller SSD Usage")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Controller SSD Usage")
                    .withMetadata(
                        mapOf(
                            NutanixConstants.stats to "",
                            NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                    ),
                MetricDefinition("hypervisor_timespan", "Hypervisor Timespan")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Hypervisor Timespan")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_user", "Controller User")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Controller User")
                    .withMetadata(
                        mapOf(
                            NutanixConstants.stats to "",
                            NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                    ),
                MetricDefinition("total_io_operations", "Total IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Total IO Operations")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("seq_io_ratio", "Sequential IO")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Sequential IO")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_transformed_usage", "Total Transformed Usage")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Total Transformed Usage")
                    .withMetadata(
                        mapOf(
                            NutanixConstants.stats to "",
                            NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                    ),
                MetricDefinition("hypervisor_write_io_throughput", "Hypervisor Write IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Hypervisor Write IO Throughput")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_avg_read_io_latency", "Controller Average Read IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Controller Average Read IO Latency")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_write_io_operations", "Total Write IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Write IO Operations")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_write_iops", "Controller Write IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Controller Write IOPS")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_read_io_throughput", "Total Read IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Total Read IO Throughput")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_seq_io_operations", "Sequential IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Sequential IO Operations")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("write_io_ratio", "Write IO")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Write IO")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_total_io_time", "Hypervisor Total IO Time")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Hypervisor Total IO Time")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_avg_write_io_size", "Controller Average Write IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Controller Average Write IO Size")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_avg_read_io_size", "Controller Average Read IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Controller Average Read IO Size")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_iops", "Controller IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Controller IOPS")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_io_throughput", "Hypervisor IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Hypervisor IO Throughput")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_total_io_size", "Hypervisor Total IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Hypervisor Total IO Size")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_io_throughput", "Total IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Total IO Throughput")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_iops", "Total IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Total IOPS")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("avg_read_io_latency", "Average Read IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Average Read IO Latency")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_write_io_throughput", "Total Write IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Total Write IO Throughput")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_io_time", "Total IO Time")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Total IO Time")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_memory_usage_ratio", "Hypervisor Memory Usage")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Hypervisor Memory Usage")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_read_io_time", "Total Read IO Time")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Total Read IO Time")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_untransformed_usage", "Total Untransformed Usage")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Total Untransformed Usage")
                    .withMetadata(
                        mapOf(
                            NutanixConstants.stats to "",
                            NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                    ),
                MetricDefinition("controller_write_io_throughput", "Controller Write IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Controller Write IO Throughput")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_seq_io_ratio", "Controller Sequential IO")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Controller Sequential IO")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_seq_io_operations", "Controller Sequential IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Controller Sequential IO Operations")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("avg_write_io_latency", "Average Write IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Average Write IO Latency")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller.storage_tier.das-sata.usage", "Controller DAS-SATA Usage")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Controller DAS-SATA Usage")
                    .withMetadata(
                        mapOf(
                            NutanixConstants.stats to "",
                            NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                    ),
                MetricDefinition("hypervisor_write_io_operations", "Hypervisor Write IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Hypervisor Write IO Operations")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_write_io_operations", "Controller Write IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Controller Write IO Operations")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_random_io_ratio", "Controller Random IO")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Controller Random IO")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_received", "Hypervisor Received")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Hypervisor Received")
                    .withMetadata(
                        mapOf(
                            NutanixConstants.stats to "",
                            NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                    ),
                MetricDefinition("hypervisor_cpu_usage_ratio", "Hypervisor CPU Usage")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Hypervisor CPU Usage")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_total_io_time", "Controller Total IO Time")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Controller Total IO Time")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_io_throughput", "Controller IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Controller IO Throughput")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller.storage_tier.das-sata.configured_pinned", "Controller DAS-SATA Configured Pinned")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Controller DAS-SATA Configured Pinned")
                    .withMetadata(
                        mapOf(
                            NutanixConstants.stats to "",
                            NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                    ),
                MetricDefinition("controller_avg_write_io_latency", "Controller Average Write IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Controller Average Write IO Latency")
                    .withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller.storage_tier.cloud.usage", "Controller Cloud Usage")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Controller Cloud Usage")
                    .withMetadata(
                        mapOf(
                            NutanixConstants.stats to "",
                            NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                    ),
                MetricDefinition("guest_operating_system", "Guest Operating System")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Guest Operating System"),
                MetricDefinition("nutanix_virtual_disk_ids", "Nutanix Virtual Disk IDs")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Nutanix Virtual Disk IDs"),
                MetricDefinition("displayable", "Displayable")
                    .asBoolean()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Displayable"),
                MetricDefinition("finger_print_on_write", "Finger Print On Write")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Finger Print On Write"),
                MetricDefinition("vdisk_file_paths", "vDisk File Paths")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("vDisk File Paths"),
                MetricDefinition("container_uuids", "Container UUIDs")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Container UUIDs"),
                MetricDefinition("nutanix_guest_tools.vm_id", "VM ID")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("VM ID")
                    .withMetadata(NutanixConstants.nutanixGuestTools, ""),
                MetricDefinition("nutanix_guest_tools.tools_mounted", "Tools Mounted")
                    .asBoolean()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Tools Mounted")
                    .withMetadata(NutanixConstants.nutanixGuestTools, ""),
                MetricDefinition("nutanix_guest_tools.enabled", "Enabled")
                    .asBoolean()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Enabled")
                    .withMetadata(NutanixConstants.nutanixGuestTools, ""),
                MetricDefinition("file_level_restore", "File Level Restore")
                    .asBoolean()
                    .withDescription("File Level Restore")
                    .withMetadata(NutanixConstants.apps, ""),
                MetricDefinition("vss_snapshot", "VSS Snapshot")
                    .asBoolean()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription(" VSS Snapshot")
                    .withMetadata(NutanixConstants.apps, ""),
                MetricDefinition("nutanix_guest_tools.to_remove", "To Remove")
                    .asBoolean()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("To Remove")
                    .withMetadata(NutanixConstants.nutanixGuestTools, ""),
                MetricDefinition("nutanix_guest_tools.vm_name", "VM Name")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("VM Name")
                    .withMetadata(NutanixConstants.nutanixGuestTools, "")
                    .asExternalIdentifier(),
                MetricDefinition("nutanix_guest_tools.communication_link_active", "Communication Link Active")
                    .asBoolean()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Communication Link Active")
                    .withMetadata(NutanixConstants.nutanixGuestTools, ""),
                MetricDefinition("vm_uuid", "VM UUID")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("VM UUID")
                    .withMetadata(NutanixConstants.nutanixGuestTools, ""),
                MetricDefinition("virtual_nic_uuids", "Virtual NIC UUIDs")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Virtual NIC UUIDs"),
                MetricDefinition("vdisk_names", "vDisk Names")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("vDisk Names"),
                MetricDefinition("memory_capacity", "Memory Capacity")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Memory Capacity")
                    .withMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES, "true"),
                MetricDefinition("on_disk_dedup", "On Disk Dedup")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("On Disk Dedup"),
                MetricDefinition("host_uuid", "Host UUID")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Host UUID"),
                MetricDefinition("nutanix_virtual_disks", "Nutanix Virtual Disks")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Nutanix Virtual Disks"),
                MetricDefinition("cpu_reserved", "CPU Reserved")
                    .asInteger()
                    .withUnits(ExUnoUnit.HERTZ)
                    .withDescription("CPU Reserved In Hz"),
                MetricDefinition("consistency_group_name", "Consistency Group Name")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Consistency Group Name"),
                MetricDefinition("hypervisor_type", "Hypervisor Type")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Hypervisor Type"),
                MetricDefinition("protection_domain_name", "Protection Domain Name")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Protection Domain Name"),
                MetricDefinition("power_state", "Power State")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Power State"),
                MetricDefinition("acropolis_vm", "Acropolis VM")
                    .asBoolean()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Acropolis VM"),
                MetricDefinition("memory_reserved_capacity", "Memory Reserved Capacity")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Memory Reserved Capacity")
                    .withMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES, "true"),
                MetricDefinition("vm_name", "VM Name")
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("VM Name"),
                MetricDefinition("disk_capacity", "Disk Capacity")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Disk Capacity")
                    .withMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES, "true"),
                MetricDefinition("running_on_ndfs", "Running On NDFS")
                    .asBoolean()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Running On NDFS"),
                MetricDefinition("controller_vm", "Controller VM")
                    .asBoolean()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("Controller VM"),
                MetricDefinition("storage_usage", "Storage Usage")
                    .asFloat()
                        .withUnits(ExUnoUnit.KIBIBYTES)
                        .withDescription("Storage usage of the VM.")
                        .withMetadata(mapOf(
                                "metric_type" to "calculated",
                                NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true")),
                MetricDefinition("memory_usage", "Memory Usage")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Memory usage of the VM.")
                    .withMetadata(mapOf(
                                "metric_type" to "calculated",
                                NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"))
            )
    }
}
