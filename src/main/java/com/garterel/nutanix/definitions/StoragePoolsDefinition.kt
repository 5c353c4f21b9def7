/*
 * Declares, as fixed data, the schema for one storage pool resource type: its type and label
 * constants, the two key fields, and every attribute and metric a collector may report for it.
 * Each entry is a MetricDefinition built by chained calls that set its value type (string,
 * integer, float or boolean), an optional unit, a description, and optional metadata. Metadata
 * tags sort the metrics into groups. Entries with dotted names carry NutanixConstants.usageStats,
 * and the flat IO counters carry NutanixConstants.stats. Every metric declared in KIBIBYTES also
 * carries NEEDS_TO_BE_CONVERTED_FROM_BYTES set to "true". No code here runs at collection time;
 * consumers only read DEFINITION.
 */
package com.garterel.nutanix.definitions

import com.garterel.exuno.common.ExUnoUnit
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.nutanix.NutanixConstants

/**
 * The class has no constructor parameters, fields or methods of its own. Its only purpose is to
 * hold the companion object, so creating an instance gives access to nothing extra.
 */
class StoragePoolsDefinition {
    /**
     * Lets callers reach DEFINITION as StoragePoolsDefinition.DEFINITION without creating an
     * instance. On the JVM the value is built once, during static initialisation, the first time
     * the class is used. After that every caller shares the same object.
     */
    companion object {
        /**
         * Built in two withMetricDefinitions calls. The first adds only the asKey entries,
         * storage_pool_uuid and cluster_uuid, and the second adds everything else, so the keys
         * come first. Each entry flagged NEEDS_TO_BE_CONVERTED_FROM_BYTES is declared asFloat with
         * KIBIBYTES units, so a new byte-based metric should follow the same pattern. Ratio
         * metrics use PARTS_PER_MILLION, and latencies, times and timespans use MICROSECONDS.
         * disk_count is the only entry tagged metric_type "calculated", and it has neither the
         * stats nor the usageStats tag. Entries such as name, id and disk_uuids have no metadata
         * at all.
         */
        val DEFINITION: ResourceDefinition = ResourceDefinition(
            NutanixConstants.STORAGE_POOL_TYPE,
            NutanixConstants.STORAGE_POOL_LABEL
        ).withMetricDefinitions(
            MetricDefinition(
                "storage_pool_uuid",
                "Storage Pool UUID"
            ).asKey().asString()
                .withDescription("Storage Pool UUID"),
            MetricDefinition(
                "cluster_uuid",
                "Cluster UUID"
            ).asKey().asString()
                .withDescription("Cluster UUID")
        ).withMetricDefinitions(
            MetricDefinition(
                "disk_uuids",
                "Disk UUIDs"
            ).asString()
                .withDescription("Disk UUIDs"),
            MetricDefinition(
                "name",
                "Name"
            ).asString()
                .withDescription("Name"),
            MetricDefinition(
                "ilm_down_migrate_threshold",
                "ILM Down Migrate Threshold"
            ).asInteger().withUnits(ExUnoUnit.PERCENT)
                .withDescription("ILM Down Migrate Threshold"),

            MetricDefinition(
                "disks",
                "Disks"
            ).asString()
                .withDescription("Disks"),
            MetricDefinition(
                "reserved_capacity",
                "Reserved Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Reserved Capacity")
                .withMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES, "true"),

            MetricDefinition(
                "storage_tier.ssd.capacity",
                "SSD Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("SSD Capacity")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage.capacity",
                "Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Capacity")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage_tier.das-sata.capacity",
                "DAS-SATA Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("DAS-SATA Capacity")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage.usage",
                "Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage.unreserved_usage",
                "Unreserved Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Unreserved Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage.reserved_free",
                "Reserved Free"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Reserved Free")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage.free",
                "Free"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Free")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage.unreserved_capacity",
                "Unreserved Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Unreserved Capacity")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage.disk_physical_usage",
                "Disk Physical Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Disk Physical Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage_tier.ssd.usage",
                "SSD Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("SSD Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage.container_reserved_free",
                "Container Reserved Free"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Container Reserved Free")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage.unreserved_free",
                "Unreserved Free"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Unreserved Free")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage.reserved_usage",
                "Reserved Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Reserved Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage.reserved_capacity",
                "Reserved Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Reserved Capacity")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage.logical_usage",
                "Logical Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Logical Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),

            MetricDefinition(
                "storage_tier.das-sata.free",
                "DAS-SATA Free"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("DAS-SATA Free")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage_tier.das-sata.usage",
                "DAS-SATA Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("DAS-SATA Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "storage_tier.ssd.free",
                "SSD Free"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("SSD Free")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),

            MetricDefinition(
                "tierwise_free_capacity_map",
                "Tierwise Free Capacity Map"
            ).asString().withDescription("Tierwise Free Capacity Map"),
            MetricDefinition(
                "capacity",
                "Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Capacity")
                .withMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES, "true"),
            MetricDefinition(
                "marked_for_removal",
                "Marked For Removal"
            ).asBoolean().withDescription("Marked For Removal"),
            MetricDefinition(
                "id",
                "ID"
            ).asString().withDescription("ID"),
            MetricDefinition(
                "controller_read_io_throughput",
                "Controller Read IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Controller Read IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_total_read_io_time",
                "Hypervisor Total Read IO Time"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Hypervisor Total Read IO Time")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_random_io_operations",
                "Controller Random IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Controller Random IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_total_transformed_usage",
                "Controller Total Transformed Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Controller Total Transformed Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.stats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "controller_avg_io_latency",
                "Controller Average IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Controller Average IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_io_operations",
                "Hypervisor IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Hypervisor IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_seq_io_operations",
                "Total Sequential IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Total Sequential IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_io_size",
                "Total IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Total IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_write_iops",
                "Total Write IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Total Write IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_read_io_throughput",
                "Hypervisor Read IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Hypervisor Read IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_read_io_operations",
                "Hypervisor Read IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Hypervisor Read IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "random_io_ratio",
                "Random IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Random IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_io_operations",
                "Controller IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Controller IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "timespan",
                "Timespan"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Timespan").withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_write_io_ratio",
                "Controller Write IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Controller Write IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_total_read_io_size",
                "Hypervisor Total Read IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Hypervisor Total Read IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_avg_read_io_latency",
                "Hypervisor Average Read IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Hypervisor Average Read IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_total_read_io_size",
                "Controller Total Read IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Controller Total Read IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_read_iops",
                "Hypervisor Read IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Hypervisor Read IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_read_io_size",
                "Total Read IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Total Read IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "read_io_ratio",
                "Read IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Read IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_read_io_operations",
                "Total Read IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Total Read IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_total_io_size",
                "Controller Total IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Controller Total IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "avg_io_latency",
                "Average IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Average IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_avg_write_io_latency",
                "Hypervisor Average Write IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Hypervisor Average Write IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_random_io_operations",
                "Total Random IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Total Random IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_timespan",
                "Controller Timespan"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Controller Timespan")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_read_iops",
                "Controller Read IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Controller Read IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_avg_io_latency",
                "Hypervisor Average IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Hypervisor Average IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_read_iops",
                "Total Read IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Total Read IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_read_io_operations",
                "Controller Read IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Controller Read IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_total_read_io_time",
                "Controller Total Read IO Time"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Controller Total Read IO Time")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_read_io_ratio",
                "Controller Read IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Controller Read IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_timespan",
                "Hypervisor Timespan"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Hypervisor Timespan")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_io_operations",
                "Total IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Total IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "seq_io_ratio",
                "Sequential IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Sequential IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_transformed_usage",
                "Total Transformed Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Total Transformed Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.stats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "hypervisor_write_io_throughput",
                "Hypervisor Write IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Hypervisor Write IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_avg_read_io_latency",
                "Controller Average Read IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Controller Average Read IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_write_io_operations",
                "Total Write IO Operations"
            ).asInteger().withDescription("Total Write IO Operations").withUnits(ExUnoUnit.OPS)
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_write_iops",
                "Controller Write IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Controller Write IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_read_io_throughput",
                "Total Read IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Total Read IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_total_io_time",
                "Hypervisor Total IO Time"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Hypervisor Total IO Time")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "write_io_ratio",
                "Write IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Write IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_avg_write_io_size",
                "Controller Average Write IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Controller Average Write IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_avg_read_io_size",
                "Controller Average Read IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Controller Average Read IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_iops",
                "Controller IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Controller IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_io_throughput",
                "Hypervisor IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Hypervisor IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_total_io_size",
                "Hypervisor Total IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Hypervisor Total IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_io_throughput",
                "Total IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Total IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_iops",
                "Total IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Total IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "avg_read_io_latency",
                "Average Read IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Average Read IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_write_io_throughput",
                "Total Write IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Total Write IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_untransformed_usage",
                "Total Untransformed Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Total Untransformed Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.stats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                "total_read_io_time",
                "Total Read IO Time"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Total Read IO Time")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_write_io_throughput",
                "Controller Write IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Controller Write IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_seq_io_ratio",
                "Controller Sequential IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Controller Sequential IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_seq_io_operations",
                "Controller Sequential IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Controller Sequential IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "avg_write_io_latency",
                "Average Write IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Average Write IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_write_io_operations",
                "Hypervisor Write IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Hypervisor Write IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_write_io_operations",
                "Controller Write IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Controller Write IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_random_io_ratio",
                "Controller Random IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Controller Random IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_write_iops",
                "Hypervisor Write IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Hypervisor Write IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_total_io_time",
                "Controller Total IO Time"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Controller Total IO Time")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_io_throughput",
                "Controller IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Controller IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "total_io_time",
                "Total IO Time"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Total IO Time")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "controller_avg_write_io_latency",
                "Controller Average Write IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Controller Average Write IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "hypervisor_iops",
                "Hypervisor IOPS"
            ).asInteger()
                .withDescription("Hypervisor IOPS")
                .withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                "disk_count",
                "Disk Count"
            ).asInteger().withUnits(ExUnoUnit.UNITLESS)
                .withDescription("Number of disks for the storage pool.")
                .withMetadata("metric_type", "calculated")
        )
    }
}
