/*
 * Maps each option to its translated label and back, and decodes the stored position. The
 * declaration order of the constants is the stored encoding, so reordering them changes what
 * stored values mean.
 */
package oracle.duma.gui.conversion;

import java.math.BigDecimal;
import java.util.ResourceBundle;

/**
 * What to do with a failed conversion statement. The repository stores the position in
 * dum$sqltext.action_on_error: 0 retry, 1 skip, 2 export to a script and skip.
 */
public enum ActionOption
{
  RETRY("ACTION_RETRY"),
  SKIP("ACTION_SKIP"),
  EXPORT_AND_SKIP("ACTION_EXPORT_AND_SKIP");

  private final String m_key;

  private ActionOption(String key)
  {
    m_key = key;
  }

  public String getString()
  {
    return ResourceBundle.getBundle(ConversionTranslations.class.getName()).getString(m_key);
  }

  /**
   * @return the option shown with the label, or null for another text
   */
  public static ActionOption parseOption(String label)
  {
    // Labels are compared with the current translations, so a label from another locale matches
    // nothing and gives null.
    for (ActionOption o : values())
      if (o.getString().equals(label))
        return o;
    return null;
  }

  /**
   * @return the stored option; RETRY when none is stored
   * @throws IllegalArgumentException for a value that is no position of this type
   */
  public static ActionOption parseActionOption(BigDecimal value)
  {
    if (value == null)
      return RETRY;
    // intValue drops any fraction, so 1 gives SKIP, while 3 or -1 throws.
    int i = value.intValue();
    if (i < 0 || i >= values().length)
      throw new IllegalArgumentException("Unknown action " + value);
    return values()[i];
  }
}
