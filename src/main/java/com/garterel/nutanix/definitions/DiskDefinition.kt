/*
 * Builds, once, the single description of a disk resource: a ResourceDefinition keyed by DISK_TYPE
 * and DISK_LABEL that lists every metric a disk can report, with its value type, unit and
 * metadata. The chain first adds the two key metrics, disk_uuid and cluster_uuid, in their own
 * withMetricDefinitions call, then adds all remaining metrics in a second call. Metadata entries
 * sort metrics into groups by the stats, usageStats and diskHardwareConfig constants, and metrics
 * held in KIBIBYTES also carry NEEDS_TO_BE_CONVERTED_FROM_BYTES set to "true". The last entry,
 * storage_utilization, has no source field of its own; its metadata names two other metrics in
 * this list as the parts of a percentage.
 */
package com.garterel.nutanix.definitions

import com.garterel.exuno.common.ExUnoUnit
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.nutanix.NutanixConstants.Companion.DISK_LABEL
import com.garterel.nutanix.NutanixConstants.Companion.DISK_TYPE
import com.garterel.nutanix.NutanixConstants.Companion.NEEDS_TO_BE_CONVERTED_FROM_BYTES
import com.garterel.nutanix.NutanixConstants.Companion.diskHardwareConfig
import com.garterel.nutanix.NutanixConstants.Companion.stats
import com.garterel.nutanix.NutanixConstants.Companion.usageStats

/**
 * Instances carry no state; all content sits in the companion and is read as
 * DiskDefinition.DEFINITION without creating an object.
 */
class DiskDefinition {
    /**
     * Companion properties are initialized once per loading of the class, so the whole builder
     * chain below runs a single time and every reader shares the same ResourceDefinition object.
     */
    companion object {
        /**
         * Only the metrics in the first withMetricDefinitions call are marked asKey. Counters are
         * integers in OPS, OPS_PER_SECOND, KBS, KBS_PER_SECOND or MICROSECONDS, and ratios are
         * integers in PARTS_PER_MILLION. Every KIBIBYTES metric is a float paired with
         * NEEDS_TO_BE_CONVERTED_FROM_BYTES "true", so keep that pairing on any new byte-sized
         * metric. Metadata is passed either as one key with an empty value or as a map when
         * several keys apply. storage_utilization refers to storage.usage and storage.capacity by
         * plain strings, so renaming either metric breaks it; for example, usage 250 over capacity
         * 1000 gives a ratio of 0.25.
         */
        val DEFINITION: ResourceDefinition = ResourceDefinition(DISK_TYPE, DISK_LABEL)
            .withMetricDefinitions(
                MetricDefinition("disk_uuid", "Disk UUID")
                    .asKey()
                    .asString()
                    .withDescription("Disk UUID"),
                MetricDefinition("cluster_uuid", "Cluster UUID")
                    .asKey()
                    .asString()
                    .withDescription("Cluster UUID")
            )
            .withMetricDefinitions(
                MetricDefinition("dynamic_ring_changing_node", "Dynamic Ring Changing Node")
                    .asString()
                    .withDescription("Dynamic Ring Changing Node"),
                MetricDefinition("host_name", "Host Name")
                    .asString()
                    .withDescription("Host Name"),
                MetricDefinition("last_node_uuid", "Last Node UUID")
                    .asString()
                    .withDescription("Last Node UUID"),
                MetricDefinition("service_vm_id", "Service VM ID")
                    .asString()
                    .withDescription("Service VM ID"),
                MetricDefinition("node_uuid", "Node UUID")
                    .asString()
                    .withDescription("Node UUID"),
                MetricDefinition("last_service_vm_id", "Last Service VM ID")
                    .asString()
                    .withDescription("Last Service VM ID"),
                MetricDefinition("id", "ID")
                    .asString()
                    .withDescription("ID"),
                MetricDefinition("controller_read_io_throughput", "Controller Read IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Controller Read IO Throughput")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_total_read_io_time", "Hypervisor Total Read IO Time")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Hypervisor Total Read IO Time")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_random_io_operations", "Controller Random IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Controller Random IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_total_transformed_usage", "Controller Total Transformed Usage")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Controller Total Transformed Usage")
                    .withMetadata(mapOf(
                        stats to "",
                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )),
                MetricDefinition("controller_avg_io_latency", "Controller Average IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Controller Average IO Latency")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_io_operations", "Hypervisor IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Hypervisor IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("total_seq_io_operations", "Total Sequential IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Total Sequential IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("total_io_size", "Total IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Total IO Size")
                    .withMetadata(stats, ""),
                MetricDefinition("total_write_iops", "Total Write IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Total Write IOPS")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_read_io_throughput", "Hypervisor Read IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Hypervisor Read IO Throughput")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_read_io_operations", "Hypervisor Read IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Hypervisor Read IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("random_io_ratio", "Random IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Random IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_io_operations", "Controller IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Controller IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("timespan", "Timespan")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Timespan")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_write_io_ratio", "Controller Write IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Controller Write IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_total_read_io_size", "Hypervisor Total Read IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Hypervisor Total Read IO Size")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_avg_read_io_latency", "Hypervisor Average Read IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Hypervisor Average Read IO Latency")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_total_read_io_size", "Controller Total Read IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Controller Total Read IO Size")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_read_iops", "Hypervisor Read IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Hypervisor Read IOPS")
                    .withMetadata(stats, ""),
                MetricDefinition("total_read_io_size", "Total Read IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Total Read IO Size")
                    .withMetadata(stats, ""),
                MetricDefinition("read_io_ratio", "Read IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Read IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("total_read_io_operations", "Total Read IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Total Read IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_total_io_size", "Controller Total IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Controller Total IO Size")
                    .withMetadata(stats, ""),
                MetricDefinition("avg_io_latency", "Average IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Average IO Latency")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_avg_write_io_latency", "Hypervisor Average Write IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Hypervisor Average Write IO Latency")
                    .withMetadata(stats, ""),
                MetricDefinition("total_random_io_operations", "Total Random IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Total Random IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_timespan", "Controller Timespan")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Controller Timespan")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_read_iops", "Controller Read IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Controller Read IOPS")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_avg_io_latency", "Hypervisor Average IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Hypervisor Average IO Latency")
                    .withMetadata(stats, ""),
                MetricDefinition("total_read_iops", "Total Read IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Total Read IOPS")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_read_io_operations", "Controller Read IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Controller Read IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_total_read_io_time", "Controller Total Read IO Time")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Controller Total Read IO Time")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_read_io_ratio", "Controller Read IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Controller Read IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_timespan", "Hypervisor Timespan")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Hypervisor Timespan")
                    .withMetadata(stats, ""),
                MetricDefinition("total_io_operations", "Total IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Total IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("seq_io_ratio", "Sequential IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Sequential IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("total_transformed_usage", "Total Transformed Usage")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Total Transformed Usage")
                    .withMetadata(mapOf(
                        stats to "",
                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )),
                MetricDefinition("hypervisor_write_io_throughput", "Hypervisor Write IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Hypervisor Write IO Throughput")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_avg_read_io_latency", "Controller Average Read IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Controller Average Read IO Latency")
                    .withMetadata(stats, ""),
                MetricDefinition("total_write_io_operations", "Total Write IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Total Write IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_write_iops", "Controller Write IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Controller Write IOPS")
                    .withMetadata(stats, ""),
                MetricDefinition("total_read_io_throughput", "Total Read IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Total Read IO Throughput")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_total_io_time", "Hypervisor Total IO Time")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Hypervisor Total IO Time")
                    .withMetadata(stats, ""),
                MetricDefinition("write_io_ratio", "Write IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Write IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_avg_write_io_size", "Controller Average Write IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Controller Average Write IO Size")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_avg_read_io_size", "Controller Average Read IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Controller Average Read IO Size")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_iops", "Controller IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Controller IOPS")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_io_throughput", "Hypervisor IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Hypervisor IO Throughput")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_total_io_size", "Hypervisor Total IO Size")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS)
                    .withDescription("Hypervisor Total IO Size")
                    .withMetadata(stats, ""),
                MetricDefinition("total_io_throughput", "Total IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Total IO Throughput")
                    .withMetadata(stats, ""),
                MetricDefinition("total_iops", "Total IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Total IOPS")
                    .withMetadata(stats, ""),
                MetricDefinition("avg_read_io_latency", "Average Read IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Average Read IO Latency")
                    .withMetadata(stats, ""),
                MetricDefinition("total_write_io_throughput", "Total Write IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Total Write IO Throughput")
                    .withMetadata(stats, ""),
                MetricDefinition("total_untransformed_usage", "Total Untransformed Usage")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Total Untransformed Usage")
                    .withMetadata(mapOf(
                        stats to "",
                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )),
                MetricDefinition("total_read_io_time", "Total Read IO Time")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Total Read IO Time")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_write_io_throughput", "Controller Write IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Controller Write IO Throughput")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_seq_io_ratio", "Controller Sequential IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Controller Sequential IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_seq_io_operations", "Controller Sequential IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Controller Sequential IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("avg_write_io_latency", "Average Write IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Average Write IO Latency")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_write_io_operations", "Hypervisor Write IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Hypervisor Write IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_write_io_operations", "Controller Write IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS)
                    .withDescription("Controller Write IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_random_io_ratio", "Controller Random IO Operations")
                    .asInteger()
                    .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                    .withDescription("Controller Random IO Operations")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_write_iops", "Hypervisor Write IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Hypervisor Write IOPS")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_total_io_time", "Controller Total IO Time")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Controller Total IO Time")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_io_throughput", "Controller IO Throughput")
                    .asInteger()
                    .withUnits(ExUnoUnit.KBS_PER_SECOND)
                    .withDescription("Controller IO Throughput")
                    .withMetadata(stats, ""),
                MetricDefinition("total_io_time", "Total IO Time")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Total IO Time")
                    .withMetadata(stats, ""),
                MetricDefinition("controller_avg_write_io_latency", "Controller Average Write IO Latency")
                    .asInteger()
                    .withUnits(ExUnoUnit.MICROSECONDS)
                    .withDescription("Controller Average Write IO Latency")
                    .withMetadata(stats, ""),
                MetricDefinition("hypervisor_iops", "Hypervisor IOPS")
                    .asInteger()
                    .withUnits(ExUnoUnit.OPS_PER_SECOND)
                    .withDescription("Hypervisor IOPS")
                    .withMetadata(stats, ""),
                MetricDefinition("disk_size", "Disk Size")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Disk Size")
                    .withMetadata(mapOf(
                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )),
                MetricDefinition("location", "Location")
                    .asInteger()
                    .withDescription("Location"),
                MetricDefinition("online", "Online")
                    .asBoolean()
                    .withDescription("Online"),
                MetricDefinition("storage.logical_usage", "Logical Usage")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Logical Usage")
                    .withMetadata(mapOf(
                        usageStats to "",
                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )),
                MetricDefinition("storage.free", "Free")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Free")
                    .withMetadata(mapOf(
                        usageStats to "",
                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )),
                MetricDefinition("storage.capacity", "Capacity")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Capacity")
                    .withMetadata(mapOf(
                        usageStats to "",
                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )),
                MetricDefinition("storage.usage", "Usage")
                    .asFloat()
                    .withUnits(ExUnoUnit.KIBIBYTES)
                    .withDescription("Usage")
                    .withMetadata(mapOf(
                        usageStats to "",
                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                    )),
                MetricDefinition("disk_status", "Disk Status")
                    .asString()
                    .withDescription("Disk Status"),
                MetricDefinition("marked_for_removal", "Marked For Removal")
                    .asBoolean()
                    .withDescription("Marked For Removal"),
                MetricDefinition("storage_tier_name", "Storage Tier Name")
                    .asString()
                    .withDescription("Storage Tier Name"),
                MetricDefinition("mount_path", "Mount Path")
                    .asString()
                    .withDescription("Mount Path"),
                MetricDefinition("cvm_ip_address", "CVM IP Address")
                    .asString()
                    .withDescription("CVM IP Address"),
                MetricDefinition("data_migrated", "Data Migrated")
                    .asBoolean()
                    .withDescription("Data Migrated"),
                MetricDefinition("storage_pool_id", "Storage Pool ID")
                    .asString()
                    .withDescription("Storage Pool ID"),
                MetricDefinition("storage_pool_uuid", "Storage Pool UUID")
                    .asString()
                    .withDescription("Storage Pool UUID"),
                MetricDefinition("self_encrypting_drive", "Self Encrypting Drive")
                    .asBoolean()
                    .withDescription("Self Encrypting Drive"),

                // Disk Hardware Config Info

                MetricDefinition("disk_hardware_config.serial_number", "Serial Number")
                    .asString()
                    .withDescription("Serial Number")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.target_firmware_version", "Target Firmware Version")
                    .asString()
                    .withDescription("Target Firmware Version")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.can_add_as_old_disk", "Can Add As Old Disk")
                    .asBoolean()
                    .withDescription("Can Add As Old Disk")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.mount_path", "Mount Path")
                    .asString()
                    .withDescription("Mount Path")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.vendor", "Vendor")
                    .asString()
                    .withDescription("Vendor")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.current_firmware_version", "Current Firmware Version")
                    .asString()
                    .withDescription("Current Firmware Version")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.can_add_as_new_disk", "Can Add As New Disk")
                    .asBoolean()
                    .withDescription("Can Add As New Disk")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.only_boot_disk", "Only Boot Disk")
                    .asBoolean()
                    .withDescription("Only Boot Disk")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.boot_disk", "Boot Disk")
                    .asBoolean()
                    .withDescription("Boot Disk")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.bad", "Bad")
                    .asBoolean()
                    .withDescription("Bad")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.location", "Location")
                    .asInteger()
                    .withDescription("Location")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.under_diagnosis", "Under Diagnosis")
                    .asBoolean()
                    .withDescription("Under Diagnosis")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.model", "Model")
                    .asString()
                    .withDescription("Model")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.mounted", "Mounted")
                    .asBoolean()
                    .withDescription("Mounted")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("disk_hardware_config.background_operation", "Background Operation")
                    .asString()
                    .withDescription("Background Operation")
                    .withMetadata(diskHardwareConfig, ""),
                MetricDefinition("storage_utilization", "Storage Utilization")
                    .asFloat()
                    .withUnits(ExUnoUnit.PERCENT)
                    .withDescription("Capacity")
                    .withMetadata(mapOf(
                        "calculated" to "percentage",
                        "percentage_numerator" to "storage.usage",
                        "percentage_denominator" to "storage.capacity"
                    ))
            )
    }
}
