/*
 * The base for addins that bring an editor. Subclasses give the editor class and its menu spec,
 * and can override the default attribute lookup and the default flag.
 */
package oracle.ide.editor;

import oracle.ide.Addin;
import oracle.ide.util.MenuSpec;

/**
 * An addin that brings an editor: the editor manager opens the documents registered for it in its
 * editor class.
 */
public abstract class EditorAddin implements Addin
{
  /** Nothing to set up but what an addin of an editor adds to it. */
  public void initialize()
  {
  }

  /** An attribute of the addin's editors, such as whether they can be opened again from their URLs; none by default. */
  public Object getAttribute(Object key)
  {
    // Every key maps to null unless a subclass overrides this.
    return null;
  }

  /**
   * The editor class that the editor manager opens the registered document types in.
   */
  public abstract Class getEditorClass();

  /** The name, mnemonic and icon of the editor. */
  public abstract MenuSpec getMenuSpecification();

  /** Whether it is the editor that its documents open in by default; not unless it says so. */
  public boolean isDefault()
  {
    // Returns false here, so an editor becomes the default only when its subclass returns true.
    return false;
  }
}
