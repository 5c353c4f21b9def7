/*
 * Checks EventsCollector.collectEvents against a fixed list of events. Each event is attached to
 * the resource it names, its message template is filled from its context values, and its alert
 * type and severity are appended. The second test checks the minimum severity and the
 * unresolved-only filter. The fake connection returns the same events for every request, whatever
 * host, credentials or endpoint are passed.
 */
package com.garterel.nutanix

import com.garterel.exuno.common.ExUnoMetricClass
import com.garterel.exuno.common.ExUnoTimer
import com.garterel.exuno.result.ExUnoCollectionResult
import com.garterel.exuno.result.ExUnoMetric
import com.garterel.exuno.result.ExUnoResource
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.util.Date

class EventsCollectorTest {

    /** Answers every request with the given events, as Prism's /v1/events would. */
    private class FakeCollectionMethods(private val events: String) : ICollectionMethods {
        override fun getJSONArray(host: String, port: String, username: String, password: String, endpoint: String, timeout: Int): JsonArray =
                JsonParser.parseString(events).asJsonArray

        override fun getJSONObject(host: String, port: String, username: String, password: String, endpoint: String, timeout: Int) = JsonObject()
    }

    private fun resource(type: String, name: String, vararg metrics: Pair<String, String>) =
            ExUnoResource(type, type, name, listOf(ExUnoMetric("uuid", "UUID", name, ExUnoMetricClass.KEY)) +
                    metrics.map { (metric, value) -> ExUnoMetric(metric, metric, value) })

    /**
     * Each resource carries the metric that events match it by: the vm's guest tools vm id and the
     * host's service vm id are matched against the entity id, the vdisk's uuid against the entity
     * uuid, and the vstore's id against the entity id.
     */
    private val vm = resource("vm", "vm-1", "nutanix_guest_tools.vm_id" to "cl::vm-1")
    private val vdisk = resource("vdisk", "vdisk-1", "vdisk_uuid" to "vd-1")
    private val host = resource("host", "host-1", "service_vm_id" to "cl::5")
    private val vstore = resource("vstore", "vstore-1", "id" to "vs-1")
    private val result = ExUnoCollectionResult(listOf(vm, vdisk, host, vstore))

    /**
     * Each event's two placeholders are filled from the context values in the same order as their
     * types; the k-prefixed severity shows without the k in the message.
     */
    private fun event(severity: String, resolved: Boolean, type: String, id: String, uuid: String) = """
        {"alertTypeUuid":"A1046","message":"Power supply {psu_name} is down on {node}","severity":"$severity",
         "contextTypes":["psu_name","node"],"contextValues":["PS1","host-1"],"createdTimeStampInUsecs":1734000000000000,
         "resolved":$resolved,"entityTypes":["$type"],"entityIds":["$id"],"entityUuids":["$uuid"]}"""

    /**
     * Joins the given events into one JSON array and collects them into the shared result, so
     * every call in a test attaches to the same resources.
     */
    private fun collect(minimumSeverity: String, onlyUnresolved: Boolean, vararg events: String) =
            EventsCollector.collectEvents(FakeCollectionMethods(events.joinToString(",", "[", "]")), "prism", "9440", "admin", "secret",
                    100, Date(0), onlyUnresolved, minimumSeverity, "/v1/events", result, 15)

    private fun messages(resource: ExUnoResource) = resource.events.map { it.message }

    /** collectEvents starts a timer on this thread, as DataProvider would; later tests start without one. */
    @AfterEach
    fun unsetTimer() = ExUnoTimer.unset()

    @Test
    fun `attaches each event to the vm, vdisk, host or vstore it names and fills its message`() {
        collect("Audit", false,
                event("kCritical", false, "vm", "cl::vm-1", "vm-uuid-unknown"),
                event("kWarning", false, "vdisk", "unknown", "vd-1"),
                event("kInfo", false, "host", "cl::5", "host-uuid-unknown"),
                event("kInfo", false, "vm", "cl::5", "nothing"),
                event("kInfo", false, "vstore", "vs-1", "nothing"))

        assertEquals(listOf("Power supply PS1 is down on host-1 (A1046, Critical)"), messages(vm))
        assertEquals(listOf("Power supply PS1 is down on host-1 (A1046, Warning)"), messages(vdisk))
        assertEquals(listOf("Power supply PS1 is down on host-1 (A1046, Info)"), messages(host))
        assertEquals(listOf("Power supply PS1 is down on host-1 (A1046, Info)"), messages(vstore))
    }

    @Test
    fun `drops events under the minimum severity and resolved ones when only unresolved are asked for`() {
        // Of the host events, only the unresolved critical one passes: audit and info fall below
        // Warning and the warning one is resolved.
        collect("Warning", true,
                event("kAudit", false, "host", "cl::5", ""),
                event("kInfo", false, "host", "cl::5", ""),
                event("kWarning", true, "host", "cl::5", ""),
                event("kCritical", false, "host", "cl::5", ""),
                event("kWarning", false, "vm", "cl::vm-1", ""))
        // A warning event falls below a Critical minimum, so the vdisk receives nothing.
        collect("Critical", false, event("kWarning", false, "vdisk", "", "vd-1"))

        assertEquals(listOf("Power supply PS1 is down on host-1 (A1046, Critical)"), messages(host))
        assertEquals(listOf("Power supply PS1 is down on host-1 (A1046, Warning)"), messages(vm))
        assertEquals(emptyList<String>(), messages(vdisk))
    }
}
