// Stand-in for the host's wizard dialog (hec.gui, HEC gui library): a modal dialog stepping through WizardPanels with
// Back, Next, Finish and Cancel; a page is left forward only when it is valid.
package hec.gui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class WizardDialog extends JDialog
{
	private List<WizardPanel> _panels;
	private int _index;
	private JPanel _cards = new JPanel(new CardLayout());
	private JButton _back = new JButton("< Back");
	private JButton _next = new JButton("Next >");
	private JButton _finish = new JButton("Finish");

	public WizardDialog(Frame owner, List<WizardPanel> panels)
	{
		super(owner, true);
		_panels = panels;
		for (int i = 0; i < panels.size(); i++)
		{
			_cards.add(panels.get(i), String.valueOf(i));
		}
		JButton cancel = new JButton("Cancel");
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(_back);
		buttons.add(_next);
		buttons.add(_finish);
		buttons.add(cancel);
		getContentPane().add(_cards, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		_back.addActionListener(e -> show(_index - 1));
		_next.addActionListener(e ->
		{
			if (_panels.get(_index).isValidPanel() && panelChanging(_panels.get(_index), _panels.get(_index + 1)))
			{
				show(_index + 1);
			}
		});
		_finish.addActionListener(e ->
		{
			if (_panels.get(_index).isValidPanel() && finish())
			{
				setVisible(false);
			}
		});
		cancel.addActionListener(e -> setVisible(false));
		show(0);
		setSize(650, 450);
	}

	private void show(int index)
	{
		_index = index;
		((CardLayout)_cards.getLayout()).show(_cards, String.valueOf(index));
		setTitle(_panels.get(index).getWindowTitle());
		_back.setEnabled(index > 0);
		_next.setEnabled(index < _panels.size() - 1);
		_finish.setEnabled(index == _panels.size() - 1);
	}

	/** before the wizard moves forward from one page to the next; false stays on the page */
	protected boolean panelChanging(WizardPanel from, WizardPanel to)
	{
		return true;
	}

	/** on Finish, the last page being valid; false keeps the dialog open */
	protected boolean finish()
	{
		return true;
	}
}
