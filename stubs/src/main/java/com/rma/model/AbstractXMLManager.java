// Stand-in for the host class com.rma.model.AbstractXMLManager (RMA model framework): a manager kept as an XML document in its file.
package com.rma.model;

import com.rma.io.RmaFile;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public abstract class AbstractXMLManager extends AbstractManager
{
	/** fills the manager from the document read from its file */
	protected abstract boolean loadDocument(Document doc);

	/** writes the manager to file */
	public abstract boolean saveData(RmaFile file);

	@Override
	public boolean loadData()
	{
		if (getFile() == null || !getFile().exists())
			return false;
		try
		{
			return loadDocument(new SAXBuilder().build(getFile()));
		}
		catch (Exception e)
		{
			System.out.println("loadData: can't read " + getFile() + ": " + e);
			return false;
		}
	}

	/** writes the manager to its own file */
	@Override
	public boolean saveData()
	{
		return getFile() != null && saveData(getFile());
	}

	/** reports the result of a save: err is null on success */
	protected void managerSavedMessage(String err)
	{
		if (err == null)
			System.out.println(getName() + " saved to " + getFile());
		else
			System.out.println(getName() + ": " + err);
	}
}
