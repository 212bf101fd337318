/*
 * Pins down VersionNumber comparisons. equals holds for 3.1 and 3.1.2 but not for 3.1 and 3.2. A
 * trailing + acts as a minimum in isGreaterThanEqualTo. For the same number, release ranks above
 * rc, rc above Beta and Beta above Alpha. main also runs with no arguments.
 */
package hec2.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VersionNumberTest
{
	@Test
	void comparisons()
	{
		assertTrue(new VersionNumber("3.1").equals(new VersionNumber("3.1.2")));
		assertFalse(new VersionNumber("3.1").equals(new VersionNumber("3.2")));
		assertTrue(new VersionNumber("3.2.0").isGreaterThanEqualTo(new VersionNumber("3.1+")));
		assertFalse(new VersionNumber("3.0.9").isGreaterThanEqualTo(new VersionNumber("3.1+")));
		VersionNumber alpha = new VersionNumber("3.1 Alpha");
		VersionNumber beta = new VersionNumber("3.1 Beta (06mar04)");
		VersionNumber rc = new VersionNumber("3.1 rc build 98");
		VersionNumber release = new VersionNumber("3.1");
		assertTrue(beta.isGreaterThan(alpha) && rc.isGreaterThan(beta) && release.isGreaterThan(rc));
		VersionNumber.main(new String[0]);
	}
}
