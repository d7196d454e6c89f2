/*
 * Carries the wizard as its source, the page concerned and a cancel flag that only ever goes from
 * false to true. Wizard makes a new event for each validation, so one validator's cancel stops the
 * remaining validators.
 */
package oracle.bali.ewt.wizard;

import java.util.EventObject;

import oracle.bali.ewt.event.Cancelable;

/**
 * An event of a {@link Wizard} about one of its pages. A validate listener cancels it to keep the
 * wizard on the page.
 */
public class WizardEvent extends EventObject implements Cancelable
{
  private final WizardPage _page;
  private boolean _canceled;

  public WizardEvent(Wizard source, WizardPage page)
  {
    super(source);
    _page = page;
  }

  public WizardPage getPage()
  {
    return _page;
  }

  public void cancel()
  {
    _canceled = true;
  }

  public boolean isCanceled()
  {
    return _canceled;
  }
}
