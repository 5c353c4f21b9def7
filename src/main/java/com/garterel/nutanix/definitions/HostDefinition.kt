/*
 * Declares the schema for the host resource type. It is an ordered list of named metrics, each
 * built by chaining type, unit, description and metadata calls on MetricDefinition, and handed to
 * a ResourceDefinition created from HOST_TYPE and HOST_LABEL. Only uuid and cluster_uuid are
 * marked as keys, and only management_server_name as a reference to the parent. Metadata tags sort
 * metrics into the rackableUnits, position, stats and usageStats groups, and three entries carry
 * metric_type set to calculated. Every float metric here uses KIBIBYTES and has
 * NEEDS_TO_BE_CONVERTED_FROM_BYTES set to true, and every metric with that flag is such a float.
 */
package com.garterel.nutanix.definitions

import com.garterel.exuno.common.ExUnoUnit
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.definition.ResourceDefinition
import com.garterel.nutanix.NutanixConstants
import com.garterel.nutanix.NutanixConstants.Companion.HOST_LABEL
import com.garterel.nutanix.NutanixConstants.Companion.HOST_TYPE
import com.garterel.nutanix.NutanixConstants.Companion.NEEDS_TO_BE_CONVERTED_FROM_BYTES
import com.garterel.nutanix.NutanixConstants.Companion.position
import com.garterel.nutanix.NutanixConstants.Companion.rackableUnits
import com.garterel.nutanix.NutanixConstants.Companion.stats
import com.garterel.nutanix.NutanixConstants.Companion.usageStats

/**
 * Has no instance state or methods, because everything lives in the companion, so callers read
 * HostDefinition.DEFINITION without creating an instance. To add a host metric, add one more
 * MetricDefinition argument to the chain below, with one of asString, asInteger, asFloat or
 * asBoolean, optional units and any group tag. Display labels are not unique: Hypervisor CPU
 * Usage, Hypervisor Memory Usage, Controller Read IO Operations and Controller Sequential IO
 * Operations each appear on two entries. The first argument, not the label, is what tells those
 * entries apart.
 */
class HostDefinition {

    /**
     * The companion's property is set once, when HostDefinition's static state is first
     * initialized on the JVM, and every later read returns the same ResourceDefinition reference.
     * Because DEFINITION is a val, the reference cannot be reassigned, though this says nothing
     * about whether the built object can be changed through its own methods. An exception thrown
     * anywhere in the builder chain would surface during that class initialization, not at some
     * later call that uses the definition.
     */
    companion object {

        /**
         * Built as one expression. The ResourceDefinition constructor takes the type and label,
         * and each withMetricDefinitions call is made on the result of the step before it. The
         * first call receives the two key metrics and the second receives all the others in the
         * order written. withMetadata takes a single key and value when a metric needs one tag,
         * and a map when it needs two, for example stats plus the bytes-conversion flag on
         * controller_total_transformed_usage. Units carry their usual meaning: a PARTS_PER_MILLION
         * value of 250000 is 25 percent, and a MICROSECONDS latency of 1500 is 1.5 milliseconds.
         */
        val DEFINITION: ResourceDefinition = ResourceDefinition(HOST_TYPE, HOST_LABEL)
                .withMetricDefinitions(
                        MetricDefinition("uuid", "UUID")
                                .asKey()
                                .asString()
                                .withDescription("UUID"),

                        MetricDefinition("cluster_uuid", "Cluster UUID")
                                .asKey()
                                .asString()
                                .withDescription("Cluster UUID")
                )
                .withMetricDefinitions(
                        MetricDefinition("rackable_unit_uuid", "Rackable Unit UUID")
                                .asString()
                                .withDescription("Rackable Unit UUID")
                                .withMetadata(rackableUnits, ""),

                        MetricDefinition("model", "Model")
                                .asString()
                                .withDescription("Model")
                                .withMetadata(rackableUnits, ""),

                        MetricDefinition("model_name", "Model Name")
                                .asString()
                                .withDescription("Model Name")
                                .withMetadata(rackableUnits, ""),

                        MetricDefinition("positions", "Positions")
                                .asString()
                                .withDescription("Positions")
                                .withMetadata(rackableUnits, ""),

                        MetricDefinition("node_uuids", "Node UUIDs")
                                .asString()
                                .withDescription("Node UUIDs")
                                .withMetadata(rackableUnits, ""),

                        MetricDefinition("location", "Location")
                                .asString()
                                .withDescription("Location")
                                .withMetadata(rackableUnits, ""),

                        MetricDefinition("nodes", "Nodes")
                                .asString()
                                .withDescription("Nodes")
                                .withMetadata(rackableUnits, ""),

                        MetricDefinition("id", "ID")
                                .asInteger()
                                .withDescription("ID")
                                .withMetadata(rackableUnits, ""),

                        MetricDefinition("serial", "Serial")
                                .asString()
                                .withDescription("Serial")
                                .withMetadata(rackableUnits, ""),

                        MetricDefinition("cpu_model", "CPU Model")
                                .asString()
                                .withDescription("CPU Model"),

                        MetricDefinition("ipmi_password", "IPMI Password")
                                .asString()
                                .withDescription("IPMI Password"),

                        MetricDefinition("dynamic_ring_changing_node", "Dynamic Ring Changing Node")
                                .asString()
                                .withDescription("Dynamic Ring Changing Node"),

                        MetricDefinition("block_model", "Block Model")
                                .asString()
                                .withDescription("Block Model"),

                        MetricDefinition("bmc_model", "BMC Model")
                                .asString()
                                .withDescription("BMC Model"),

                        MetricDefinition("host_maintenance_mode_reason", "Host Maintenance Mode Reason")
                                .asString()
                                .withDescription("Host Maintenance Mode Reason"),

                        MetricDefinition("hypervisor_address", "Hypervisor Address")
                                .asString()
                                .withDescription("Hypervisor Address"),

                        MetricDefinition("block_model_name", "Block Model Name")
                                .asString()
                                .withDescription("Block Model Name"),

                        MetricDefinition("service_vm_id", "Service VM ID")
                                .asString()
                                .withDescription("Service VM ID"),

                        MetricDefinition("num_of_cpu_cores", "Number of CPU Cores")
                                .asInteger()
                                .withDescription("Number of CPU Cores"),

                        MetricDefinition("default_vhd_container_uuid", "Default VHD Container UUID")
                                .asString()
                                .withDescription("Default VHD Container UUID"),

                        MetricDefinition("cpu_capacity", "CPU Capacity")
                                .asInteger()
                                .withUnits(ExUnoUnit.HERTZ)
                                .withDescription("CPU Capacity In Hz"),

                        MetricDefinition("block_serial", "Block Serial")
                                .asString()
                                .withDescription("Block Serial"),

                        MetricDefinition("bios_model", "BIOS Model")
                                .asString()
                                .withDescription("BIOS Model"),

                        MetricDefinition("hypervisor_password", "Hypervisor Password")
                                .asString()
                                .withDescription("Hypervisor Password"),

                        MetricDefinition("oplog_disk_size", "OPLOG Disk Size")
                                .asInteger()
                                .withDescription("OPLOG Disk Size"),

                        MetricDefinition("has_csr", "Has CSR")
                                .asBoolean()
                                .withDescription("Has CSR"),

                        MetricDefinition("monitored", "Monitored")
                                .asBoolean()
                                .withDescription("Monitored"),

                        MetricDefinition("service_vm_external_ip", "Service VM External IP")
                                .asString()
                                .withDescription("Service VM External IP"),

                        MetricDefinition("state", "State")
                                .asString()
                                .withDescription("State"),

                        MetricDefinition("name", "Name")
                                .asString()
                                .withDescription("Name"),

                        MetricDefinition("metadata_store_status", "Metadata Store Status")
                                .asString()
                                .withDescription("Metadata Store Status"),

                        MetricDefinition("oplog_disk", "OPLOG Disk")
                                .asString()
                                .withUnits(ExUnoUnit.PERCENT)
                                .withDescription("OPLOG Disk"),

                        MetricDefinition("host_in_maintenance_mode", "Host In Maintenance Mode")
                                .asBoolean()
                                .withDescription("Host In Maintenance Mode"),

                        MetricDefinition("hypervisor_key", "Hypervisor Key")
                                .asString()
                                .withDescription("Hypervisor Key"),

                        MetricDefinition("num_of_cpu_threads", "Number of CPU Threads")
                                .asInteger()
                                .withDescription("Number of CPU Threads"),

                        MetricDefinition("default_vm_location", "Default VM Location")
                                .asString()
                                .withDescription("Default VM Location"),

                        MetricDefinition("hypervisor_state", "Hypervisor State")
                                .asString()
                                .withDescription("Hypervisor State"),

                        MetricDefinition("num_of_VMs", "Number of VMs")
                                .asInteger()
                                .withDescription("Number of VMs"),

                        MetricDefinition("cpu_frequency", "CPU Frequency")
                                .asInteger()
                                .withUnits(ExUnoUnit.HERTZ)
                                .withDescription("CPU Frequency"),

                        MetricDefinition("memory_capacity", "Memory Capacity")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Memory Capacity")
                                .withMetadata(NutanixConstants.NEEDS_TO_BE_CONVERTED_FROM_BYTES, "true"),

                        MetricDefinition("management_server_name", "Management Server Name")
                                .asString()
                                .withDescription("Management Server Name")
                                .asExternalReferenceToParent(),

                        MetricDefinition("block_location", "Block Location")
                                .asString()
                                .withDescription("Block Location"),

                        MetricDefinition("bmc_version", "BMC Version")
                                .asString()
                                .withDescription("BMC Version"),

                        MetricDefinition("position.ordinal", "Ordinal Position")
                                .asInteger()
                                .withDescription("Ordinal")
                                .withMetadata(position, ""),

                        MetricDefinition("position.name", "Position Name")
                                .asString()
                                .withDescription("Position Name")
                                .withMetadata(position, ""),

                        MetricDefinition("physical_position", "Physical Position")
                                .asString()
                                .withDescription("Physical Position")
                                .withMetadata(position, ""),

                        MetricDefinition("controller_read_io_throughput", "Controller Read IO Throughput")
                                .asInteger()
                                .withUnits(ExUnoUnit.KBS_PER_SECOND)
                                .withDescription("Controller Read IO Throughput")
                                .withMetadata(stats, ""),

                        MetricDefinition("content_cache_hit_ratio", "Content Cache Hit")
                                .asInteger()
                                .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                                .withDescription("Content Cache Hit")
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

                        MetricDefinition("hypervisor_total_read_io_time", "Hypervisor Total Read IO Time")
                                .asInteger()
                                .withUnits(ExUnoUnit.MICROSECONDS)
                                .withDescription("Hypervisor Total Read IO Time")
                                .withMetadata(stats, ""),

                        MetricDefinition("content_cache_lookups", "Content Cache Lookups")
                                .asInteger()
                                .withDescription("Content Cache Lookups")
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

                        MetricDefinition("hypervisor_read_io_throughput", "Hypervisor Read IO Throughput")
                                .asInteger()
                                .withUnits(ExUnoUnit.KBS_PER_SECOND)
                                .withDescription("Hypervisor Read IO Throughput")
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

                        MetricDefinition("hypervisor_avg_write_io_latency", "Hypervisor Average Write IO Latency")
                                .asInteger()
                                .withUnits(ExUnoUnit.MICROSECONDS)
                                .withDescription("Hypervisor Average Write IO Latency")
                                .withMetadata(stats, ""),

                        MetricDefinition("content_cache_dedup_reference_count_pph", "Content Cache Dedup Reference Count")
                                .asInteger()
                                .withUnits(ExUnoUnit.PERCENT)
                                .withDescription("Content Cache Dedup Reference Count")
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

                        MetricDefinition("hypervisor_data_transmitted", "Hypervisor Data Transmitted")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Hypervisor Data Transmitted")
                                .withMetadata(mapOf(
                                        stats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

                        MetricDefinition("total_read_io_size", "Total Read IO Size")
                                .asInteger()
                                .withUnits(ExUnoUnit.KBS)
                                .withDescription("Total Read IO Size")
                                .withMetadata(stats, ""),

                        MetricDefinition("avg_read_io_latency", "Average Read IO Latency")
                                .asInteger()
                                .withUnits(ExUnoUnit.MICROSECONDS)
                                .withDescription("Average Read IO Latency")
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

                        MetricDefinition("hypervisor_total_read_io_size", "Hypervisor Total Read IO Size")
                                .asInteger()
                                .withUnits(ExUnoUnit.KBS)
                                .withDescription("Hypervisor Total Read IO Size")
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

                        MetricDefinition("content_cache_logical_ssd_usage", "Content Cache Logical SSD Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Content Cache Logical SSD Usage")
                                .withMetadata(mapOf(
                                        stats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

                        MetricDefinition("controller_read_iops", "Controller Read IOPS")
                                .asInteger()
                                .withUnits(ExUnoUnit.OPS_PER_SECOND)
                                .withDescription("Controller Read IOPS")
                                .withMetadata(stats, ""),

                        MetricDefinition("content_cache_physical_ssd_usage", "Content Cache Physical SSD Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Content Cache Physical SSD Usage")
                                .withMetadata(mapOf(
                                        stats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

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

                        MetricDefinition("hypervisor_write_iops", "Hypervisor Write IOPS")
                                .asInteger()
                                .withUnits(ExUnoUnit.OPS_PER_SECOND)
                                .withDescription("Hypervisor Write IOPS")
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

                        MetricDefinition("content_cache_physical_memory_usage", "Content Cache Physical Memory Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Content Cache Physical Memory Usage")
                                .withMetadata(mapOf(
                                        stats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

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

                        MetricDefinition("controller_avg_read_io_size", "Controller Average Read IO Size")
                                .asInteger()
                                .withUnits(ExUnoUnit.KBS)
                                .withDescription("Controller Average Read IO Size")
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

                        MetricDefinition("total_read_io_throughput", "Total Read IO Throughput")
                                .asInteger()
                                .withUnits(ExUnoUnit.KBS_PER_SECOND)
                                .withDescription("Total Read IO Throughput")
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

                        MetricDefinition("content_cache_logical_memory_usage", "Content Cache Logical Memory Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Content Cache Logical Memory Usage")
                                .withMetadata(mapOf(
                                        stats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

                        MetricDefinition("total_write_io_throughput", "Total Write IO Throughput")
                                .asInteger()
                                .withUnits(ExUnoUnit.KBS_PER_SECOND)
                                .withDescription("Total Write IO Throughput")
                                .withMetadata(stats, ""),

                        MetricDefinition("content_cache_saved_memory_usage", "Content Cache Saved Memory Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Content Cache Saved Memory Usage")
                                .withMetadata(mapOf(
                                        stats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

                        MetricDefinition("hypervisor_memory_usage_ratio", "Hypervisor Memory Usage")
                                .asInteger()
                                .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                                .withDescription("Hypervisor Memory Usage")
                                .withMetadata(stats, ""),

                        MetricDefinition("total_read_io_time", "Total Read IO Time")
                                .asInteger()
                                .withUnits(ExUnoUnit.MICROSECONDS)
                                .withDescription("Total Read IO Time")
                                .withMetadata(stats, ""),

                        MetricDefinition("total_untransformed_usage", "Total Untransformed Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Total Untransformed Usage")
                                .withMetadata(mapOf(
                                        stats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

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

                        MetricDefinition("content_cache_saved_ssd_usage", "Content Cache Saved SSD Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Content Cache Saved SSD Usage")
                                .withMetadata(mapOf(
                                        stats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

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

                        MetricDefinition("hypervisor_received", "Hypervisor Received")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Hypervisor Received")
                                .withMetadata(mapOf(
                                        stats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

                        MetricDefinition("hypervisor_cpu_usage_ratio", "Hypervisor CPU Usage")
                                .asInteger()
                                .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                                .withDescription("Hypervisor CPU Usage")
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

                        MetricDefinition("hypervisor_username", "Hypervisor Username")
                                .asString()
                                .withDescription("Hypervisor Username"),

                        MetricDefinition("bios_version", "BIOS Version")
                                .asString()
                                .withDescription("BIOS Version"),

                        MetricDefinition("hypervisor_full_name", "Hypervisor Full Name")
                                .asString()
                                .withDescription("Hypervisor Full Name"),

                        MetricDefinition("removal_status", "Removal Status")
                                .asString()
                                .withDescription("Removal Status"),

                        MetricDefinition("hypervisor_type", "Hypervisor Type")
                                .asString()
                                .withDescription("Hypervisor Type"),

                        MetricDefinition("vzone_name", "Vzone Name")
                                .asString()
                                .withDescription("Vzone Name"),

                        MetricDefinition("default_vhd_location", "Default VHD Location")
                                .asString()
                                .withDescription("Default VHD Location"),

                        MetricDefinition("default_vhd_container_id", "Default VHD Container ID")
                                .asString()
                                .withDescription("Default VHD Container ID"),

                        MetricDefinition("metadata_store_status_message", "Metadata Store Status Message")
                                .asString()
                                .withDescription("Metadata Store Status Message"),

                        MetricDefinition("ipmi_address", "IPMI Address")
                                .asString()
                                .withDescription("IPMI Address"),

                        MetricDefinition("num_of_cpu_sockets", "Number of CPU Sockets")
                                .asInteger()
                                .withDescription("Number of CPU Sockets"),

                        MetricDefinition("default_vm_container_uuid", "Default VM Container UUID")
                                .asString()
                                .withDescription("Default VM Container UUID"),

                        MetricDefinition("boot_time", "Boot Time")
                                .asString()
                                .withUnits(ExUnoUnit.MICROSECONDS)
                                .withDescription("Boot Time"),

                        MetricDefinition("failover_cluster_node_state", "Failover Cluster Node State")
                                .asString()
                                .withDescription("Failover Cluster Node State"),

                        MetricDefinition("reboot_pending", "Reboot Pending")
                                .asBoolean()
                                .withDescription("Reboot Pending"),

                        MetricDefinition("host_nic_ids", "Host NIC IDs")
                                .asString()
                                .withDescription("Host NIC IDs"),

                        MetricDefinition("storage.logical_usage", "Logical Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Logical Usage")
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

                        MetricDefinition("storage_tier.das-sata.capacity", "DAS-SATA Capacity")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("DAS-SATA Capacity")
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

                        MetricDefinition("storage.free", "Free")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Free")
                                .withMetadata(mapOf(
                                        usageStats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

                        MetricDefinition("storage_tier.ssd.usage", "SSD Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("SSD Usage")
                                .withMetadata(mapOf(
                                        usageStats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

                        MetricDefinition("storage_tier.ssd.capacity", "SSD Capacity")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("SSD Capacity")
                                .withMetadata(mapOf(
                                        usageStats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

                        MetricDefinition("storage_tier.das-sata.free", "DAS-SATA Free")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("DAS-SATA Free")
                                .withMetadata(mapOf(
                                        usageStats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

                        MetricDefinition("storage_tier.das-sata.usage", "DAS-SATA Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("DAS-SATA Usage")
                                .withMetadata(mapOf(
                                        usageStats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

                        MetricDefinition("storage_tier.ssd.free", "SSD Free")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("SSD Free")
                                .withMetadata(mapOf(
                                        usageStats to "",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

                        MetricDefinition("failover_cluster_fqdn", "Failover Cluster FQDN")
                                .asString()
                                .withDescription("Failover Cluster FQDN"),

                        MetricDefinition("default_vm_container_id", "Default VM Container ID")
                                .asString()
                                .withDescription("Default VM Container ID"),

                        MetricDefinition("ipmi_username", "IPMI Username")
                                .asString()
                                .withDescription("IPMI Username"),

                        MetricDefinition("hypervisor_memory_usage", "Hypervisor Memory Usage")
                                .asFloat()
                                .withUnits(ExUnoUnit.KIBIBYTES)
                                .withDescription("Hypervisor memory usage for the host.")
                                .withMetadata(mapOf(
                                        "metric_type" to "calculated",
                                        NEEDS_TO_BE_CONVERTED_FROM_BYTES to "true"
                                )),

                        MetricDefinition("content_cache_miss_ratio", "Content Cache Miss")
                                .asInteger()
                                .withUnits(ExUnoUnit.PARTS_PER_MILLION)
                                .withDescription("Content cache miss ratio for the host.")
                                .withMetadata("metric_type", "calculated"),

                        MetricDefinition("hypervisor_cpu_usage", "Hypervisor CPU Usage")
                                .asInteger()
                                .withUnits(ExUnoUnit.HERTZ)
                                .withDescription("Hypervisor CPU usage for the host.")
                                .withMetadata("metric_type", "calculated")
                )
    }
}
