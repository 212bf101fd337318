package hec2.editors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rma.model.Project;

import hec.gui.MoverDialog;

import hec2.model.ProgramOrder;
import hec2.model.ProgramOrderItem;
import hec2.model.ProgramOrderListener;
import hec2.model.TestStudy;
import hec2.util.Hec2I18n;
import hec2.watershed.model.StudyProject;

import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rma.swing.RmaJTable;

class ProgramOrderEditorTest
{
	@TempDir
	Path _dir;

	@AfterEach
	void close() throws Exception
	{
		Ui.disposeAll();
		Project.closeCurrentProject();
	}

	private static String text(String key)
	{
		return Hec2I18n.getI18n(key).getText();
	}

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
		Ui.later(() -> new ProgramOrderEditor((Frame) null, study));
		ProgramOrderEditor ed = Ui.waitFor(ProgramOrderEditor.class);
		RmaJTable table = ed.getModelOrderTable();
		assertEquals("[HMS, ResSim, RAS, FIA]", rows(table).toString());

		Ui.onEdt(() -> table.setRowSelectionInterval(0, 0));
		Ui.clickMenu(ed.getJMenuBar(), text("ProgramOrderEditor.InsertAfterMenu"));
		SelectProgramOrderItemDialog sel = Ui.waitFor(SelectProgramOrderItemDialog.class);
		Ui.onEdt(() -> SelectProgramOrderItemDialog.getModelNameCombo(sel).setSelectedItem(ProgramOrderItem.getProgramOrderItem("FIA")));
		Ui.click(sel, "OK");
		Ui.waitUntil(() -> table.getRowCount() == 5);

		Ui.onEdt(() -> table.setRowSelectionInterval(2, 2));
		Ui.clickMenu(ed.getJMenuBar(), text("ProgramOrderEditor.RemoveProgramMenu"));
		assertEquals("Ok to remove ResSim from program list?", Ui.answer(JOptionPane.YES_OPTION, null));
		Ui.click(ed, "OK");
		assertTrue(Ui.answer(JOptionPane.YES_OPTION, null).startsWith("Changing the Program Order"));
		Ui.waitUntil(() -> !ed.isShowing());
		Project.closeCurrentProject();

		ProgramOrder po = TestStudy.open(_dir).getProgramOrderManager().getProgramOrderList().get(0);
		assertEquals("[HMS, FIA, RAS, FIA]", po.getProgramOrderItemList().toString());
	}

	@Test
	void aNewProgramOrderNeedsAFreshNameAndPrograms() throws Exception
	{
		StudyProject study = TestStudy.open(_dir);
		Ui.later(() -> new ProgramOrderEditor((Window) null, study, true));
		NewProgramOrderEditor npe = Ui.waitFor(NewProgramOrderEditor.class);
		Ui.click(npe, "OK");
		assertEquals(text("NewProgramOrderEditor.NoNameEnteredMsg"), Ui.answer(JOptionPane.OK_OPTION, null));
		Ui.onEdt(() -> Ui.find(npe, JTextField.class, 0).setText("Default"));
		Ui.click(npe, "OK");
		assertEquals(Hec2I18n.getI18n("NewProgramOrderEditor.DuplicateNameMsg").format("Default"), Ui.answer(JOptionPane.OK_OPTION, null));
		Ui.onEdt(() -> Ui.find(npe, JTextField.class, 0).setText("Wet"));
		Ui.click(npe, "OK");
		assertEquals(Hec2I18n.getI18n("NewProgramOrderEditor.NoProgramsSelectedMsg").format("Wet"), Ui.answer(JOptionPane.OK_OPTION, null));

		Ui.click(npe, text("NewProgramOrderEditor.SelectButton"));
		MoverDialog mover = Ui.waitFor(MoverDialog.class);
		Ui.onEdt(() -> Ui.find(mover, JList.class, 0).setSelectedIndices(new int[]{2, 3}));
		Ui.onEdt(() -> Ui.button(mover, ">>").doClick());
		Ui.click(mover, "OK");
		Ui.waitUntil(() -> npe.m_modelOrderList.getModel().getSize() == 2);
		Ui.onEdt(() -> npe.m_modelOrderList.setSelectedIndex(1));
		Ui.onEdt(() -> npe.m_upButton.doClick());
		Ui.click(npe, "OK");

		ProgramOrderEditor ed = Ui.waitFor(ProgramOrderEditor.class);
		Ui.waitUntil(() -> !npe.isShowing());
		assertEquals("[FIA, RAS]", rows(ed.getModelOrderTable()).toString());
		ProgramOrder wet = study.getProgramOrderManager().getProgramOrderList().get(1);
		assertEquals("Wet", wet.getName());
		assertEquals("[FIA, RAS]", wet.getProgramOrderItemList().toString());
	}

	@Test
	void anOrderMadeAgainAfterItsNameWasDeletedAndAppliedIsKept() throws Exception
	{
		StudyProject study = TestStudy.open(_dir);
		ProgramOrder wet = new ProgramOrder("Wet", "");
		wet.setPrograms(List.of(ProgramOrderItem.getProgramOrderItem("RAS")));
		study.getProgramOrderManager().addProgramOrder(wet);
		Ui.later(() -> new ProgramOrderEditor((Frame) null, study));
		ProgramOrderEditor ed = Ui.waitFor(ProgramOrderEditor.class);
		Ui.onEdt(() -> Ui.find(ed, javax.swing.JComboBox.class, 0).setSelectedItem(wet));
		Ui.clickMenu(ed.getJMenuBar(), text("ProgramOrderEditor.DeleteMenu"));
		Ui.answer(JOptionPane.YES_OPTION, null);
		Ui.click(ed, "Apply");
		Ui.answer(JOptionPane.YES_OPTION, null);

		Ui.clickMenu(ed.getJMenuBar(), text("ProgramOrderEditor.NewMenu"));
		NewProgramOrderEditor npe = Ui.waitFor(NewProgramOrderEditor.class);
		Ui.onEdt(() -> Ui.find(npe, JTextField.class, 0).setText("Wet"));
		Ui.click(npe, text("NewProgramOrderEditor.SelectButton"));
		MoverDialog mover = Ui.waitFor(MoverDialog.class);
		Ui.onEdt(() -> Ui.find(mover, JList.class, 0).setSelectedIndex(2));
		Ui.onEdt(() -> Ui.button(mover, ">>").doClick());
		Ui.click(mover, "OK");
		Ui.waitUntil(() -> npe.m_modelOrderList.getModel().getSize() == 1);
		Ui.click(npe, "OK");
		Ui.waitUntil(() -> !npe.isShowing());
		assertEquals("[Default, Wet]", study.getProgramOrderManager().getProgramOrderList().toString());
	}

	@Test
	void aProgramOrderInUseIsNotDeleted() throws Exception
	{
		StudyProject study = TestStudy.open(_dir);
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
		Ui.later(() -> new ProgramOrderEditor((Frame) null, study));
		ProgramOrderEditor ed = Ui.waitFor(ProgramOrderEditor.class);
		Ui.clickMenu(ed.getJMenuBar(), text("ProgramOrderEditor.DeleteMenu"));
		assertEquals(Hec2I18n.getI18n("ProgramOrderEditor.Msg.DeleteProgramOrder").format("Default"), Ui.answer(JOptionPane.YES_OPTION, null));
		assertEquals(Hec2I18n.getI18n("ProgramOrderEditor.Msg.ProgramOrderInUse").format("Default"), Ui.answer(JOptionPane.OK_OPTION, null));
		assertEquals(1, study.getProgramOrderManager().getProgramOrderList().size());
		assertEquals(4, ed.getModelOrderTable().getRowCount());
	}
}
