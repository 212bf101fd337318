/*
 * Drives the stream-alias editor of a test study through its GUI. It adds alias "NF" to reach Fork
 * twice and expects the second add to be refused with the duplicate-alias message. It then resizes
 * the editor and presses OK. It checks that a reopened editor comes back at the same bounds, that
 * the manager holds [NF] for Fork, and that the alias file exists in the project folder.
 */
package hec2.editors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rma.client.Browser;
import com.rma.client.BrowserFrame;
import com.rma.model.Project;

import hec2.client.Gui;
import hec2.model.StreamAlignAliasManager;
import hec2.model.TestStudy;
import hec2.util.Hec2I18n;

import java.awt.Frame;
import java.awt.Rectangle;
import java.nio.file.Path;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rma.swing.tree.RmaJTree;

class StreamAlignAliasEditorTest
{
	@TempDir
	Path _dir;

	@AfterEach
	void close() throws Exception
	{
		// Closes every window before the project so no dialog outlives the test.
		Gui.disposeAll();
		Project.closeCurrentProject();
	}

	@Test
	void addRefusesAnAliasTheReachHasAndOkSavesTheAliasesAndTheWindowPlace() throws Exception
	{
		new Browser(null);
		Gui.now(BrowserFrame::new);
		Project study = TestStudy.open(_dir);
		Gui.later(() -> new StreamAlignAliasEditor((Frame) null).setVisible(true));
		StreamAlignAliasEditor ed = Gui.waitFor(StreamAlignAliasEditor.class);
		RmaJTree tree = Gui.all(ed, RmaJTree.class).get(0);
		// The test relies on Fork being the node at row 1 of the tree.
		assertEquals("Fork", String.valueOf(tree.getPathForRow(1).getLastPathComponent()));
		// The button label comes from the same i18n key as the editor's, so the click matches in
		// any locale.
		String add = Hec2I18n.getI18n("StreamAlignAliasEdtior.Button.Add").getText();

		Gui.now(() -> tree.setSelectionRow(1));
		Gui.click(ed, add);
		// Answers the input prompt with OK and the text "NF".
		Gui.answer(JOptionPane.OK_OPTION, "NF");
		Gui.click(ed, add);
		Gui.answer(JOptionPane.OK_OPTION, "NF");
		// Gui.answer returns the message of the dialog it closes, so this checks that the refusal
		// names the repeated alias.
		assertEquals(Hec2I18n.getI18n("StreamAlignAliasEdtior.Msg.DuplicateAlias").format("NF"), Gui.answer(JOptionPane.OK_OPTION, null));
		// Cancels the dialog that follows the refusal, so only the first NF is kept.
		Gui.answer(JOptionPane.CANCEL_OPTION, null);
		Gui.now(() -> ed.setBounds(60, 70, 420, 480));
		Gui.click(ed, "OK");
		// Waits until the editor has closed so the next waitFor finds the new one.
		Gui.waitUntil(() -> !ed.isShowing());
		Gui.later(() -> new StreamAlignAliasEditor((Frame) null).setVisible(true));
		assertEquals(new Rectangle(60, 70, 420, 480), Gui.waitFor(StreamAlignAliasEditor.class).getBounds());

		StreamAlignAliasManager mgr = (StreamAlignAliasManager) study.getManager(StreamAlignAliasManager.NAME, StreamAlignAliasManager.class);
		assertEquals("[NF]", mgr.getReachAliasesFor("Streams").get("Fork").toString());
		assertEquals(true, _dir.resolve("StreamAlignAliasMgr.sam").toFile().isFile());
	}
}
