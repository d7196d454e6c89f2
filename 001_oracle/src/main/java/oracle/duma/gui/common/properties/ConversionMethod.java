/*
 * Ties each conversion method to its repository code and a translated name, and sorts the methods
 * into copy and in-place update kinds. getInstance turns a stored code into a constant, and
 * getConversionMethodValue gives the code back.
 */
package oracle.duma.gui.common.properties;

import java.math.BigDecimal;
import java.util.ResourceBundle;

/**
 * How a table's data is converted, with the codes the repository stores in
 * dum$tables.convert_method. UNKNOWN stands for no method (a null code).
 */
public enum ConversionMethod
{
  UNKNOWN(0, "METHOD_NO_PREFERENCE"),
  CHANGE_DATA_TYPE(2, "METHOD_CHANGE_DATA_TYPE"),
  CTAS(3, "METHOD_CTAS"),
  UPDATE_ALL(5, "METHOD_UPDATE_ALL"),
  UPDATE_ONLY_CONVERTIBLE(6, "METHOD_UPDATE_ONLY_CONVERTIBLE"),
  SCAN_AND_UPDATE_ONLY_CONVERTIBLE(7, "METHOD_SCAN_AND_UPDATE"),
  /** The update of a dictionary table of error texts, which also sets each text's length. */
  UPDATE_TABLE_ERROR(103, "METHOD_UPDATE_ONLY_CONVERTIBLE");

  private final int m_value;
  private final String m_key;

  private ConversionMethod(int value, String key)
  {
    m_value = value;
    m_key = key;
  }

  /**
   * @return the method of a stored code; UNKNOWN for null or a code of no method
   */
  public static ConversionMethod getInstance(BigDecimal value)
  {
    // The code is compared after intValue truncates it, so 6 and 6.9 both give
    // UPDATE_ONLY_CONVERTIBLE. A code that matches no constant, such as 4, falls through to
    // UNKNOWN, and 0 reaches UNKNOWN through its own code.
    if (value != null)
      for (ConversionMethod m : values())
        if (m.m_value == value.intValue())
          return m;
    return UNKNOWN;
  }

  /**
   * @return the code stored in the repository, 0 for UNKNOWN
   */
  public Integer getConversionMethodValue()
  {
    return Integer.valueOf(m_value);
  }

  /**
   * @return true when the stored code names this method; no code names UNKNOWN
   */
  public boolean equalMethod(BigDecimal value)
  {
    // A stored 0 also gives true for UNKNOWN, since 0 is its code.
    return value == null ? this == UNKNOWN : value.intValue() == m_value;
  }

  /** The data is copied into a new table. */
  public boolean isCopyMethod()
  {
    // CHANGE_DATA_TYPE and UNKNOWN are neither copy methods nor update methods.
    return this == CTAS;
  }

  /** The data is updated in place. */
  public boolean isUpdateMethod()
  {
    return this == UPDATE_ALL || this == UPDATE_ONLY_CONVERTIBLE
        || this == SCAN_AND_UPDATE_ONLY_CONVERTIBLE || this == UPDATE_TABLE_ERROR;
  }

  public boolean isTableErrorMethod()
  {
    return this == UPDATE_TABLE_ERROR;
  }

  public String getTextName()
  {
    return ResourceBundle.getBundle(PropertiesTranslations.class.getName()).getString(m_key);
  }

  @Override
  public String toString()
  {
    return getTextName();
  }
}
