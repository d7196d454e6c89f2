/*
 * Supplies the English texts of parameter-check errors as a list bundle, so the checks look them
 * up by key through ResourceBundle.
 */
package oracle.duma.gui.common;

import java.util.ListResourceBundle;

/**
 * Error texts of the parameter checks.
 */
public class ErrorMessageTranslations extends ListResourceBundle
{
  /**
   * Each row is a key and its text; ListResourceBundle builds its key lookup from these rows, and
   * the trailing comma in the initializer is legal Java.
   */
  static final Object[][] m_contents =
  {
    { "CONVERT_PROCESS_NUM_INVALID", "The number of conversion processes must be a positive whole number." },
    { "SCAN_BUFFER_SIZE_INVALID", "The scan buffer size must be a positive whole number." },
    { "SCAN_PDML_NUMBER_INVALID", "The degree of parallelism must be a positive whole number." },
    { "SCAN_PROCESS_NUMBER_INVALID", "The number of scan processes must be a positive whole number." },
  };

  @Override
  protected Object[][] getContents()
  {
    return m_contents;
  }
}
