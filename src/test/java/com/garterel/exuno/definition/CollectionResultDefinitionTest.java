/*
 * Checks CollectionResultDefinition and ResourceDefinition. Resources are built from type
 * definitions whose uuid metric is the key, and a relationship is built only for a type pair
 * registered as parent and child. A resource is refused unless its key metric is present and
 * marked KEY, and its unique id joins the type with each key name and value.
 */
package com.garterel.exuno.definition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoMetricClass;
import com.garterel.exuno.common.KeyNotSpecifiedException;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoRelationship;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.IRelationship;

class CollectionResultDefinitionTest {

	/**
	 * Builds a definition of the given type with uuid as key and name as property, the shape every
	 * resource here uses.
	 */
	private static ResourceDefinition definition(String type) throws ExUnoException {
		return new ResourceDefinition(type, type).withMetricDefinitions(
				new MetricDefinition("uuid", "UUID").asKey(), new MetricDefinition("name", "Name").asProperty());
	}

	@Test
	void toRelationshipPutsTheParentFirstInEitherOrderAndRefusesAnUnregisteredPair() throws ExUnoException {
		CollectionResultDefinition definition = new CollectionResultDefinition()
				.withResourceDefinitions(definition("cluster"), definition("host"), definition("vm"))
				.withRelationshipDefinition(new RelationshipDefinition("cluster", "host"));
		ExUnoResource cluster = definition.toResource("cluster", new ExUnoMetric("uuid", "UUID", "c1", ExUnoMetricClass.KEY));
		ExUnoResource host = definition.toResource("host", new ExUnoMetric("uuid", "UUID", "h1", ExUnoMetricClass.KEY));
		ExUnoResource vm = definition.toResource("vm", new ExUnoMetric("uuid", "UUID", "v1", ExUnoMetricClass.KEY));

		// Passing the pair in either order gives the same relationship, with the registered parent
		// cluster as resource one.
		for (ExUnoRelationship relationship : new ExUnoRelationship[] {
				definition.toRelationship(cluster, host), definition.toRelationship(host, cluster) }) {
			assertEquals(IRelationship.Type.PARENT_CHILD, relationship.getType());
			assertEquals(cluster.getUniqueId(), relationship.getResourceOneId());
			assertEquals(IRelationship.Role.PARENT, relationship.getResourceOneRole());
			assertEquals(host.getUniqueId(), relationship.getResourceTwoId());
		}
		// host and vm both have definitions but no registered relationship, so the pair is
		// refused.
		assertThrows(DefinitionNotFoundException.class, () -> definition.toRelationship(host, vm));
	}

	@Test
	void toResourceRefusesAResourceWithoutItsKeyMetric() throws ExUnoException {
		ResourceDefinition host = definition("host");
		assertThrows(KeyNotSpecifiedException.class, () -> host.toResource("node-1", new ExUnoMetric("name", "Name", "node-1")));
		// A uuid metric without the KEY class does not count as the key.
		assertThrows(KeyNotSpecifiedException.class, () -> host.toResource("node-1", new ExUnoMetric("uuid", "UUID", "h1")));
		assertEquals("host | uuid => h1", host.toResource("node-1", new ExUnoMetric("uuid", "UUID", "h1", ExUnoMetricClass.KEY)).getUniqueId());
	}
}
