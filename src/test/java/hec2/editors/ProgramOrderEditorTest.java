package hec2.editors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rma.model.Project;

import hec.gui.MoverDialog;

import hec2.client.Gui;
import hec2.model.ProgramOrder;
import hec2.model.ProgramOrderItem;
import hec2.model.ProgramOrderListener;
import hec2.model.TestStudy;
import hec2.util.Hec2I18n;
import hec2.watershed.model.StudyProject;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rma.swing.RmaJTable;

/**
 * Each test opens the study in _dir; where saving matters, the project is closed and reopened so
 * the assertion reads what was written to disk, not the in-memory list.
 */
class ProgramOrderEditorTest
{
	@TempDir
	Path _dir;

	@AfterEach
	void close() throws Exception
	{
		Gui.disposeAll();
		Project.closeCurrentProject();
		// One test sets this property, and clearing it keeps the input column out of editors built
		// in later tests.
		System.clearProperty("ProgramOrderEditor.HasInputColumn");
	}

	private static String text(String key)
	{
		return Hec2I18n.getI18n(key).getText();
	}

	/**
	 * Column 1 holds the program name; one string per row, in table order.
	 */
	private static List<String> rows(RmaJTable table)
	{
		List<String> names = new ArrayList<>();
		for (int i = 0; i < table.getRowCount(); i++)
		{
			names.add(String.valueOf(table.getValueAt(i, 1)));
		}
		return names;
	}

	@Test
	void insertAfterRemoveAndOkSaveTheProgramOrder() throws Exception
	{
		StudyProject study = TestStudy.open(_dir);
		Gui.later(() -> new ProgramOrderEditor((Frame) null, study));
		ProgramOrderEditor ed = Gui.waitFor(ProgramOrderEditor.class);
		RmaJTable table = ed.getModelOrderTable();
		// The study's default order.
		assertEquals("[HMS, ResSim, RAS, FIA]", rows(table).toString());

		// Inserting FIA after row 0 gives HMS, FIA, ResSim, RAS, FIA, so row 2 removed below is
		// ResSim, leaving the asserted [HMS, FIA, RAS, FIA].
		Gui.now(() -> table.setRowSelectionInterval(0, 0));
		Gui.clickMenu(ed.getJMenuBar(), text("ProgramOrderEditor.InsertAfterMenu"));
		SelectProgramOrderItemDialog sel = Gui.waitFor(SelectProgramOrderItemDialog.class);
		Gui.now(() -> SelectProgramOrderItemDialog.getModelNameCombo(sel).setSelectedItem(ProgramOrderItem.getProgramOrderItem("FIA")));
		Gui.click(sel, "OK");
		Gui.waitUntil(() -> table.getRowCount() == 5);

		Gui.now(() -> table.setRowSelectionInterval(2, 2));
		Gui.clickMenu(ed.getJMenuBar(), text("ProgramOrderEditor.RemoveProgramMenu"));
		assertEquals("Ok to remove ResSim from program list?", Gui.answer(JOptionPane.YES_OPTION, null));
		Gui.click(ed, "OK");
		// OK asks to confirm the order change before it saves.
		assertTrue(Gui.answer(JOptionPane.YES_OPTION, null).startsWith("Changing the Program Order"));
		Gui.waitUntil(() -> !ed.isShowing());
		Project.closeCurrentProject();

		ProgramOrder po = TestStudy.open(_dir).getProgramOrderManager().getProgramOrderList().get(0);
		assertEquals("[HMS, FIA, RAS, FIA]", po.getProgramOrderItemList().toString());
	}

	@Test
	void aNewProgramOrderNeedsAFreshNameAndPrograms() throws Exception
	{
		StudyProject study = TestStudy.open(_dir);
		Gui.later(() -> new ProgramOrderEditor((Window) null, study, true));
		NewProgramOrderEditor npe = Gui.waitFor(NewProgramOrderEditor.class);
		// OK is refused three times in turn: for an empty name, for the existing name Default, and
		// for Wet with no programs.
		Gui.click(npe, "OK");
		assertEquals(text("NewProgramOrderEditor.NoNameEnteredMsg"), Gui.answer(JOptionPane.OK_OPTION, null));
		Gui.now(() -> Gui.all(npe, JTextField.class).get(0).setText("Default"));
		Gui.click(npe, "OK");
		assertEquals(Hec2I18n.getI18n("NewProgramOrderEditor.DuplicateNameMsg").format("Default"), Gui.answer(JOptionPane.OK_OPTION, null));
		Gui.now(() -> Gui.all(npe, JTextField.class).get(0).setText("Wet"));
		Gui.click(npe, "OK");
		assertEquals(Hec2I18n.getI18n("NewProgramOrderEditor.NoProgramsSelectedMsg").format("Wet"), Gui.answer(JOptionPane.OK_OPTION, null));

		Gui.click(npe, text("NewProgramOrderEditor.SelectButton"));
		MoverDialog mover = Gui.waitFor(MoverDialog.class);
		// The two chosen entries arrive in the order RAS, FIA; moving index 1 up gives the
		// asserted [FIA, RAS].
		Gui.now(() -> Gui.all(mover, JList.class).get(0).setSelectedIndices(new int[]{2, 3}));
		Gui.now(() -> Gui.button(mover, ">>").doClick());
		Gui.click(mover, "OK");
		Gui.waitUntil(() -> npe.m_modelOrderList.getModel().getSize() == 2);
		Gui.now(() -> npe.m_modelOrderList.setSelectedIndex(1));
		Gui.now(() -> npe.m_upButton.doClick());
		Gui.click(npe, "OK");

		ProgramOrderEditor ed = Gui.waitFor(ProgramOrderEditor.class);
		Gui.waitUntil(() -> !npe.isShowing());
		assertEquals("[FIA, RAS]", rows(ed.getModelOrderTable()).toString());
		// The new order comes after Default, at index 1.
		ProgramOrder wet = study.getProgramOrderManager().getProgramOrderList().get(1);
		assertEquals("Wet", wet.getName());
		assertEquals("[FIA, RAS]", wet.getProgramOrderItemList().toString());
	}

	@Test
	void anOrderMadeAgainAfterItsNameWasDeletedAndAppliedIsKept() throws Exception
	{
		StudyProject study = TestStudy.open(_dir);
		// Wet is added straight to the manager, then deleted in the editor and applied; a new Wet
		// made afterwards must be kept once, not refused as a duplicate or dropped.
		ProgramOrder wet = new ProgramOrder("Wet", "");
		wet.setPrograms(List.of(ProgramOrderItem.getProgramOrderItem("RAS")));
		study.getProgramOrderManager().addProgramOrder(wet);
		Gui.later(() -> new ProgramOrderEditor((Frame) null, study));
		ProgramOrderEditor ed = Gui.waitFor(ProgramOrderEditor.class);
		Gui.now(() -> Gui.all(ed, javax.swing.JComboBox.class).get(0).setSelectedItem(wet));
		Gui.clickMenu(ed.getJMenuBar(), text("ProgramOrderEditor.DeleteMenu"));
		Gui.answer(JOptionPane.YES_OPTION, null);
		Gui.click(ed, "Apply");
		Gui.answer(JOptionPane.YES_OPTION, null);

		Gui.clickMenu(ed.getJMenuBar(), text("ProgramOrderEditor.NewMenu"));
		NewProgramOrderEditor npe = Gui.waitFor(NewProgramOrderEditor.class);
		Gui.now(() -> Gui.all(npe, JTextField.class).get(0).setText("Wet"));
		Gui.click(npe, text("NewProgramOrderEditor.SelectButton"));
		MoverDialog mover = Gui.waitFor(MoverDialog.class);
		Gui.now(() -> Gui.all(mover, JList.class).get(0).setSelectedIndex(2));
		Gui.now(() -> Gui.button(mover, ">>").doClick());
		Gui.click(mover, "OK");
		Gui.waitUntil(() -> npe.m_modelOrderList.getModel().getSize() == 1);
		Gui.click(npe, "OK");
		Gui.waitUntil(() -> !npe.isShowing());
		assertEquals("[Default, Wet]", study.getProgramOrderManager().getProgramOrderList().toString());
	}

	@Test
	void aProgramOrderInUseIsNotDeleted() throws Exception
	{
		StudyProject study = TestStudy.open(_dir);
		// This listener vetoes every delete by returning false from programOrderDeleting.
		study.getProgramOrderManager().addProgramOrderListener(new ProgramOrderListener()
		{
			public void programOrderDeleted(ProgramOrder po)
			{
			}

			public void programOrderCreated(ProgramOrder po)
			{
			}

			public boolean programOrderDeleting(ProgramOrder po)
			{
				return false;
			}
		});
		Gui.later(() -> new ProgramOrderEditor((Frame) null, study));
		ProgramOrderEditor ed = Gui.waitFor(ProgramOrderEditor.class);
		Gui.clickMenu(ed.getJMenuBar(), text("ProgramOrderEditor.DeleteMenu"));
		assertEquals(Hec2I18n.getI18n("ProgramOrderEditor.Msg.DeleteProgramOrder").format("Default"), Gui.answer(JOptionPane.YES_OPTION, null));
		// After the delete is confirmed, the veto shows the in-use message, and both the list and
		// the four table rows stay unchanged.
		assertEquals(Hec2I18n.getI18n("ProgramOrderEditor.Msg.ProgramOrderInUse").format("Default"), Gui.answer(JOptionPane.OK_OPTION, null));
		assertEquals(1, study.getProgramOrderManager().getProgramOrderList().size());
		assertEquals(4, ed.getModelOrderTable().getRowCount());
	}

	@Test
	void withTheInputColumnARemovedProgramGoesAloneAndTheChosenInputIsSaved() throws Exception
	{
		// Set before the study and editor are created; close() clears it.
		System.setProperty("ProgramOrderEditor.HasInputColumn", "true");
		StudyProject study = TestStudy.open(_dir);
		Gui.later(() -> new ProgramOrderEditor((Frame) null, study));
		ProgramOrderEditor ed = Gui.waitFor(ProgramOrderEditor.class);
		RmaJTable table = ed.getModelOrderTable();
		// With the input column, removing row 1 (ResSim) removes that row alone, giving [HMS, RAS,
		// FIA].
		Gui.now(() -> table.setRowSelectionInterval(1, 1));
		Gui.clickMenu(ed.getJMenuBar(), text("ProgramOrderEditor.RemoveProgramMenu"));
		Gui.answer(JOptionPane.YES_OPTION, null);
		assertEquals("[HMS, RAS, FIA]", rows(table).toString());

		Gui.now(() ->
		{
			// Column 2 is the input column; row 2 (FIA) takes "2 RAS", which is saved as input
			// model number 2 and shown again by a reopened editor.
			table.editCellAt(2, 2);
			((JComboBox) table.getEditorComponent()).setSelectedItem("2 RAS");
			table.commitEdit(true);
		});
		Gui.click(ed, "OK");
		Gui.answer(JOptionPane.YES_OPTION, null);
		Gui.waitUntil(() -> !ed.isShowing());
		Project.closeCurrentProject();

		StudyProject reopened = TestStudy.open(_dir);
		assertEquals(2, reopened.getProgramOrderManager().getProgramOrderList().get(0).getProgramOrderItemList().get(2).getInputModelNumber());
		Gui.later(() -> new ProgramOrderEditor((Frame) null, reopened));
		ProgramOrderEditor again = Gui.waitFor(ProgramOrderEditor.class);
		assertEquals("2 RAS", again.getModelOrderTable().getValueAt(2, 2));
	}

	@Test
	void programsInsertedWithNoProgramOrderAreNotSaved() throws Exception
	{
		StudyProject study = TestStudy.open(_dir);
		// Deleting the only order leaves the editor with none; an inserted program shows in the
		// table, but saveForm returns false.
		study.getProgramOrderManager().deleteProgramOrder(study.getProgramOrderManager().getProgramOrderList().get(0));
		Gui.later(() -> new ProgramOrderEditor((Frame) null, study));
		ProgramOrderEditor ed = Gui.waitFor(ProgramOrderEditor.class);
		Gui.clickMenu(ed.getJMenuBar(), text("ProgramOrderEditor.InsertBeforeMenu"));
		SelectProgramOrderItemDialog sel = Gui.waitFor(SelectProgramOrderItemDialog.class);
		Gui.now(() -> SelectProgramOrderItemDialog.getModelNameCombo(sel).setSelectedItem(ProgramOrderItem.getProgramOrderItem("FIA")));
		Gui.click(sel, "OK");
		Gui.waitUntil(() -> ed.getModelOrderTable().getRowCount() == 1);
		Gui.now(() -> assertFalse(ed.saveForm()));
	}

	@Test
	void aReadOnlyEditorAnswersTableTooltips() throws Exception
	{
		StudyProject study = TestStudy.open(_dir);
		// A read-only subclass; its table gives no tooltip at (5, 5).
		Gui.later(() -> new ProgramOrderEditor((Frame) null, study)
		{
			@Override
			public boolean isReadOnly()
			{
				return true;
			}
		});
		RmaJTable table = Gui.waitFor(ProgramOrderEditor.class).getModelOrderTable();
		Gui.now(() -> assertNull(table.getToolTipText(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false))));
	}
}
