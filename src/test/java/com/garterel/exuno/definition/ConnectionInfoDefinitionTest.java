/*
 * Checks ConnectionInfoDefinition validation and defaults on a form with a host name, a credential
 * group, an events choice and a bounded event count that matters only while events are collected.
 * failedParameters applies defaults, validates, and returns the parameters of failed critical
 * tests, also checking that the result passes exactly when none failed.
 */
package com.garterel.exuno.definition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ITestConnectionResult;
import com.garterel.exuno.result.ITestResult;

class ConnectionInfoDefinitionTest {

	/**
	 * max_events is relevant only when collect_events is not None; otherwise neither its bounds
	 * nor its default apply.
	 */
	private final ConnectionInfoDefinition definition = new ConnectionInfoDefinition()
			.with(new HostnameParameterDefinition("host", "Host").acceptFqdn().acceptShortName().acceptIpv4().acceptIpv6())
			.with(new GroupDefinition("credentials", "Credentials").asCredentialSet()
					.with(new ParameterDefinition("username", "Username")))
			.with(new EnumParameterDefinition("collect_events", "Collect Events")
					.withValidValue("None", "None").withValidValue("All", "All").asOptionalWithDefault("All"))
			.with(new BoundedIntegerParameterDefinition("max_events", "Max Events")
					.withMin(1).withMax(1000).asOptionalWithDefault(1000).relevantIfNot("collect_events", "None"));

	/**
	 * Copies each map entry into a fresh ConnectionInfo; Map.of keeps no order, and nothing here
	 * depends on one.
	 */
	private static ConnectionInfo info(Map<String, String> values) {
		ConnectionInfo info = new ConnectionInfo();
		values.forEach(info::add);
		return info;
	}

	private List<String> failedParameters(Map<String, String> values) {
		ConnectionInfo info = info(values);
		// Defaults come before validation, so an absent collect_events reads as All and max_events
		// is then checked against its bounds.
		info.applyDefaults(definition);
		ITestConnectionResult result = definition.validate(info);
		List<String> failed = new ArrayList<>();
		for (ITestResult test : result.getCriticalTestResults()) {
			if (test.failed()) {
				failed.add(test.getReferencedParameter());
			}
		}
		assertEquals(failed.isEmpty(), result.passed());
		return failed;
	}

	@Test
	void validatesRequiredBoundedAndConditionalParameters() {
		assertEquals(List.of(), failedParameters(Map.of("host", "prism", "username", "admin")));
		assertEquals(List.of("username"), failedParameters(Map.of("host", "prism")));
		assertEquals(List.of("max_events"), failedParameters(Map.of("host", "prism", "username", "admin", "max_events", "1001")));
		assertEquals(List.of("collect_events"), failedParameters(Map.of("host", "prism", "username", "admin", "collect_events", "Some")));
		// With collect_events None, a max_events of 0, below the minimum of 1, is not checked.
		assertEquals(List.of(), failedParameters(Map.of("host", "prism", "username", "admin", "collect_events", "None", "max_events", "0")));
	}

	@Test
	void validatesLongBoundsAndSplitsListsOnTheLiteralDelimiter() throws Exception {
		// A maximum beyond the int range shows the bounds hold longs; 3000000000 passes.
		BoundedIntegerParameterDefinition size = new BoundedIntegerParameterDefinition("size", "Size").withMax(5_000_000_000L);
		assertTrue(size.validate("3000000000").passed());
		// The delimiter | is matched literally; as a regular expression it would split between
		// every character.
		assertEquals(List.of("a", "b"), ParameterDefinition.parseList("a|b", "|"));
	}

	@Test
	void acceptsEachHostNameFormAndRejectsAMalformedOne() {
		for (String host : List.of("prism.example.com", "prism-01", "10.1.2.3", "fe80::1")) {
			assertEquals(List.of(), failedParameters(Map.of("host", host, "username", "admin")), host);
		}
		// An underscore and an empty string are both rejected as host names.
		for (String host : List.of("prism_01.example.com", "")) {
			assertEquals(List.of("host"), failedParameters(Map.of("host", host, "username", "admin")), host);
		}
	}

	@Test
	void applyDefaultsFillsBlankRelevantValues() {
		ConnectionInfo info = info(Map.of("collect_events", "", "max_events", ""));
		info.applyDefaults(definition);
		assertEquals("All", info.get("collect_events"));
		assertEquals("1000", info.get("max_events"));
		// Blank values take their defaults, and a parameter with no default stays absent.
		assertTrue(!info.has("host"));

		ConnectionInfo noEvents = info(Map.of("collect_events", "None"));
		noEvents.applyDefaults(definition);
		// max_events stays absent because collect_events None makes it irrelevant.
		assertTrue(!noEvents.has("max_events"));
	}
}
