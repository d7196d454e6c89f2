/*
 * Lets a caller ask and switch whether a component accepts edits.
 */
package oracle.duma.gui.common;

/**
 * A view or editor that can be switched between editable and read-only.
 */
public interface Editable
{
  boolean isEditable();

  void setEditable(boolean editable);
}
