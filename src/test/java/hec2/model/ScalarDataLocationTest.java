/*
 * Checks that a scalar data location on a model alternative reports the SCALAR type, the same
 * alternative instance, its name and the value set on it.
 */
package hec2.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import hec2.plugin.model.ModelAlternative;

import org.junit.jupiter.api.Test;

class ScalarDataLocationTest
{
	@Test
	void scalarOnAnAlternativeHoldsItsValue()
	{
		ModelAlternative alt = new ModelAlternative();
		ScalarDataLocation loc = new ScalarDataLocation(alt, "Pool Limit", "top of flood pool");
		loc.setValue(1234.5);

		assertEquals(DataLocationType.SCALAR, loc.getType());
		assertSame(alt, loc.getModelAlternative());
		assertEquals("Pool Limit", loc.getName());
		assertEquals(1234.5, loc.getValue());
	}
}
