/*
 * Builds the metric schema for the container resource type as one ResourceDefinition value, held
 * in a companion object so callers read it as ContainerDefinition.DEFINITION without creating an
 * instance. The value is put together by one chain of builder calls, with no methods or mutable
 * state in the class around it. Each MetricDefinition is described by a key, a display label, a
 * value type, and optional units, description and metadata. Metadata flags such as
 * NutanixConstants.stats, NutanixConstants.usageStats, NutanixConstants.downMigrate,
 * NutanixConstants.VSTORE_TYPE and NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES sort the
 * metrics into groups that other code can tell apart. Two metrics hold no data of their own: they
 * name the keys of other metrics in this list.
 */
package com.garterel.nutanix.definitions

import com.garterel.exuno.common.ExUnoUnit
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.nutanix.NutanixConstants

/**
 * The class declares no constructor parameters, properties or functions of its own, so creating an
 * instance gains nothing. Everything it offers is reached through the companion object.
 */
class ContainerDefinition
{
    // Kotlin creates the companion object once, the first time it is used, so DEFINITION is built
    // a single time and shared by all readers. Any later change to the returned ResourceDefinition
    // is seen by every caller, because they all hold the same object.
    companion object
    {
        // The chain calls withMetricDefinitions twice. The first call adds only container_uuid and
        // cluster_uuid, and they are the only metrics marked asKey. The second call adds the rest.
        // A metric's key string is how it is looked up: keys containing dots or hyphens, such as
        // storage.user_usage or SSD-PCIe.down_migrate_time, are stored exactly as written. "name"
        // is the only metric marked asExternalIdentifier. The two percentage metrics at the end
        // name storage.user_usage with storage.user_capacity, and storage.usage with
        // storage.capacity, as their numerator and denominator. If any of those four keys is
        // renamed, the matching metadata string must change with it, or the names will no longer
        // match.
        val DEFINITION = ResourceDefinition(NutanixConstants.CONTAINER_TYPE, NutanixConstants.CONTAINER_LABEL)
                .withMetricDefinitions(
                        MetricDefinition("container_uuid", "Container UUID")
                                .asKey()
                                .asString()
                                .withDescription("Container UUID"),
                        MetricDefinition("cluster_uuid", "Cluster UUID")
                                .asKey()
                                .asString()
                                .withDescription("Cluster UUID")
                )
                .withMetricDefinitions(
                        MetricDefinition("seq_io_preference", "Sequential IO Preference")
                                .asString()
                                .withDescription("Sequential IO Preference"),
                        MetricDefinition("ilm_policy", "ILM Policy")
                                .asString()
                                .withDescription("ILM Policy"),
                        MetricDefinition("total_explicit_reserved_capacity", "Total Explicit Reserved Capacity")
                                .asInteger()
                                .withDescription("Total Explicit Reserved Capacity"),
                        MetricDefinition("random_io_preference", "Random IO Preference")
                                .asString()
                                .withDescription("Random IO Preference"),
                        MetricDefinition("nfs_white_list", "NFS Whitelist")
                                .asString()
                                .withDescription("NFS Whitelist"),
                        MetricDefinition("id", "ID")
                                .asString()
                                .withDescription("ID"),
                        MetricDefinition("vstore_name_list", "Vstore Name List")
                                .asString()
                                .withDescription("Vstore Name List"),
                        MetricDefinition("erasure_code", "Erasure Code")
                                .asString()
                                .withDescription("Erasure Code"),
                        MetricDefinition("replication_factor", "Replication Factor")
                                .asInteger()
                                .withDescription("Replication Factor"),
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
                        MetricDefinition("controller_random_io_operations", "Controller Random IO Operations")
                                .asInteger()
                                .withUnits(ExUnoUnit.OPS)
                                .withDescription("Controller Random IO Operations")
                                .withMetadata(NutanixConstants.stats, ""),
                        MetricDefinition("controller_total_transformed_usage", "Controller Total Transformed Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Controller Total Transformed Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.stats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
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
                        MetricDefinition("total_seq_io_operations", "Total Sequential IO Operations")
                                .asInteger()
                                .withUnits(ExUnoUnit.OPS)
                                .withDescription("Total Sequential IO Operations")
                                .withMetadata(NutanixConstants.stats, ""),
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
                        MetricDefinition("controller_write_io_ratio", "Controller Write IO Operations")
                                .asInteger()
                                .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                                .withDescription("Controller Write IO Operations")
                                .withMetadata(NutanixConstants.stats, ""),
                        MetricDefinition("hypervisor_total_read_io_size", "Hypervisor Total Read IO Size")
                                .asInteger()
                                .withUnits(ExUnoUnit.KBS)
                                .withDescription("Hypervisor Total Read IO Size")
                                .withMetadata(NutanixConstants.stats, ""),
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
                        MetricDefinition("total_read_io_operations", "Total Read IO Operations")
                                .asInteger()
                                .withUnits(ExUnoUnit.OPS)
                                .withDescription("Total Read IO Operations")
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
                        MetricDefinition("controller_read_io_ratio", "Controller Read IO")
                                .asInteger()
                                .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                                .withDescription("Controller Read IO")
                                .withMetadata(NutanixConstants.stats, ""),
                        MetricDefinition("hypervisor_timespan", "Hypervisor Timespan")
                                .asInteger()
                                .withUnits(ExUnoUnit.MICROSECONDS)
                                .withDescription("Hypervisor Timespan")
                                .withMetadata(NutanixConstants.stats, ""),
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
                                .withMetadata(mapOf(
                                        NutanixConstants.stats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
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
                                .withDescription("Total Write IO Operations")
                                .withMetadata(NutanixConstants.stats, ""),
                        MetricDefinition("controller_write_iops", "Controller Write IOPS")
                                .asInteger()
                                .withUnits(ExUnoUnit.OPS_PER_SECOND)
                                .withDescription("Controller Write IOPS")
                                .withMetadata(NutanixConstants.stats, ""),
                        MetricDefinition("total_read_io_throughput", "Total Read IO Throughput")
                                .asInteger()
                                .withUnits(ExUnoUnit.KBS_PER_SECOND)
                                .withDescription("Read IO Throughput")
                                .withMetadata(NutanixConstants.stats, ""),
                        MetricDefinition("hypervisor_total_io_time", "Hypervisor Total IO Time")
                                .asInteger()
                                .withUnits(ExUnoUnit.MICROSECONDS)
                                .withDescription("Hypervisor Total IO Time")
                                .withMetadata(NutanixConstants.stats, ""),
                        MetricDefinition("write_io_ratio", "Write IO")
                                .asInteger()
                                .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                                .withDescription("Write IO")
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
                        MetricDefinition("total_write_io_throughput", "Write IO Throughput")
                                .asInteger()
                                .withUnits(ExUnoUnit.KBS_PER_SECOND)
                                .withDescription("Write IO Throughput")
                                .withMetadata(NutanixConstants.stats, ""),
                        MetricDefinition("total_untransformed_usage", "Total Untransformed Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Total Untransformed Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.stats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("total_read_io_time", "Total Read IO Time")
                                .asInteger()
                                .withUnits(ExUnoUnit.MICROSECONDS)
                                .withDescription("Total Read IO Time")
                                .withMetadata(NutanixConstants.stats, ""),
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
                        MetricDefinition("hypervisor_write_iops", "Hypervisor Write IOPS")
                                .asInteger()
                                .withUnits(ExUnoUnit.OPS_PER_SECOND)
                                .withDescription("Hypervisor Write IOPS")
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
                        MetricDefinition("total_io_time", "Total IO Time")
                                .asInteger()
                                .withUnits(ExUnoUnit.MICROSECONDS)
                                .withDescription("Total IO Time")
                                .withMetadata(NutanixConstants.stats, ""),
                        MetricDefinition("controller_avg_write_io_latency", "Controller Average Write IO Latency")
                                .asInteger()
                                .withUnits(ExUnoUnit.MICROSECONDS)
                                .withDescription("Controller Average Write IO Latency")
                                .withMetadata(NutanixConstants.stats, ""),
                        MetricDefinition("hypervisor_iops", "Hypervisor IOPS")
                                .asInteger()
                                .withUnits(ExUnoUnit.OPS_PER_SECOND)
                                .withDescription("Hypervisor IOPS")
                                .withMetadata(NutanixConstants.stats, ""),
                        MetricDefinition("finger_print_on_write", "Finger Print On Write")
                                .asString()
                                .withDescription("Finger Print On Write"),
                        MetricDefinition("container_max_capacity", "Maximum Capacity")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Maximum Capacity")
                                .withMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES, "true"),
                        MetricDefinition("on_disk_dedup", "On Disk Dedup")
                                .asString()
                                .withDescription("On Disk Dedup"),
                        MetricDefinition("total_implicit_reserved_capacity", "Total Implicit Reserved Capacity")
                                .asInteger()
                                .withDescription("Total Implicit Reserved Capacity"),
                        MetricDefinition("compression_delay", "Compression Delay")
                                .asInteger()
                                .withUnits(ExUnoUnit.SECONDS)
                                .withDescription("Compression Delay"),
                        MetricDefinition("advertised_capacity", "Advertised Capacity")
                                .asString()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Advertised Capacity")
                                .withMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES, "true"),
                        MetricDefinition("data_reduction.saved_bytes", "Saved")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Saved")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.erasure_coding.pre_reduction", "Erasure Coding Pre-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Erasure Coding Pre-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.usage", "Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_disk_physical_usage", "User Disk Physical Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Disk Physical Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.unreserved_own_usage", "Unreserved Own Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Unreserved Own Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_reserved_free", "User Reserved Free")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Reserved Free")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_unreserved_shared_usage", "User Unreserved Shared Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Unreserved Shared Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_reserved_usage", "User Reserved Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Reserved Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.compression.user_post_reduction", "Compression User Post-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Compression User Post-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_storage_pool_capacity", "User Storage Pool Capacity")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Storage Pool Capacity")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_unreserved_capacity", "User Unreserved Capacity")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Unreserved Capacity")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.erasure_coding.saving_ratio", "Erasure Coding Saving Ratio")
                                .asInteger()
                                .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                                .withDescription("Erasure Coding Saving Ratio")
                                .withMetadata(NutanixConstants.usageStats, ""),
                        MetricDefinition("data_reduction.erasure_coding.user_saved", "Erasure Coding User Saved")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Erasure Coding User Saved")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.capacity", "Capacity")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Capacity")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.compression.user_pre_reduction", "Compression User Pre-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Compression User Pre-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_container_own_usage", "User Container Own Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Container Own Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_other_containers_reserved_capacity", "User Other Containers Reserved Capacity")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Other Containers Reserved Capacity")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage_tier.das-sata.usage", "DAS-SATA Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("DAS-SATA Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.reserved_usage", "Reserved Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Reserved Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_free", "User Free")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Free")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.erasure_coding.parity", "Erasure Coding Parity")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Erasure Coding Parity")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_usage", "User Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.reserved_free", "Reserved Free")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Reserved Free")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_capacity", "User Capacity")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Capacity")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.compression.user_saved", "Compression User Saved")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Compression User Saved")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.logical_usage", "Logical Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Logical Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.user_pre_reduction", "User Pre-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Pre-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.erasure_coding.user_pre_reduction", "Erasure Coding User Pre-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Erasure Coding User Pre-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_unreserved_free", "User Unreserved Free")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Unreserved Free")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.compression.saving_ratio", "Compression Saving Ratio")
                                .asInteger()
                                .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                                .withDescription("Compression Saving Ratio")
                                .withMetadata(NutanixConstants.usageStats, ""),
                        MetricDefinition("storage.unreserved_capacity", "Unreserved Capacity")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Unreserved Capacity")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.disk_physical_usage", "Disk Physical Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Disk Physical Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.unreserved_usage", "Unreserved Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Unreserved Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.dedup.pre_reduction", "Dedup Pre-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Dedup Pre-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_reserved_capacity", "User Reserved Capacity")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Reserved Capacity")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage_tier.ssd.usage", "SSD Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("SSD Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.reserved_capacity", "Reserved Capacity")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Reserved Capacity")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.erasure_coding.user_post_reduction", "Erasure Coding User Post-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Erasure Coding User Post-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.dedup.saving_ratio", "Dedup Saving Ratio")
                                .asInteger()
                                .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                                .withDescription("Dedup Saving Ratio")
                                .withMetadata(NutanixConstants.usageStats, ""),
                        MetricDefinition("data_reduction.dedup.user_saved", "Dedup User Saved")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Dedup User Saved")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.user_saved", "User Saved")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Saved")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_unreserved_usage", "User Unreserved Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Unreserved Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.pre_reduction", "Pre-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Pre-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.user_unreserved_own_usage", "User Unreserved Own Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Unreserved Own Usage")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.free", "Free")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Free")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.dedup.post_reduction", "Dedup Post-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Dedup Post-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.erasure_coding.post_reduction", "Erasure Coding Post-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Erasure Coding Post-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.post_reduction", "Post-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Post-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.user_post_reduction", "User Post-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("User Post-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("storage.unreserved_free", "Unreserved Free")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Unreserved Free")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.compression.pre_reduction", "Compression Pre-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Compression Pre-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.compression.post_reduction", "Compression Post-Reduction")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Compression Post-Reduction")
                                .withMetadata(mapOf(
                                        NutanixConstants.usageStats to "",
                                        NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),
                        MetricDefinition("data_reduction.saving_ratio", "Saving Ratio")
                                .asInteger()
                                .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                                .withDescription("Saving Ratio")
                                .withMetadata(NutanixConstants.usageStats, ""),
                        MetricDefinition("marked_for_removal", "Marked For Removal")
                                .asBoolean()
                                .withDescription("Marked For Removal"),
                        MetricDefinition("name", "Name")
                                .asString()
                                .withDescription("Name")
                                .asExternalIdentifier(),
                        MetricDefinition("nfs_whitelist_inherited", "NFS Whitelist Inherited")
                                .asBoolean()
                                .withDescription("NFS Whitelist Inherited"),
                        MetricDefinition("SSD-SATA.down_migrate_time", "SSD-SATA Down Migrate Time")
                                .asInteger()
                                .withDescription("SSD-SATA Down Migrate Time")
                                .withMetadata(NutanixConstants.downMigrate, ""),
                        MetricDefinition("DAS-SATA.down_migrate_time", "DAS-SATA Down Migrate Time")
                                .asInteger()
                                .withUnits(ExUnoUnit.SECONDS)
                                .withDescription("DAS-SATA Down Migrate Times")
                                .withMetadata(NutanixConstants.downMigrate, ""),
                        MetricDefinition("SSD-PCIe.down_migrate_time", "SSD-PCIe Down Migrate Time")
                                .asInteger()
                                .withUnits(ExUnoUnit.SECONDS)
                                .withDescription("SSD-PCIe Down Migrate Time")
                                .withMetadata(NutanixConstants.downMigrate, ""),
                        MetricDefinition("erasure_code_delay", "Erasure Code Delay")
                                .asString()
                                .withUnits(ExUnoUnit.SECONDS)
                                .withDescription("Erasure Code Delay"),
                        MetricDefinition("storage_pool_id", "Storage Pool ID")
                                .asString()
                                .withDescription("Storage Pool ID"),
                        MetricDefinition("storage_pool_uuid", "Storage Pool UUID")
                                .asString()
                                .withDescription("Storage Pool UUID"),
                        MetricDefinition("oplog_replication_factor", "OPLOG Replication Factor")
                                .asInteger()
                                .withDescription("OPLOG Replication Factor"),
                        MetricDefinition("protection_domain", "Protection Domain")
                                .asString()
                                .withUnits(ExUnoUnit.UNITLESS)
                                .withDescription("Protection Domain")
                                .withMetadata(NutanixConstants.VSTORE_TYPE, ""),
                        MetricDefinition("vm_level_consistent", "VM Level Consistent")
                                .asString()
                                .withUnits(ExUnoUnit.UNITLESS)
                                .withDescription("VM Level Consistent")
                                .withMetadata(NutanixConstants.VSTORE_TYPE, ""),
                        MetricDefinition("backedup", "Backed Up")
                                .asBoolean()
                                .withUnits(ExUnoUnit.UNITLESS)
                                .withDescription("Backed Up")
                                .withMetadata(NutanixConstants.VSTORE_TYPE, ""),
                        MetricDefinition("compression_enabled", "Compression Enabled")
                                .asBoolean()
                                .withDescription("Compression Enabled"),
                        MetricDefinition("storage_user_utilization", "User Storage Utilization")
                                .asFloat()
                                .withUnits(ExUnoUnit.PERCENT)
                                .withDescription("Capacity")
                                .withMetadata(mapOf(
                                        "calculated" to "percentage",
                                        "percentage_numerator" to "storage.user_usage",
                                        "percentage_denominator" to "storage.user_capacity"
                                )),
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
