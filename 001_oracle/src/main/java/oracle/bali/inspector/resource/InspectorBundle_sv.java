/*
 * Supplies Swedish text for the same 34 keys as the Czech bundle. ResourceBundle.getBundle chooses
 * it through the _sv suffix, and ListResourceBundle serves values from the table returned by
 * getContents. Every accented letter is written as a Unicode escape, which javac turns into the
 * character before parsing. The file therefore stays ASCII and compiles the same under any source
 * encoding, while getString still returns the real letters.
 */
package oracle.bali.inspector.resource;

import java.util.ListResourceBundle;

/**
 * Like the Czech class, it keeps no instance fields, so any number of instances share one static
 * table and behave the same.
 */
public class InspectorBundle_sv extends ListResourceBundle
{
  /**
   * Returns an array of the keys and values being localized.
   * @see ListResourceBundle#getContents()
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the static array itself, not a copy, so every call yields the same rows in the same
    // order.
    return contents;
  }

  /**
   * Rows are {key, value} pairs in the same key order as the constants below. HELP, FIND_LABEL and
   * PROPERTIES start with an ampersand, as the Czech values do. DESCRIPTION_TEXT ends in a
   * trailing space, which getString returns unchanged. The {0} to {2} slots in the error messages
   * are MessageFormat arguments: for example, SHORT_ERROR_REASON with arguments name and cause
   * fills {0} with name and {1} with cause. FONT_EDITOR_STRING is left identical to the Czech
   * value.
   */
  static final Object[][] contents = 
  { { "GENERAL", "Allm\u00E4nt" },
    { "VISUAL", "Visuell" },
    { "DESCRIPTION_BACKGROUND",
      "Den f\u00E4rg som anv\u00E4nds f\u00F6r att m\u00E5la komponentens bakgrund." },
    { "DESCRIPTION_ENABLED",
      "Sant om anv\u00E4ndaren och komponenten kan samverka." },
    { "DESCRIPTION_FONT",
      "Det teckensnitt som anv\u00E4nds f\u00F6r att visa text i den h\u00E4r komponenten." },
    { "DESCRIPTION_FOREGROUND",
      "Den f\u00E4rg som anv\u00E4nds f\u00F6r komponentens objekt." },
    { "DESCRIPTION_NAME",
      "Det namn som komponenten identifieras med." },
    { "DESCRIPTION_TEXT", "Den text som visas i komponenten. " },
    { "DESCRIPTION_VISIBLE",
      "Sant om komponenten visas i sin \u00F6verordnade container." },
    { "FONT_EDITOR_STRING", "Abcdefghijklmnopqratuvwxyz" },
    { "OK", "OK" },
    { "CANCEL", "Avbryt" },
    { "HELP", "&Hj\u00E4lp"},
    { "MULTIPLE", "Flera"},
    { "FIND_LABEL", "&S\u00F6k:"},
    { "FIND", "S\u00F6k"},
    { "FIND_NEXT", "S\u00F6k efter n\u00E4sta"},
    { "FIND_PREVIOUS", "S\u00F6k efter f\u00F6reg\u00E5ende"},
    { "UNION", "Union"},
    { "INTERSECTION", "Snitt"},
    { "UNPIN", "Lossad"},
    { "PIN", "F\u00E4stad"},
    { "CATEGORIZED", "Kategoriserad"},
    { "SORTED", "Sorterad"},
    { "SHORT_ERROR", "Ett fel uppstod n\u00E4r egenskapen {0} skulle st\u00E4llas in."},
    { "SHORT_ERROR_REASON", "Fel vid f\u00F6rs\u00F6k att ange egenskapen {0} beroende p\u00E5 f\u00F6ljande:\n {1}"},
    { "LONG_ERROR", "Ett fel uppstod n\u00E4r egenskapen {0} skulle st\u00E4llas in p\u00E5 v\u00E4rdet: {1}."},
    { "LONG_ERROR_REASON", "Fel vid f\u00F6rs\u00F6k att ange egenskapen {0} till v\u00E4rdet: {1} beroende p\u00E5 f\u00F6ljande:\n {2}"},
    { "PROPERTIES", "&Egenskaper"},
    { "MULTIPLE_SELECTION", "Flera egenskaper har valts"},
    { "ADVANCED_EDITOR_TOOLTIP", "Redigera"},
    { "TEAROFF_EDITOR_TOOLTIP", "Visa avdragsredigerare"},
    { "FIND_ERROR", "Egenskap som b\u00F6rjar med {0} kunde inte hittas"},
    { "FIND_ERROR_TITLE", "S\u00F6kresultat"},
  };

  /**
   * Constants mirror the table keys one for one, each value equal to its name. They match the
   * Czech class's constants as well, so code can refer to a key through either class and get the
   * same lookup string.
   */
  public static final String GENERAL                   = "GENERAL";
public static final String VISUAL                    = "VISUAL";
public static final String DESCRIPTION_BACKGROUND    = "DESCRIPTION_BACKGROUND";
public static final String DESCRIPTION_ENABLED       = "DESCRIPTION_ENABLED";
public static final String DESCRIPTION_FONT          = "DESCRIPTION_FONT";
public static final String DESCRIPTION_FOREGROUND    = "DESCRIPTION_FOREGROUND";
public static final String DESCRIPTION_NAME          = "DESCRIPTION_NAME";
public static final String DESCRIPTION_TEXT          = "DESCRIPTION_TEXT";
public static final String DESCRIPTION_VISIBLE       = "DESCRIPTION_VISIBLE";
public static final String FONT_EDITOR_STRING        = "FONT_EDITOR_STRING";
public static final String OK                        = "OK";
public static final String CANCEL                    = "CANCEL";
public static final String HELP                      = "HELP";
public static final String MULTIPLE                  = "MULTIPLE";
public static final String FIND_LABEL                = "FIND_LABEL";
public static final String FIND                      = "FIND";
public static final String FIND_NEXT                 = "FIND_NEXT";
public static final String FIND_PREVIOUS             = "FIND_PREVIOUS";
public static final String UNION                     = "UNION";
public static final String INTERSECTION              = "INTERSECTION";
public static final String UNPIN                     = "UNPIN";
public static final String PIN                       = "PIN";
public static final String CATEGORIZED               = "CATEGORIZED";
public static final String SORTED                    = "SORTED";
public static final String SHORT_ERROR               = "SHORT_ERROR";
public static final String SHORT_ERROR_REASON        = "SHORT_ERROR_REASON";
public static final String LONG_ERROR                = "LONG_ERROR";
public static final String LONG_ERROR_REASON         = "LONG_ERROR_REASON";
public static final String PROPERTIES                = "PROPERTIES";
public static final String MULTIPLE_SELECTION        = "MULTIPLE_SELECTION";
public static final String ADVANCED_EDITOR_TOOLTIP   = "ADVANCED_EDITOR_TOOLTIP";
public static final String TEAROFF_EDITOR_TOOLTIP    = "TEAROFF_EDITOR_TOOLTIP";
public static final String FIND_ERROR                = "FIND_ERROR";
public static final String FIND_ERROR_TITLE          = "FIND_ERROR_TITLE";
}
