/*
 * Builds a paged wizard panel with the image and roadmap on the west, the title and page content
 * in the center, and the buttons along the bottom. Pages keep the order they were added in, and
 * next/back lookups skip disabled ones. Adding, selecting, changing a page or toggling the roadmap
 * all run _update, which rebuilds the roadmap, content, title and button states from the selected
 * page. addPage never selects a page, so nothing is shown until setSelectedPage is called. Button
 * clicks reach the overridable do methods, and Next and Finish ask the selected page's validators
 * before moving.
 */
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * A sequence of {@link WizardPage}s shown one at a time, with the Back, Next, Finish, Cancel and
 * Help buttons that call {@link #doPrevious}, {@link #doNext}, {@link #doFinish}, {@link #doCancel}
 * and {@link #doHelp}; subclasses override these to add their own steps. Next and Finish first ask
 * the selected page's {@link WizardValidateListener}s, any of which can keep the wizard on the
 * page. The roadmap on the left lists the enabled pages with the selected one in bold.
 */
public class Wizard extends JPanel
{
  /** Sizes that {@link #setDefaultWizardSize} picks from. */
  private static final Dimension[] SIZES = { new Dimension(680, 480), new Dimension(800, 580) };

  /**
   * Order of addition decides the indexes, the next/previous lookups and the roadmap order; a page
   * added twice is found by indexOf at its first position.
   */
  private final List<WizardPage> _pages = new ArrayList<WizardPage>();
  private final List<WizardListener> _listeners = new ArrayList<WizardListener>();
  /**
   * Null until setSelectedPage is called; with null, _update leaves the content and title empty
   * and disables Back, Next and Finish.
   */
  private WizardPage _selected;
  /**
   * Starts false, so the roadmap stays hidden until setRoadmapVisible(true).
   */
  private boolean _roadmapVisible;

  private final JPanel _roadmap = new JPanel();
  private final JLabel _image = new JLabel();
  private final JLabel _title = new JLabel();
  private final JPanel _content = new JPanel(new BorderLayout());
  private final JButton _back = new JButton("< Back");
  private final JButton _next = new JButton("Next >");
  private final JButton _finish = new JButton("Finish");
  private final JButton _cancel = new JButton("Cancel");
  private final JButton _help = new JButton("Help");

  public Wizard()
  {
    super(new BorderLayout(8, 8));
    setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    _roadmap.setLayout(new BoxLayout(_roadmap, BoxLayout.Y_AXIS));
    JPanel west = new JPanel(new BorderLayout(0, 8));
    west.add(_image, BorderLayout.NORTH);
    west.add(_roadmap, BorderLayout.CENTER);
    // _update reaches this panel as _roadmap's parent and sets its visibility, so _roadmap must
    // stay a direct child of it.
    west.setVisible(false);
    add(west, BorderLayout.WEST);

    // Bold and two points larger than the label's default font.
    _title.setFont(_title.getFont().deriveFont(Font.BOLD, _title.getFont().getSize2D() + 2f));
    JPanel page = new JPanel(new BorderLayout(0, 8));
    page.add(_title, BorderLayout.NORTH);
    page.add(_content, BorderLayout.CENTER);
    add(page, BorderLayout.CENTER);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
    buttons.add(_help);
    // Gap that sets Help apart from the navigation buttons.
    buttons.add(Box.createHorizontalStrut(24));
    buttons.add(_back);
    buttons.add(_next);
    buttons.add(_finish);
    buttons.add(_cancel);
    JPanel south = new JPanel(new BorderLayout(0, 8));
    south.add(new JSeparator(), BorderLayout.NORTH);
    south.add(buttons, BorderLayout.CENTER);
    add(south, BorderLayout.SOUTH);

    _back.addActionListener(e -> doPrevious());
    _next.addActionListener(e -> doNext());
    // Finish validates in this handler rather than in doFinish, so code that calls doFinish
    // directly does not ask the validate listeners.
    _finish.addActionListener(e -> {
      if (validateSelectedPage())
        doFinish();
    });
    _cancel.addActionListener(e -> doCancel());
    _help.addActionListener(e -> doHelp());
    // Index 0 of SIZES gives a preferred size of 680 x 480.
    setDefaultWizardSize(0);
    // Builds the empty state: no roadmap entries, no content, and Back, Next and Finish disabled.
    _update();
  }

  public void addPage(WizardPage page)
  {
    // Sets the page's back link so that its setters call pageChanged on this wizard; a page added
    // to a second wizard then notifies only that one.
    page._wizard = this;
    _pages.add(page);
    _update();
  }

  public int getPageCount()
  {
    return _pages.size();
  }

  public WizardPage getPageAt(int index)
  {
    return _pages.get(index);
  }

  public WizardPage getSelectedPage()
  {
    return _selected;
  }

  /** The position of the selected page among all pages, -1 with none selected. */
  public int getCurrentPageIndex()
  {
    // indexOf(null) finds nothing, which gives -1 while no page is selected.
    return _pages.indexOf(_selected);
  }

  /** The first enabled page after the given one, or null. */
  public WizardPage getNextPage(WizardPage page)
  {
    // A page that is not in this wizard, or null, gives -1 and so null. With pages A, B
    // (disabled), C, getNextPage(A) skips B and returns C.
    int i = _pages.indexOf(page);
    if (i < 0)
      return null;
    while (++i < _pages.size())
      if (_pages.get(i).isEnabled())
        return _pages.get(i);
    return null;
  }

  /** The last enabled page before the given one, or null. */
  public WizardPage getPreviousPage(WizardPage page)
  {
    // No guard is needed here: -1 decrements to -2, so the loop never runs and an unknown or null
    // page gives null.
    int i = _pages.indexOf(page);
    while (--i >= 0)
      if (_pages.get(i).isEnabled())
        return _pages.get(i);
    return null;
  }

  /**
   * Shows the page and tells the listeners; the listeners may move the selection on again.
   */
  public void setSelectedPage(WizardPage page)
  {
    // Reselecting the current page neither rebuilds the view nor fires an event.
    if (page == _selected)
      return;
    _selected = page;
    // The view is updated before the listeners run. A listener that selects another page starts a
    // nested update and event of its own.
    _update();
    WizardEvent event = new WizardEvent(this, page);
    // Iterating over a copy lets a listener register further listeners during notification without
    // a ConcurrentModificationException.
    for (WizardListener l : new ArrayList<WizardListener>(_listeners))
      l.wizardSelectionChanged(event);
  }

  /** Selects the page, when validate is true only if the selected page validates first. */
  protected void selectPage(WizardPage page, boolean validate)
  {
    if (!validate || validateSelectedPage())
      setSelectedPage(page);
  }

  /** Asks the selected page's validate listeners; false when one of them canceled. */
  public boolean validateSelectedPage()
  {
    // A fresh event on each call keeps an earlier cancel from carrying over. With no selection
    // there is nothing to check, so the result is true.
    return _selected == null || _selected.validate(new WizardEvent(this, _selected));
  }

  public void addWizardListener(WizardListener listener)
  {
    _listeners.add(listener);
  }

  public void setRoadmapVisible(boolean visible)
  {
    _roadmapVisible = visible;
    _update();
  }

  /** Takes the preferred size from the wizard sizes, 0 being the usual one. */
  public void setDefaultWizardSize(int size)
  {
    // Only 0 and 1 index SIZES; any other value throws ArrayIndexOutOfBoundsException.
    setPreferredSize(SIZES[size]);
  }

  /** The image beside the roadmap; none here. */
  protected Image getWizardImage()
  {
    return null;
  }

  /** Next: to the next enabled page, if the selected one validates. */
  protected void doNext()
  {
    // With no selection, or on the last enabled page, there is no target, so nothing happens and
    // the validators are not asked.
    WizardPage next = getNextPage(_selected);
    if (next != null)
      selectPage(next, true);
  }

  /** Back: to the previous enabled page, without validation. */
  protected void doPrevious()
  {
    // Moving back never consults the validate listeners.
    WizardPage previous = getPreviousPage(_selected);
    if (previous != null)
      setSelectedPage(previous);
  }

  /** Finish: the listeners apply the pages' state, then learn that the wizard is finished. */
  protected void doFinish()
  {
    // One event is shared by every call. All apply calls finish before any finished call, so a
    // listener that closes on finish, such as WizardDialog's, runs after all state has been
    // applied.
    WizardEvent event = new WizardEvent(this, _selected);
    for (WizardListener l : new ArrayList<WizardListener>(_listeners))
      l.wizardApplyState(event);
    for (WizardListener l : new ArrayList<WizardListener>(_listeners))
      l.wizardFinished(event);
  }

  protected void doCancel()
  {
    // Cancel neither validates nor changes the selection.
    WizardEvent event = new WizardEvent(this, _selected);
    for (WizardListener l : new ArrayList<WizardListener>(_listeners))
      l.wizardCanceled(event);
  }

  /** Called by the {@link WizardDialog} once it has closed, finished or canceled. */
  protected void doClose()
  {
  }

  /** Help for the selected page; subclasses show it. */
  protected void doHelp()
  {
  }

  /** A page of this wizard changed its content, label, title or enabled state. */
  void pageChanged(WizardPage page)
  {
    // The page argument is not used; any change rebuilds the whole view.
    _update();
  }

  @Override
  public void addNotify()
  {
    super.addNotify();
    // Read whenever the panel gets its native peer, so a subclass's getWizardImage takes effect
    // when the wizard is displayed rather than in the constructor.
    Image image = getWizardImage();
    _image.setIcon(image == null ? null : new ImageIcon(image));
  }

  private void _update()
  {
    // Rebuilt from scratch each time: disabled pages are left out and the selected one is bold.
    _roadmap.removeAll();
    for (WizardPage p : _pages)
    {
      if (!p.isEnabled())
        continue;
      JLabel label = new JLabel(p.getLabel());
      label.setFont(label.getFont().deriveFont(p == _selected ? Font.BOLD : Font.PLAIN));
      label.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
      _roadmap.add(label);
    }
    _roadmap.getParent().setVisible(_roadmapVisible);
    _content.removeAll();
    // A selected page with null content leaves the center empty.
    Component content = _selected == null ? null : _selected.getContent();
    if (content != null)
      _content.add(content, BorderLayout.CENTER);
    _title.setText(_selected == null ? null : _selected.getPageTitle());
    boolean advance = _selected != null && _selected.canAdvance();
    // getPreviousPage(null) is null, so the && stops before canGoBack would be called on a null
    // selection.
    _back.setEnabled(getPreviousPage(_selected) != null && _selected.canGoBack());
    // Next and Finish exclude each other. With enabled pages A and B, A offers Next and B, the
    // last, offers Finish. A page with canAdvance false offers neither.
    _next.setEnabled(advance && getNextPage(_selected) != null);
    _finish.setEnabled(advance && getNextPage(_selected) == null);
    // Needed because children were removed and added, which Swing does not lay out or repaint by
    // itself.
    revalidate();
    repaint();
  }
}
