/*
 * Callback that builds the items of the editor's menu on demand from the current context.
 */
package oracle.ide.controller;

import java.util.EventListener;

import javax.swing.JComponent;

import oracle.ide.Context;

/**
 * Gives the items of the menu that belongs to the active editor.
 */
public interface DynamicMenuListener extends EventListener
{
  JComponent[] gatherDynamicActions(Context context);
}
