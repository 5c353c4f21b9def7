/*
 * Checks the Kotlin containers: a ResourceDefinition builds resources and requires their key, a
 * CollectionResult relates, finds and removes resources, and a Timer refuses an id it never
 * issued. The result's toString shows a Resources section, and a Relationships section only while
 * some relationship remains.
 */
package com.garterel.kotluno

import com.garterel.exuno.common.ExUnoMetricClass
import com.garterel.exuno.common.KeyNotSpecifiedException
import com.garterel.exuno.definition.IEventDefinition
import com.garterel.exuno.definition.MetricDefinition
import com.garterel.exuno.result.ExUnoMetric
import com.garterel.exuno.result.IRelationship
import com.garterel.kotluno.mycontainers.CollectionResult
import com.garterel.kotluno.mycontainers.ResourceDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class KotlunoTest {

    private val hostDefinition = ResourceDefinition<MetricDefinition, IEventDefinition>("host", "Host",
            listOf(MetricDefinition("uuid", "UUID").asKey(), MetricDefinition("state", "State").asProperty()))

    private val vmDefinition = ResourceDefinition<MetricDefinition, IEventDefinition>("vm", "VM",
            listOf(MetricDefinition("uuid", "UUID").asKey()))

    /**
     * Every resource here is keyed by its uuid, so this metric alone decides its unique id.
     */
    private fun key(value: String) = ExUnoMetric("uuid", "UUID", value, ExUnoMetricClass.KEY)

    @Test
    fun `a resource definition builds a resource with its keys and refuses one without`() {
        val host = hostDefinition.toResource("node-1", key("h1"), ExUnoMetric("state", "State", "on"))
        assertEquals("host | uuid => h1", host.uniqueId)
        assertEquals("node-1", host.name)
        assertThrows<KeyNotSpecifiedException> { hostDefinition.toResource("node-1", ExUnoMetric("state", "State", "on")) }
    }

    @Test
    fun `a collection result relates resources, finds them between types, removes one with its relationships and prints its sections`() {
        val host = hostDefinition.toResource("node-1", key("h1"))
        val vm = vmDefinition.toResource("app-1", key("v1"))
        val result = CollectionResult()
        result.addResource(host)
        result.addResource(vm)
        result.addParentChildRelationship(host, vm)

        // Looked up in child-then-parent order, the relationship still has the host as resource
        // one, in the parent role.
        assertEquals(IRelationship.Role.PARENT, result.getRelationship(vm.uniqueId, host.uniqueId)?.resourceOneRole)
        val peer = hostDefinition.toResource("node-2", key("h2"))
        result.addResource(peer)
        result.addCompanionRelationship(host, peer)
        // The companion relationship joins two hosts, not a vm and a host, so only the
        // parent-child one is returned, even with the types given as vm then host.
        assertEquals(listOf(result.getRelationship(host.uniqueId, vm.uniqueId)), result.getRelationshipsBetweenTypes("vm", "host"))
        result.removeResource(peer.uniqueId)
        val text = result.toString()
        assertTrue(text.contains("Resources") && text.contains("Relationships") && text.contains("node-1"), text)

        // Removing the host also drops its relationship to the vm, which leaves no relationships
        // and so no Relationships section.
        assertTrue(result.removeResource(host.uniqueId))
        assertTrue(result.getRelationships(vm.uniqueId).isEmpty())
        assertFalse(result.hasRelationship(vm.uniqueId))
        assertEquals(listOf(vm), result.resources)
        assertFalse(result.toString().contains("Relationships"))
    }

    @Test
    fun `completing a timer id that was never issued throws`() {
        val timer = Timer("test")
        val id = timer.capture("work")
        timer.complete(id)
        // Only the id returned by capture is valid; one more than it was never issued.
        assertThrows<Timer.InvalidIdException> { timer.complete(id + 1) }
    }
}
