/*
 * Checks ExUnoResource ids and metrics and ExUnoCollectionResult relationships. A unique id is the
 * type followed by each key name and value, it changes when a key metric is replaced, and removing
 * the resources of a type also drops every relationship that touched them.
 */
package com.garterel.exuno.result;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.garterel.exuno.common.ExUnoMetricClass;
import com.garterel.exuno.common.ResourceIdBuilder;

class ResourceAndCollectionResultTest {

	private static ExUnoResource resource(String type, String name, String id) {
		return new ExUnoResource(type, type, name, List.of(new ExUnoMetric("uuid", "UUID", id, ExUnoMetricClass.KEY)));
	}

	@Test
	void uniqueIdFollowsKeyMetricsAndAddMetricReplaces() {
		ExUnoResource host = new ExUnoResource("host", "Host", "node-1", List.of(
				new ExUnoMetric("uuid", "UUID", "h1", ExUnoMetricClass.KEY),
				new ExUnoMetric("cluster_uuid", "Cluster UUID", "c1", ExUnoMetricClass.KEY),
				new ExUnoMetric("memory", "Memory", 1024)));
		// cluster_uuid is listed before uuid, although uuid was given first.
		assertEquals("host | cluster_uuid => c1 | uuid => h1", host.getUniqueId());

		// Adding a metric whose name already exists replaces it, so the count stays at three.
		host.addMetric(new ExUnoMetric("memory", "Memory", 1));
		assertEquals(1, host.getMetricNumberValue("memory").intValue());
		assertEquals(3, host.getMetrics().size());
		assertEquals(null, host.getMetricStringValue("absent"));

		host.addMetric(new ExUnoMetric("uuid", "UUID", "h2", ExUnoMetricClass.KEY));
		assertEquals("host | cluster_uuid => c1 | uuid => h2", host.getUniqueId());
		assertTrue(host.equals(new ExUnoResource(host)));

		// A null middle argument appears as the text null in the built id.
		ResourceIdBuilder idBuilder = new ResourceIdBuilder("host", null, "h3");
		idBuilder.addKeyMetric("uuid", "h3");
		assertEquals("host | null => h3 | uuid => h3", idBuilder.build());
	}

	@Test
	void relatesParentAndChildAndRemoveResourcesDropsTheirRelationships() {
		ExUnoResource cluster = resource("cluster", "cluster-1", "c1");
		ExUnoResource host = resource("host", "node-1", "h1");
		ExUnoResource vm = resource("vm", "app-1", "v1");
		ExUnoCollectionResult result = new ExUnoCollectionResult(List.of(cluster, host, vm));
		result.addParentChildRelationship(cluster, host);
		result.addParentChildRelationship(host, vm);

		assertEquals(List.of(host), result.getChildrenOf(cluster.getUniqueId()));
		assertEquals(List.of(host), result.getParentsOf(vm.getUniqueId()));
		// Asked in parent-then-child order, resource one of the relationship is the cluster in the
		// parent role.
		assertEquals(IRelationship.Role.PARENT, result.getRelationship(cluster.getUniqueId(), host.getUniqueId()).getResourceOneRole());

		// Returns the number removed; both relationships that involved the host go with it,
		// leaving cluster and vm unrelated.
		assertEquals(1, result.removeResources("host"));
		assertTrue(result.getRelationships(cluster.getUniqueId()).isEmpty());
		assertTrue(result.getRelationships(vm.getUniqueId()).isEmpty());
		assertFalse(result.hasRelationship(vm.getUniqueId()));
		assertEquals(0, result.getRelationships().size());
		assertEquals(2, result.getResources().size());
	}
}
