/*
 * Runs each DataProvider command through NutanixDataCollector against a server process started
 * once for the class from stubs/PrismStandIn.java and destroyed after all tests. Each test builds
 * a provider from the same connection info with chosen overrides and checks the identity strings,
 * the form and its defaults, validation, the connection test, collection counts, metrics and
 * events, the result descriptions, the refused version queries and logging with timings.
 */
package com.garterel.nutanix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.garterel.exuno.DataProvider;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoTimer;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.common.ExUnoVersion;
import com.garterel.exuno.definition.GroupDefinition;
import com.garterel.exuno.definition.ICollectionResultDefinition;
import com.garterel.exuno.definition.IConnectionInfoDefinition;
import com.garterel.exuno.definition.IParameterDefinition;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.logging.RecordingLogger;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ICollectionResult;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IResource;
import com.garterel.exuno.result.IResourceEvent;
import com.garterel.exuno.result.ITestConnectionResult;
import com.garterel.exuno.result.ITestResult;

/**
 * Tests each command of the collector through DataProvider and NutanixDataCollector against the Prism stand-in
 * (stubs/PrismStandIn.java) started as a process on a free port.
 */
class NutanixDataProviderTest {

	/**
	 * Shared by every test; started in startStandIn and destroyed in stopStandIn.
	 */
	private static Process standIn;
	/**
	 * The port the process reports as its own, taken from its first line of output.
	 */
	private static String port;

	@BeforeAll
	static void startStandIn() throws Exception {
		// Port 0 lets the process pick a free port and print it; the process runs on the same Java
		// installation as the tests.
		standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/PrismStandIn.java", "0", "stubs/prism", "admin", "secret")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Blocks until the first line of output, which must announce the port as its last word.
		String line = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
		assertTrue(line != null && line.startsWith("PrismStandIn listening on port "), String.valueOf(line));
		port = line.substring(line.lastIndexOf(' ') + 1);
	}

	@AfterAll
	static void stopStandIn() {
		standIn.destroy();
	}

	/**
	 * Each extra parameter is name=value, split at the first equals sign and added after the fixed
	 * values, so a test can replace one of them, such as the password.
	 */
	private static DataProvider provider(RecordingLogger logger, String... parameters) {
		ConnectionInfo info = new ConnectionInfo();
		info.add("host", "localhost");
		info.add("port", port);
		info.add("username", "admin");
		info.add("password", "secret");
		info.add("event_cutoff_time", "The Epoch");
		for (String parameter : parameters) {
			info.add(parameter.substring(0, parameter.indexOf('=')), parameter.substring(parameter.indexOf('=') + 1));
		}
		return new DataProvider("nutanix", new NutanixDataCollector(), info, logger);
	}

	private static DataProvider provider(String... parameters) {
		return provider(null, parameters);
	}

	private static ITestResult critical(ITestConnectionResult result, String type) {
		return result.getCriticalResult(type);
	}

	/**
	 * Counts resources per type, so one assertion checks every type and its count at once.
	 */
	private static Map<String, Long> countByType(ICollectionResult result) {
		return result.getResources().stream().collect(Collectors.groupingBy(IResource::getType, Collectors.counting()));
	}

	/**
	 * Throws NoSuchElementException when no resource of that type has the name, which fails the
	 * test.
	 */
	private static IResource named(ICollectionResult result, String type, String name) {
		return result.getResourcesOfType(type).stream().filter(r -> r.getName().equals(name)).findFirst().orElseThrow();
	}

	@Test
	void identity() {
		DataProvider provider = provider();
		assertEquals("nutanix", provider.getCollectorType());
		assertEquals("Nutanix Data Provider", provider.getCollectorLabel());
		assertEquals("VMware Data Collector for Nutanix", provider.getCollectorDescription());
		assertEquals("2.0.3", provider.getCollectorVersion());
		assertFalse(provider.getCollectorPublisher().isEmpty());
		assertEquals(ExUnoVersion.getVersion(), provider.getInterfaceVersion());
	}

	@Test
	void describesTheConnectionFormWithItsDefaults() throws ExUnoException {
		IConnectionInfoDefinition form = provider().describeConnectionInfo();
		Map<String, String> defaults = new HashMap<>();
		for (IParameterDefinition parameter : form.getParameterDefinitions()) {
			defaults.put(parameter.getName(), parameter.hasDefaultValue() ? parameter.getDefaultValue() : null);
		}
		// Only parameters that have a default are compared, so host, username and password drop
		// out here and are checked as always required below.
		assertEquals(Map.of("port", "9440", "collect_events", "Unresolved", "max_events", "1000", "event_cutoff_time", "1 Year Ago",
				"minimum_event_severity", "Audit", "promote_disks", "true", "timeout_seconds", "15", "thread_pool_size", "2"),
				defaults.entrySet().stream().filter(e -> e.getValue() != null).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)));
		assertEquals(List.of("host", "username", "password"),
				form.getAlwaysRequiredParameterDefinitions().stream().map(IParameterDefinition::getName).collect(Collectors.toList()));
		assertTrue(form.getGroupDefinitions().stream().anyMatch(g -> g.getName().equals("credentials") && ((GroupDefinition) g).isCredentialSet()));
		assertTrue(form.getParameterDefinition("password").isSensitive());
	}

	@Test
	void validatesTheConnectionInfo() {
		assertTrue(provider().validateConnectionInfo().passed());
		// A timeout of 5 seconds fails validation on timeout_seconds, while the default of 15
		// passes.
		ITestConnectionResult tooShort = provider("timeout_seconds=5").validateConnectionInfo();
		assertTrue(tooShort.failed());
		assertTrue(tooShort.getCriticalTestResults().stream().anyMatch(r -> r.failed() && "timeout_seconds".equals(r.getReferencedParameter())));
	}

	@Test
	void testsTheConnection() throws Exception {
		ITestResult passed = critical(provider().testConnection(), "get_request_to_endpoint");
		assertTrue(passed.passed(), passed.getMessage());

		ITestResult unauthorized = critical(provider("password=wrong").testConnection(), "get_request_to_endpoint");
		assertTrue(unauthorized.failed());
		assertTrue(unauthorized.getMessage().startsWith("Unauthorized login"), unauthorized.getMessage());

		// Binds a free port and closes it again, so a connection to that port is very likely
		// refused.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		ITestConnectionResult unreachable = provider("port=" + closedPort).testConnection();
		assertTrue(unreachable.failed());
		assertTrue(critical(unreachable, "get_request_to_endpoint").failed());
	}

	@Test
	void collectsResourcesMetricsRelationshipsAndEvents() throws ExUnoException {
		ICollectionResult result = provider().collect();

		// Counts follow the responses served from stubs/prism, so changing those responses changes
		// every number below.
		assertEquals(Map.of("cluster", 1L, "host", 2L, "cvm", 2L, "vm", 3L, "vdisk", 4L, "storage_pool", 1L, "container", 1L,
				"disk", 2L, "fault_tolerance_component", 3L), countByType(result));
		assertEquals(21, result.getRelationships().size());
		assertEquals(3, result.getRelationshipsBetweenTypes("cluster", "fault_tolerance_component").size());
		IResource node1 = named(result, "host", "NTNX-node-1");
		assertEquals(1, result.getParentsOf(node1.getUniqueId(), "cluster").size());
		assertEquals(2, result.getChildrenOf(named(result, "storage_pool", "default-storage-pool-1").getUniqueId(), "disk").size());

		IMetric memory = node1.getMetric("memory_capacity");
		assertEquals(ExUnoUnit.KIBIBYTES, memory.getUnits());
		// A memory capacity of 274877906944 bytes is reported as 268435456 KiB, that is, divided
		// by 1024.
		assertEquals(274877906944.0 / 1024, memory.getNumberValue().doubleValue());
		assertEquals("kiosk-03", named(result, "vm", "kiosk-03").getMetric("vm_name").getStringValue());
		assertEquals("KVM", result.getResourcesOfType("cluster").get(0).getMetric("hypervisor_types").getStringValue());

		assertEquals(9, result.getResources().stream().mapToInt(r -> r.getEvents().size()).sum());
		List<String> node1Events = node1.getEvents().stream().map(IResourceEvent::getMessage).collect(Collectors.toList());
		assertTrue(node1Events.contains("Power supply PS1 is down on host NTNX-node-1 (A1046, Critical)"), node1Events.toString());
		assertFalse(named(result, "host", "NTNX-node-2").getEvents().isEmpty());
		assertFalse(named(result, "vm", "app-01").getEvents().isEmpty());
	}

	@Test
	void collectsWithoutDisksOrEvents() throws ExUnoException {
		// Dropping disks and events removes the 2 disk resources and 2 relationships of the full
		// collection: 19 resources become 17 and 21 relationships become 19.
		ICollectionResult result = provider("promote_disks=false", "collect_events=None").collect();
		assertFalse(result.hasResourceType("disk"));
		assertEquals(17, result.getResources().size());
		assertEquals(19, result.getRelationships().size());
		assertEquals(0, result.getResources().stream().mapToInt(r -> r.getEvents().size()).sum());

		// A timeout of 100 seconds makes collect throw, as a wrong password does.
		assertThrows(ExUnoException.class, () -> provider("timeout_seconds=100").collect());
		assertThrows(ExUnoException.class, () -> provider("password=wrong").collect());
	}

	@Test
	void describesTheCollectionAndTestConnectionResults() throws ExUnoException {
		ICollectionResultDefinition collection = provider().describeCollectionResult();
		// The description holds ten resource definitions, one more than the nine types the full
		// collection returns.
		assertEquals(10, collection.getResourceDefinitions().size());
		assertEquals(11, collection.getRelationshipDefinitions().size());
		assertTrue(collection.getResourceDefinition("host").hasMetricDefinition("memory_capacity"));

		String tests = provider().describeTestConnectionResult().toString();
		assertTrue(tests.contains("Type:      get_request_to_endpoint"), tests);
	}

	@Test
	void refusesTheVersionQueries() {
		// The collector is not version aware, so both version queries throw with a message saying
		// so.
		assertTrue(assertThrows(ExUnoException.class, () -> provider().describeSupportedVersions()).getMessage().contains("not a version aware"));
		assertTrue(assertThrows(ExUnoException.class, () -> provider().getTargetVersions()).getMessage().contains("not a version aware"));
	}

	@Test
	void logsThroughTheHostsLoggerWithTimings() throws InterruptedException {
		RecordingLogger logger = new RecordingLogger();
		DataProvider provider = provider(logger);
		provider.testConnection();
		// Log lines carry a shortened class name; a Kotlin companion object appears as
		// NutanixTester$Companion.
		assertTrue(logger.has("exuno.DataProvider: Testing Connection"));
		assertTrue(logger.has("nutanix.NutanixTester$Companion: Executing: GET Request to Endpoint"));
		// After a connection test, the timings are logged as the run time since 'Test Connection'
		// and as a count of 2 durations.
		assertTrue(logger.has("Run Time Since 'Test Connection'"));
		assertTrue(logger.has("Logging 2 durations"));

		// A timer and a logger the host set on its thread stay there after a later call, and a
		// child thread's logger does not replace the host's.
		ExUnoTimer.init();
		ExUnoLogger.set(logger);
		try {
			provider.getCollectorType();
			assertTrue(ExUnoTimer.isSet());
			Thread child = new Thread(() -> ExUnoLogger.set(new RecordingLogger()));
			child.start();
			child.join();
			// Logged on the test thread after the child has ended, so it reaches the logger set
			// here only if the child's set left this thread's logger alone.
			ExUnoLogger.info("after the child thread");
			assertTrue(logger.has("after the child thread"));
		} finally {
			// Both are per-thread settings made in this test, so they are cleared whatever the
			// outcome, keeping later tests on this thread unaffected.
			ExUnoLogger.unset();
			ExUnoTimer.unset();
		}
	}
}
