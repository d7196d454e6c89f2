/*
 * Holds one page's content, texts and flags, and reports visible changes to its wizard through the
 * package-private _wizard link that addPage sets. The setters for content, label, title, enabled
 * and the two navigation flags call _changed, so the wizard rebuilds its roadmap, title, content
 * and buttons. The wizard calls validate before Next or Finish.
 */
package oracle.bali.ewt.wizard;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * One step of a {@link Wizard}: the component it shows, the label the roadmap lists it under and
 * the title above it. A disabled page is passed over by next and back; a page can also withhold
 * the Next/Finish or the Back button.
 */
public class WizardPage
{
  private Component _content;
  private String _label;
  private String _title;
  /**
   * setValid does not notify the wizard, unlike the other setters.
   */
  private boolean _valid = true;
  private boolean _enabled = true;
  private boolean _canAdvance = true;
  private boolean _canGoBack = true;
  private final List<WizardValidateListener> _validateListeners = new ArrayList<WizardValidateListener>();
  /**
   * Null until the page is added; setters called before then only store their value.
   */
  Wizard _wizard;

  public WizardPage(Component content, String label)
  {
    _content = content;
    _label = label;
  }

  public Component getContent()
  {
    return _content;
  }

  public void setContent(Component content)
  {
    _content = content;
    _changed();
  }

  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String label)
  {
    _label = label;
    _changed();
  }

  public String getPageTitle()
  {
    return _title;
  }

  public void setPageTitle(String title)
  {
    _title = title;
    _changed();
  }

  public boolean isValid()
  {
    return _valid;
  }

  public void setValid(boolean valid)
  {
    _valid = valid;
  }

  public boolean isEnabled()
  {
    return _enabled;
  }

  public void setEnabled(boolean enabled)
  {
    _enabled = enabled;
    _changed();
  }

  public boolean canAdvance()
  {
    return _canAdvance;
  }

  /** With false the wizard offers neither Next nor Finish on this page. */
  public void setCanAdvance(boolean canAdvance)
  {
    _canAdvance = canAdvance;
    _changed();
  }

  public boolean canGoBack()
  {
    return _canGoBack;
  }

  /** With false the wizard offers no Back on this page. */
  public void setCanGoBack(boolean canGoBack)
  {
    _canGoBack = canGoBack;
    _changed();
  }

  public void addWizardValidateListener(WizardValidateListener listener)
  {
    _validateListeners.add(listener);
  }

  /** Asks the validate listeners in turn; false as soon as one cancels the event. */
  boolean validate(WizardEvent event)
  {
    // The same event goes to every listener, so once one cancels, the rest are not asked. With L1
    // and L2, a cancel from L1 returns false and L2 is never called. With no listeners the result
    // is true.
    for (WizardValidateListener l : new ArrayList<WizardValidateListener>(_validateListeners))
    {
      l.wizardValidatePage(event);
      if (event.isCanceled())
        return false;
    }
    return true;
  }

  private void _changed()
  {
    // Changes made before addPage are silent; addPage's own _update then shows them.
    if (_wizard != null)
      _wizard.pageChanged(this);
  }
}
