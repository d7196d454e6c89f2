/*
 * Tests TranslationControl, a ResourceBundle.Control that limits which locales and which formats
 * getBundle searches. Each lookup reads the key "text" from the test bundle family tc, which tells
 * which file answered. The cache is cleared before each lookup so a bundle found earlier under
 * another control is not reused.
 */
package oracle.javatools.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class TranslationControlTest
{
  private static String text(Locale target, String translations)
  {
    ResourceBundle.clearCache();
    TranslationControl control =
      new TranslationControl(target, ResourceBundle.Control.FORMAT_PROPERTIES, translations);
    return ResourceBundle.getBundle("oracle.javatools.util.tc", target, control).getString("text");
  }

  @Test
  void onlyListedTranslationsAreUsed()
  {
    // A null list means no restriction, so the Japanese bundle is used.
    assertEquals("ja", text(Locale.JAPAN, null));
    // Only fr is listed, so ja is skipped and the base bundle answers.
    assertEquals("base", text(Locale.JAPAN, "fr"));
    // the variant, then the country is dropped until a listed translation matches
    assertEquals("fr", text(new Locale("fr", "CA", "X"), "ja, fr"));
  }

  @Test
  void formatsLimitTheSearch()
  {
    ResourceBundle.clearCache();
    // Only the class format is allowed, so the properties bundles are never found and getBundle
    // throws.
    TranslationControl classes = new TranslationControl(Locale.JAPAN, ResourceBundle.Control.FORMAT_CLASS, null);
    assertThrows(MissingResourceException.class,
                 () -> ResourceBundle.getBundle("oracle.javatools.util.tc", Locale.JAPAN, classes));
  }
}
