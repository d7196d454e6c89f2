/*
 * Pairs each level with its repository code and a translated label; toString gives the label, not
 * the constant's name.
 */
package oracle.duma.gui.common.properties;

import java.util.ResourceBundle;

/**
 * Which cells a scan records in the exception log, with the codes the repository stores in
 * dum$tables.required_logging and available_logging: 0 none, 1 the cells with issues, 2 all
 * cells to convert.
 */
public enum CellLogLevel
{
  None(0, "LOG_LEVEL_NONE"),
  Only_Exception_Cells(1, "LOG_LEVEL_EXCEPTION_CELLS"),
  All(2, "LOG_LEVEL_ALL");

  private final int m_value;
  private final String m_key;

  private CellLogLevel(int value, String key)
  {
    m_value = value;
    m_key = key;
  }

  public Integer getValue()
  {
    return Integer.valueOf(m_value);
  }

  /**
   * A table converted by updating only its convertible rows needs every such cell logged; other
   * methods need the cells with issues.
   */
  public static CellLogLevel getCellLogLevel(ConversionMethod method)
  {
    // For example, UPDATE_ONLY_CONVERTIBLE gives All (code 2), while CTAS, UNKNOWN and every other
    // method give Only_Exception_Cells (code 1). None is never chosen here.
    return method == ConversionMethod.UPDATE_ONLY_CONVERTIBLE ? All : Only_Exception_Cells;
  }

  public static String getDescription(CellLogLevel level)
  {
    return level.toString();
  }

  @Override
  public String toString()
  {
    // The bundle is looked up on every call with the default locale, so the text follows that
    // locale.
    return ResourceBundle.getBundle(PropertiesTranslations.class.getName()).getString(m_key);
  }
}
