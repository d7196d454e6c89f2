package oracle.javatools.resource;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class BaseBundlesTest
{
  @Test
  void everyTranslatedKeyHasABaseText()
  {
    String[][] families = { { "oracle.javatools.resource.DialogsBundle", "ja" },
                            { "oracle.javatools.resource.CompareResource", "ja" },
                            { "oracle.javatools.ui.UIBundle", "zh_CN" },
                            { "oracle.javatools.formatter.java.JavaFormatterBundle", "cs" } };
    for (String[] f : families)
    {
      ResourceBundle base = ResourceBundle.getBundle(f[0], Locale.ROOT);
      ResourceBundle variant = ResourceBundle.getBundle(f[0], Locale.forLanguageTag(f[1].replace('_', '-')));
      assertNotSame(base, variant, f[0]);
      assertEquals(variant.keySet(), base.keySet(), f[0]);
    }
  }
}
