/*
 * Passes a permanent loss of keyboard focus to the shape file panel's pool field action. Temporary
 * losses, such as when the window is deactivated, are ignored, so the action runs only when the
 * user really leaves the field.
 */
package hec2.watershed.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PoolShapeFileFocusListener extends FocusAdapter
{
    final SelectReservoirShapeFilePanel panel;
    
    PoolShapeFileFocusListener(SelectReservoirShapeFilePanel f)
    {
        panel = f;
    }
    
    public void focusLost(FocusEvent e)
    {
        
        if (e.isTemporary())
            return;
            
        panel.poolShapeFileFldFocusLostAction();
    }
    
}
