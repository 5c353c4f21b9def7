/*
 * Declares the one shared description of the vDisk resource type: its identifying keys and every
 * attribute and statistic it can carry, each with a value type, a display label, a description
 * and, where given, units and metadata. The definition is built once in a companion object from
 * two chained batches of metric definitions: the first batch holds the key fields and the second
 * holds everything else. Statistics are marked with a NutanixConstants.stats metadata entry whose
 * value is empty. Values to be converted from bytes carry NEEDS_TO_BE_CONVERTED_FROM_BYTES set to
 * "true" and are declared as floats in kibibytes.
 */
package com.garterel.nutanix.definitions

import com.garterel.exuno.common.ExUnoUnit
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.nutanix.NutanixConstants

/**
 * Has no instance members; callers reach the definition through the class name as
 * VDiskDefinition.DEFINITION, so creating an instance of the class is never needed.
 */
class VDiskDefinition {
    /**
     * A Kotlin companion object is built once, when the class is first used on the JVM. Its single
     * value is therefore created once and shared by every reader; replacing it would require
     * changing this declaration, because it is a val.
     */
    companion object {
        /**
         * The first withMetricDefinitions call registers exactly three key metrics: cluster_uuid,
         * container_uuid and name, all strings marked with asKey. Together they identify a vDisk,
         * so adding or removing a key changes how instances are told apart. The second call adds
         * the non-key fields. Of these, three statistics are floats in kibibytes with the
         * byte-conversion flag: controller_total_transformed_usage, total_transformed_usage_bytes
         * and total_untransformed_usage. Because each needs two metadata entries, they pass a map
         * to withMetadata; single entries use the key and value overload. max_capacity and
         * total_reserved_capacity carry the conversion flag but no stats entry. Display labels
         * repeat across metrics, for example "Read IO Operations" for both read_io_ratio and
         * total_read_io_operations, so only the first argument tells those metrics apart. The
         * ratio statistics are integers in parts per million, and the latency, time and timespan
         * statistics are integers in microseconds.
         */
        val DEFINITION: ResourceDefinition = ResourceDefinition(NutanixConstants.VDISK_TYPE, NutanixConstants.VDISK_LABEL).withMetricDefinitions(
                MetricDefinition("cluster_uuid", "Cluster UUID").asKey().asString().withDescription("Cluster UUID"),
                MetricDefinition("container_uuid", "Container UUID").asKey().asString().withDescription("Container UUID"),
                MetricDefinition("name", "Name").asKey().asString().withDescription("Name")
        ).withMetricDefinitions(
                MetricDefinition("storage_pool_uuid", "Storage Pool UUID").asString().withDescription("Storage Pool UUID"),
                MetricDefinition("qos_priority", "QOS Priority").asString().withDescription("QOS Priority"),
                MetricDefinition("snapshots", "Snapshots").asString().withDescription("Snapshots"),
                MetricDefinition("disabled", "Disabled").asBoolean().withDescription("Disabled"),
                MetricDefinition("storage_pool_name", "Storage Pool Name").asString().withDescription("Storage Pool Name"),
                MetricDefinition("erasure_code", "Erasure Code").asString().withDescription("Erasure Code"),

                // From stats request
                MetricDefinition("controller_read_io_throughput", "Controller Read IO Throughput").asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND).withDescription("Controller Read IO Throughput").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_total_read_io_time", "Hypervisor Total Read IO Time").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Hypervisor Total Read IO Time").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_random_io_operations", "Controller Random IO Operations").asInteger().withUnits(ExUnoUnit.OPS).withDescription("Controller Random IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_total_transformed_usage", "Controller Total Transformed Usage").asFloat().withUnits(ExUnoUnit.KIBIBYTES).withDescription("Controller Total Transformed Usage").withMetadata(
                        mapOf(
                                NutanixConstants.stats to "",
                                NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                ),
                MetricDefinition("controller_avg_io_latency", "Controller Average IO Latency").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Controller Average IO Latency").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_io_operations", "Hypervisor IO Operations").asInteger().withUnits(ExUnoUnit.OPS).withDescription("Hypervisor IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_seq_io_operations", "Sequential IO Operations").asInteger().withUnits(ExUnoUnit.OPS).withDescription("Sequential IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_io_size", "Total IO Size").asInteger().withUnits(ExUnoUnit.KBS).withDescription("Total IO Size").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_write_iops", "Write IOPS").asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND).withDescription("Write IOPS").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_read_io_throughput", "Hypervisor Read IO Throughput").asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND).withDescription("Hypervisor Read IO Throughput").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_read_io_operations", "Hypervisor Read IO Operations").asInteger().withUnits(ExUnoUnit.OPS).withDescription("Hypervisor Read IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("random_io_ratio", "Random IO Operations").asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION).withDescription("Random IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_io_operations", "Controller IO Operations").asInteger().withUnits(ExUnoUnit.OPS).withDescription("Controller IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("timespan", "Timespan").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Timespan").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_write_io_ratio", "Controller Write IO Operations").asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION).withDescription("Controller Write IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_total_read_io_size", "Hypervisor Total Read IO Size").asInteger().withUnits(ExUnoUnit.KBS).withDescription("Hypervisor Total Read IO Size").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_avg_read_io_latency", "Hypervisor Average Read IO Latency").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Hypervisor Average Read IO Latency").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_total_read_io_size", "Controller Total Read IO Size").asInteger().withUnits(ExUnoUnit.KBS).withDescription("Controller Total Read IO Size").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_read_iops", "Hypervisor Read IOPS").asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND).withDescription("Hypervisor Read IOPS").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_read_io_size", "Total Read IO Size").asInteger().withUnits(ExUnoUnit.KBS).withDescription("Total Read IO Size").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("read_io_ratio", "Read IO Operations").asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION).withDescription("Read IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_read_io_operations", "Read IO Operations").asInteger().withUnits(ExUnoUnit.OPS).withDescription("Read IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_total_io_size", "Controller Total IO Size").asInteger().withUnits(ExUnoUnit.KBS).withDescription("Controller Total IO Size").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("avg_io_latency", "Average IO Latency").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Average IO Latency").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_avg_write_io_latency", "Hypervisor Average Write IO Latency").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Hypervisor Average Write IO Latency").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_random_io_operations", "Random IO Operations").asInteger().withUnits(ExUnoUnit.OPS).withDescription("Random IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_timespan", "Controller Timespan").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Controller Timespan").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_read_iops", "Controller Read IOPS").asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND).withDescription("Controller Read IOPS").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_avg_io_latency", "Hypervisor Average IO Latency").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Hypervisor Average IO Latency").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_read_iops", "vDisk Read IOPS").asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND).withDescription("vDisk Read IOPS").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_read_io_operations", "Controller Read IO Operations").asInteger().withUnits(ExUnoUnit.OPS).withDescription("Controller Read IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_total_read_io_time", "Controller Total Read IO Time").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Controller Total Read IO Time").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_read_io_ratio", "Controller Read IO Operations").asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION).withDescription("Controller Read IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_timespan", "Hypervisor Timespan").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Hypervisor Timespan").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_io_operations", "IO Operations").asInteger().withUnits(ExUnoUnit.OPS).withDescription("IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("seq_io_ratio", "Sequential IO Operations").asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION).withDescription("Sequential IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_transformed_usage_bytes", "Total Transformed Usage").asFloat().withUnits(ExUnoUnit.KIBIBYTES).withDescription("Total Transformed Usage").withMetadata(
                        mapOf(
                                NutanixConstants.stats to "",
                                NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                ),
                MetricDefinition("hypervisor_write_io_throughput", "Hypervisor Write IO Throughput").asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND).withDescription("Hypervisor Write IO Throughput").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_avg_read_io_latency", "Controller Average Read IO Latency").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Controller Average Read IO Latency").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_write_io_operations", "Write IO Operations").asInteger().withUnits(ExUnoUnit.OPS).withDescription("Write IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_write_iops", "Controller Write IOPS").asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND).withDescription("Controller Write IOPS").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_read_io_throughput", "Read IO Throughput").asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND).withDescription("Read IO Throughput").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_total_io_time", "Hypervisor Total IO Time").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Hypervisor Total IO Time").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("write_io_ratio", "Write IO Operations").asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION).withDescription("Write IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_avg_write_io_size", "Controller Average Write IO Size").asInteger().withUnits(ExUnoUnit.KBS).withDescription("Controller Average Write IO Size").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_avg_read_io_size", "Controller Average Read IO Size").asInteger().withUnits(ExUnoUnit.KBS).withDescription("Controller Average Read IO Size").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_iops", "Controller IOPS").asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND).withDescription("Controller IOPS").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_io_throughput", "Hypervisor IO Throughput").asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND).withDescription("Hypervisor IO Throughput").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_total_io_size", "Hypervisor Total IO Size").asInteger().withUnits(ExUnoUnit.KBS).withDescription("Hypervisor Total IO Size").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_io_throughput", "IO Throughput").asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND).withDescription("IO Throughput").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_iops", "Total IOPS").asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND).withDescription("Total IOPS").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("avg_read_io_latency", "Average Read IO Latency").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Average Read IO Latency").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_write_io_throughput", "Write IO Throughput").asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND).withDescription("Write IO Throughput").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_untransformed_usage", "Total Untransformed Usage").asFloat().withUnits(ExUnoUnit.KIBIBYTES).withDescription("Total Untransformed Usage").withMetadata(
                        mapOf(
                                NutanixConstants.stats to "",
                                NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                        )
                ),
                MetricDefinition("total_read_io_time", "Total Read IO Time").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Total Read IO Time").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_write_io_throughput", "Controller Write IO Throughput").asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND).withDescription("Controller Write IO Throughput").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_seq_io_ratio", "Controller Sequential IO Operations").asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION).withDescription("Controller Sequential IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_seq_io_operations", "Controller Sequential IO Operations").asInteger().withUnits(ExUnoUnit.OPS).withDescription("Controller Sequential IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("avg_write_io_latency", "Average Write IO Latency").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Average Write IO Latency").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_write_io_operations", "Hypervisor Write IO Operations").asInteger().withUnits(ExUnoUnit.OPS).withDescription("Hypervisor Write IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_write_io_operations", "Controller Write IO Operations").asInteger().withUnits(ExUnoUnit.OPS).withDescription("Controller Write IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_random_io_ratio", "Controller Random IO Operations").asInteger().withUnits(ExUnoUnit.PARTS_PER_MILLION).withDescription("Controller Random IO Operations").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_write_iops", "Hypervisor Write IOPS").asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND).withDescription("Hypervisor Write IOPS").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_total_io_time", "Controller Total IO Time").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Controller Total IO Time").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_io_throughput", "Controller IO Throughput").asInteger().withUnits(ExUnoUnit.KBS_PER_SECOND).withDescription("Controller IO Throughput").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("total_io_time", "Total IO Time").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Total IO Time").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("controller_avg_write_io_latency", "Controller Average Write IO Latency").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Controller Average Write IO Latency").withMetadata(NutanixConstants.stats, ""),
                MetricDefinition("hypervisor_iops", "Hypervisor IOPS").asInteger().withUnits(ExUnoUnit.OPS_PER_SECOND).withDescription("Hypervisor IOPS").withMetadata(NutanixConstants.stats, ""),

                MetricDefinition("nfs_file", "NFS File").asBoolean().withDescription("NFS File"),
                MetricDefinition("finger_print_on_write", "Finger Print On Write").asString().withDescription("Finger Print On Write"),
                MetricDefinition("nfs_file_name", "NFS File Name").asString().withDescription("NFS File Name"),
                MetricDefinition("shared", "Shared").asBoolean().withDescription("Shared"),
                MetricDefinition("immutable","Immutable").asBoolean().withDescription("Immutable"),
                MetricDefinition("iscsi_target_name", "ISCSI Target Name").asString().withDescription("ISCSI Target Name"),
                MetricDefinition("qos_fairshare", "QOS Fair Share").asString().withDescription("QOS Fair Share"),
                MetricDefinition("on_disk_dedup", "On Disk Dedup").asString().withDescription("On Disk Dedup"),
                MetricDefinition("iscsi_lun", "ISCSI LUN").asInteger().withDescription("ISCSI LUN"),
                MetricDefinition("container_id", "Container ID").asString().withDescription("Container ID"),
                MetricDefinition("parent_nfs_file_name", "Parent NFS File Name").asString().withDescription("Parent NFS File Name"),
                MetricDefinition("max_capacity", "Maximum Capacity").asFloat().withUnits(ExUnoUnit.KIBIBYTES).withDescription("Maximum Capacity").withMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES, "true"),
                MetricDefinition("creation_time", "Creation Time").asInteger().withUnits(ExUnoUnit.MICROSECONDS).withDescription("Creation Time In Micros Since Epoch"),
                MetricDefinition("marked_for_removal", "Marked For Removal").asBoolean().withDescription("Marked For Removal"),
                MetricDefinition("container_name", "Container Name").asString().withDescription("Container Name"),
                MetricDefinition("total_reserved_capacity", "Total Reserved Capacity").asFloat().withUnits(ExUnoUnit.KIBIBYTES).withDescription("Total Reserved Capacity").withMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES, "true"),
                MetricDefinition("storage_pool_id", "Storage Pool ID").asString().withDescription("Storage Pool ID"),
                MetricDefinition("snapshot", "Snapshot").asBoolean().withDescription("Snapshot"),
                MetricDefinition("erasure_code_delay", "Erasure Code Delay").asString().withUnits(ExUnoUnit.SECONDS).withDescription("Erasure Code Delay"),
                MetricDefinition("file_path", "File Path").asString().withDescription("File Path"),
                MetricDefinition("vdisk_uuid", "vDisk UUID").asString().withDescription("vDisk UUID")
        )
    }
}
