/*
 * Supplies Czech text for the Java formatter's command-line messages through the standard
 * ResourceBundle mechanism, where the _cs suffix lets a bundle lookup for a Czech locale pick this
 * class. The static two-column array pairs each message key with its translated text, and
 * getContents hands that array to ListResourceBundle. The public String constants repeat the same
 * keys so callers can name a message without a literal. The array and the constants must stay in
 * step: a key renamed in one place but not the other makes a lookup for it fail with
 * MissingResourceException, unless a parent bundle supplies that key.
 */
package oracle.javatools.formatter.java;

import java.util.ListResourceBundle;

/**
 * Property bundle for the Java formatter.
 */
public class JavaFormatterBundle_cs extends ListResourceBundle
{
  /**
   * @see java.util.ListResourceBundle#getContents()
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy, so every caller gets the same rows.
    // ListResourceBundle reads this array to build its key lookup, and any code that wrote into it
    // would change the messages for every user of this class. Each row must hold exactly two
    // entries: a String key at index 0 and its text at index 1.
    return contents;
  }

  /**
   * Each row is a key and its text, and each key should appear only once. Braced numbers such as
   * {0} are numbered slots that whoever formats the message fills in order. formatter.total.time
   * has five slots: the total elapsed milliseconds, then hours, minutes, seconds and leftover
   * milliseconds. For example, 3725004 ms splits as 3600000 + 120000 + 5000 + 4, so it would read
   * as 1 hodin 2 minut 5 sekund 4 ms. The usage message is built by joining lines with "+", which
   * keeps the option names lined up in a column; it starts with a newline and ends with two
   * spaces.
   */
  static final Object[][] contents =
  { {
    "formatter.usage.message", "\n" +
    "Provede opětovné formátování samostatných souborů a adresářů.\n" +
    "\n" +
    "Použití\n" +
    "  java -jar javaformatter.jar volba... soubor...\n" +
    "  java -jar javaformatter.jar volba...\n" +
    "\n" +
    "Parametry\n" +
    "  soubor        Adresáře nebo soubory určené k opětovnému formátování.\n" +
    "\n" +
    "Volby\n" +
    "  -codestyle  Po této volbě následuje název souboru volby stylu kódování.\n" +
    "  -create     Po této volbě následuje název souboru. Volba vytvoří soubor volby stylu\n" +
    "              kódování, který lze použít ve volbě -codestyle.\n" +
    "  -encoding   Po této volbě následuje kódování, například UTF-8.\n" +
    "  -quiet      Pouze chyby tisku a konečný výsledek.\n" +
    "  -recursive  Adresáře jsou na soubory prohledávány rekurzivně.\n" +
    "  -source     Po této volbě následuje číslo verze JDK, například 1.6.\n" +
    "  \n" +
    "Příklady\n" +
    "  java -jar javaformatter.jar -create options.xml\n" +
    "    Vytvoří nový soubor voleb stylu kódování s názvem options.xml\n" +
    "  java -jar javaformatter.jar -codestyle options.xml file1.java\n" +
    "    Provede opětovné formátování souboru 1.java pomocí voleb stylu kódování z options.xml\n" +
    "  java -jar javaformatter.jar -codestyle options.xml directory1\n" +
    "    Provede opětovné formátování souborů v adresáři directory1 pomocí voleb stylu kódování z options.xml\n" +
    "  java -jar javaformatter.jar -codestyle options.xml -recursive directory1\n" +
    "    Provede rekurzivní opětovné formátování souborů v adresáři directory1\n" +
    "  "
  },
  { "formatter.error.file.not.found", "Chyba: Nelze najít soubor {0}" },
  { "formatter.error.reading.code.style.option.file", "Chyba: vyvolána výjimka při čtení souboru volby stylu kódování: {0}" },
  { "formatter.error.invalid.code.style.option.entry", "Chyba: neplatný záznam volby stylu kódování: {0}" },
  { "formatter.error.create.only.option", "Chyba: s volbou -create nejsou povoleny žádné další volby" },
  { "formatter.code.style.option.file.exists", "Soubor volby stylu kódování {0} existuje, chcete jej přepsat (a/n)?" },
  { "formatter.error.no.code.style.file", "Chyba: chybí název souboru stylu kódování" },
  { "formatter.code.style.option.file.created", "Byl vytvořen soubor volby stylu kódování {0}" },
  { "formatter.error.writing.code.style.option.file", "Chyba: vyvolána výjimka při zápisu do souboru volby stylu kódování: {0}" },
  { "formatter.error.no.java.file", "Chyba: soubor {0} není soubor Java" },
  { "formatter.error.unknown.option", "Chyba: neznámá volba {0}" },
  { "formatter.arguments", "Argumenty:" },
  { "formatter.error.no.code.style.option", "Chyba: chybí volba -codestyle" },
  { "formatter.error.no.files.or.directories", "Chyba: nejsou žádné soubory nebo adresáře k formátování!" },
  { "formatter.total.time", "Celková doba ({0} ms) {1} hodin {2} minut {3} sekund {4} ms" },
  { "formatter.format.done", "Formátování {0} souborů způsobilo {1} chyb" },
  { "formatter.formatting.file", "Formátování {0}" },
  { "formatter.error.no.source.number", "Chyba: chybí číslo -source" },
  { "formatter.error.invalid.source.number", "Chyba: neplatné číslo -source, musí být 1.5, 1.6 atd." },
  { "formatter.error.formatting.file", "Chyba: vyvolána výjimka při formátování souboru: {0}" },
  { "formatter.error.unable.to.get.source.file", "Chyba: nelze získat zdrojový soubor, soubor bude přeskočen" },
  { "formatter.error.source.has.errors", "Chyba: ve zdroji je syntaktická chyba, soubor bude přeskočen" },
  { "formatter.error.format.failed", "Chyba: opětovné formátování selhalo, soubor bude přeskočen" },
  { "formatter.error.no.encoding", "Chyba: chybí kódování" },
  { "formatter.error.unsupported.encoding", "Chyba: nepodporované kódování: {0}" },
  { "formatter.error.unknown.encoding", "Chyba: neznámé kódování: {0}" },
  { "formatter.error.file.no.read.write.access", "Chyba: soubor nemá přístup ke čtení ani zápisu, soubor bude přeskočen" }
  };

  /**
   * Key to usage message.
   */
  public static final String FORMATTER_USAGE_MESSAGE = "formatter.usage.message";

  /**
   * Key to not found message.
   */
  public static final String FORMATTER_ERROR_FILE_NOT_FOUND = "formatter.error.file.not.found";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_READING_CODE_STYLE_OPTION_FILE = "formatter.error.reading.code.style.option.file";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_INVALID_CODE_STYLE_OPTION_ENTRY = "formatter.error.invalid.code.style.option.entry";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_CREATE_ONLY_OPTION = "formatter.error.create.only.option";

  /**
   * Key to warning message.
   */
  public static final String FORMATTER_CODE_STYLE_OPTION_FILE_EXISTS = "formatter.code.style.option.file.exists";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_NO_CODE_STYLE_FILE = "formatter.error.no.code.style.file";

  /**
   * Key to message.
   */
  public static final String FORMATTER_CODE_STYLE_OPTION_FILE_CREATED = "formatter.code.style.option.file.created";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_WRITING_CODE_STYLE_OPTION_FILE = "formatter.error.writing.code.style.option.file";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_NO_JAVA_FILE = "formatter.error.no.java.file";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_UNKNOWN_OPTION = "formatter.error.unknown.option";

  /**
   * Key to message.
   */
  public static final String FORMATTER_ARGUMENTS = "formatter.arguments";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_NO_CODE_STYLE_OPTION = "formatter.error.no.code.style.option";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_NO_FILES_OR_DIRECTORIES = "formatter.error.no.files.or.directories";

  /**
   * Key to total time message.
   */
  public static final String FORMATTER_TOTAL_TIME = "formatter.total.time";

  /**
   * Key to done message.
   */
  public static final String FORMATTER_FORMAT_DONE = "formatter.format.done";

  /**
   * Key to formatting message.
   */
  public static final String FORMATTER_FORMATTING_FILE = "formatter.formatting.file";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_NO_SOURCE_NUMBER = "formatter.error.no.source.number";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_INVALID_SOURCE_NUMBER = "formatter.error.invalid.source.number";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_FORMATTING_FILE = "formatter.error.formatting.file";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_UNABLE_TO_GET_SOURCE_FILE = "formatter.error.unable.to.get.source.file";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_SOURCE_HAS_ERRORS = "formatter.error.source.has.errors";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_FORMAT_FAILED = "formatter.error.format.failed";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_NO_ENCODING = "formatter.error.no.encoding";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_UNSUPPORTED_ENCODING = "formatter.error.unsupported.encoding";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_UNKNOWN_ENCODING = "formatter.error.unknown.encoding";

  /**
   * Key to error message.
   */
  public static final String FORMATTER_ERROR_FILE_NO_READ_WRITE_ACCESS = "formatter.error.file.no.read.write.access";
}
