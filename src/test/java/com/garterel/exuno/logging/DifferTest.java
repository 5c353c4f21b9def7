/*
 * Checks Differ.logDifference by recording its log lines for two collection results: one host is
 * dropped, one added and one altered by a new memory value and an extra state metric, while the
 * cluster's only relationship moves from one host to another.
 */
package com.garterel.exuno.logging;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.garterel.exuno.common.ExUnoMetricClass;
import com.garterel.exuno.result.ExUnoCollectionResult;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoResource;

class DifferTest {

	private final RecordingLogger logger = new RecordingLogger();

	@AfterEach
	void unset() {
		// Each test sets the logger, so it is cleared afterwards to keep it from reaching later
		// tests.
		ExUnoLogger.unset();
	}

	/**
	 * Hosts are keyed by uuid, so two hosts with the same id but other memory share a unique id
	 * and count as altered rather than missing.
	 */
	private static ExUnoResource host(String id, long memory) {
		return new ExUnoResource("host", "Host", "node-" + id, List.of(
				new ExUnoMetric("uuid", "UUID", id, ExUnoMetricClass.KEY), new ExUnoMetric("memory", "Memory", memory)));
	}

	@Test
	void logsMissingExtraAndChangedResourcesRelationshipsAndMetrics() {
		ExUnoResource cluster = new ExUnoResource("cluster", "Cluster", "c", List.of(new ExUnoMetric("uuid", "UUID", "c1", ExUnoMetricClass.KEY)));
		ExUnoCollectionResult expected = new ExUnoCollectionResult(List.of(cluster, host("h1", 1), host("h2", 2)));
		expected.addParentChildRelationship(cluster, expected.getResourceById("host | uuid => h1"));
		ExUnoResource changed = host("h1", 5);
		changed.addMetric(new ExUnoMetric("state", "State", "on"));
		ExUnoCollectionResult simulated = new ExUnoCollectionResult(List.of(cluster, changed, host("h3", 3)));
		simulated.addParentChildRelationship(cluster, host("h3", 3));

		ExUnoLogger.set(logger);
		Differ.logDifference(expected, simulated);

		assertTrue(logger.has("missing Resource: host | uuid => h2"));
		assertTrue(logger.has("extra Resource: host | uuid => h3"));
		assertTrue(logger.has("altered Resource: host | uuid => h1"));
		assertTrue(logger.has("extra Metric: state"));
		assertTrue(logger.has("altered Metric: memory"));
		// The logged expected value is the original memory of 1, not the simulated 5.
		assertTrue(logger.has("Expected Value: 1"));
		assertTrue(logger.has("missing Relationship"));
		assertTrue(logger.has("extra Relationship"));
	}
}
