/*
 * Supplies the English text for the JNDI helper's one message key through ListResourceBundle's
 * getContents lookup.
 */
package oracle.adf.share.jndi.resources;

import java.util.ListResourceBundle;

/**
 * English texts of the JNDI helper's messages.
 */
public class BaseMessages extends ListResourceBundle {
  /**
   * The key's value equals the constant's own name, which is how the contents table refers to it.
   */
  public static final String CONTEXT_NOT_CREATED = "CONTEXT_NOT_CREATED";

  public Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = {
    { CONTEXT_NOT_CREATED, "The connections context could not be created." }
  };
}
