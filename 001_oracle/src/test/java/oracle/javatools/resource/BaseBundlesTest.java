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
                            { "oracle.ide.resource.ControlsArb", "pt_BR" },
                            { "oracle.ide.resource.ControlsArb", "zh_TW" },
                            { "oracle.ide.resource.DeleteDialogArb", "zh_TW" },
                            { "oracle.ide.resource.DialogsArb", "it" },
                            { "oracle.ide.resource.GalleryArb", "it" },
                            { "oracle.ide.resource.GalleryArb", "pt_BR" },
                            { "oracle.ide.resource.ModelArb", "zh_TW" },
                            { "oracle.ide.resource.NavigatorArb", "zh_TW" },
                            { "oracle.ide.resource.PanelsArb", "es" },
                            { "oracle.ide.resource.PanelsArb", "ja" },
                            { "oracle.ide.resource.ProxySettingsArb", "de" },
                            { "oracle.ide.resource.WizardArb", "es" },
                            { "oracle.ideimpl.resource.IdeImplArb", "zh_CN" },
                            { "oracle.jdevimpl.help.HelpArb", "de" },
                            { "oracle.ideimpl.webbrowser.BrowserArb", "ko" } };
    for (String[] f : families)
    {
      ResourceBundle base = ResourceBundle.getBundle(f[0], Locale.ROOT);
      ResourceBundle variant = ResourceBundle.getBundle(f[0], Locale.forLanguageTag(f[1].replace('_', '-')));
      assertNotSame(base, variant, f[0]);
      assertEquals(variant.keySet(), base.keySet(), f[0]);
    }
  }
}
