/*
 * Puts a BinaryEditorTable in a scroll pane, so that its header and its rows scroll together.
 */
package oracle.duma.gui.cleansing;

import javax.swing.JScrollPane;

/**
 * The scroll pane of the data editor's hex view.
 */
public class BinaryEditorScrollPanel extends JScrollPane
{
  public BinaryEditorScrollPanel(BinaryEditorTable table)
  {
    super(table);
  }
}
