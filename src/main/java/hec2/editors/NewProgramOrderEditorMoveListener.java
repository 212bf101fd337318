/*
 * Moves the selected entry of the editor's order list one place up or down when a button fires.
 * Any source other than the up button counts as a move down. The moved entry stays selected and
 * the editor is flagged as modified.
 */
package hec2.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import rma.swing.list.RmaListModel;

class NewProgramOrderEditorMoveListener implements ActionListener {

	final NewProgramOrderEditor editor;
	
	NewProgramOrderEditorMoveListener(NewProgramOrderEditor newProgramOrderEditor) {
		editor = newProgramOrderEditor;
	}

	public void actionPerformed(ActionEvent evt) {
		boolean moveUp = false;
		
		Object o = evt.getSource();
		if ( o == editor.m_upButton ) {
			moveUp = true;
		}
		
		int idx = editor.m_modelOrderList.getSelectedIndex();
		if ( idx < 0 ) {
			return;
		}
		
		RmaListModel listModel = (RmaListModel)editor.m_modelOrderList.getModel();
		
		// Moving up from the first row or down from the last does nothing. For example, with 3
		// entries, index 2 cannot move down.
		if ( ( moveUp == true ) && ( idx < 1 ) ) {
			return;
		}
		else if ( ( moveUp == false ) && ( idx == (listModel.size() - 1) ) ) {
			return;
		}
		// SHOULD NEVER REACH THIS POINT WITHOUT A NON-NEGATIVE INDEX
		else {
			Object item = listModel.elementAt( idx );
			// The entry is removed before it is reinserted, so inserting at idx-1 or idx+1 in the
			// shortened list shifts it one place. With [A,B,C], moving B down removes it to give
			// [A,C], then inserts at 2 to give [A,C,B].
			listModel.removeElementAt( idx );
			
			if ( moveUp ) {
				idx--;
			}
			else {
				idx++;
			}
			
			listModel.insertElementAt( item, idx );
			editor.m_modelOrderList.setSelectedIndex( idx );
			editor.setModified( true );
		}
	}

}
