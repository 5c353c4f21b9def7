/*
 * Checks ExUnoDate.toDate on each accepted text form: the named epoch, a relative phrase, ISO
 * timestamps with a numeric offset or Z, and epoch counts in milliseconds or in seconds.
 */
package com.garterel.exuno.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class ExUnoDateTest {

	@Test
	void readsEachAcceptedFormAndRefusesAnother() throws ExUnoException {
		assertEquals(0L, ExUnoDate.toDate("The Epoch").getTime());
		long hourAgo = ExUnoDate.toDate("1 Hour Ago").getTime();
		// A relative time depends on the clock, so up to one minute of drift from an hour ago is
		// allowed.
		assertTrue(Math.abs(System.currentTimeMillis() - 3_600_000L - hourAgo) < 60_000L);
		assertEquals(1704067200000L, ExUnoDate.toDate("2024-01-01T00:00:00+0000").getTime());
		assertEquals(1704067200000L, ExUnoDate.toDate("2024-01-01T00:00:00Z").getTime());
		assertEquals(new Date(1600000000123L), ExUnoDate.toDate("1600000000123"));
		assertEquals(new Date(1600000000000L), ExUnoDate.toDate("1600000000"));
		// An eleven-digit number is refused, although ten- and thirteen-digit ones are read.
		assertThrows(ExUnoException.class, () -> ExUnoDate.toDate("16000000001"));
		assertThrows(ExUnoException.class, () -> ExUnoDate.toDate("yesterday"));
	}
}
