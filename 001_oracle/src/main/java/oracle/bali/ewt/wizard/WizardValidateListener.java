/*
 * Implemented by a page's validators. Wizard asks them only for Next and Finish, never for Back or
 * Cancel.
 */
package oracle.bali.ewt.wizard;

import java.util.EventListener;

/**
 * Asked before the wizard leaves a page forward; it keeps the wizard on the page by canceling the
 * event (the event is a {@link oracle.bali.ewt.event.Cancelable}).
 */
public interface WizardValidateListener extends EventListener
{
  void wizardValidatePage(WizardEvent event);
}
