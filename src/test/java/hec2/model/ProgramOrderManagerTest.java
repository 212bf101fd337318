/*
 * Checks the program-order manager of a test study. A program order saved to disk must be read
 * back with its description, its programs and their standard-model flag. Deleting an order depends
 * on every listener agreeing, and a deleted order must be reported to listeners. A copied program
 * item keeps all of its fields.
 */
package hec2.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rma.model.Project;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProgramOrderManagerTest
{
	@TempDir
	Path _dir;

	@AfterEach
	void close()
	{
		Project.closeCurrentProject();
	}

	@Test
	void aSavedProgramOrderIsThereWhenTheProjectOpensAgain() throws Exception
	{
		ProgramOrderManager pm = TestStudy.open(_dir).getProgramOrderManager();
		// A fresh study starts with one order holding these four programs.
		assertEquals(Arrays.asList("HMS", "ResSim", "RAS", "FIA"), names(pm.getProgramOrderList().get(0)));
		ProgramOrder wet = new ProgramOrder("Wet", "wet years");
		wet.setPrograms(Arrays.asList(ProgramOrderItem.getProgramOrderItem("RAS"), ProgramOrderItem.getProgramOrderItem("FIA")));
		pm.addProgramOrder(wet);
		// Saves, then closes, so the reopened manager must read the new order back from disk.
		assertTrue(pm.saveData());
		Project.closeCurrentProject();

		pm = TestStudy.open(_dir).getProgramOrderManager();
		// The list's text shows each order's name, with the added order after Default.
		assertEquals("[Default, Wet]", pm.getProgramOrderList().toString());
		ProgramOrder read = pm.getProgramOrderList().get(1);
		assertEquals("wet years", read.getDescription());
		assertEquals(Arrays.asList("RAS", "FIA"), names(read));
		// The RAS item read back reports itself as a standard model.
		assertTrue(read.getProgramOrderItemList().get(0).isStandardModel());
	}

	@Test
	void aListenerVetoKeepsTheProgramOrder() throws Exception
	{
		ProgramOrderManager pm = TestStudy.open(_dir).getProgramOrderManager();
		ProgramOrder po = pm.getProgramOrderList().get(0);
		List<ProgramOrder> deleted = new ArrayList<>();
		// An array so the anonymous listener sees the flag change below.
		boolean[] inUse = {true};
		pm.addProgramOrderListener(new ProgramOrderListener()
		{
			public void programOrderDeleted(ProgramOrder p)
			{
				deleted.add(p);
			}

			public void programOrderCreated(ProgramOrder p)
			{
			}

			public boolean programOrderDeleting(ProgramOrder p)
			{
				// Returning false vetoes the deletion, so canDeleteProgramOrder answers false
				// while inUse is true.
				return !inUse[0];
			}
		});
		assertFalse(pm.canDeleteProgramOrder(po));
		inUse[0] = false;
		assertTrue(pm.canDeleteProgramOrder(po));
		pm.deleteProgramOrder(po);
		assertEquals(Arrays.asList(po), deleted);
		// The only order is gone once the listener allows the deletion.
		assertTrue(pm.getProgramOrderList().isEmpty());
	}

	@Test
	void aCopiedProgramKeepsItsInputShortNameAndIcon()
	{
		// Arguments are name, description, a flag, input model number, short name and icon, and
		// the copy must keep every one of them.
		ProgramOrderItem copy = new ProgramOrderItem(new ProgramOrderItem("RAS", "River", true, 2, "R", "Images/ras.gif"));
		assertEquals("RAS River 2 R Images/ras.gif", copy.getName() + " " + copy.getDescription() + " " + copy.getInputModelNumber()
			+ " " + copy.getShortName() + " " + copy.getIconName());
	}

	/**
	 * Returns the item names of an order in list order.
	 */
	static List<String> names(ProgramOrder po)
	{
		List<String> names = new ArrayList<>();
		for (ProgramOrderItem poi : po.getProgramOrderItemList())
		{
			names.add(poi.getName());
		}
		return names;
	}
}
