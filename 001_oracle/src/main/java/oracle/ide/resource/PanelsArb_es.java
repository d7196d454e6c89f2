/*
 * Holds the Spanish labels and messages for the welcome, finish and hyperlink editor panels plus
 * the write-protected source file notices, all stored in one array that getContents returns. The
 * twelve int constants give each entry's position in that array, and callers pass them as lookup
 * keys.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Array resources for panels
 */
public final class PanelsArb_es extends ArrayResourceBundle {
  /**
   * Returns the static array directly; no copy is made, so all callers share the same twelve
   * entries.
   */
  @Override
  protected Object[] getContents() { return contents; }

  /**
   * Numbering runs 0 to 11 without gaps and must stay in step with the array order, since a key
   * that points at the wrong slot, or past the end of the array, cannot yield the intended text.
   */
  public static final int WELCOMEPANEL_SHOW_AGAIN_LABEL = 0;
  public static final int WELCOMEPANEL_TITLE = 1;
  public static final int FINISHPANEL_TITLE = 2;

  public static final int EDITOR_TYPE = 3;
  public static final int EDITOR_URL = 4;
  public static final int EDITOR_TEXT = 5;

  public static final int EDITOR_HYPERLINK_INFORMATION = 6;
  public static final int EDITOR_INSERT_LINK = 7;
  public static final int EDITOR_BROWSE = 8;

  public static final int TDIALOGLAUNCHER_WRITE_PROTECTED_FILE_MSG = 9;
  public static final int TDIALOGLAUNCHER_WRITE_PROTECTED_FILES_MSG = 10;
  public static final int PROJECT_CONTENT_PROPERTIES_NODE_TEXT = 11;

  /**
   * Entries 9 and 10 are each built from several literals joined with +, which the compiler folds
   * into one constant string, so each still fills a single slot; turning a + into a comma would
   * add elements and shift entry 11 to a higher index. Each message has two line breaks before the
   * {0} placeholder and one after it.
   */
  private static final Object[] contents = new Object[]
                                          { /* 0 WELCOMEPANEL_SHOW_AGAIN_LABEL */ "&Omitir Esta Página la Próxima Vez",
                                            /* 1 WELCOMEPANEL_TITLE */ "Bienvenido",
                                            /* 2 FINISHPANEL_TITLE */ "Terminar",
                                            /* 3 EDITOR_TYPE */ "&Tipo:",
                                            /* 4 EDITOR_URL */ "&URL:",
                                            /* 5 EDITOR_TEXT */ "Te&xto:",
                                            /* 6 EDITOR_HYPERLINK_INFORMATION */ "Información de Hiperenlace",
                                            /* 7 EDITOR_INSERT_LINK */ "Insertar Enlace",
                                            /* 8 EDITOR_BROWSE */ "&Examinar...",

                                            /* 9 TDIALOGLAUNCHER_WRITE_PROTECTED_FILE_MSG */
                                        "El siguiente archivo de origen está protegido contra escritura:"
                                       + "\n\n"
                                       + "{0}\n"
                                       + "Se pueden examinar las propiedades de este archivo de origen, pero no se "
                                       + "aplicará ningún cambio.",
                                       /* 10 TDIALOGLAUNCHER_WRITE_PROTECTED_FILES_MSG */
                                        "Los siguientes archivos de origen están protegidos contra escritura:"
                                       + "\n\n"
                                       + "{0}\n"
                                       + "Se pueden examinar las propiedades de estos archivos de origen, pero no se "
                                       + "aplicará ningún cambio.",
                                            /* 11 PROJECT_CONTENT_PROPERTIES_NODE_TEXT */ "Rutas de Acceso de Origen de Proyecto"

                                          };
}
