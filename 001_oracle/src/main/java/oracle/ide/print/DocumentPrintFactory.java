/*
 * Given a view, returns the Printable that PrintManager hands to the printer job.
 */
package oracle.ide.print;

import java.awt.print.Printable;

import oracle.ide.view.View;

/**
 * Makes what prints the document that a view shows.
 */
public interface DocumentPrintFactory
{
  Printable getPrintable(View view);
}
