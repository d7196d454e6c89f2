/*
 * Supplies the Russian message texts for the DICOM client's errors through Java's
 * ListResourceBundle mechanism, which picks this class for a Russian locale by its _ru suffix.
 * Each key constant is paired with its text in one table, and getContents hands that table to the
 * base class, which turns it into its lookup map on the first lookup.
 */
package oracle.ord.dicom.client;

import java.util.ListResourceBundle;

/**
 * Lookups go by the string value of a key, not by the constant's name, so each value must stay the
 * same as the key used by the other locale bundles and by callers.
 */
public class DicomServResourceBundle_ru
   extends ListResourceBundle
{


    /**
     * The keys are package-private, so only classes in this package can name them through these
     * constants.
     */
    static final String DCM_INPUTSTREAM_NULL      = "DCM_INPUTSTREAM_NULL";
    static final String DCM_INPUT_FILE_NULL       = "DCM_INPUT_FILE_NULL";
    static final String DCM_INPUT_LOCPATH_NULL    = "DCM_INPUT_LOCPATH_NULL" ;
    static final String DCM_INPUT_ATTRTAG_NULL     = "DCM_INPUT_ATTRTAG_NULL";
    static final String DCM_ATTR_NOT_SCALAR       = "DCM_ATTR_NOT_SCALAR";
    /**
     * Here the key value differs from the constant name: a lookup must use
     * "DCM_LOCATOR_PATH_MALFORMED", not "DCM_LOCPATH_MALFORMED", and the same holds for
     * DCM_PARSE_ERROR and DCM_NOT_DICOM below.
     */
    static final String DCM_LOCPATH_MALFORMED     = "DCM_LOCATOR_PATH_MALFORMED";
    static final String DCM_PARSE_ERROR           = "DCM_BIN_PARSE_ERROR";
    static final String DCM_MISSING_MAGIC         = "DCM_MISSING_MAGIC";
    static final String DCM_MISSING_HEADER        = "DCM_MISSING_HEADER";
    static final String DCM_MISSING_MAN_ATTR      = "DCM_MISSING_MAN_ATTR";
    static final String DCM_ATTR_INVALID          = "DCM_ATTR_INVALID";
    static final String DCM_ATTR_VM_INVALID       = "DCM_ATTR_VM_INVALID";
    static final String DCM_ATTR_VR_INVALID       = "DCM_ATTR_VR_INVALID";
    static final String DCM_ATTR_VAL_UNDEFINED    = "DCM_ATTR_VAL_UNDEFINED";
    static final String DCM_ATTR_VAL_UNSUPPORTED  = "DCM_ATTR_VAL_UNSUPPORTED";
    static final String DCM_ATTR_TAG_DEFINER      = "DCM_ATTR_TAG_DEFINER";
    static final String DCM_NOT_DICOM             = "DCM_NOT_DICOM_OBJ";
    static final String DCM_UNRECOVERABLE         = "DCM_UNRECOVERABLE";
    static final String DCM_DM_NOT_LOADED         = "DCM_DM_NOT_LOADED";
    static final String DCM_EX_CT_ATTR_TOO_LONG   = "DCM_EX_CT_ATTR_TOO_LONG";
    static final String DCM_LIB_CORRUPTED         = "DCM_LIB_CORRUPTED";
    static final String DCM_SERVJAR_MISMATCH      = "DCM_SERVJAR_MISMATCH";
    static final String DCM_JAIIOJAR_MISMATCH     = "DCM_JAIIOJAR_MISMATCH";

    /**
     * Each row is a key and its text; a key or text that is null makes the base class throw
     * NullPointerException when it builds its map. Placeholders such as {0} and {1} are left
     * unfilled here, because this bundle only returns raw text. For example, DCM_SERVJAR_MISMATCH
     * needs two arguments, the wrong version and the expected one, supplied by whatever code
     * formats the message.
     */
    static final Object[][] MESSAGE_TEXTS =
      {
         { DCM_INPUTSTREAM_NULL,
           "Входной поток DICOM был неопределенным." } ,
         { DCM_INPUT_FILE_NULL,
           "Входной файл DICOM был неопределенным." } ,
         { DCM_INPUT_LOCPATH_NULL,
           "Входной массив локаторов значений DICOM был неопределенным." } ,
         { DCM_INPUT_ATTRTAG_NULL,
           "Входной массив тэгов атрибутов DICOM был неопределенным." } ,
         { DCM_ATTR_NOT_SCALAR,
           "Локатор значений DICOM или тэг атрибута {0} " +
            "в данном массиве не являлся скалярным либо его тип данных " +            "не поддерживался." } ,
         { DCM_LOCPATH_MALFORMED,
           "Локатор значений DICOM или тэг атрибута {0} " +
            "в данном массиве являлся недопустимым. Корректный путь локатора " +
            "или синтаксис тэгов атрибутов см. в Руководстве разработчика " +
            "Oracle Multimedia DICOM." } ,
         { DCM_PARSE_ERROR,
           "Кодировка объекта DICOM являлась неверной. Объект DICOM " +
           "не соответствовал стандартным правилам двоичного кодирования " +
           "DICOM." } ,
         { DCM_MISSING_MAGIC,
            "Объект DICOM не содержал специальный номер DICOM \"dicm\", " +
           "который требуется соответственно части 10 стандарта DICOM." } ,
         { DCM_MISSING_HEADER,
           "Объект DICOM не содержал преамбулу файла DICOM." } ,
         { DCM_MISSING_MAN_ATTR,
            "В объекте DICOM отсутствовал один или несколько обязательных " +
            "атрибутов DICOM." } ,
         { DCM_ATTR_INVALID,
            "Ошибка при извлечении значения атрибута, идентифицированного " +
            "локатором значений DICOM или тэгом атрибута {0}." } ,
         { DCM_ATTR_VM_INVALID,
            "Объект DICOM содержал атрибут, который "  +
            " не удовлетворял правилу множественности значений DICOM." } ,
         { DCM_ATTR_VR_INVALID,
            "Объект DICOM содержал атрибут, который имел недопустимое " +
            "правило VR." } ,
         { DCM_ATTR_VAL_UNDEFINED,
           "Объект DICOM содержал неопределенные значения атрибутов." } ,
         { DCM_ATTR_VAL_UNSUPPORTED,
           "Объект DICOM содержал не поддерживаемые значения атрибутов." } ,
         { DCM_ATTR_TAG_DEFINER,
           "Объект DICOM содержал атрибут, который имел недопустимое " +
           "имя модуля определения." } ,
         { DCM_NOT_DICOM,
           "Входной источник не являлся допустимым объектом DICOM." } ,
         { DCM_DM_NOT_LOADED,
           "Ошибка при загрузке модели данных DICOM." } ,
         { DCM_EX_CT_ATTR_TOO_LONG,
           "Длина содержимого атрибута превышает значение параметра "+
           "XML_SKIP_ATTR, которое задано в документе предпочтений." },
         { DCM_UNRECOVERABLE,
           "Неустранимая ошибка. Код {0}. Обратитесь в службу поддержки "
           + "Oracle." } ,
         { DCM_LIB_CORRUPTED,
           "Классы Java среднего яруса Oracle Multimedia были повреждены." } ,
         { DCM_SERVJAR_MISMATCH,
           "Библиотека Java для Oracle Multimedia DICOM имеет неверную "           + "версию {0}, должна иметь версию {1}." } ,
         { DCM_JAIIOJAR_MISMATCH,
           "Классы прокси Java для Oracle Multimedia"           + " имеют неверную версию {0}, должны иметь версию {1}." }
      } ;


  /**
   * ListResourceBundle calls this to fill its lookup table, so a key that is missing from the
   * array is also missing from this bundle.
   */
  public Object[][] getContents()
  {
    // Every call returns the same static array rather than a copy, so a change to its rows would
    // be seen by any bundle that has not yet built its map.
    return MESSAGE_TEXTS;
  }
}
