/*
 * Tells DataProvider.loadData whether to read the rows after the window or before it.
 */
package oracle.duma.gui.cleansing.cache;

/**
 * The direction in which the next page of rows is loaded.
 */
public enum Direction
{
  Forward,
  Backward
}
