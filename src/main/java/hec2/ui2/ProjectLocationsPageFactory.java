/*
 * Property page factory that returns a new ProjectLocationsOptionsPage on each call; the command
 * processor passed in is not used.
 */
package hec2.ui2;

import com.rma.client.PropertiesPage;
import com.rma.command.CommandProcessor;
import com.rma.factories.PropertyPageFactory;

import hec2.client.ProjectLocationsOptionsPage;

public class ProjectLocationsPageFactory implements PropertyPageFactory
{
	public PropertiesPage createPropertyPage(CommandProcessor commandProcessor)
	{
		return new ProjectLocationsOptionsPage();
	}
}
