/*
 * Receives the old and new permanent focus owners on each move.
 */
package oracle.ide.controls;

import java.awt.Component;
import java.util.EventListener;

/**
 * Told when the permanent focus moves from one component to another.
 */
public interface FocusHierarchyListener extends EventListener
{
  void focusHierarchyChanged(Component oldFocus, Component newFocus);
}
