/*
 * Supplies wizard base texts by position, with a constant per index.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Base (English) texts of the wizards; the keys are those of the locale variants.
 */
public final class WizardArb extends ArrayResourceBundle {
  @Override
  protected Object[] getContents() { return contents; }

  /**
   * The mnemonic letter follows its label, and getIntegerImpl turns "S" into its key code.
   */
  public static final int SHOW_AGAIN_TEXT = 0;
  public static final int SHOW_AGAIN_MNEMONIC = 1;

  /**
   * A four-argument pattern: formatImpl(2, new Object[]{"New File", 2, 5, "Location"}) gives "New
   * File - Step 2 of 5: Location".
   */
  public static final int WIZARD_TITLE = 2;
  public static final int WELCOME_PAGE_LABEL = 3;
  public static final int FINISH_PAGE_LABEL = 4;

  public static final int FINISH_PAGE_TEXT = 5;

  /**
   * Six elements, indices 0 to 5; the last is two literals joined at compile time.
   */
  private static final Object[] contents = new Object[]
                                          {  "Skip This Page Next Time.",
                                             "S",
                                             "{0} - Step {1} of {2}: {3}",
                                             "Welcome",
                                             "Summary",
                                             "You have finished the wizard."
                                                  + " Click Finish to continue."
                                          };
}
