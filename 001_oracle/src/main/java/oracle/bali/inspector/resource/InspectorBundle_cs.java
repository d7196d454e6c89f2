/*
 * Supplies Czech text for a fixed set of 34 string keys through the standard ResourceBundle
 * lookup. ResourceBundle.getBundle picks this class for a Czech locale by its _cs suffix.
 * ListResourceBundle then calls getContents to build its key table, and getString returns the
 * value paired with a key. The public constants repeat each key so callers can name keys without
 * string literals. The values hold literal non-ASCII characters, so the source must be compiled
 * with the encoding it was saved in, or the accented text comes out garbled.
 */
package oracle.bali.inspector.resource;

import java.util.ListResourceBundle;

/**
 * Holds no instance state, so every instance serves the same static table; a key not found here is
 * resolved through the parent bundle chain that ResourceBundle links in.
 */
public class InspectorBundle_cs extends ListResourceBundle
{
  /**
   * Returns an array of the keys and values being localized.
   * @see ListResourceBundle#getContents()
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the shared static array itself rather than a copy, so each call sees the same 34
    // rows.
    return contents;
  }

  /**
   * Each row is a {key, value} pair, and the keys must match the constants below exactly. The {0},
   * {1} and {2} markers in the four error entries are MessageFormat argument slots. A translation
   * may move them within the sentence but must keep their numbers: for example, LONG_ERROR_REASON
   * puts the property at {0}, the value at {1} and the reason at {2}. The trailing comma after the
   * last row is legal in a Java array initializer.
   */
  static final Object[][] contents =
    {
      { "GENERAL",                       "Obecné"},
      { "VISUAL",                        "Vizuální"},
      { "DESCRIPTION_BACKGROUND",        "Barva použitá k vybarvení pozadí této komponenty."},
      { "DESCRIPTION_ENABLED",           "Pravda, pokud je možná interakce uživatele s touto komponentou."},
      { "DESCRIPTION_FONT",              "Písmo použité pro zobrazení textu této komponenty."},
      { "DESCRIPTION_FOREGROUND",        "Barva použitá k vybarvení objektů této komponenty."},
      { "DESCRIPTION_NAME",              "Název, podle kterého lze komponentu identifikovat."},
      { "DESCRIPTION_TEXT",              "Text zobrazený v této komponentě."},
      { "DESCRIPTION_VISIBLE",           "Pravda, pokud je tato komponenta viditelná ve svém nadřízeném kontejneru."},
      { "FONT_EDITOR_STRING",            "Abcdefghijklmnopqratuvwxyz"},
      { "OK",                            "OK"},
      { "CANCEL",                        "Zrušit"},
      { "HELP",                          "&Nápověda"},
      { "MULTIPLE",                      "Více"},
      { "FIND_LABEL",                    "&Najít:"},
      { "FIND",                          "Najít"},
      { "FIND_NEXT",                     "Najít další"},
      { "FIND_PREVIOUS",                 "Najít předchozí"},
      { "UNION",                         "Union"},
      { "INTERSECTION",                  "Průnik"},
      { "UNPIN",                         "Odpojeno"},
      { "PIN",                           "Připojeno"},
      { "CATEGORIZED",                   "Kategorizováno"},
      { "SORTED",                        "Řazeno"},
      { "SHORT_ERROR",                   "Chyba při pokusu nastavit vlastnost {0}."},
      { "SHORT_ERROR_REASON",            "K chybě při pokusu o nastavení vlastnosti {0} došlo z následujícího důvodu:\n {1}"},
      { "LONG_ERROR",                    "Chyba při pokusu nastavit vlastnost {0} na hodnotu {1}."},
      { "LONG_ERROR_REASON",             "K chybě při pokusu o nastavení vlastnosti {0} na hodnotu: {1} došlo z následujícího důvodu:\n {2}"},
      { "PROPERTIES",                    "&Vlastnosti"},
      { "MULTIPLE_SELECTION",            "Je zvoleno více vlastností"},
      { "ADVANCED_EDITOR_TOOLTIP",       "Upravit"},
      { "TEAROFF_EDITOR_TOOLTIP",        "Zobrazit přemístitelný editor"},
      { "FIND_ERROR",                    "Nebyla nalezena žádná vlastnost začínající na {0}."},
      { "FIND_ERROR_TITLE",              "Najít výsledek"},
    };  
  
  /**
   * Each constant's value equals its own name and one key in contents, in the same order. If a key
   * is renamed in one place but not the other, lookups by that constant fail with
   * MissingResourceException unless a parent bundle has the key.
   */
  public static final String GENERAL                       = "GENERAL";
  public static final String VISUAL                        = "VISUAL";
  public static final String DESCRIPTION_BACKGROUND        = "DESCRIPTION_BACKGROUND";
  public static final String DESCRIPTION_ENABLED           = "DESCRIPTION_ENABLED";
  public static final String DESCRIPTION_FONT              = "DESCRIPTION_FONT";
  public static final String DESCRIPTION_FOREGROUND        = "DESCRIPTION_FOREGROUND";
  public static final String DESCRIPTION_NAME              = "DESCRIPTION_NAME";
  public static final String DESCRIPTION_TEXT              = "DESCRIPTION_TEXT";
  public static final String DESCRIPTION_VISIBLE           = "DESCRIPTION_VISIBLE";
  public static final String FONT_EDITOR_STRING            = "FONT_EDITOR_STRING";
  public static final String OK                            = "OK";
  public static final String CANCEL                        = "CANCEL";
  public static final String HELP                          = "HELP";
  public static final String MULTIPLE                      = "MULTIPLE";
  public static final String FIND_LABEL                    = "FIND_LABEL";
  public static final String FIND                          = "FIND";
  public static final String FIND_NEXT                     = "FIND_NEXT";
  public static final String FIND_PREVIOUS                 = "FIND_PREVIOUS";
  public static final String UNION                         = "UNION";
  public static final String INTERSECTION                  = "INTERSECTION";
  public static final String UNPIN                         = "UNPIN";
  public static final String PIN                           = "PIN";
  public static final String CATEGORIZED                   = "CATEGORIZED";
  public static final String SORTED                        = "SORTED";
  public static final String SHORT_ERROR                   = "SHORT_ERROR";
  public static final String SHORT_ERROR_REASON            = "SHORT_ERROR_REASON";
  public static final String LONG_ERROR                    = "LONG_ERROR";
  public static final String LONG_ERROR_REASON             = "LONG_ERROR_REASON";
  public static final String PROPERTIES                    = "PROPERTIES";
  public static final String MULTIPLE_SELECTION            = "MULTIPLE_SELECTION";
  public static final String ADVANCED_EDITOR_TOOLTIP       = "ADVANCED_EDITOR_TOOLTIP";
  public static final String TEAROFF_EDITOR_TOOLTIP        = "TEAROFF_EDITOR_TOOLTIP";
  public static final String FIND_ERROR                    = "FIND_ERROR";
  public static final String FIND_ERROR_TITLE              = "FIND_ERROR_TITLE";
}
