/*
 * Listeners are told in the order they were added, over a copy of the list. On finish, every
 * listener gets wizardApplyState before any gets wizardFinished.
 */
package oracle.bali.ewt.wizard;

import java.util.EventListener;

/**
 * Told by a {@link Wizard} when its selected page changes and when it is finished or canceled.
 */
public interface WizardListener extends EventListener
{
  void wizardSelectionChanged(WizardEvent event);

  /** Finishing: the pages' state is to be applied (sent before {@link #wizardFinished}). */
  void wizardApplyState(WizardEvent event);

  void wizardFinished(WizardEvent event);

  void wizardCanceled(WizardEvent event);
}
