/*
 * Maps a help view to its content panel and returns that panel's editor pane Printable.
 */
package oracle.jdevimpl.help;

import java.awt.print.Printable;

import oracle.ide.print.DocumentPrintFactory;
import oracle.ide.view.View;

/**
 * Prints the page that a help view shows.
 */
public final class HelpTopicDocumentPrintFactory implements DocumentPrintFactory
{
  public Printable getPrintable(View view)
  {
    // An editor or window hands over its panel; any other view is cast directly and must itself be
    // a HelpContentPanel, or ClassCastException is thrown.
    HelpContentPanel content = view instanceof HelpTopicEditor ? ((HelpTopicEditor) view).getContentPanel()
                               : view instanceof HelpWindow ? ((HelpWindow) view).getContentPanel()
                               : (HelpContentPanel) view;
    // Null header and footer formats give a printout with neither.
    return content.getEditorPane().getPrintable(null, null);
  }
}
