package com.garterel.nutanix.definitions

import com.garterel.exuno.common.ExUnoUnit
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.nutanix.NutanixConstants

class StoragePoolsDefinition {
    companion object {
        /**
         * Built once when the companion object is first touched and shared by every reader, so it
         * should stay free of per-request state.
         */
        val DEFINITION: ResourceDefinition = ResourceDefinition(
            type = NutanixConstants.STORAGE_POOL_TYPE,
            designation = NutanixConstants.STORAGE_POOL_LABEL
        ).withMetricDefinitions(
            MetricDefinition(
                key = "storage_pool_uuid",
                name = "Storage Pool UUID"
            ).asKey().asString()
                .withDescription("Storage Pool UUID"),
            MetricDefinition(
                key = "cluster_uuid",
                name = "Cluster UUID"
            ).asKey().asString()
                .withDescription("Cluster UUID")
        ).withMetricDefinitions(
            MetricDefinition(
                key = "disk_uuids",
                name = "Disk UUIDs"
            ).asString()
                .withDescription("Disk UUIDs"),
            MetricDefinition(
                key = "name",
                name = "Name"
            ).asString()
                .withDescription("Name"),
            MetricDefinition(
                key = "ilm_down_migrate_threshold",
                name = "ILM Down Migrate Threshold"
            ).asInteger().withUnits(ExUnoUnit.PERCENT)
                .withDescription("ILM Down Migrate Threshold"),

            MetricDefinition(
                key = "disks",
                name = "Disks"
            ).asString()
                .withDescription("Disks"),
            MetricDefinition(
                key = "reserved_capacity",
                name = "Reserved Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Reserved Capacity")
                .withMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES, "true"),

            MetricDefinition(
                key = "storage_tier.ssd.capacity",
                name = "SSD Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("SSD Capacity")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage.capacity",
                name = "Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Capacity")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage_tier.das-sata.capacity",
                name = "DAS-SATA Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("DAS-SATA Capacity")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage.usage",
                name = "Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage.unreserved_usage",
                name = "Unreserved Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Unreserved Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage.reserved_free",
                name = "Reserved Free"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Reserved Free")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage.free",
                name = "Free"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Free")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage.unreserved_capacity",
                name = "Unreserved Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Unreserved Capacity")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage.disk_physical_usage",
                name = "Disk Physical Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Disk Physical Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage_tier.ssd.usage",
                name = "SSD Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("SSD Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage.container_reserved_free",
                name = "Container Reserved Free"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Container Reserved Free")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage.unreserved_free",
                name = "Unreserved Free"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Unreserved Free")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage.reserved_usage",
                name = "Reserved Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Reserved Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage.reserved_capacity",
                name = "Reserved Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Reserved Capacity")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage.logical_usage",
                name = "Logical Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Logical Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),

            MetricDefinition(
                key = "storage_tier.das-sata.free",
                name = "DAS-SATA Free"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("DAS-SATA Free")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage_tier.das-sata.usage",
                name = "DAS-SATA Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("DAS-SATA Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "storage_tier.ssd.free",
                name = "SSD Free"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("SSD Free")
                .withMetadata(
                    mapOf(
                        NutanixConstants.usageStats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),

            MetricDefinition(
                key = "tierwise_free_capacity_map",
                name = "Tierwise Free Capacity Map"
            ).asString().withDescription("Tierwise Free Capacity Map"),
            MetricDefinition(
                key = "capacity",
                name = "Capacity"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Capacity")
                .withMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES, "true"),
            MetricDefinition(
                key = "marked_for_removal",
                name = "Marked For Removal"
            ).asBoolean().withDescription("Marked For Removal"),
            MetricDefinition(
                key = "id",
                name = "ID"
            ).asString().withDescription("ID"),
            MetricDefinition(
                key = "controller_read_io_throughput",
                name = "Controller Read IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Controller Read IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_total_read_io_time",
                name = "Hypervisor Total Read IO Time"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Hypervisor Total Read IO Time")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_random_io_operations",
                name = "Controller Random IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Controller Random IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_total_transformed_usage",
                name = "Controller Total Transformed Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Controller Total Transformed Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.stats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "controller_avg_io_latency",
                name = "Controller Average IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Controller Average IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_io_operations",
                name = "Hypervisor IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Hypervisor IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_seq_io_operations",
                name = "Total Sequential IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Total Sequential IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_io_size",
                name = "Total IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Total IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_write_iops",
                name = "Total Write IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Total Write IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_read_io_throughput",
                name = "Hypervisor Read IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Hypervisor Read IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_read_io_operations",
                name = "Hypervisor Read IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Hypervisor Read IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "random_io_ratio",
                name = "Random IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Random IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_io_operations",
                name = "Controller IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Controller IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "timespan",
                name = "Timespan"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Timespan").withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_write_io_ratio",
                name = "Controller Write IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Controller Write IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_total_read_io_size",
                name = "Hypervisor Total Read IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Hypervisor Total Read IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_avg_read_io_latency",
                name = "Hypervisor Average Read IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Hypervisor Average Read IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_total_read_io_size",
                name = "Controller Total Read IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Controller Total Read IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_read_iops",
                name = "Hypervisor Read IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Hypervisor Read IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_read_io_size",
                name = "Total Read IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Total Read IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "read_io_ratio",
                name = "Read IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Read IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_read_io_operations",
                name = "Total Read IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Total Read IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_total_io_size",
                name = "Controller Total IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Controller Total IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "avg_io_latency",
                name = "Average IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Average IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_avg_write_io_latency",
                name = "Hypervisor Average Write IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Hypervisor Average Write IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_random_io_operations",
                name = "Total Random IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Total Random IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_timespan",
                name = "Controller Timespan"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Controller Timespan")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_read_iops",
                name = "Controller Read IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Controller Read IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_avg_io_latency",
                name = "Hypervisor Average IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Hypervisor Average IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_read_iops",
                name = "Total Read IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Total Read IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_read_io_operations",
                name = "Controller Read IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Controller Read IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_total_read_io_time",
                name = "Controller Total Read IO Time"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Controller Total Read IO Time")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_read_io_ratio",
                name = "Controller Read IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Controller Read IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_timespan",
                name = "Hypervisor Timespan"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Hypervisor Timespan")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_io_operations",
                name = "Total IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Total IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "seq_io_ratio",
                name = "Sequential IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Sequential IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_transformed_usage",
                name = "Total Transformed Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Total Transformed Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.stats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "hypervisor_write_io_throughput",
                name = "Hypervisor Write IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Hypervisor Write IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_avg_read_io_latency",
                name = "Controller Average Read IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Controller Average Read IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_write_io_operations",
                name = "Total Write IO Operations"
            ).asInteger().withDescription("Total Write IO Operations").withUnits(ExUnoUnit.OPS)
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_write_iops",
                name = "Controller Write IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Controller Write IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_read_io_throughput",
                name = "Total Read IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Total Read IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_total_io_time",
                name = "Hypervisor Total IO Time"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Hypervisor Total IO Time")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "write_io_ratio",
                name = "Write IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Write IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_avg_write_io_size",
                name = "Controller Average Write IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Controller Average Write IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_avg_read_io_size",
                name = "Controller Average Read IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Controller Average Read IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_iops",
                name = "Controller IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Controller IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_io_throughput",
                name = "Hypervisor IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Hypervisor IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_total_io_size",
                name = "Hypervisor Total IO Size"
            ).asInteger().withUnits(ExUnoUnit.KBS)
                .withDescription("Hypervisor Total IO Size")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_io_throughput",
                name = "Total IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Total IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_iops",
                name = "Total IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Total IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "avg_read_io_latency",
                name = "Average Read IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Average Read IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_write_io_throughput",
                name = "Total Write IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Total Write IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_untransformed_usage",
                name = "Total Untransformed Usage"
            ).asFloat().withUnits(ExUnoUnit.KIBIBYTES)
                .withDescription("Total Untransformed Usage")
                .withMetadata(
                    mapOf(
                        NutanixConstants.stats to "",
                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )
                ),
            MetricDefinition(
                key = "total_read_io_time",
                name = "Total Read IO Time"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Total Read IO Time")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_write_io_throughput",
                name = "Controller Write IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Controller Write IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_seq_io_ratio",
                name = "Controller Sequential IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Controller Sequential IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_seq_io_operations",
                name = "Controller Sequential IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Controller Sequential IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "avg_write_io_latency",
                name = "Average Write IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Average Write IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_write_io_operations",
                name = "Hypervisor Write IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Hypervisor Write IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_write_io_operations",
                name = "Controller Write IO Operations"
            ).asInteger().withUnits(ExUnoUnit.OPS)
                .withDescription("Controller Write IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_random_io_ratio",
                name = "Controller Random IO Operations"
            ).asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION)
                .withDescription("Controller Random IO Operations")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_write_iops",
                name = "Hypervisor Write IOPS"
            ).asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withDescription("Hypervisor Write IOPS")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_total_io_time",
                name = "Controller Total IO Time"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Controller Total IO Time")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_io_throughput",
                name = "Controller IO Throughput"
            ).asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND)
                .withDescription("Controller IO Throughput")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "total_io_time",
                name = "Total IO Time"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Total IO Time")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "controller_avg_write_io_latency",
                name = "Controller Average Write IO Latency"
            ).asInteger().withUnits(ExUnoUnit.MICROSECONDS)
                .withDescription("Controller Average Write IO Latency")
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "hypervisor_iops",
                name = "Hypervisor IOPS"
            ).asInteger()
                .withDescription("Hypervisor IOPS")
                .withUnits(ExUnoUnit.OPS_PER_SECOND)
                .withMetadata(NutanixConstants.stats, ""),
            MetricDefinition(
                key = "disk_count",
                name = "Disk Count"
            ).asInteger().withUnits(ExUnoUnit.UNITLESS)
                .withDescription("Number of disks for the storage pool.")
                .withMetadata("metric_type", "calculated")
        )
    }
}
