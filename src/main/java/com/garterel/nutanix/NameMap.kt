/*
 * Holds one fixed lookup table that rewrites field and statistic names from one spelling to
 * another; there is no logic beyond the table. Keys mix camelCase, snake_case and dotted paths.
 * Values mostly add a unit or scale suffix (_bytes, _usecs, _kBps, _kbytes, _ppm, InUsecs), insert
 * "num", or turn snake_case into camelCase. Dotted keys such as "disk_hardware_config.mount_path"
 * often collapse to a bare name such as "mountPath". The table is many-to-one:
 * "content_cache_lookups_count" and "content_cache_lookups" both yield
 * "content_cache_num_lookups", so inverting it cannot recover a single source name. Only names are
 * rewritten here; no stored value is rescaled.
 */
package com.garterel.nutanix

/**
 * NameMap declares no constructor parameters, fields or methods of its own, so an instance carries
 * nothing, and every lookup goes through the companion.
 */
class NameMap {
    /**
     * The companion is initialized once, together with the class, so the table is built a single
     * time and shared by every caller as NameMap.map. It is a val of the read-only Map type, so
     * callers cannot reassign it or add entries through this reference.
     */
    companion object {
        /**
         * Built with mapOf, so a key listed more than once keeps its first position in iteration
         * order but takes the value of its last occurrence. Today every repeated key
         * ("cluster_uuid", "marked_for_removal", "on_disk_dedup", "erasure_code",
         * "hypervisor_type", "resolvedTimeStamp" and others) repeats the same value, so removing a
         * copy changes nothing. A new repeat with a different value would silently override the
         * earlier one. Lookups are exact and case-sensitive: map["storage.usage"] gives
         * "storage.usage_bytes", while "Storage.usage" or any unlisted name gives null, with no
         * fallback.
         */
        val map = mapOf(
                "resolvedTimeStamp" to "resolvedTimeStampInUsecs",
                "acknowledgedTimeStamp" to "acknowledgedTimeStampInUsecs",
                "createdTimeStamp" to "createdTimeStampInUsecs",
                "lastOccurrenceTimeStamp" to "lastOccurrenceTimeStampInUsecs",
                "resolvedBy" to "resolvedByUsername",
                "acknowledgedBy" to "acknowledgedByUsername",

                "hypervisor_security_compliance_config.enable_aide" to "enableAide",
                "hypervisor_security_compliance_config.schedule" to "schedule",
                "hypervisor_security_compliance_config.enable_high_strength_password" to "enableHighStrengthPassword",
                "hypervisor_security_compliance_config.enable_core" to "enableCore",
                "hypervisor_security_compliance_config.enable_banner" to "enableBanner",

                "security_compliance_config.enable_aide" to "enableAide",
                "security_compliance_config.schedule" to "schedule",
                "security_compliance_config.enable_high_strength_password" to "enableHighStrengthPassword",
                "security_compliance_config.enable_core" to "enableCore",
                "security_compliance_config.enable_banner" to "enableBanner",
                "security_compliance_config.enable_SNMPv3_only" to "enableSNMPv3Only",

                // Begin cluster stat fixups
                "controller_read_io_throughput" to "controller_read_io_bandwidth_kBps",
                "hypervisor_total_io_size" to "hypervisor_total_io_size_kbytes",
                "controller_read_iops" to "controller_num_read_iops",
                "finishedCassandraPreparation" to "kCassandraPrepareDone",
                "finishedZookeeperPreparation" to "kZookeeperPrepareDone",
                "total_io_time" to "total_io_time_usecs",
                "total_io_size" to "total_io_size_kbytes",
                "total_write_iops" to "num_write_iops",
                "total_read_iops" to "num_read_iops",
                "hypervisor_total_read_io_size" to "hypervisor_total_read_io_size_kbytes",
                "controller_avg_write_io_latency" to "controller_avg_write_io_latency_usecs",
                "replication_data_received_throughput" to "replication_received_bandwidth_kBps",
                "hypervisor_read_iops" to "hypervisor_num_read_iops",
                "replication_data_transmitted_throughput" to "replication_transmitted_bandwidth_kBps",
                "hypervisor_write_io_throughput" to "hypervisor_write_io_bandwidth_kBps",
                "content_cache_hits" to "content_cache_num_hits",
                "hypervisor_read_io_operations" to "hypervisor_num_read_io",
                "total_seq_io_operations" to "num_seq_io",
                "total_read_io_operations" to "num_read_io",
                "content_cache_dedup_ref_count" to "content_cache_num_dedup_ref_count_pph",
                "controller_read_io_operations" to "controller_num_read_io",
                "controller_io_operations" to "controller_num_io",
                "controller_seq_io_operations" to "controller_num_seq_io",
                "controller_write_io_operations" to "controller_num_write_io",
                "controller_random_io_operations" to "controller_num_random_io",
                "total_io_throughput" to "io_bandwidth_kBps",
                "controller_io_throughput" to "controller_io_bandwidth_kBps",
                "hypervisor_write_iops" to "hypervisor_num_write_iops",
                "hypervisor_read_io_throughput" to "hypervisor_read_io_bandwidth_kBps",
                "controller_iops" to "controller_num_iops",
                "controller_write_iops" to "controller_num_write_iops",
                "hypervisor_io_throughput" to "hypervisor_io_bandwidth_kBps",
                "total_write_io_throughput" to "write_io_bandwidth_kBps",
                "controller_write_io_throughput" to "controller_write_io_bandwidth_kBps",
                "hypervisor_iops" to "hypervisor_num_iops",
                "total_read_io_throughput" to "read_io_bandwidth_kBps",
                "content_cache_saved_memory_usage" to "content_cache_saved_memory_usage_bytes",
                "controller_timespan" to "controller_timespan_usecs",
                "total_read_io_size" to "total_read_io_size_kbytes",
                "controller_total_io_size" to "controller_total_io_size_kbytes",
                "hypervisor_total_read_io_time" to "hypervisor_total_read_io_time_usecs",
                "controller_avg_read_io_size" to "controller_avg_read_io_size_kbytes",
                "total_read_io_time" to "total_read_io_time_usecs",
                "hypervisor_total_io_time" to "hypervisor_total_io_time_usecs",
                "controller_total_io_time" to "controller_total_io_time_usecs",
                "content_cache_physical_ssd_usage" to "content_cache_physical_ssd_usage_bytes",
                "hypervisor_avg_read_io_latency" to "hypervisor_avg_read_io_latency_usecs",
                "avg_write_io_latency" to "avg_write_io_latency_usecs",
                "controller_total_transformed_usage" to "controller_total_transformed_usage_bytes",
                "total_transformed_usage" to "total_transformed_usage_bytes",
                "controller_avg_io_latency" to "controller_avg_io_latency_usecs",
                "controller_avg_read_io_latency" to "controller_avg_read_io_latency_usecs",
                "avg_io_latency" to "avg_io_latency_usecs",
                "hypervisor_avg_write_io_latency" to "hypervisor_avg_write_io_latency_usecs",
                "total_untransformed_usage" to "total_untransformed_usage_bytes",
                "content_cache_logical_ssd_usage" to "content_cache_logical_ssd_usage_bytes",
                "content_cache_physical_memory_usage" to "content_cache_physical_memory_usage_bytes",
                "hypervisor_avg_io_latency" to "hypervisor_avg_io_latency_usecs",
                "avg_read_io_latency" to "avg_read_io_latency_usecs",
                "content_cache_saved_ssd_usage" to "content_cache_saved_ssd_usage_bytes",
                "total_iops" to "num_iops",
                "hypervisor_timespan" to "hypervisor_timespan_usecs",
                "hypervisor_data_transmitted" to "hypervisor_num_transmitted_bytes",
                // End cluster stat fixups

                // Begin tiering fixups
                "ilmDownMigrateThreshold" to "ilmDownMigratePctThreshold",
                "storage.container_reserved_free" to "storage.container_reserved_free_bytes",
                "controller.storage_tier.das-sata.usage" to "controller.storage_tier.das-sata.usage_bytes",
                "hypervisor_memory_assigned" to "hypervisor_memory_assigned_bytes",
                "controller.storage_tier.cloud.usage" to "controller.storage_tier.cloud.usage_bytes",
                "controller_user" to "controller_user_bytes",
                "controller.storage_tier.ssd.usage" to "controller.storage_tier.ssd.usage_bytes",
                "controller.storage_tier.das-sata.usage" to "controller.storage_tier.das-sata.usage_bytes",
                "hypervisor_memory_assigned" to "hypervisor_memory_assigned_bytes",
                "controller.storage_tier.cloud.usage" to "controller.storage_tier.cloud.usage_bytes",
                "controller.storage_tier.das-sata.configured_pinned" to "controller.storage_tier.das-sata.configured_pinned_bytes",
                "controller.storage_tier.ssd.configured_pinned" to "controller.storage_tier.ssd.configured_pinned_bytes",
                "hypervisor_received" to "hypervisor_num_received_bytes",
                "DAS-SATA.down_migrate_time" to "DAS-SATA",
                "SSD-SATA.down_migrate_time" to "SSD-SATA",
                "SSD-PCIe.down_migrate_time" to "SSD-PCIe",
                // End tiering fixups

                // Begin disk fixups
                "disk_hardware_config.target_firmware_version" to "targetFirmwareVersion",
                "disk_hardware_config.can_add_as_old_disk" to "canAddAsOldDisk",
                "disk_hardware_config.mount_path" to "mountPath",
                "disk_hardware_config.vendor" to "vendor",
                "disk_hardware_config.current_firmware_version" to "currentFirmwareVersion",
                "disk_hardware_config.disk_uuid" to "diskUuid",
                "disk_hardware_config.can_add_as_new_disk" to "canAddAsNewDisk",
                "disk_hardware_config.only_boot_disk" to "onlyBootDisk",
                "disk_hardware_config.boot_disk" to "bootDisk",
                "disk_hardware_config.bad" to "bad",
                "disk_hardware_config.location" to "location",
                "disk_hardware_config.under_diagnosis" to "underDiagnosis",
                "disk_hardware_config.model" to "model",
                "disk_hardware_config.mounted" to "mounted",
                "disk_hardware_config.background_operation" to "backgroundOperation",
                "disk_hardware_config.disk_id" to "diskId",
                "disk_hardware_config.serial_number" to "serialNumber",
                "position.name" to "name",
                "position.ordinal" to "ordinal",
                // End disk fixups

                // Begin vm fixups
                "nutanix_guest_tools.vm_id" to "vmId",
                "nutanix_guest_tools.tools_mounted" to "toolsMounted",
                "nutanix_guest_tools.enabled" to "enabled",
                "nutanix_guest_tools.to_remove" to "toRemove",
                "nutanix_guest_tools.vm_name" to "vmName",
                "nutanix_guest_tools.communication_link_active" to "communicationLinkActive",
                // End vm fixups

                "resolvedTimeStamp" to "resolvedTimeStampInUsecs",
                "acknowledgedTimeStamp" to "acknowledgedTimeStampInUsecs",
                "createdTimeStamp" to "createdTimeStampInUsecs",

                // Begin storage container data reduction
                "data_reduction.saved" to "data_reduction.saved_bytes",

                "data_reduction.erasure_coding.user_saved" to "data_reduction.erasure_coding.user_saved_bytes",

                "data_reduction.erasure_coding.pre_reduction" to "data_reduction.erasure_coding.pre_reduction_bytes",

                "storage.usage" to "storage.usage_bytes",

                "storage_tier.das-sata.pinned_usage" to "storage_tier.das-sata.pinned_usage_bytes",

                "data_reduction.compression.pre_reduction" to "data_reduction.compression.pre_reduction_bytes",

                "data_reduction.dedup.saved" to "data_reduction.dedup.saved_bytes",

                "storage.capacity" to "storage.capacity_bytes",

                "storage.reserved_usage" to "storage.reserved_usage_bytes",

                "storage_tier.ssd.usage" to "storage_tier.ssd.usage_bytes",

                "storage.logical_usage" to "storage.logical_usage_bytes",

                "controller_total_read_io_size" to "controller_total_read_io_size_kbytes",

                "controller_total_read_io_time" to "controller_total_read_io_time_usecs",

                "controller_avg_write_io_size" to "controller_avg_write_io_size_kbytes",

                "storage_tier.das-sata.free" to "storage_tier.das-sata.free_bytes",

                "storage_tier.ssd.pinned_usage" to "storage_tier.ssd.pinned_usage_bytes",

                "data_reduction.dedup.pre_reduction" to "data_reduction.dedup.pre_reduction_bytes",

                "data_reduction.compression.saved" to "data_reduction.compression.saved_bytes",

                "storage.reserved_capacity" to "storage.reserved_capacity_bytes",

                "storage_tier.ssd.capacity" to "storage_tier.ssd.capacity_bytes",

                "storage_tier.das-sata.usage" to "storage_tier.das-sata.usage_bytes",

                "storage_tier.ssd.free" to "storage_tier.ssd.free_bytes",

                "data_reduction.erasure_coding.saved" to "data_reduction.erasure_coding.saved_bytes",

                "storage.reserved_free" to "storage.reserved_free_bytes",

                "storage_tier.das-sata.capacity" to "storage_tier.das-sata.capacity_bytes",

                "data_reduction.pre_reduction" to "data_reduction.pre_reduction_bytes",

                "storage.free" to "storage.free_bytes",

                "data_reduction.erasure_coding.post_reduction" to "data_reduction.erasure_coding.post_reduction_bytes",

                "data_reduction.post_reduction" to "data_reduction.post_reduction_bytes",

                "data_reduction.dedup.post_reduction" to "data_reduction.dedup.post_reduction_bytes",

                "data_reduction.compression.post_reduction" to "data_reduction.compression.post_reduction_bytes",

                "content_cache_lookups_count" to "content_cache_num_lookups",

                "replication_data_received"     to "replication_num_received_bytes",

                "storage.user_unreserved_capacity" to "storage.user_unreserved_capacity_bytes",

                "data_reduction.user_post_reduction" to "data_reduction.user_post_reduction_bytes",

                "content_cache_logical_memory_usage" to "content_cache_logical_memory_usage_bytes",


                "timespan" to "timespan_usecs",

                "lastOccurrenceTimeStamp" to "lastOccurrenceTimeStampInUsecs",

                "data_reduction.compression.user_saved" to "data_reduction.compression.user_saved_bytes",

                "storage.user_reserved_capacity" to "storage.user_reserved_capacity_bytes",

                "storage.unreserved_free" to "storage.unreserved_free_bytes",

                "storage.user_disk_physical_usage" to "storage.user_disk_physical_usage_bytes",

                "storage.user_capacity" to "storage.user_capacity_bytes",

                "storage.user_other_containers_reserved_capacity" to "storage.user_other_containers_reserved_capacity_bytes",

                "storage.user_unreserved_own_usage" to "storage.user_unreserved_own_usage_bytes",

                "storage.user_unreserved_shared_usage" to "storage.user_unreserved_shared_usage_bytes",

                "storage.disk_physical_usage" to "storage.disk_physical_usage_bytes",

                "storage.user_usage" to "storage.user_usage_bytes",

                "storage.unreserved_capacity" to "storage.unreserved_capacity_bytes",

                "data_reduction.erasure_coding.user_pre_reduction" to "data_reduction.erasure_coding.user_pre_reduction_bytes",

                "storage.user_reserved_usage" to "storage.user_reserved_usage_bytes",

                "data_reduction.dedup.user_saved" to "data_reduction.dedup.user_saved_bytes",

                "data_reduction.user_saved" to "data_reduction.user_saved_bytes",

                "storage.unreserved_own_usage" to "storage.unreserved_own_usage_bytes",

                "storage.user_unreserved_usage" to "storage.user_unreserved_usage_bytes",

                "data_reduction.erasure_coding.parity" to "data_reduction.erasure_coding.parity_bytes",

                "storage.user_container_own_usage" to "storage.user_container_own_usage_bytes",

                "data_reduction.compression.user_post_reduction" to "data_reduction.compression.user_post_reduction_bytes",

                "storage.user_unreserved_free" to "storage.user_unreserved_free_bytes",

                "storage.user_storage_pool_capacity" to "storage.user_storage_pool_capacity_bytes",

                "data_reduction.erasure_coding.user_post_reduction" to "data_reduction.erasure_coding.user_post_reduction_bytes",

                "data_reduction.user_pre_reduction" to "data_reduction.user_pre_reduction_bytes",

                "storage.user_free" to "storage.user_free_bytes",

                "data_reduction.erasure_coding.user" to "data_reduction.erasure_coding.user_bytes",

                "storage.unreserved_usage" to "storage.unreserved_usage_bytes",

                "storage.user_reserved_free" to "storage.user_reserved_free_bytes",

                "data_reduction.compression.user_pre_reduction" to "data_reduction.compression.user_pre_reduction_bytes",
                // End storage container data reduction

                "total_io_operations" to "num_io",
                "total_write_io_operations" to "num_write_io",
                "hypervisor_write_io_operations" to "hypervisor_num_write_io",
                "hypervisor_io_operations" to "hypervisor_num_io",
                "total_random_io_operations" to "num_random_io",
                "numOfCpuSockets" to "numCpuSockets",

                "content_cache_lookups" to "content_cache_num_lookups",
                "content_cache_dedup_reference_count_pph" to "content_cache_num_dedup_ref_count_pph",
                "replication_data_transmitted" to "replication_num_transmitted_bytes",

                "cassandra_prepare_done" to "kCassandraPrepareDone",
                "zookeeper_prepare_done" to "kZookeeperPrepareDone",
                "support_verbosity_type" to "supportVerbosityType",
                "cluster_uuid" to "clusterUuid",
                "ncc_version" to "nccVersion",
                "service_centers" to "serviceCenters",
                "current_redundancy_factor" to "currentRedundancyFactor",
                "desired_redundancy_factor" to "desiredRedundancyFactor",
                "ntp_servers" to "ntpServers",
                "external_subnet" to "externalSubnet",
                "enable_lock_down" to "enableLockDown",
                "has_self_encrypting_drive" to "hasSelfEncryptingDrive",
                "full_version" to "fullVersion",
                "num_of_nodes" to "numNodes",
                "cluster_external_IP_address" to "clusterExternalIPAddress",
                "cluster_incarnation_id" to "clusterIncarnationId",
                "enable_password_remote_login_to_cluster" to "enablePasswordRemoteLoginToCluster",
                "nos_cluster_and_hosts_domain_joined" to "nosClusterAndHostsDomainJoined",
                "enable_shadow_clones" to "enableShadowClones",
                "is_cloudcluster" to "cloudcluster",
                "name_servers" to "nameServers",
                "fingerprint_content_cache" to "fingerprintContentCachePercentage",
                "global_nfs_white_list" to "globalNfsWhiteList",
                "is_upgrade_in_progress" to "isUpgradeInProgress",
                "smtp_server" to "smtpServer",
                "all_hyperv_nodes_in_failover_cluster" to "allHypervNodesInFailoverCluster",
                "public_keys" to "publicKeys",
                "internal_subnet" to "internalSubnet",
                "http_proxies" to "httpProxies",
                "block_serials" to "blockSerials",
                "hypervisor_types" to "hypervisorTypes",

                "ssd_pinning_limit" to "ssdPinningPercentageLimit",
                "seq_io_preference" to "seqIoPreference",
                "cluster_uuid" to "clusterUuid",
                "ilm_policy" to "ilmPolicy",
                "total_explicit_reserved_capacity" to "totalExplicitReservedCapacity",
                "random_io_preference" to "randomIoPreference",
                "nfs_white_list" to "nfsWhitelist",
                "vstore_name_list" to "vstoreNameList",
                "erasure_code" to "erasureCode",
                "replication_factor" to "replicationFactor",
                "finger_print_on_write" to "fingerPrintOnWrite",
                "container_max_capacity" to "maxCapacity",
                "on_disk_dedup" to "onDiskDedup",
                "total_implicit_reserved_capacity" to "totalImplicitReservedCapacity",
                "compression_delay" to "compressionDelayInSecs",
                "advertised_capacity" to "advertisedCapacity",
                "marked_for_removal" to "markedForRemoval",
                "nfs_whitelist_inherited" to "nfsWhitelistInherited",
                "erasure_code_delay" to "erasureCodeDelaySecs",
                "storage_pool_id" to "storagePoolId",
                "storage_pool_uuid" to "storagePoolUuid",
                "oplog_replication_factor" to "oplogReplicationFactor",
                "compression_enabled" to "compressionEnabled",

                "vm_uuid" to "vmUuid",
                "cluster_uuid" to "clusterUuid",
                "nutanix_virtual_disk_uuids" to "nutanixVirtualDiskUuids",
                "host_name" to "hostName",
                "virtual_nic_ids" to "virtualNicIds",
                "virtual_nic_uuids" to "virtualNicUuids",
                "host_id" to "hostId",
                "num_of_network_adapters" to "numNetworkAdapters",
                "container_ids" to "containerIds",
                "ip_addresses" to "ipAddresses",
                "num_of_vCpus" to "numVCpus",
                "guest_operating_system" to "guestOperatingSystem",
                "nutanix_virtual_disk_ids" to "nutanixVirtualDiskIds",
                "vdisk_file_paths" to "vdiskFilePaths",
                "container_uuids" to "containerUuids",
                "vdisk_names" to "vdiskNames",
                "memory_capacity" to "memoryCapacityInBytes",
                "on_disk_dedup" to "onDiskDedup",
                "host_uuid" to "hostUuid",
                "nutanix_virtual_disks" to "nutanixVirtualDisks",
                "cpu_reserved" to "cpuReservedInHz",
                "consistency_group_name" to "consistencyGroupName",
                "hypervisor_type" to "hypervisorType",
                "protection_domain_name" to "protectionDomainName",
                "power_state" to "powerState",
                "acropolis_vm" to "acropolisVm",
                "memory_reserved_capacity" to "memoryReservedCapacityInBytes",
                "non_ndfs_details" to "nonNdfsDetails",

                "controller_vm" to "controllerVm",
                "running_on_ndfs" to "runningOnNdfs",
                "disk_capacity" to "diskCapacityInBytes",
                "vm_name" to "vmName",
                "vm_id" to "vmId",
                "service_vm_id" to "serviceVMId",
                "last_node_uuid" to "lastNodeUuid",
                "dynamic_ring_changing_node" to "dynamicRingChangingNode",
                "disk_uuid" to "diskUuid",
                "node_uuid" to "nodeUuid",
                "last_service_vm_id" to "lastServiceVMId",
                "disk_size" to "diskSize",
                "disk_status" to "diskStatus",
                "marked_for_removal" to "markedForRemoval",
                "storage_tier_name" to "storageTierName",
                "mount_path" to "mountPath",
                "cvm_ip_address" to "cvmIpAddress",
                "data_migrated" to "dataMigrated",
                "self_encrypting_drive" to "selfEncryptingDrive",
                "serial_number" to "serialNumber",
                "target_firmware_version" to "targetFirmwareVersion",
                "can_add_as_old_disk" to "canAddAsOldDisk",
                "current_firmware_version" to "currentFirmwareVersion",
                "can_add_as_new_disk" to "canAddAsNewDisk",
                "only_boot_disk" to "onlyBootDisk",
                "boot_disk" to "bootDisk",
                "under_diagnosis" to "underDiagnosis",
                "background_operation" to "backgroundOperation",
                "disk_id" to "diskId",
                "cpu_model" to "cpuModel",
                "ipmi_password" to "ipmiPassword",
                "block_model" to "blockModel",
                "bmc_model" to "bmcModel",
                "host_maintenance_mode_reason" to "hostMaintenanceModeReason",
                "hypervisor_address" to "hypervisorAddress",
                "block_model_name" to "blockModelName",
                "num_of_cpu_cores" to "numCpuCores",
                "default_vhd_container_uuid" to "defaultVhdContainerUuid",
                "cpu_capacity" to "cpuCapacityInHz",
                "bios_model" to "biosModel",
                "hypervisor_password" to "hypervisorPassword",
                "has_csr" to "hasCsr",
                "service_vm_external_ip" to "serviceVMExternalIP",
                "metadata_store_status" to "metadataStoreStatus",
                "host_in_maintenance_mode" to "hostInMaintenanceMode",
                "hypervisor_key" to "hypervisorKey",
                "num_of_cpu_threads" to "numCpuThreads",
                "default_vm_location" to "defaultVmLocation",
                "hypervisor_state" to "hypervisorState",
                "num_of_VMs" to "numVMs",
                "cpu_frequency" to "cpuFrequencyInHz",
                "management_server_name" to "managementServerName",
                "block_location" to "blockLocation",
                "bmc_version" to "bmcVersion",
                "physical_position" to "physicalPosition",
                "hypervisor_full_name" to "hypervisorFullName",
                "removal_status" to "removalStatus",
                "hypervisor_type" to "hypervisorType",
                "vzone_name" to "vzoneName",
                "default_vhd_location" to "defaultVhdLocation",
                "default_vhd_container_id" to "defaultVhdContainerId",
                "metadata_store_status_message" to "metadataStoreStatusMessage",
                "ipmi_address" to "ipmiAddress",
                "num_of_cpu_sockets" to "numCpuSockets",
                "default_vm_container_uuid" to "defaultVmContainerUuid",
                "boot_time" to "bootTimeInUsecs",
                "failover_cluster_node_state" to "failoverClusterNodeState",
                "reboot_pending" to "rebootPending",
                "host_nic_ids" to "hostNicIds",
                "failover_cluster_fqdn" to "failoverClusterFqdn",
                "default_vm_container_id" to "defaultVmContainerId",
                "ipmi_username" to "ipmiUsername",
                "oplog_disk" to "oplogDiskPct",
                "oplog_disk_size" to "oplogDiskSize",
                "bios_version" to "biosVersion",
                "block_serial" to "blockSerial",
                "rackable_unit_uuid" to "rackableUnitUuid",
                "node_uuids" to "nodeUuids",
                "model_name" to "modelName",

                // Snmp fixups
                "snmp_transports" to "snmpTransports",
                "trap_username" to "trapUsername",
                "engine_id" to "engineId",
                "trap_address" to "trapAddress",
                "transport_protocol" to "transportProtocol",
                "priv_key" to "privKey",
                "auth_key" to "authKey",
                "auth_type" to "authType",
                "priv_type" to "privType",
                "tierwise_free_capacity_map" to "tierwiseFreeCapacityMap",
                "disk_uuids" to "diskUuids",
                "reserved_capacity" to "reservedCapacity",
                "ilm_down_migrate_threshold" to "ilmDownMigratePctThreshold",
                "vdisk_uuid" to "vdiskUuid",
                "cluster_uuid" to "clusterUuid",
                "qos_priority" to "qosPriority",
                "storage_pool_name" to "storagePoolName",
                "erasure_code" to "erasureCode",
                "nfs_file" to "nfsFile",
                "nfs_file_name" to "nfsFileName",
                "container_uuid" to "containerUuid",
                "iscsi_target_name" to "iscsiTargetName",
                "qos_fairshare" to "qosFairshare",
                "on_disk_dedup" to "onDiskDedup",
                "iscsi_lun" to "iscsiLun",
                "parent_nfs_file_name" to "parentNfsFileName",
                "max_capacity" to "maxCapacityBytes",
                "creation_time" to "creationTimeInMicrosSinceEpoch",
                "marked_for_removal" to "markedForRemoval",
                "container_name" to "containerName",
                "total_reserved_capacity" to "totalReservedCapacityBytes",
                "container_id" to "containerId",
                "protection_domain" to "protectionDomain",
                "vm_level_consistent" to "vmLevelConsistent",
                "marked_for_removal" to "markedForRemoval",

                "random_io_ratio" to "random_io_ppm",
                "hypervisor_kvm_memory_usage_ratio" to "hypervisor_kvm_memory_usage_ppm",
                "controller_read_io_ratio" to "controller_read_io_ppm",
                "hypervisor_esx_memory_usage_ratio" to "hypervisor_esx_memory_usage_ppm",
                "controller_seq_io_ratio" to "controller_seq_io_ppm",
                "hypervisor_hyperv_memory_usage_ratio" to "hypervisor_hyperv_memory_usage_ppm",
                "controller_write_io_ratio" to "controller_write_io_ppm",
                "read_io_ratio" to "read_io_ppm",
                "hypervisor_memory_usage_ratio" to "hypervisor_memory_usage_ppm",
                "seq_io_ratio" to "seq_io_ppm",
                "hypervisor_kvm_cpu_usage_ratio" to "hypervisor_kvm_cpu_usage_ppm",
                "write_io_ratio" to "write_io_ppm",
                "hypervisor_esx_cpu_usage_ratio" to "hypervisor_esx_cpu_usage_ppm",
                "hypervisor_hyperv_cpu_usage_ratio" to "hypervisor_hyperv_cpu_usage_ppm",
                "controller_random_io_ratio" to "controller_random_io_ppm",
                "hypervisor_cpu_usage_ratio" to "hypervisor_cpu_usage_ppm",
                "data_reduction.erasure_coding.saving_ratio" to "data_reduction.erasure_coding.saving_ratio_ppm",

                "data_reduction.compression.saving_ratio" to "data_reduction.compression.saving_ratio_ppm",

                "data_reduction.dedup.saving_ratio" to "data_reduction.dedup.saving_ratio_ppm",

                "data_reduction.saving_ratio" to "data_reduction.saving_ratio_ppm",

                "content_cache_hit_ratio" to "content_cache_hit_ppm",

                "hypervisor_cpu_ready_time_ratio" to "hypervisor.cpu_ready_time_ppm",

                "hypervisor_username" to "hypervisorUsername"
        )
    }
}
