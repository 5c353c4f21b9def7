/*
 * Fetches Nutanix events for a time window from one endpoint, turns each usable event into an
 * ExUnoEvent and attaches it to one resource already held in an ExUnoCollectionResult.
 * collectEvents builds two lookup maps from resource metrics once per call, then filters each
 * event by resolved state and minimum severity. For each event that passes, it fills the message
 * template through createMessage and takes a title from alertMap or from createTypeLabel.
 * attachToResources resolves the event's entities through those maps and keeps the most specific
 * match through chooseResourceToAttachEvent. An event with no match goes to the Prism Central
 * resource, but only when exactly one such resource exists. The companion maps are shared by every
 * call, and alertMap is a MutableMap, so any change made to it is seen by all later calls.
 */
package com.garterel.nutanix

import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.logging.ExUnoLogger
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoEvent
import com.garterel.exuno.result.ExUnoResource
import com.garterel.exuno.result.IResource
import com.garterel.exuno.result.IResourceEvent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date

/**
 * The class holds no instance state; all behaviour lives in the companion object, so callers use
 * EventsCollector.collectEvents directly.
 */
class EventsCollector
{
    // The lookup tables below are read on every collectEvents call. The keys of nameToUuidMetric
    // decide which resource types can receive an event at all, and each value names the metric
    // whose string value becomes that resource's key in resourcesByUuid.
    companion object
    {
        // Object mapping each resource type to
        // the metric that match with its UUID
        val nameToUuidMetric = mapOf(
                NutanixConstants.CLUSTER_TYPE to "uuid",
                NutanixConstants.CONTAINER_TYPE to "container_uuid",
                NutanixConstants.DISK_TYPE to "id",
                NutanixConstants.HOST_TYPE to "uuid",
                NutanixConstants.STORAGE_POOL_TYPE to "id",
                NutanixConstants.VDISK_TYPE to "vdisk_uuid",
                NutanixConstants.PRISM_CENTRAL_TYPE to "uuid",
                NutanixConstants.VM_TYPE to "nutanix_guest_tools.vm_id",
                NutanixConstants.VSTORE_TYPE to "id")

        // Map object that translates severity type reported
        // in Nutanix events to IResourceEvent.Severity
        val severityMap = mapOf(
                "kInfo" to IResourceEvent.Severity.INFO,
                "kAudit" to IResourceEvent.Severity.INFO,
                "kWarning" to IResourceEvent.Severity.WARNING,
                "kCritical" to IResourceEvent.Severity.CRITICAL
                )

        // Map object that labels each event severity
        val severityLabelMap = mapOf(
                IResourceEvent.Severity.INFO to "Info",
                IResourceEvent.Severity.WARNING to "Warning",
                IResourceEvent.Severity.CRITICAL to "Critical",
                IResourceEvent.Severity.SERIOUS to "Immediate",
                IResourceEvent.Severity.FATAL to "Immediate"
                )

        // Map object that translates the event
        // code to the event title
        val alertMap = mutableMapOf(
                "A1001" to "CVM Connectivity Failure",
                "A1003" to "Protection Domain Replication Expired",
                "A1005" to "Data Disk Space Usage High",
                "A1006" to "Host IP Not Reachable",
                "A1008" to "IPMI IP Address Mismatch",
                "A1009" to "CVM IP Address Mismatch",
                "A1010" to "Protected VM Not Found",
                "A1012" to "System Temperature High",
                "A1015" to "Protection Domain Replication Failure",
                "A1017" to "Time Difference High",
                "A1020" to "Fan Speed High",
                "A1021" to "Space Reservation Violated",
                "A1022" to "RAM Temperature High",
                "A1024" to "CVM Rebooted",
                "A1027" to "Disk Inode Usage High",
                "A1029" to "Zeus Config Mismatch",
                "A1030" to "Stargate Temporarily Down",
                "A1031" to "System Partitions Space Usage High",
                "A1032" to "Services Restarting Frequently",
                "A1033" to "VM Action Error",
                "A1034" to "Kernel Memory Usage High",
                "A1037" to "Metadata drive failed",
                "A1038" to "Duplicate Remote Cluster ID",
                "A1043" to "Protection Domain Activation",
                "A1044" to "Disk Bad",
                "A1045" to "Fan Speed Low",
                "A1046" to "Power Supply Down",
                "A1048" to "CVM Host Subnet Mismatch",
                "A1049" to "CPU Temperature High",
                "A1050" to "IPMI Error",
                "A1051" to "Remote Support Enabled",
                "A1052" to "RAM Fault",
                "A1054" to "Metadata Drive Detached",
                "A1055" to "Metadata Drive Detached From Ring",
                "A1056" to "CVM RAM Usage High",
                "A1059" to "Hardware Clock Failure",
                "A1060" to "Protection Domain Change Mode Failure",
                "A1061" to "vDisk Block Map Usage High Critical",
                "A1063" to "Disk Unused",
                "A1064" to "Protection Domain Snapshot Failure",
                "A1068" to "Fingerprinting Disabled",
                "A1070" to "GPU Temperature High",
                "A1071" to "GPU Fault",
                "A1072" to "Metadata Ring Imbalance",
                "A1079" to "Metadata Drive AutoAdd Disabled",
                "A1080" to "SMTP Error",
                "A1081" to "Curator Scan Failure",
                "A1082" to "NIC Link Down",
                "A1083" to "Kerberos Clock Skew Failure",
                "A1087" to "Metadata Volume Snapshot Persistent Failure",
                "A1088" to "Metadata Volume Snapshot Timeout",
                "A1089" to "On-Disk Dedup Disabled",
                "A1090" to "Secure Tunnel To Remote Site Down",
                "A1092" to "Unsupported Configuration For Redundancy Factor 3",
                "A1093" to "Registration Of One Or More VMs Failed",
                "A1094" to "Failed To Change State Of One Or More VMs",
                "A1096" to "Duplicate IP Address Detected",
                "A1097" to "IP Address Not Hosted",
                "A1101" to "Metadata Usage High",
                "A1103" to "Physical Disk Removed From Slot",
                "A1104" to "Physical Disk Drive Has Failed",
                "A1106" to "Cannot Remove Password Protected Disk(s)",
                "A1107" to "CVM Boot Raid Degraded",
                "A1109" to "Protected VM Is Not Nutanix Backup And Recovery Compliant",
                "A1110" to "Snapshot Partially Crash Consistent",
                "A1111" to "Self Encrypting Drive Operation Failure",
                "A1112" to "Certificate Creation Error",
                "A1113" to "Skipped Replication Of The Snapshot",
                "A1116" to "Metadata Dynamic Ring Change Operation Too Slow",
                "A1117" to "Metadata Dynamic Ring Change Operation Stuck",
                "A1119" to "Large Metadata Size Detected",
                "A1120" to "Curator Job Running Too Long",
                "A1121" to "Compression Disabled",
                "A1122" to "Non Self Encryption Drive Disk Inserted",
                "A1123" to "Metro Availability Start Failed",
                "A1124" to "Metro Availability Is Disabled",
                "A1125" to "Remote Site Is Unhealthy",
                "A1127" to "Protection Domain Retrieve Snapshot Failure",
                "A1128" to "Storage Pool Space Usage Exceeded",
                "A1130" to "Container Space Usage Exceeded",
                "A1132" to "Entities Skipped During Restore",
                "A1133" to "VM Virtual Hardware Version Not Compatible",
                "A1134" to "Entities Restored But Unprotected",
                "A1135" to "Stale NFS Mount",
                "A1136" to "Invalid Consistency Group",
                "A1137" to "Node Failure",
                "A1145" to "Failure To Restart VMs For HA Event",
                "A1146" to "HA Host Evacuation Failure",
                "A1155" to "HA Healing Failure",
                "A1156" to "Remote Site {remote_name} Network Mapping Missing",
                "A1157" to "Remote Site {remote_name} Network Mapping Invalid",
                "A1158" to "Configured Pinned Capacity Error",
                "A1159" to "Used Pinned Capacity Error",
                "A1160" to "Powered Off VMs With Non-Zero Pinned Bytes",
                "A1161" to "Hypervisor Disk Space Usage High",
                "A1162" to "Protected Volume Group not Found",
                "A1163" to "Volume Group Action Error",
                "A1171" to "High Garbage due to erasure coding",
                "A1172" to "Erasure coding on Acropolis base software versions less than 4.5.2 may perform suboptimally.",
                "A1173" to "Invalid erasure code delay parameter.",
                "A1182" to "High vDisk count in the cluster",
                "A130068" to "Vm High Availability Failure",
                "A130072" to "vDisk Block Map Usage High Warning",
                "A130073" to "Vss Snapshot Failed",
                "A130074" to "Nutanix Guest Tools Not Installed",
                "A130076" to "Unable to remount datastore",
                "A130077" to "Protection Domain might have symlinks.",
                "A130079" to "Skipped Replication Of The Snapshot",
                "A130081" to "Nutanix Guest Tools Agent is not reachable on the VM",
                "A130082" to "Nutanix Guest Tools is not supported on remote site",
                "A130083" to "Protected Vms Not Found",
                "A130084" to "Protected Volume Groups Not Found",
                "A160000" to "FileServer Space Usage Exceeded",
                "A160001" to "FileServer Space Usage Exceeded",
                "A160002" to "File server is down",
                "A160003" to "FSpool is not online",
                "A160004" to "File server expansion failed.",
                "A160005" to "The file server could not join domain.",
                "A160006" to "The node could not join the domain..",
                "A160007" to "Time Difference High",
                "A160008" to "File server unreachable check",
                "A160009" to "File server down check",
                "A160010" to "File server mutiple VMs on single node check",
                "A160011" to "File server services down check"
                )

        // Collects events and attaches them to the resources in a ExUnoCollectionResult.
        fun collectEvents(collectionMethods: ICollectionMethods, host: String, port: String, username: String, password: String,
                          maxEvents: Int, cutoff: Date, onlyUnresolved: Boolean, minimumEventSeverity: String,
                          endpoint: String, collectionResult: ExUnoCollectionResult, timeout: Int)
        {
            ExUnoLogger.debug("Entering collectEvents() with $endpoint")

            // These strings are timer keys: the same values are passed to logSecondsSince at the
            // end, which pairs each captureTime with its report.
            val collectingEvents = "Collecting events"
            val buildingEvents = "Building events"

            // Starting timer
            ExUnoTimer.captureTime(collectingEvents)

            // Get JSON array with all the events reported
            // in the specific time interval
            val eventsArray = collectionMethods.getJSONArray(host, port, username, password, "$endpoint?count=$maxEvents&startTimeInUsecs=${cutoff.time * 1000}&endTimeInUsecs=${Date().time * 1000}", timeout)

            // Date.time is in milliseconds, so multiplying by 1000 gives the microseconds that the
            // startTimeInUsecs and endTimeInUsecs parameters name; for example 1,700,000,000,000
            // ms becomes 1,700,000,000,000,000. The window ends at the moment of the call.
            // Returning on an empty array leaves both timers unreported on this path.
            if (eventsArray.size() == 0)
            {
                ExUnoLogger.debug("No events received in response.")
                return
            }

            // Starting timer for building events
            ExUnoTimer.captureTime(buildingEvents)

            // Skip counters per severity; they only feed the debug lines after the loop. The maps
            // built next use associateBy, so when two resources share a key value, only the last
            // one is kept. Hosts are also indexed by service_vm_id because a host entity may be
            // reported by that id rather than by its uuid.
            var skippedAuditEvents = 0
            var skippedInfoEvents = 0
            var skippedWarningEvents = 0

            // Map to link the UUID of each resource with its corresponding resource
            val resourcesByUuid: Map<String, IResource> = collectionResult.resources
                    .filter { nameToUuidMetric.containsKey(it.type) }
                    .filter { it.hasMetric(nameToUuidMetric[it.type]) }
                    .associateBy { it.getMetricStringValue(nameToUuidMetric[it.type]) }

            // Creation of map object to link hosts by service_vm_id
            val hostsByServiceVmId: Map<String, IResource> = collectionResult.getResourcesOfType(NutanixConstants.HOST_TYPE)
                    .filter { it.hasMetric("service_vm_id") }
                    .associateBy { it.getMetricStringValue("service_vm_id") }

            // List of the Prism Central resources being collected
            val prismCentralList = collectionResult.getResourcesOfType(NutanixConstants.PRISM_CENTRAL_TYPE)

            // Prism Central is the fallback target only when exactly one such resource was
            // collected; with zero or several, the value is null and unmatched events are dropped.
            // The cast assumes the resource is an ExUnoResource.
            val prismCentralResource =
                if (prismCentralList.size == 1)
                {
                    prismCentralList.first() as ExUnoResource
                }
                else
                {
                    null
                }

            // For each event in the resultant list
            for (event in eventsArray)
            {
                // Each event has its own try, so a malformed event, such as one with a non-string
                // field or mismatched array lengths, is logged and skipped without ending the
                // loop.
                try
                {
                    val myData = event.asJsonObject

                    // Check "resolved" status
                    if (onlyUnresolved)
                    {
                        // toString gives the element's JSON text, so a JSON boolean true becomes
                        // "true" and passes toBoolean. A JSON string "true" keeps its quotes and
                        // reads as false.
                        val resolved = myData.get("resolved").toString()
                        if (resolved.toBoolean()){
                            // Event is already resolved. Skipping to next event
                            continue
                        }
                    }

                    // These five fields are required before any work is done.
                    // createdTimeStampInUsecs, entityTypes, entityIds and entityUuids are not
                    // checked here, so a problem with them shows up later as an exception caught
                    // below.
                    if (myData.has("message") && myData.has("contextTypes")
                            && myData.has("contextValues") && myData.has("alertTypeUuid")
                            && myData.has("severity"))
                    {
                        // Translate to a IResourceEvent.Severity
                        val severity = severityMap[myData.get("severity").asString]

                        // Filter AUDIT events
                        if (myData.get("severity").asString.equals("kAudit", ignoreCase = true))
                        {
                            // kAudit also maps to INFO in severityMap, so this branch has to come
                            // before the INFO check. Audit events are skipped for any of the three
                            // named minimums and are kept only when minimumEventSeverity matches
                            // none of them. A severity code missing from severityMap gives a null
                            // severity, passes every filter and is kept.
                            if (minimumEventSeverity.equals(NutanixConstants.WARNING_EVENT_SEVERITY, ignoreCase = true)
                                    || minimumEventSeverity.equals(NutanixConstants.CRITICAL_EVENT_SEVERITY, ignoreCase = true)
                                    || minimumEventSeverity.equals(NutanixConstants.INFO_EVENT_SEVERITY, ignoreCase = true))
                            {
                                skippedAuditEvents++
                                continue
                            }
                        }

                        // Filters all INFO events
                        else if (severity == IResourceEvent.Severity.INFO)
                        {
                            // INFO events are kept when the minimum is INFO or an unrecognised
                            // value.
                            if (minimumEventSeverity.equals(NutanixConstants.WARNING_EVENT_SEVERITY, ignoreCase = true)
                                    || minimumEventSeverity.equals(NutanixConstants.CRITICAL_EVENT_SEVERITY, ignoreCase = true))
                            {
                                skippedInfoEvents++
                                continue
                            }
                        }

                        // Filters all WARNING events
                        else if (severity == IResourceEvent.Severity.WARNING)
                        {
                            // WARNING events are dropped only for a CRITICAL minimum; CRITICAL
                            // events are never filtered.
                            if (minimumEventSeverity.equals(NutanixConstants.CRITICAL_EVENT_SEVERITY, ignoreCase = true))
                            {
                                skippedWarningEvents++
                                continue
                            }
                        }

                        // Get createdTimeStampInUsecs from event and convert to a Java Date object
                        val timeInUsecs = myData.get("createdTimeStampInUsecs").asLong
                        // Integer division turns microseconds into the milliseconds Date uses and
                        // drops the sub-millisecond part; for example 1,700,000,000,123,456 µs
                        // becomes 1,700,000,000,123 ms.
                        val timeStamp = Date()
                        timeStamp.time = timeInUsecs / 1000

                        // Get array of contextTypes present in the event
                        val contextTypes = myData.getAsJsonArray("contextTypes")

                        // Get array of contextValues present in the event
                        val contextValues = myData.getAsJsonArray("contextValues")

                        // Get string with message to post
                        val messageToPost = myData.get("message").asString

                        // Create a String with the message to be displayed
                        val reportedMessage = this.createMessage(contextTypes, contextValues, messageToPost)

                        // Get the event type
                        val eventType = myData.get("alertTypeUuid").asString

                        // A known code gets its fixed title; for example A1044 gives "Disk Bad".
                        // Any code missing from alertMap gets a label derived from the code text
                        // itself.
                        val eventTypeLabel = alertMap[eventType] ?: createTypeLabel(eventType)

                        // When severity is null because the code was unmapped, this lookup is null
                        // too, and the message below falls back to "Info".
                        val severityLabel = severityLabelMap[severity]

                        // The alert code and severity label are appended to the filled message;
                        // for example a kCritical A1044 event reads "<message> (A1044, Critical)".
                        val eventMessage = "$reportedMessage ($eventType, ${severityLabel ?: "Info"})"

                        // Create event
                        val newEvent = ExUnoEvent(eventType, eventTypeLabel, severity, eventMessage, timeStamp)

                        // Attach event to its resource
                        attachToResources(myData, newEvent, prismCentralResource, resourcesByUuid, hostsByServiceVmId)
                    }
                    else
                    {
                        ExUnoLogger.debug("Event is missing required information. Not collecting this event.")
                    }
                }
                catch (e: Exception)
                {
                    // Any exception from parsing, message building or attaching ends only this
                    // event; the loop continues with the next one.
                    ExUnoLogger.debug("Unable to collect event: [${e.message}]")
                }
            }

            ExUnoLogger.debug("Did not collect [$skippedAuditEvents] Audit events")
            ExUnoLogger.debug("Did not collect [$skippedInfoEvents] Info events")
            ExUnoLogger.debug("Did not collect [$skippedWarningEvents] Warning events")

            // Both spans end here: the collecting span also covers the HTTP fetch, while the
            // building span covers only the loop.
            ExUnoTimer.logSecondsSince(collectingEvents)
            ExUnoTimer.logSecondsSince(buildingEvents)
            ExUnoLogger.debug("Exiting collectEvents()")
        }

        // Resolves an event's entities to collected resources and attaches the event to exactly
        // one of them, or to Prism Central when none match. entityTypes, entityIds and entityUuids
        // are read as parallel arrays indexed by position. An entity matches only when one of its
        // ids equals a metric value indexed in resourcesByUuid or hostsByServiceVmId.
        private fun attachToResources(data: JsonObject, event: ExUnoEvent, prismCentralResource: ExUnoResource?,
                                      resourcesByUuid: Map<String, IResource>, hostsByServiceVmId: Map<String, IResource>)
        {
            ExUnoLogger.debug("Entering attachToResources()")

            // Holds every matched resource in entity order; that order settles ties in
            // chooseResourceToAttachEvent.
            val foundResourceList = ArrayList<ExUnoResource>()

            // A missing entityTypes array gives null and the loop below throws. Reading ids[index]
            // and uuids[index] happens outside the inner try, so a shorter ids or uuids array also
            // throws. In each of these cases the exception reaches collectEvents' catch and the
            // whole event is dropped.
            val types = data.getAsJsonArray("entityTypes")
            val ids = data.getAsJsonArray("entityIds")
            val uuids = data.getAsJsonArray("entityUuids")

            // For each resource id (uuids and ids) being watched by the event
            for ((index, type) in types.withIndex())
            {
                // Value of each type reported by the event
                val typeString = type.asString

                // Value of each id reported by the event
                val idString = ids[index].asString

                // Value of each uuid reported by the event
                val uuidString = uuids[index].asString

                // The inner try covers only the lookup and the cast, so a failure here loses one
                // entity rather than the whole event.
                try
                {
                    // Get resource respective to each uuid and/or id reported by the event
                    // The uuid is tried first and the id second, because some resource types
                    // are keyed by an "id" metric in nameToUuidMetric. For host entities, the
                    // service_vm_id index is the last resort. Any entity that is still unmatched
                    // is skipped with continue and does not end the loop.
                    val foundResource: IResource = resourcesByUuid[uuidString] ?: resourcesByUuid[idString]
                        ?: (if (typeString == "host") hostsByServiceVmId[idString] else null) ?: continue
                    // The maps are typed as IResource, but addEvent is called on ExUnoResource. A
                    // resource of another implementation throws ClassCastException here and is
                    // skipped by the catch below.
                    foundResourceList.add(foundResource as ExUnoResource)
                }
                catch (e: Exception)
                {
                    ExUnoLogger.debug("Unable to attach event to [$typeString] resource: [${e.message}]")
                }
            }

            // Only one of the two branches attaches an event, so each event is added at most once,
            // whatever the number of matching entities.
            if (foundResourceList.isEmpty())
            {
                ExUnoLogger.debug("No resources found to attach event: [${event.message}")

                if (prismCentralResource != null)
                {
                    // If no resources were found: attach event to PrismCentral
                    ExUnoLogger.debug("Attaching the event to the Prism Central resource")
                    prismCentralResource.addEvent(event)
                }
                // This early return skips the "Exiting" debug line, which is logged only when a
                // matched resource receives the event.
                return
            }
            else
            {
                // Choose the resource with the most points to attach event
                val resourceToAttach = chooseResourceToAttachEvent(foundResourceList)

                // Add event
                resourceToAttach.addEvent(event)
            }
            // Reached only after the else branch has attached the event to a matched resource.
            ExUnoLogger.debug("Exiting attachToResources()")
        }

        // Picks the most specific resource by a fixed rank: cluster and Prism Central score 1,
        // host and storage pool score 2, VM, container and disk score 3, and vDisk scores 4. For
        // example, [cluster, host, vm] yields the VM. Because the comparison is strict, the first
        // resource at the highest rank wins ties, and a list with no ranked type, such as [vstore],
        // yields its first resource.
        private fun chooseResourceToAttachEvent(foundResourceList: List<ExUnoResource>): ExUnoResource
        {
            // maxPoint 0 means that no ranked type has been seen yet. Because index starts at 0,
            // an unranked list returns its first element. The caller passes only non-empty lists,
            // so index 0 is always valid.
            var maxPoint = 0
            var index = 0

            // For each resource in foundResourceList
            for (resource in foundResourceList)
            {
                // Cluster and Prism Central resources | points == 1
                if (resource.type == NutanixConstants.CLUSTER_TYPE || resource.type == NutanixConstants.PRISM_CENTRAL_TYPE)
                {
                    if (maxPoint < 1)
                    {
                        maxPoint = 1
                        // indexOf compares with equals, so when the same resource appears twice,
                        // the first position is taken, which holds the same resource.
                        index = foundResourceList.indexOf(resource)
                    }
                }

                // Host and Storage Pool resources | points == 2
                else if (resource.type == NutanixConstants.HOST_TYPE || resource.type == NutanixConstants.STORAGE_POOL_TYPE)
                {
                    if (maxPoint < 2)
                    {
                        maxPoint = 2
                        index = foundResourceList.indexOf(resource)
                    }
                }

                // VM, Container and Disk resources | points == 3
                else if (resource.type == NutanixConstants.VM_TYPE
                        || resource.type == NutanixConstants.CONTAINER_TYPE
                        || resource.type == NutanixConstants.DISK_TYPE)
                {
                    if (maxPoint < 3)
                    {
                        maxPoint = 3
                        index = foundResourceList.indexOf(resource)
                    }
                }

                // vDisk resources | points == 4
                else if (resource.type == NutanixConstants.VDISK_TYPE)
                {
                    if (maxPoint < 4)
                    {
                        maxPoint = 4
                        index = foundResourceList.indexOf(resource)
                    }
                }
            }
            // Returns the first resource with the highest rank, or the first element when no
            // resource had a ranked type.
            return foundResourceList[index]
        }

        // This function receives the contextTypes JSONArray, the ContextValues JSONArray and English template message.
        // return - reportedMessage (message to post in the event)
        private fun createMessage(contextTypes: JsonArray, contextValues: JsonArray, message: String): String
        {
            ExUnoLogger.debug("Entering createMessage()")
            // Builds a name-to-value table from the paired arrays. contextValues must be at
            // least as long as contextTypes.
            val variables = mutableMapOf<String, String>()
            // Pairs the arrays by position. A repeated name keeps the last value, and extra
            // entries in contextValues are ignored.
            for ((index, name) in contextTypes.withIndex())
            {
                val key = name.asString
                // When contextValues is shorter than contextTypes, this throws, and collectEvents
                // drops the whole event.
                val value = contextValues[index].asString
                variables[key] = value
            }

            var reportedMessage = message

            // Each pass takes the first "{" and the first "}" and replaces every copy of that
            // placeholder. For example, "Disk {disk_id} on {host}" with disk_id set to 42 becomes
            // "Disk 42 on {host}", and the next pass handles {host}. An unknown name is replaced
            // with the text "null", which removes the brace.
            while (reportedMessage.contains("{"))
            {
                val start = reportedMessage.indexOf("{") + 1
                // When no "}" follows the first "{", indexOf returns -1 or an earlier position and
                // substring throws, so the event is dropped by collectEvents.
                val end = reportedMessage.indexOf("}")
                val variable = reportedMessage.substring(start, end)
                reportedMessage = reportedMessage.replace("{$variable}", variables[variable].toString())
            }

            ExUnoLogger.debug("Revised message: $reportedMessage")

            // Any "null" in the result sends back the raw template, whether it came from a missing
            // placeholder or from a value that contains that text. On that path the "Exiting" line
            // is not logged.
            return if (reportedMessage.contains("null"))
            {
                message
            }
            else
            {
                ExUnoLogger.debug("Exiting createMessage()")
                reportedMessage
            }
        }

        // This function creates a event type label when
        // the alert code is not listed in alertMap
        private fun createTypeLabel(type: String): String
        {
            // Walks the code one character at a time. Characters that are not uppercase are copied
            // unchanged. At each uppercase character, the expression at the label update decides
            // whether to add a separating space. No space goes before the first character, or when
            // the next character is also uppercase, so runs of capitals stay together.
            ExUnoLogger.debug("Entering createTypeLabel()")
            var label = ""
            var i = 0
            val len = type.length
            while (i < len)
            {
                var nextIsUpperCase = false
                // The last character has no successor, so nextIsUpperCase stays false for it.
                if (i != type.length - 1)
                {
                    if (type[i+1].isUpperCase())
                    {
                        nextIsUpperCase = true
                    }
                }
                if (type[i].isUpperCase())
                {
                    label = label + if (label != "" && !nextIsUpperCase) {
                        " "
                    } else {
                        ""
                    } + type[i]
                }
                else
                {
                    label += type[i]
                }
                i++
            }
            ExUnoLogger.debug("Exiting createTypeLabel()")
            // An empty code skips the loop and returns an empty label.
            return label
        }
    }
}
