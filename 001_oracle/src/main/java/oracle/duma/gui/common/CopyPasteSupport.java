/*
 * Lets the Edit menu drive copy, cut and paste on whichever view implements it, using the enabled
 * checks to decide what to offer.
 */
package oracle.duma.gui.common;

/**
 * A view that the Edit menu's copy, cut and paste act on. Each action returns
 * 0 when done and another value when the view does not support it.
 */
public interface CopyPasteSupport
{
  int copy();

  int cut();

  int paste();

  boolean isCopyEnabled();

  boolean isCutEnabled();

  boolean isPasteEnabled();
}
