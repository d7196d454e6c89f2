/*
 * A dialog page supplies its Swing component through getComponent and receives onEntry and onExit
 * with the shared context.
 */
package oracle.ide.panels;

import java.awt.Component;

/**
 * A page of a settings dialog: it loads its controls from the context when shown and stores them
 * back when left.
 */
public interface Traversable
{
  void onEntry(TraversableContext tc);

  /** Stores the page; throws to keep the user on the page. */
  void onExit(TraversableContext tc) throws TraversalException;

  Component getComponent();
}
