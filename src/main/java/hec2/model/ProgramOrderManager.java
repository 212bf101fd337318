/*
 * Holds the project's program orders and saves them to, or loads them from, an XML document with a
 * ProgramOrders root and one ProgramOrder child per order. A new manager starts with the default
 * order, and loadDocument replaces the whole list. Adding and deleting an order marks the manager
 * modified and tells the listeners. deleteProgramOrder does not ask the listeners for permission,
 * so callers call canDeleteProgramOrder first.
 */
package hec2.model;

import com.rma.io.RmaFile;
import com.rma.model.AbstractXMLManager;
import com.rma.util.u;

import hec2.util.Hec2I18n;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * The project's program orders, kept in an XML file beside the project.
 * Listeners are told when an order is created or deleted and may veto a deletion.
 */
public class ProgramOrderManager extends AbstractXMLManager
{
	public static final String FILE_EXT = ".pom";

	public static final String NAME = "ProgramOrderMgr";

	private List<ProgramOrder> _programOrders = new ArrayList<>();

	private List<ProgramOrderListener> _listeners = new ArrayList<>();

	/**
	 * A new manager holds the default program order: every registered program, in order.
	 */
	public ProgramOrderManager()
	{
		ProgramOrder po = new ProgramOrder(Hec2I18n.getI18n("ProgramOrder.DefaultName").getText(),
			Hec2I18n.getI18n("ProgramOrder.DefaultDescription").getText());
		List<ProgramOrderItem> items = ProgramOrderItem.getProgramOrderItems();
		for (int i = 0; i < items.size(); i++)
		{
			// Numbers the default order's programs 1 to n in registration order.
			items.get(i).setIndex(i + 1);
		}
		po.setPrograms(items);
		_programOrders.add(po);
	}

	public List<ProgramOrder> getProgramOrderList()
	{
		return _programOrders;
	}

	public void addProgramOrder(ProgramOrder programOrder)
	{
		// A null order, or one already present by equals, is ignored: it sends no event and does
		// not mark the manager modified.
		if (programOrder == null || _programOrders.contains(programOrder))
		{
			return;
		}
		_programOrders.add(programOrder);
		setModified(true);
		// Listeners are notified from a copy of the list, so a listener may register another one
		// during the callback.
		for (ProgramOrderListener l : new ArrayList<>(_listeners))
		{
			l.programOrderCreated(programOrder);
		}
	}

	/**
	 * @return false if a listener says the program order is in use
	 */
	public boolean canDeleteProgramOrder(ProgramOrder programOrder)
	{
		for (ProgramOrderListener l : new ArrayList<>(_listeners))
		{
			// The first listener that vetoes ends the loop, and later listeners are not asked.
			if (!l.programOrderDeleting(programOrder))
			{
				return false;
			}
		}
		return true;
	}

	public void deleteProgramOrder(ProgramOrder programOrder)
	{
		if (!_programOrders.remove(programOrder))
		{
			return;
		}
		setModified(true);
		for (ProgramOrderListener l : new ArrayList<>(_listeners))
		{
			l.programOrderDeleted(programOrder);
		}
	}

	public void addProgramOrderListener(ProgramOrderListener l)
	{
		if (!_listeners.contains(l))
		{
			_listeners.add(l);
		}
	}

	@Override
	protected boolean loadDocument(Document doc)
	{
		// Clearing first drops the default order, and a child whose readData fails is skipped.
		_programOrders.clear();
		List<?> children = doc.getRootElement().getChildren("ProgramOrder");
		for (int i = 0; i < children.size(); i++)
		{
			ProgramOrder po = new ProgramOrder();
			if (po.readData((Element) children.get(i)))
			{
				_programOrders.add(po);
			}
		}
		setModified(false);
		return true;
	}

	@Override
	public boolean saveData(RmaFile file)
	{
		Element root = new Element("ProgramOrders");
		Document doc = new Document(root);
		for (int i = 0; i < _programOrders.size(); i++)
		{
			Element el = new Element("ProgramOrder");
			_programOrders.get(i).saveData(el);
			root.addContent(el);
		}
		String err = u.saveDocument(doc, file);
		// The saved message is reported on success and on failure, but the modified flag is
		// cleared only when no error string comes back.
		managerSavedMessage(err);
		if (err != null)
		{
			return false;
		}
		setModified(false);
		return true;
	}
}
