// Stand-in for the host class rma.swing.RmaJTextArea (RMA swing library): a plain JTextArea.
package rma.swing;

import javax.swing.JTextArea;

public class RmaJTextArea extends JTextArea
{
}
