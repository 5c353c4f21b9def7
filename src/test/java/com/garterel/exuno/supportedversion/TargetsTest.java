/*
 * Checks Targets and Target version support: a version that is listed or inside a range gets that
 * level, any other version or an unknown target gets UNKNOWN, and an overlapping version, an
 * overlapping range or a duplicate target is refused.
 */
package com.garterel.exuno.supportedversion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.SupportLevel;

class TargetsTest {

	private static DelimitedVersion v(String version) {
		return new DelimitedVersion(version, ".");
	}

	@Test
	void describesVersionsRefusesDuplicatesAndTestsAVersion() throws DuplicateEntryException {
		Target prism = new Target("prism", "Prism")
				.withVersions(SupportLevel.SUPPORTED, v("5.10.2"))
				.withVersionRange(SupportLevel.UNTESTED, v("6.0.0"), v("6.5.0"));
		Targets targets = new Targets().with(prism);

		assertEquals(SupportLevel.SUPPORTED, targets.getSupportLevel("prism", v("5.10.2")));
		assertEquals(SupportLevel.UNTESTED, targets.getSupportLevel("prism", v("6.1.0")));
		assertEquals(SupportLevel.UNKNOWN, targets.getSupportLevel("prism", v("7.0.0")));
		// 6.10.0 is above 6.5.0 when the parts compare as numbers, so it falls outside the range.
		assertEquals(SupportLevel.UNKNOWN, targets.getSupportLevel("prism", v("6.10.0")));
		assertEquals(SupportLevel.UNKNOWN, targets.getSupportLevel("other", v("5.10.2")));
		assertTrue(targets.toString().contains("6.0.0 - 6.5.0"));

		assertThrows(DuplicateEntryException.class, () -> prism.withVersions(SupportLevel.SUPPORTED, v("6.2.0")));
		// The range end 5.10.2 is already listed, so the range overlaps it.
		assertThrows(DuplicateEntryException.class, () -> prism.withVersionRange(SupportLevel.SUPPORTED, v("5.0.0"), v("5.10.2")));
		// A second target with the same name is refused.
		assertThrows(DuplicateEntryException.class, () -> targets.with(new Target("prism", "Prism")));
	}
}
