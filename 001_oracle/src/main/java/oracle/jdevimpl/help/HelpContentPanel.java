/*
 * Displays HTML help pages in a read-only editor pane under a toolbar, and keeps a browser-like
 * history. _history holds the URLs shown and _current indexes the one on screen. Link clicks and
 * setPage push a URL and cut off any forward entries, while move steps _current within the list.
 * Every path ends in show, which loads the page and refreshes the Back and Forward buttons. The
 * panel is its own Controller, so the IDE's Back and Forward commands work on the same history.
 */
package oracle.jdevimpl.help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.event.HyperlinkEvent;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.print.PrintManager;
import oracle.ide.view.View;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Shows help pages: its links open in it, and Back and Forward go through the pages it showed.
 */
final class HelpContentPanel extends View implements Controller
{
  private final JPanel _gui = new JPanel(new BorderLayout());
  private final JEditorPane _pane = new JEditorPane();
  private final List<URL> _history = new ArrayList<URL>();
  /**
   * -1 means no page has been shown yet; otherwise setPage and the bounds check in move keep it a
   * valid index into _history.
   */
  private int _current = -1;
  private final JButton _back = new JButton(HelpArb.getString(HelpArb.HELP_EDITOR_BACK_TOOLTIP));
  private final JButton _forward = new JButton(HelpArb.getString(HelpArb.HELP_EDITOR_FORWARD_TOOLTIP));

  HelpContentPanel()
  {
    _pane.setEditable(false);
    _pane.setContentType("text/html");
    _pane.addHyperlinkListener(e -> {
      // Only activation counts, not the hover enter and exit events; a link whose target can't
      // form a URL has a null getURL and is ignored.
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
        setPage(e.getURL());
    });
    JToolBar bar = new JToolBar();
    bar.setFloatable(false);
    bar.add(_back);
    bar.add(_forward);
    JButton favorite = new JButton(HelpArb.getString(HelpArb.ADD_TO_FAVORITES_DIALOG_TITLE));
    favorite.addActionListener(e -> addToFavorites());
    bar.add(favorite);
    JButton print = new JButton("Print");
    print.addActionListener(e -> print());
    bar.add(print);
    _back.addActionListener(e -> move(-1));
    _forward.addActionListener(e -> move(1));
    _gui.add(bar, BorderLayout.NORTH);
    _gui.add(new JScrollPane(_pane), BorderLayout.CENTER);
    // Sets the starting state: with an empty history both buttons are disabled.
    updateButtons();
  }

  /** Shows the page, as the next one of the history. */
  void setPage(URL url)
  {
    // Drops every entry after the current one, as a browser does: with history A, B, C and
    // _current 0, setPage(D) removes C and B, leaving A, D with _current 1. The same URL may
    // appear more than once.
    while (_history.size() > _current + 1)
      _history.remove(_history.size() - 1);
    _history.add(url);
    _current = _history.size() - 1;
    show(url);
  }

  URL getPage()
  {
    return _current >= 0 ? _history.get(_current) : null;
  }

  JEditorPane getEditorPane()
  {
    return _pane;
  }

  private void move(int by)
  {
    int to = _current + by;
    // Out-of-range steps, such as Back on the first page or Forward on the last, change nothing.
    if (to >= 0 && to < _history.size())
    {
      _current = to;
      show(_history.get(to));
    }
  }

  private void show(URL url)
  {
    try
    {
      _pane.setPage(url);
    }
    catch (IOException e)
    {
      // Sets the content type again so the error text below renders as HTML; the URL that failed
      // stays in the history.
      _pane.setContentType("text/html");
      _pane.setText("<html><body>" + HelpArb.format(HelpArb.HELP_TOPIC_FAILED_URL_MAPPING, url) + "</body></html>");
    }
    updateButtons();
  }

  private void updateButtons()
  {
    _back.setEnabled(_current > 0);
    _forward.setEnabled(_current + 1 < _history.size());
  }

  /** Adds the topic of the page to the favorites. */
  private void addToFavorites()
  {
    if (!AddFavoriteCmd.addFavorite(getPage()))
      MessageDialog.error(_gui, HelpArb.getString(HelpArb.ADD_FAVORITES_ERROR_MESSAGE), HelpArb.getString(HelpArb.ADD_TO_FAVORITES_DIALOG_TITLE), null);
  }

  private void print()
  {
    try
    {
      PrintManager.getPrintManager().print(this);
    }
    catch (PrinterException e)
    {
      MessageDialog.error(_gui, e.getMessage(), HelpArb.getString(HelpArb.ERROR_TITLE), null);
    }
  }

  public Component getGUI()
  {
    return _gui;
  }

  public Controller getController()
  {
    return this;
  }

  /** Back and Forward of the help. */
  public boolean handleEvent(IdeAction action, Context context)
  {
    // Any other command returns false and is not handled here.
    if (action.getCommandId() == HelpSystemConstants.BACKWARD_CMD_ID)
      move(-1);
    else if (action.getCommandId() == HelpSystemConstants.FORWARD_CMD_ID)
      move(1);
    else
      return false;
    return true;
  }

  public boolean update(IdeAction action, Context context)
  {
    // Uses the same tests as updateButtons, so the IDE's menu items and the toolbar buttons are
    // enabled together.
    if (action.getCommandId() == HelpSystemConstants.BACKWARD_CMD_ID)
      action.setEnabled(_current > 0);
    else if (action.getCommandId() == HelpSystemConstants.FORWARD_CMD_ID)
      action.setEnabled(_current + 1 < _history.size());
    else
      return false;
    return true;
  }
}
