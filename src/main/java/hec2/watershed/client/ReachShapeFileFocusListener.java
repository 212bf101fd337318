/*
 * Passes a permanent loss of keyboard focus to the shape file panel's reach field action.
 * Temporary losses, such as when the window is deactivated, are ignored, so the action runs only
 * when the user really leaves the field.
 */
package hec2.watershed.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ReachShapeFileFocusListener extends FocusAdapter
{
    final SelectReservoirShapeFilePanel panel;
    
    ReachShapeFileFocusListener(SelectReservoirShapeFilePanel f)
    {
        panel = f;
    }
    
    public void focusLost(FocusEvent e)
    {   
        if (e.isTemporary())
            return;
            
        panel.reachShapeFileFldFocusLostAction();
    }
        
}
