/*
 * Handles selection changes in the editor's model order table. It refreshes the menu state, then
 * enables or disables the delete, append and alternate menu entries according to the selected
 * row's item.
 */
package hec2.editors;

import hec2.model.ProgramOrderItem;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ProgramOrderEditorSelectionListener implements ListSelectionListener {

	final ProgramOrderEditor editor;
	
	ProgramOrderEditorSelectionListener(ProgramOrderEditor programOrderEditor) {
		editor = programOrderEditor;
	}

	public void valueChanged(ListSelectionEvent evt) {
		// Intermediate events are skipped while a selection is still being adjusted, so only the
		// settled selection is handled.
		if ( evt.getValueIsAdjusting() ) {
			return;
		}
		
		editor.updateMenuState();
		
		int rowIndex = editor.getModelOrderTable().getSelectedRow();
		if ( rowIndex < 0 ) {
			return;
		}
		
		// Column 1 holds the item, and an empty cell disables all three entries.
		ProgramOrderItem item = (ProgramOrderItem)editor.getModelOrderTable().getCell( rowIndex, 1 );

		boolean itemExists = true;
		if ( item == null ) {
			itemExists = false;
		}
		
		if ( editor.getDeleteMenuItem() != null ) {
			editor.getDeleteMenuItem().setEnabled( itemExists );
			editor.getAppendMenuItem().setEnabled( itemExists );
			// Short-circuit && keeps a null item from being dereferenced. The alternate submenu
			// also requires a non-standard model.
			editor.getAltSubMenu().setEnabled( itemExists && ! item.isStandardModel() );
		}
	}

}
