/*
 * Provides the Spanish wizard strings: six entries held in one array that getContents returns,
 * with each int constant naming an entry's position.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Array resources for wizard
 */
public final class WizardArb_es extends ArrayResourceBundle {
  @Override
  protected Object[] getContents() { return contents; }

  /**
   * Entry 2 takes four positional arguments; filled with "Asistente", 2, 5 and "Opciones" it reads
   * "Asistente - Paso 2 de 5: Opciones".
   */
  public static final int SHOW_AGAIN_TEXT = 0;
  public static final int SHOW_AGAIN_MNEMONIC = 1;
  public static final int WIZARD_TITLE = 2;
  public static final int WELCOME_PAGE_LABEL = 3;
  public static final int FINISH_PAGE_LABEL = 4;
  public static final int FINISH_PAGE_TEXT = 5;

  /**
   * Entry 5 joins two literals into one element; the leading space in the second literal keeps the
   * two sentences apart.
   */
  private static final Object[] contents = new Object[]
                                          { /* 0 SHOW_AGAIN_TEXT */ "Omitir Esta Página la Próxima Vez.",
                                            /* 1 SHOW_AGAIN_MNEMONIC */ "S",
                                            /* 2 WIZARD_TITLE */ "{0} - Paso {1} de {2}: {3}",
                                            /* 3 WELCOME_PAGE_LABEL */ "Bienvenido",
                                            /* 4 FINISH_PAGE_LABEL */ "Resumen",
                                            /* 5 FINISH_PAGE_TEXT */ "Ha terminado el asistente."
                                                  + " Haga clic en Terminar para continuar."
                                          };
}
