package com.garterel.nutanix

/**
 * Resource types and labels, event severities, connection keys, metadata keys and the names of the
 * JSON sections the collector reads. The section names double as metric metadata keys.
 */
class NutanixConstants {
    /**
     * These are compile-time constants inlined at each use, so code using one must be recompiled
     * after it changes.
     */
    companion object {
        /**
         * Type values begin every resource's unique id, e.g. "host | uuid => h1", so renaming a
         * type changes every id of that type.
         */
        const val CLUSTER_TYPE = "cluster"
        const val CLUSTER_LABEL = "Cluster"
        const val CONTAINER_TYPE = "container"
        const val CONTAINER_LABEL = "Container"
        const val CVM_TYPE = "cvm"
        const val CVM_TYPE_LABEL = "CVM"
        const val DISK_TYPE = "disk"
        const val DISK_LABEL = "Disk"
        const val HOST_TYPE = "host"
        const val HOST_LABEL = "Host"
        const val PRISM_CENTRAL_TYPE = "prism_central"
        const val PRISM_CENTRAL_LABEL = "Prism Central"
        const val RACKABLE_UNITS_TYPE = "rackable_unit"
        const val RACKABLE_UNITS_LABEL = "Rackable Unit"
        const val STORAGE_POOL_TYPE = "storage_pool"
        const val STORAGE_POOL_LABEL = "Storage Pool"
        const val VDISK_TYPE = "vdisk"
        const val VDISK_LABEL = "vDisk"
        const val VM_TYPE = "vm"
        const val VM_LABEL = "VM"
        const val VSTORE_TYPE = "vstore"
        const val VSTORE_LABEL = "vStore"

        /** Event severities in ascending order; each is both value and label of the connection form. */
        const val AUDIT_EVENT_SEVERITY = "Audit"
        const val INFO_EVENT_SEVERITY = "Info"
        const val WARNING_EVENT_SEVERITY = "Warning"
        const val CRITICAL_EVENT_SEVERITY = "Critical"

        /** Connection parameter key of the minimum event severity. */
        const val MINIMUM_EVENT_SEVERITY = "minimum_event_severity"

        /** Metadata key of metrics whose byte values are converted to KiB at the end of a collect. */
        const val NEEDS_TO_BE_CONVERTED_FROM_BYTES = "needs_to_be_converted_from_bytes"

        /**
         * These are matched as exact JSON member names, so their spelling and case must stay as
         * they are.
         */
        const val stats = "stats"
        const val usageStats = "usageStats"
        const val clusterRedundancyState = "clusterRedundancyState"
        const val redundancyStatus = "redundancyStatus"
        /**
         * Several names differ from their values: this one reads
         * hypervisorSecurityComplianceConfig, downMigrate reads downMigrateTimesInSecs, and apps
         * reads applications.
         */
        const val hypervisorSecurityCompliance = "hypervisorSecurityComplianceConfig"
        const val securityComplianceConfig = "securityComplianceConfig"
        const val rackableUnits = "rackableUnits"
        const val position = "position"
        const val diskHardwareConfig = "diskHardwareConfig"
        const val downMigrate = "downMigrateTimesInSecs"
        const val nutanixGuestTools = "nutanixGuestTools"
        const val apps = "applications"
    }
}
