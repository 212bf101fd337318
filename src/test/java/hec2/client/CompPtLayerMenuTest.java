/*
 * GUI tests that drive a real HecBrowserFrame through the Gui helper. The first test adds a layer
 * named "Upper" in the Computation Point Layers editor. It then checks that the "Computation Point
 * Layer" menu lists it after the default "All Computation Points" entry, and that ticking it turns
 * the layer on in the map's study glyph. The second test opens the example project twice and
 * checks that the default layer is still ticked and shown. Each test makes a Browser before the
 * frame, and the after-each step tears down windows and the project.
 */
package hec2.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rma.client.Browser;
import com.rma.model.Project;

import hec.watershed.client.AbstractStudyGlyph;
import hec.watershed.model.ComputationPointLayer;

import hec2.watershed.model.ExampleProject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rma.swing.RmaJObjectCheckBoxMenuItem;

class CompPtLayerMenuTest
{
	/**
	 * Each test opens the example project in its own fresh temporary directory.
	 */
	@TempDir
	Path _dir;

	/**
	 * Disposing every window and closing the current project keeps the next test from finding this
	 * test's frame, dialogs or open project.
	 */
	@AfterEach
	void close() throws Exception
	{
		Gui.disposeAll();
		Project.closeCurrentProject();
	}

	@Test
	void aLayerAddedInTheEditorIsListedAfterTheDefaultAndTickingItShowsItOnTheMap() throws Exception
	{
		new Browser(null);
		// The one-element array lets the lambda passed to Gui.now hand the new frame back to the
		// test.
		HecBrowserFrame[] f = new HecBrowserFrame[1];
		Gui.now(() ->
		{
			f[0] = new HecBrowserFrame();
			f[0].setVisible(true);
			try
			{
				ExampleProject.open(_dir);
			}
			catch (Exception e)
			{
				// The lambda can't throw a checked exception, so a failure to open the project is
				// rethrown unchecked.
				throw new RuntimeException(e);
			}
		});
		// The editor is opened with Gui.later rather than Gui.now, so the test thread stays free
		// to find the dialog by its title and click it.
		Gui.later(f[0]::editCompPtLayersAction);
		JDialog editor = Gui.dialog("Computation Point Layers");
		Gui.click(editor, "Add...");
		JDialog name = Gui.dialog("Add Layer");
		Gui.now(() -> Gui.all(name, JTextField.class).get(0).setText("Upper"));
		Gui.click(name, "OK");
		Gui.sync();
		Gui.click(editor, "Close");
		Gui.sync();
		JMenu layers = null;
		// Searches every top-level menu for the submenu with this exact title; if none matches,
		// layers stays null and the loop below fails.
		for (int m = 0; m < f[0].getJMenuBar().getMenuCount(); m++)
			for (java.awt.Component c : f[0].getJMenuBar().getMenu(m).getMenuComponents())
				if (c instanceof JMenu && ((JMenu)c).getText().equals("Computation Point Layer"))
					layers = (JMenu)c;
		List<String> names = new ArrayList<>();
		for (int i = 0; i < layers.getItemCount(); i++)
			names.add(layers.getItem(i).getText());
		// The default entry comes first and the layer added in the editor follows it.
		assertEquals(List.of("All Computation Points", "Upper"), names);
		assertTrue(layers.getItem(0).isSelected());
		RmaJObjectCheckBoxMenuItem upper = (RmaJObjectCheckBoxMenuItem)layers.getItem(1);
		Gui.now(upper::doClick);
		AbstractStudyGlyph glyph = (AbstractStudyGlyph)f[0].getActiveMapWindow().getMapPanel().findGlyphOfClass(AbstractStudyGlyph.class.getName());
		assertTrue(glyph.isComputationLayerOn((ComputationPointLayer)upper.getObject()));
	}

	@Test
	void reopeningAProjectTicksItsDefaultLayerAndShowsItAgain() throws Exception
	{
		new Browser(null);
		HecBrowserFrame[] f = new HecBrowserFrame[1];
		Gui.now(() ->
		{
			f[0] = new HecBrowserFrame();
			f[0].setVisible(true);
		});
		// Opening the project a second time checks that a reopen, not only the first open, leaves
		// the default layer ticked and visible.
		for (int i = 0; i < 2; i++)
		{
			Gui.now(() ->
			{
				try
				{
					ExampleProject.open(_dir);
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			});
			Gui.sync();
		}
		RmaJObjectCheckBoxMenuItem all = (RmaJObjectCheckBoxMenuItem)f[0].getCompPtLayerMenu().getItem(0);
		assertTrue(all.isSelected());
		AbstractStudyGlyph glyph = (AbstractStudyGlyph)f[0].getActiveMapWindow().getMapPanel().findGlyphOfClass(AbstractStudyGlyph.class.getName());
		assertTrue(glyph.isComputationLayerOn((ComputationPointLayer)all.getObject()));
	}
}
