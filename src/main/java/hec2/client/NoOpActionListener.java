/*
 * Action listener whose handler ignores every event, so activating a control it is attached to has
 * no effect.
 */
package hec2.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpActionListener
  implements ActionListener
{
  final OpenProjectDialog dialog;

  NoOpActionListener(OpenProjectDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e)
  {
  }
}
