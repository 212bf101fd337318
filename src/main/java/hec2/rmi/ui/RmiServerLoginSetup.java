/*
 * Configures a login setup dialog whose table lists servers by display name, host, port and login
 * server, plus a button column that fetches login server URLs. Pressing the button runs
 * lookupLoginServers, which asks LoginServerLookup for URLs for the selected row. A single URL is
 * used as is, while several are offered in the modal SelectServer dialog. The chosen URL is
 * written into the Login Server column. Rows added through the table model get the server name
 * passed to the constructor.
 */
package hec2.rmi.ui;

import hec.login.data.ServerInfo;
import hec.login.gui.ColumnInfo;
import hec.login.gui.DefaultLoginSetup;
import hec.login.gui.LoginSetupTableModel;
import hec.login.gui.ServerInfoDelegate;

import hec2.rmi.discovery.LoginServerLookup;
import hec2.rmi.serverinfo.RmiServerInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaJTable;

@SuppressWarnings("serial")
public class RmiServerLoginSetup extends DefaultLoginSetup
{
	private String _serverName; //server name given to newly added rows
	
	/**
	 * A null title falls back to a fixed default; any other title, even an empty one, is used as
	 * given.
	 */
	public RmiServerLoginSetup(Window frame, ServerInfoDelegate delegate, String title, String serverName)
	{
		super(frame, delegate, title);
		_serverName = serverName;
		if (title == null)
			this.setTitle("Network File Manager Setup");
		else
			this.setTitle(title);
	}

    /**
     * Wraps the table model so each row it adds gets _serverName right after creation, before it
     * is returned.
     */
    protected LoginSetupTableModel buildTableModel(Class<? extends ServerInfo> clazz)
    {
    	return new LoginSetupTableModel(clazz)
    	{
    		@Override
    		public ServerInfo addRow(int modelRow)
    		{
    			ServerInfo info = super.addRow(modelRow);
    			info.setServerName(_serverName);
    			return info;
    		}
    	};

    }
    

	protected void configureTableModel()
	{
		// The five widths line up with columns 0 to 4 set below, so a column added there needs a
		// width here too.
		_colWidthsList.clear();
		_colWidthsList.add(140);
		_colWidthsList.add(140);
		_colWidthsList.add(80);
		_colWidthsList.add(240);
		_colWidthsList.add(100);
		
		
		_tableModel.clearColumnInfo();		
		_tableModel.putColumnInfo(0, new ColumnInfo("Display Name", String.class));
		_tableModel.putColumnInfo(1, new ColumnInfo("Host Address", String.class));
		_tableModel.putColumnInfo(2, new ColumnInfo("Port", Integer.class));
		_tableModel.putColumnInfo(3, new ColumnInfo("Login Server", String.class));
		_tableModel.putColumnInfo(4, new ColumnInfo("Get Login Servers", String.class));
		_tableModel.putColumnGetterSetter(4, new GetServersColumnGetterSetter(this));
	}

	@Override
	protected void configureTableRendering()
	{
		JButton button = _table.setButtonCellEditor(4);
		button.setText("Get Server(s)");
		// Clicking the button on any row runs lookupLoginServers, which acts on the table's
		// selected row, not necessarily the row of the clicked button.
		button.addActionListener(new LookupLoginServersListener(this));
		_table.setColumnEnabled(false, 4);
	}
	
	protected void lookupLoginServers()
	{
		int row = _table.getSelectedRow();
		RmiServerInfo info = (RmiServerInfo)this.getServerInfo(row);
		List<String> urlList = LoginServerLookup.lookupLoginServers(this, info);
		// When no URLs are found, the Login Server cell is left unchanged.
		if (urlList == null || urlList.isEmpty())
			return;
		String selected = "";
		
		if (urlList.size() == 1)
		{
			selected = urlList.get(0);
		}
		else
		{
			// The dialog is modal and shown inside its constructor, so this line blocks until OK
			// or Cancel hides it; only then is the selection read.
			SelectServer selectServer = new SelectServer(this, urlList);
			int pos = selectServer.getSelection();
			selectServer.dispose();
			if (pos < 0)
				return; //user cancelled
			selected = urlList.get(pos);
		}
		
		// Column 3 is the Login Server column; the update event makes the table redraw that cell.
		_tableModel.setValueAt(selected, row, 3);
		_tableModel.fireTableCellUpdated(row, 3);
	}
	
	//---------------------------------------------------------------------//
	//--- inner class
	//---------------------------------------------------------------------//

	public class SelectServer extends JDialog
	{
		/**
		 * Index into urlList of the chosen URL, or -1 while nothing is chosen or after cancel.
		 */
		int selection = -1;
		RmaJTable selectionTable;
		JDialog _parent;
		
		public SelectServer(JDialog parent, List<String>urlList)
		{
			super(parent, "Select the Login Server", true);
			_parent = parent;
			// build must run before the dialog is shown below, since the modal setVisible call
			// blocks until the dialog is hidden.
			build(urlList);
			this.setLocation(100,100);
			this.setSize(400,300);
			this.setVisible(true);
		}
		
        protected void build(List<String> urlList)                			
        {
        	
            GridBagLayout layout = new GridBagLayout();
	        this.getContentPane().setLayout(layout);
	        
	        //table
            String[] header = new String[]{"Select", "URL"};
            selectionTable = new RmaJTable(this, header);
            selectionTable.setCheckBoxCellEditor(0);
            selectionTable.setAddRemoveEnabled(false);
            selectionTable.setColumnEnabled(false, 1);
            selectionTable.setRowHeight(20);
            selectionTable.setColumnWidths(new int[]{100, 300});
            selectionTable.setPopupMenuEnabled(false);
            selectionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            
            JScrollPane sp = new JScrollPane(selectionTable);
            GridBagConstraints finalConstraints = new GridBagConstraints();
            finalConstraints.weightx = 1;
            finalConstraints.weighty = 1;
            // REMAINDER ends the grid row after each component, so the button panel sits under the
            // table, and only the table's weight lets it take the spare height.
            finalConstraints.gridwidth = GridBagConstraints.REMAINDER;
            finalConstraints.fill = GridBagConstraints.BOTH;
            ((GridBagLayout) this.getContentPane().getLayout()).setConstraints(sp, finalConstraints);
            this.getContentPane().add(sp);
            
            
            
            //ok/cancel
            ButtonCmdPanel buttonPanel = new ButtonCmdPanel(ButtonCmdPanel.OK_CANCEL_BUTTONS);
            buttonPanel.setApplyAlwaysOn(true);

            GridBagConstraints constraints1 = new GridBagConstraints();
            constraints1.gridwidth = GridBagConstraints.REMAINDER;
            constraints1.weightx = 1.0;
            constraints1.fill = GridBagConstraints.HORIZONTAL;
            constraints1.insets = new Insets(2, 2, 2, 2);
            ((GridBagLayout) this.getContentPane().getLayout()).setConstraints(buttonPanel, constraints1);
            this.getContentPane().add(buttonPanel);
            buttonPanel.addCmdPanelListener(new SelectServerCmdListener(this));
            
	        //fill with data
	        for (int i = 0; i < urlList.size(); ++i)
	        {
	        	// Row i shows urlList entry i, so the row index picked in okPressed is also the
	        	// index into urlList.
	        	selectionTable.setCell(urlList.get(i), i, 1);
	        }
	        
	        selectionTable.revalidate();
        }
        
        public int getSelection()
        {
        	return selection;
        }
 
        protected void okPressed()
        {
        	selection = -1;
        	// The first checked row wins: if the user ticks several boxes, the lowest index is
        	// taken.
        	for (int i = 0; i < selectionTable.getRowCount(); ++i)
        	{
        		Object bool = selectionTable.getValueAt(i, 0);
        		if (Boolean.TRUE.equals(bool))
        		{
        			selection = i;
        			break;
        		}
        	}
        	// With nothing ticked, the dialog stays open after the error message, so the user must
        	// tick a row or cancel.
        	if (selection == -1)
        	{
				String title = "Invalid Selection";
				String msg = "No URL selection" + "\n" + "You must select one URL";
			
				JOptionPane.showMessageDialog(_parent, msg, title,
							JOptionPane.ERROR_MESSAGE);
        	}
        	else
        	{
        		this.setVisible(false);
        	}
        }

        protected void cancelPressed()
        {
        	selection = -1;
        	this.setVisible(false);
        }
    }
	
}
