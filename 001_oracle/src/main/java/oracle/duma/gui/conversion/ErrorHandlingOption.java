/*
 * Maps each option to its translated label and back, and decodes the stored position by
 * declaration order, so that order is the storage contract.
 */
package oracle.duma.gui.conversion;

import java.math.BigDecimal;
import java.util.ResourceBundle;

/**
 * How the post-conversion statements of a kind (materialized views, domain indexes, other
 * indexes) handle errors. The repository stores the position: 0 suspend and ask, 1 skip and
 * continue, 2 export to a script and continue.
 */
public enum ErrorHandlingOption
{
  SUSPEND_AND_ASK("ERROR_HANDLING_SUSPEND_AND_ASK"),
  SKIP_AND_CONTINUE("ERROR_HANDLING_SKIP_AND_CONTINUE"),
  EXPORT_AND_CONTINUE("ERROR_HANDLING_EXPORT_AND_CONTINUE");

  private final String m_key;

  private ErrorHandlingOption(String key)
  {
    m_key = key;
  }

  public String getString()
  {
    return ResourceBundle.getBundle(ConversionTranslations.class.getName()).getString(m_key);
  }

  /**
   * @return the option shown with the label; SUSPEND_AND_ASK for no or another text
   */
  public static ErrorHandlingOption parseOption(String label)
  {
    // A label that matches no current translation, null included, falls back to SUSPEND_AND_ASK
    // instead of null, unlike ActionOption.parseOption.
    for (ErrorHandlingOption o : values())
      if (o.getString().equals(label))
        return o;
    return SUSPEND_AND_ASK;
  }

  /**
   * @throws IllegalArgumentException for a value that is no position of this type
   */
  public static ErrorHandlingOption parseInt(BigDecimal value)
  {
    // The value must not be null, because intValue is called on it; intValue drops any fraction,
    // so 2 gives EXPORT_AND_CONTINUE and 3 throws.
    int i = value.intValue();
    if (i < 0 || i >= values().length)
      throw new IllegalArgumentException("Unknown option " + value);
    return values()[i];
  }
}
