package com.garterel.exuno.request;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConnectionInfoTest {

	@Test
	void copyIsIndependentAndBlankCountsAsAbsent() {
		ConnectionInfo source = new ConnectionInfo();
		source.add("host", "prism");
		source.add("port", "");
		ConnectionInfo copy = new ConnectionInfo(source);
		source.add("host", "other");
		copy.add("username", "admin");

		assertEquals("prism", copy.get("host"));
		assertNull(source.get("username"));
		assertFalse(copy.has("port"));
		assertFalse(copy.has("missing"));
		assertTrue(copy.has("username"));
		assertEquals(7, copy.getInteger("port", 7));
	}
}
