package oracle.bali.ewt.olaf2;

import java.util.ListResourceBundle;

/**
 * Turkish bundle, found by ResourceBundle.getBundle from the "_tr" suffix on the base name. Any
 * key not listed here is looked up in the parent bundle chain instead.
 */
public class OLAFBundle_tr extends ListResourceBundle
{

   /**
    * ListResourceBundle calls this once, when it first builds its key lookup. Later edits to the
    * array therefore have no effect on a bundle that is already loaded.
    */
   public Object[][] getContents()
   {
      // Returns the shared static array itself, not a copy.
      return contents;
   }

   /**
    * Each row is a {key, value} pair. The keys must match the constant values declared below, so
    * renaming a key means changing both places. A null key or value makes loading throw
    * NullPointerException. If a key is listed twice, the later row wins. The '&' characters are
    * part of the stored text, and no value holds more than one.
    */
   static final Object[][] contents = {
         {"COMMON.CANCEL", "İptal"},
         {"COMMON.HELP", "&Yardım"},
         {"COMMON.OK", "Tamam"},

         {"OPTIONPANE.NO", "&Hayır"},
         {"OPTIONPANE.YES", "E&vet"},

         {"FILECHOOSER.OPEN", "&Aç"},
         {"FILECHOOSER.SAVE", "&Kaydet"},
         {"FILECHOOSER.LOOKIN", "&Yeri:"},
         {"FILECHOOSER.FILETYPES", "Dosya &Türü:"},
         {"FILECHOOSER.UP", "Bir düzey yukarı"},
         {"FILECHOOSER.HOME", "Giriş"},
         {"FILECHOOSER.FOLDER", "Yeni klasör yarat"},
         {"FILECHOOSER.PREVIEW", "Önizleme"},
         {"FILECHOOSER.LIST", "Liste"},
         {"FILECHOOSER.DETAILS", "Detaylar"},


         {"FILECHOOSER.FILENAME", "Dosya &Adı:"},
         {"FILECHOOSER.FILES", "&Dosyalar:"},
         {"FILECHOOSER.PREVIEW_LABEL", "Önizleme:"},
         {"FILECHOOSER.NAME", "Ad"},
         {"FILECHOOSER.SIZE", "Boyut"},
         {"FILECHOOSER.TYPE", "Tür"},
         {"FILECHOOSER.DATE", "Değiştirilmiş"},
         {"FILECHOOSER.ATTR", "Özellik"},
         {"FILECHOOSER.READONLY", "R"},
         {"FILECHOOSER.HIDDEN", "H"},
         {"FILECHOOSER.READONLY_AND_HIDDEN", "RH"},
   };


  /**
   * The resource key for the string "Cancel".
   */
   public static final String COMMON_CANCEL = "COMMON.CANCEL";

  /**
   * The resource key for the string "Help".
   */
   public static final String COMMON_HELP = "COMMON.HELP";

  /**
   * The resource key for the string "OK".
   */
   public static final String COMMON_OK = "COMMON.OK";

   
  /**
   * The resource key for the string "No".
   */
   public static final String OPTIONPANE_NO = "OPTIONPANE.NO";

  /**
   * The resource key for the string "Yes".
   */
   public static final String OPTIONPANE_YES = "OPTIONPANE.YES";


  //
  // FileChooser Strings
  //

  /**
   * The resource key for the string "Open".
   */
   public static final String FILECHOOSER_OPEN = "FILECHOOSER.OPEN";

  /**
   * The resource key for the string "Save".
   */
   public static final String FILECHOOSER_SAVE = "FILECHOOSER.SAVE";

  /**
   * The resource key for the string "Look In".
   */
   public static final String FILECHOOSER_LOOKIN = "FILECHOOSER.LOOKIN";

  /**
   * The resource key for the string "File Types".
   */
   public static final String FILECHOOSER_FILETYPES = "FILECHOOSER.FILETYPES";

  /**
   * The resource key for the string "Up One Level".
   */
   public static final String FILECHOOSER_UP = "FILECHOOSER.UP";

  /**
   * The resource key for the string "Home".
   */
   public static final String FILECHOOSER_HOME = "FILECHOOSER.HOME";

  /**
   * The resource key for the string "Create New Folder".
   */
   public static final String FILECHOOSER_FOLDER = "FILECHOOSER.FOLDER";

  /**
   * The resource key for the string "Preview".
   */
   public static final String FILECHOOSER_PREVIEW = "FILECHOOSER.PREVIEW";

  /**
   * The resource key for the string "List".
   */
   public static final String FILECHOOSER_LIST = "FILECHOOSER.LIST";

  /**
   * The resource key for the string "Details".
   */
   public static final String FILECHOOSER_DETAILS = "FILECHOOSER.DETAILS";

  /**
   * The resource key for the string "File Name".
   */
   public static final String FILECHOOSER_FILENAME = "FILECHOOSER.FILENAME";

  /**
   * The resource key for the string "Files".
   */
   public static final String FILECHOOSER_FILES = "FILECHOOSER.FILES";

  /**
   * The resource key for the string "Preview:".
   */
   public static final String FILECHOOSER_PREVIEW_LABEL = "FILECHOOSER.PREVIEW_LABEL";

  /**
   * The resource key for the string "Name".
   */
   public static final String FILECHOOSER_NAME = "FILECHOOSER.NAME";

  /**
   * The resource key for the string "Size".
   */
   public static final String FILECHOOSER_SIZE = "FILECHOOSER.SIZE";

  /**
   * The resource key for the string "Type".
   */
   public static final String FILECHOOSER_TYPE = "FILECHOOSER.TYPE";

  /**
   * The resource key for the string "Modified".
   */
   public static final String FILECHOOSER_DATE = "FILECHOOSER.DATE";

  /**
   * The resource key for the string "Attributes".
   */
   public static final String FILECHOOSER_ATTR = "FILECHOOSER.ATTR";

  /**
   * The resource key for the string "R".
   */
   public static final String FILECHOOSER_READONLY = "FILECHOOSER.READONLY";

  /**
   * The resource key for the string "H".
   */
   public static final String FILECHOOSER_HIDDEN = "FILECHOOSER.HIDDEN";

  /**
   * The resource key for the string "RH".
   */
   public static final String FILECHOOSER_READONLY_AND_HIDDEN = "FILECHOOSER.READONLY_AND_HIDDEN";
}
