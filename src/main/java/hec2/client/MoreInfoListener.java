/*
 * Action handler bound to a point fixed at construction; each click asks the dialog to show more
 * information at that same point.
 */
package hec2.client;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoreInfoListener
  implements ActionListener
{
  final Point point;
  final OpenProjectDialog dialog;

  MoreInfoListener(OpenProjectDialog dialog, Point point) {
    this.dialog = dialog;
    this.point = point;
  }

  public void actionPerformed(ActionEvent evt)
  {
    this.dialog.displayMoreInfo(this.point);
  }
}
