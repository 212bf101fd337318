// Stand-in for the host interface com.rma.factories.PropertyPageFactory (RMA client): makes one page of the Tools > Options dialog. Factories are registered in META-INF/services/com.rma.factories.PropertyPageFactory.
package com.rma.factories;

import com.rma.client.PropertiesPage;
import com.rma.command.CommandProcessor;

public interface PropertyPageFactory
{
	PropertiesPage createPropertyPage(CommandProcessor commandProcessor);
}
