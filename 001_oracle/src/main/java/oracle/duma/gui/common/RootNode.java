/*
 * Names the invisible top node that holds the database connection nodes.
 */
package oracle.duma.gui.common;

/**
 * The hidden root of the navigator tree; its children are the project nodes,
 * one per saved connection.
 */
public class RootNode extends Node
{
  public String getShortLabel()
  {
    return "Databases";
  }
}
