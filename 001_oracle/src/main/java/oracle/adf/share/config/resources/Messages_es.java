/*
 * Supplies Spanish texts for log and error messages, and for several messages also their metadata,
 * as a ListResourceBundle keyed by the public String constants declared after the table.
 * getContents hands the static two-dimensional contents array to the ListResourceBundle machinery,
 * which turns it into a key-to-value lookup the first time the bundle is queried. Plain keys map
 * to one message text, often with {n} placeholders. Dotted keys share a base name with a suffix
 * such as MSGID, CAUSE or LogLevel, so one message carries its id, cause, action and
 * classification as separate entries.
 */
package oracle.adf.share.config.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds a class like this by the _es suffix of its name when the
 * requested locale's language is Spanish. ListResourceBundle builds its lookup table once, on
 * first access, by iterating getContents. A null key or value makes that step throw
 * NullPointerException. If a key appears twice, the later pair in the array wins. All state is
 * static and final and is set during class initialization, so every instance shares the same
 * table.
 */
public class Messages_es extends ListResourceBundle
{
  /**
   * Returns the static array itself, not a copy, and ListResourceBundle reads it once to fill its
   * lookup. Declaring a new constant has no effect on its own: a key becomes visible through
   * getString or getObject only once a {key, value} pair for it is added to contents.
   */
  @Override
  public Object getContents()[][]
  {
    return contents;
  }    

  // Keys are qualified with the class name because the constants are declared further down.
  static final Object[][] contents = {
    {
      "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle",
      "verdadero"
    },
    {
      Messages_es.READING_URL, "Leyendo resourceName de la ubicación {0}"
    },
    {
      Messages_es.RESOURCE_NOT_FOUND, "No se ha encontrado el recurso {0} en la classpath."
    },
    {
      Messages_es.PRINT_URLS, "Imprimiendo direcciones URL para todos los recursos {0} encontrados en la classpath."
    },
    {
      Messages_es.MULTIPLE_RESOURCES_FOUND,
      "Se han detectado varios recursos para {0}. Esto puede causar resultados inesperados si no se lee el recurso correcto."
    },
    {
      Messages_es.READING_NAMED_ADFCFG,
      "Leyendo ADFConfig con nombre de la ubicación {0}."
    },
    {
      Messages_es.XML_PARSE_EX,
      "Error en el número de columna: {0}, Número de línea: {1}"
    },
    {
      Messages_es.XML_SYNTAX_ERROR,
      "Error de sintaxis de XML de configuración. Error en el número de columna: {0}, Número de línea: {1}."
    },
    {
      Messages_es.MDS_SESSION_CREATE_ERROR,
      "Se han encontrado errores al crear la sesión MDS. El estado de la aplicación se restablecerá. Desconéctese y vuelva a iniciar sesión si el problema continúa."
    },
    {
      Messages_es.MDS_GLOBAL_TENANT_WARNING,
      "Se ha obtenido la instancia de MDS llamada con multi-inquilino activado, pero no se ha definido ningún identificador de inquilino mediante la instancia global.\n" +
      "Para obtener más información, active el registro de {0} con el mayor detalle posible."
    },
    {
      Messages_es.MDS_TENANT_INSTANCE_ERROR,
      "Error al crear una nueva instancia del inquilino de MDS"
    },
    {
      Messages_es.MDS_ENTERPRISE_CUSTOMIZATION_WARNING,
      "La capa de personalización empresarial ya no se usa. En su lugar, se usa la segmentación de inquilino de MDS.\n" +
      "Para obtener más información, active el registro de {0} con el mayor detalle posible."
    },
    {
      Messages_es.MDS_LOCK_SESS_REGISTERED,
      "MDSLockedSessionManager ya está registrado. No se puede registrar más de uno"
    },
    {Messages_es.MDS_LOCK_SESS_OPER,
     "Se ha intentado llamar al método de MDSTransManager {0} en una sesión bloqueada sin especificar una clave de transacción. " +
     "Elimine esta llamada porque el marco de ADF gestiona la sesión de MDS."},
    {Messages_es.MDS_UNFLUSHED_CHANGES,
     "Intento de llamar a MDSTransManager.reset() para la sesión de MDS con cambios no vaciados. MDSTransManager realizará la limpieza " +
     "llamando a los listeners de postFlushException y cancelando los cambios de MDSSession"},
     {
      Messages_es.MDS_SESSION_CHANGED,
      "No se puede iniciar subtransacción porque la sesión de MDS actual tiene cambios pendientes"
    },
    {
      Messages_es.MDS_TRANSMGR_INST,
      "No se puede obtener la instancia de MDSTransManager. Utilice la API estática en su lugar"
    },
    {
      Messages_es.MDS_APPCTX_LAST,
      "No se puede extraer el último MDSAppContext de la pila"
    },
    {
      Messages_es.ADFCONTEXT_ENTERPRISE_ERROR,
      "Error: {0}, identificador de empresa: {1}, nombre de empresa: {2}"
    },
    {
      Messages_es.ADFCONTEXT_CANT_REGISTER_VIEW_SCOPE,
      "El registro del ámbito de vista no está soportado."
    },
    {
      Messages_es.ADFCONTEXT_CANT_CREATE_VIEW_SCOPE,
      "La creación del ámbito de vista no está soportada."
    },
    {
      Messages_es.ADFCONTEXT_VIEW_SCOPE_NOT_FOUND,
      "No se ha encontrado ninguna tecnología que soporte ViewScope. En este momento, Faces y Trinidad soportan viewScope."
    },
    {
      Messages_es.CURRENT_INSTANCE_NULL,
      "La instancia actual es nula"
    },
    {
      Messages_es.ADF_CONFIG_IMPLEMENTATION,
      "Llamando a implantación de la instancia de configuración de ADF: {0}.releaseResources()"
    },
    {
      Messages_es.CLEAN_APPLICATION_STATE,
      "Limpiando estado de aplicación"
    },
    {
      Messages_es.CONFIG_INSTANCE_IMPL,
      "La implantación de la instancia de configuración de ADF que se está utilizando es: {0}"
    },
    {
      Messages_es.ADFCONTEXT_PAGEFLOW_SCOPE_NOT_FOUND,
      "No se ha encontrado ninguna tecnología que soporte PageFlowScope. En este momento, Faces y Trinidad soportan pageFlowScope."
    },
    {      
      Messages_es.ADFCONTEXT_DEFAULT_WARNING,
      "Inicializando automáticamente DefaultContext para getCurrent.\n" +
      "El emisor debe asegurar que DefaultContext es adecuado para este uso.\n" +
      "Puede faltar memoria y/o se puede provocar un comportamiento inesperado si la inicialización automática no se realiza correctamente.\n" +
      "Este mensaje se puede evitar ejecutando initADFContext antes de utilizar getCurrent().\n" +
      "Para obtener más información, active el registro de oracle.adf.share.ADFContext con el mayor detalle posible."
    },
    {
        Messages_es.ADFCONTEXT_LEAK_ERROR,
        "ADF ha detectado una pérdida de ADFContext.\\n" +
        "Consulte la documentación para obtener más información sobre el manejo de pérdidas de ADFContext.\\n" +
        "Para obtener más información sobre el valor ADFContext con pérdidas, active el registro de oracle.adf.share.ADFContext con el nivel FINEST."
    },
    {
        Messages_es.ADFCONTEXT_DOMAIN_CONFIG_ERR,
        "Se ha producido una excepción al inicializar ADFDomainConfig." +"Para obtener más información, "+
"consulte los logs más detallados."
    },    
    {
        Messages_es.ADFCONTEXT_SESSOPT_SBOX_ERR, 
        "No se han podido crear las opciones de sesión debido al sandbox actual: {0} no encontrado." +
        " La aplicación se restablecerá al estado anterior. Desconéctese y vuelva a iniciar sesión."
    },   
    {
        Messages_es.ADFCONTEXT_SESSOPT_CREATE_ERR, 
        "No se han podido crear las opciones de sesión"
    },   
    {
        Messages_es.ADFCONTEXT_WRONG_APPLICATION_SCOPE,
        "Se ha encontrado el applicationScope incorrecto junto a oldContext para {0}, aunque la actual es {1}"
    },
    {
        Messages_es.ADFCONTEXT_WRONG_APPLICATION_SCOPE2,
        "Se ha encontrado {0} junto a oldContext, aunque la aplicación actual es {1}"
    },   
    {
      Messages_es.SECOND_FALLBACKIMPL_WARNING,
      "Se está creando una implantación por defecto de ADFConfig para la aplicación. Esto puede ocasionar resultados inesperados " +
      "en algunos casos. Agregue {0} básico a la classpath para evitar errores funcionales."
    },
    {
      Messages_es.EL_RESOLUTION_SKIPPING,
      "Fallo al buscar la conexión {0}. Resolución EL omitida para conexión {0}."
    },
    {
      Messages_es.CONN_METADATA_PARSE_ERR,
      "Error al analizar adf-connections-metadata.xml."
    },    
    {
      Messages_es.ADF_NO_CREDSTORE_SUPPORT_WARN,
      "El almacén de credenciales de ADF no está soportado en la plataforma Glassfish. Utilice ADFNoCredentialSupportStore en su lugar."
    },
    {
      Messages_es.GET_LABEL_INFO_ERR,
      "Error al obtener la información de etiqueta de MDS"
    },
    {
      Messages_es.SESSION_OPTIONS_CHANGE_VETOED,
      "Fallo al intentar cambiar el parámetro de las opciones de sesión de ADF {0} por el valor {1}."
    },
    {
      Messages_es.SESSION_OPTIONS_CHANGE_CHECK,
      "Comprobación para ver si las opciones de la sesión de ADF se pueden cambiar sin problemas y si han generado errores o advertencias."
    },
    {
        Messages_es.ADFCONTEXT_ERROR_READING_BASE_URL,
        "Error al crear la URL base para la aplicación web. URL utilizada en la construcción: {0}"
    }, 
    {
        Messages_es.WLS_SUPPORT_APPNAME_FAILED,
        "Fallo al intentar obtener el nombre de aplicación desplegado. Esto hace que el almacenamiento en caché de Metadata Services sea menos efectivo. Consulte los detalles de las excepciones para obtener más información."         
    },     
    {
      Messages_es.DEFAULT,
      "Se ha encontrado una excepción."
    },
    {
      Messages_es.DEFAULT_MSGID,
      "ADFSHARE-00010"
    },
    {
      Messages_es.DEFAULT_CAUSE,
      "Un problema desconocido ha provocado una excepción."
    },
    {
      Messages_es.DEFAULT_ACTION,
      "Póngase en contacto con el Administrador del Sistema."
    },
    {
      Messages_es.DEFAULT_TYPE,
      "ERROR"
    },
    {
      Messages_es.DEFAULT_CATEGORY,
      "Programático"
    },
    {
      Messages_es.DEFAULT_LOGLEVEL,
      "2"
    },
    {
      Messages_es.DEFAULT_DOCUMENTED,
      "S"
    },
    {
      Messages_es.XML_PARSING_ERROR,
      "Error de análisis de XML de configuración."
    },
    {
      Messages_es.XML_PARSING_ERROR_MSGID,
      "ADFSHARE-00020"
    },
    {
      Messages_es.XML_PARSING_ERROR_CAUSE,
      "Se ha encontrado un error al analizar el XML de configuración."
    },
    {
      Messages_es.XML_PARSING_ERROR_ACTION,
      "Corrija el contenido del archivo."
    },
    {
      Messages_es.XML_PARSING_ERROR_TYPE,
      "ERROR"
    },
    {
      Messages_es.XML_PARSING_ERROR_CATEGORY,
      "Programático"
    },
    {
      Messages_es.XML_PARSING_ERROR_LOGLEVEL,
      "2"
    },
    {
      Messages_es.XML_PARSING_ERROR_DOCUMENTED,
      "S"
    },
    {
      Messages_es.CALLBACK_PARSING_ERROR,
      "Error de análisis de devolución de llamada"
    },
    {
      Messages_es.CALLBACK_PARSING_ERROR_MSGID,
      "ADFSHARE-00030"
    },
    {
      Messages_es.CALLBACK_PARSING_ERROR_CAUSE,
      "Se ha encontrado un error."
    },
    {
      Messages_es.CALLBACK_PARSING_ERROR_ACTION,
      "Consulte las excepciones asociadas."
    },
    {
      Messages_es.CALLBACK_PARSING_ERROR_TYPE,
      "ERROR"
    },
    {
      Messages_es.CALLBACK_PARSING_ERROR_CATEGORY,
      "Programático"
    },
    {
      Messages_es.CALLBACK_PARSING_ERROR_LOGLEVEL,
      "2"
    },
    {
      Messages_es.CALLBACK_PARSING_ERROR_DOCUMENTED,
      "S"
    },
    {
      Messages_es.CLOSE_CFG_STREAM,
      "Error de cierre de flujo de configuración"
    },
    {
      Messages_es.CLOSE_CFG_STREAM_MSGID,
      "ADFSHARE-00040"
    },
    {
      Messages_es.CLOSE_CFG_STREAM_CAUSE,
      "Se ha encontrado un error al cerrar el inputStream para eliminar la referencia al archivo adf-config.xml, de modo que " +
      "se anula el despliegue correctamente."
    },
    {
      Messages_es.CLOSE_CFG_STREAM_ACTION,
      "Corrija el contenido del archivo."
    },
    {
      Messages_es.CLOSE_CFG_STREAM_TYPE,
      "ERROR"
    },
    {
      Messages_es.CLOSE_CFG_STREAM_CATEGORY,
      "Programático"
    },
    {
      Messages_es.CLOSE_CFG_STREAM_LOGLEVEL,
      "2"
    },
    {
      Messages_es.CLOSE_CFG_STREAM_DOCUMENTED,
      "S"
    },
    {
      Messages_es.XML_SYNTAX_ERROR_MSGID,
      "ADFSHARE-00050"
    },
    {
      Messages_es.XML_SYNTAX_ERROR_CAUSE,
      "Se ha encontrado un error al analizar el XML de configuración."
    },
    {
      Messages_es.XML_SYNTAX_ERROR_ACTION,
      "Corrija el contenido del archivo."
    },
    {
      Messages_es.XML_SYNTAX_ERROR_TYPE,
      "ERROR"
    },
    {
      Messages_es.XML_SYNTAX_ERROR_CATEGORY,
      "Programático"
    },
    {
      Messages_es.XML_SYNTAX_ERROR_LOGLEVEL,
      "2"
    },
    {
      Messages_es.XML_SYNTAX_ERROR_DOCUMENTED,
      "S"
    },
    {
      Messages_es.MDS_EXCEPTION,
      "Se ha encontrado una excepción de MDS al analizar la configuración de ADF"
    },
    {
      Messages_es.MDS_EXCEPTION_MSGID,
      "ADFSHARE-00110"
    },
    {
      Messages_es.MDS_EXCEPTION_CAUSE,
      "Se ha encontrado un error al analizar la configuración de ADF. {0}"
    },
    {
      Messages_es.MDS_EXCEPTION_ACTION,
      "Corrija el contenido del archivo."
    },
    {
      Messages_es.MDS_EXCEPTION_TYPE,
      "ERROR"
    },
    {
      Messages_es.MDS_EXCEPTION_CATEGORY,
      "Programático"
    },
    {
      Messages_es.MDS_EXCEPTION_LOGLEVEL,
      "2"
    },
    {
      Messages_es.MDS_EXCEPTION_DOCUMENTED,
      "S"
    },
    {
      Messages_es.MDS_SESSION_CREATE_ERROR_MSGID,
      "ADFSHARE-00120"
    },
    {
      Messages_es.MDS_SESSION_CREATE_ERROR_CAUSE,
      "Se ha encontrado un error {0}."
    },
    {
      Messages_es.MDS_SESSION_CREATE_ERROR_ACTION,
      "Consulte las excepciones asociadas."
    },
    {
      Messages_es.MDS_SESSION_CREATE_ERROR_TYPE,
      "ERROR"
    },
    {
      Messages_es.MDS_SESSION_CREATE_ERROR_CATEGORY,
      "Programático"
    },
    {
      Messages_es.MDS_SESSION_CREATE_ERROR_LOGLEVEL,
      "2"
    },
    {
      Messages_es.MDS_SESSION_CREATE_ERROR_DOCUMENTED,
      "S"
    },
    {
      Messages_es.MDS_CUST_CONFIG_ERROR,
      "Error al crear la configuración de personalización de MDS"
    },
    {
      Messages_es.MDS_CUST_CONFIG_ERROR_MSGID,
      "ADFSHARE-00130"
    },
    {
      Messages_es.MDS_CUST_CONFIG_ERROR_CAUSE,
      "Se ha encontrado un error {0}. "
    },
    {
      Messages_es.MDS_CUST_CONFIG_ERROR_ACTION,
      "Consulte las excepciones asociadas."
    },
    {
      Messages_es.MDS_CUST_CONFIG_ERROR_TYPE,
      "ERROR"
    },
    {
      Messages_es.MDS_CUST_CONFIG_ERROR_CATEGORY,
      "Programático"
    },
    {
      Messages_es.MDS_CUST_CONFIG_ERROR_LOGLEVEL,
      "2"
    },
    {
      Messages_es.MDS_CUST_CONFIG_ERROR_DOCUMENTED,
      "S"
    },
    {
      Messages_es.MDS_TENANT_INSTANCE_ERROR_MSGID,
      "ADFSHARE-00140"
    },
    {
      Messages_es.MDS_TENANT_INSTANCE_ERROR_CAUSE,
      "Se ha encontrado un error al crear una instancia del inquilino de MDS. {0}"
    },
    {
      Messages_es.MDS_TENANT_INSTANCE_ERROR_ACTION,
      "Consulte las excepciones asociadas."
    },
    {
      Messages_es.MDS_TENANT_INSTANCE_ERROR_TYPE,
      "ERROR"
    },
    {
      Messages_es.MDS_TENANT_INSTANCE_ERROR_CATEGORY,
      "Programático"
    },
    {
      Messages_es.MDS_TENANT_INSTANCE_ERROR_LOGLEVEL,
      "2"
    },
    {
      Messages_es.MDS_TENANT_INSTANCE_ERROR_DOCUMENTED,
      "S"
    },
    {
      Messages_es.MDS_CONFIGURATION_ERROR,
      "Se ha encontrado una excepción de configuración de MDS al analizar la configuración de ADF"
    },
    {
      Messages_es.MDS_CONFIGURATION_ERROR_MSGID,
      "ADFSHARE-00150"
    },
    {
      Messages_es.MDS_CONFIGURATION_ERROR_CAUSE,
      "Se han encontrado excepciones de MDS al analizar la configuración de ADF. {0}"
    },
    {
      Messages_es.MDS_CONFIGURATION_ERROR_ACTION,
      "Consulte las excepciones asociadas y corrija el contenido del archivo."
    },
    {
      Messages_es.MDS_CONFIGURATION_ERROR_TYPE,
      "ERROR"
    },
    {
      Messages_es.MDS_CONFIGURATION_ERROR_CATEGORY,
      "Programático"
    },
    {
      Messages_es.MDS_CONFIGURATION_ERROR_LOGLEVEL,
      "2"
    },
    {
      Messages_es.MDS_CONFIGURATION_ERROR_DOCUMENTED,
      "S"
    },
    {
      Messages_es.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH,
      "No coinciden los números de revisión de edición de Opciones de Sesión de ADF: anterior = {0}, nuevo= {1}."
    },
    {
      Messages_es.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_MSGID,
      "ADFSHARE-00160"
    },
    {
      Messages_es.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_CAUSE,
      "Debido a que este separador de sesión/explorador ha procesado su última solicitud, otro separador de sesión/explorador ha cambiado las opciones de la sesión. Por tanto, este separador de sesión/explorador está anticuado y se debe restablecer la aplicación."
    },
    {
      Messages_es.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_ACTION,
      "Restablezca la aplicación."
    },
    {
      Messages_es.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_TYPE,
      "ERROR"
    },
    {
      Messages_es.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_CATEGORY,
      "Programático"
    },
    {
      Messages_es.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_LOGLEVEL,
      "2"
    },
    {
      Messages_es.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_DOCUMENTED,
      "S"
    },
    {
    Messages_es.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_CHANGEDITEMSHEADER,
    "Elementos Cambiados"
    },
    {
      Messages_es.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB,
      "La etiqueta de MDS no se puede cambiar mientras esté en el sandbox."
    },
    {
      Messages_es.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_MSGID,
      "ADFSHARE-00170"
    },
    {
      Messages_es.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_CAUSE,
      "Esta sesión está en el sandbox. La etiqueta de MDS asociada al sandbox está activa. No puede cambiar esta etiqueta."
    },
    {
      Messages_es.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_ACTION,
      "Evite el definir la etiqueta de MDS cuando el sandbox esté activo."
    },
    {
      Messages_es.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_TYPE,
      "ERROR"
    },
    {
      Messages_es.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_CATEGORY,
      "Programático"
    },
    {
      Messages_es.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_LOGLEVEL,
      "2"
    },
    {
      Messages_es.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_DOCUMENTED,
      "S"
    },
    {
      Messages_es.ADF_SESSOPTS_LABEL_NOT_FOUND,
      "No se ha encontrado la etiqueta del MDS {0}."
    },
    {
      Messages_es.ADF_SESSOPTS_LABEL_NOT_FOUND_MSGID,
      "ADFSHARE-00180"
    },
    {
      Messages_es.ADF_SESSOPTS_LABEL_NOT_FOUND_CAUSE,
      "No se ha encontrado la etiqueta de MDS con ese nombre."
    },
    {
      Messages_es.ADF_SESSOPTS_LABEL_NOT_FOUND_ACTION,
      "Compruebe el nombre de la etiqueta y asegúrese de que existe la etiqueta."
    },
    {
      Messages_es.ADF_SESSOPTS_LABEL_NOT_FOUND_TYPE,
      "ERROR"
    },
    {
      Messages_es.ADF_SESSOPTS_LABEL_NOT_FOUND_CATEGORY,
      "Programático"
    },
    {
      Messages_es.ADF_SESSOPTS_LABEL_NOT_FOUND_LOGLEVEL,
      "2"
    },
    {
      Messages_es.ADF_SESSOPTS_LABEL_NOT_FOUND_DOCUMENTED,
      "S"
    }
  };
  
  /**
   * Its value is the same text as the literal key of the first contents entry, so looking up this
   * constant returns that entry's value. The value is stored as a String, not a Boolean: getString
   * works on it, but casting the result of getObject to Boolean would throw ClassCastException.
   */
  public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = 
    "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
  /**
   * Keys without a dot use their own constant name as the key text. Each constant is a static
   * final String initialized from a literal, which makes it a compile-time constant. Its value is
   * therefore inlined into contents and is never read as null, even though it is declared after
   * the table.
   */
  public static final String READING_URL = 
    "READING_URL";
  public static final String RESOURCE_NOT_FOUND = 
    "RESOURCE_NOT_FOUND";
  /**
   * Its text has one {0} slot, filled by whoever formats the message. A translation must keep the
   * same placeholder indices as the other locales, or the argument silently stops appearing.
   */
  public static final String PRINT_URLS = 
    "PRINT_URLS";
  /**
   * Its text is a single sentence pair with one {0} slot. It is stored as one literal, so no
   * concatenation or line break is involved.
   */
  public static final String MULTIPLE_RESOURCES_FOUND = 
    "MULTIPLE_RESOURCES_FOUND";
  public static final String READING_NAMED_ADFCFG = 
    "READING_NAMED_ADFCFG";
  /**
   * Its text has two slots, and the order matters: argument 0 is placed after the column label and
   * argument 1 after the line label. With arguments (12, 40), the column shows 12 and the line
   * shows 40. Swapping the arguments silently swaps the two numbers.
   */
  public static final String XML_PARSE_EX = 
    "XML_PARSE_EX";
  /**
   * This key serves two roles. It is the plain message text, with the same two column and line
   * slots as XML_PARSE_EX, and it is the base name of the dotted XML_SYNTAX_ERROR.* keys declared
   * further down. Its plain entry sits among the early messages while the dotted ones come much
   * later, which does not matter because lookup is by key and not by position.
   */
  public static final String XML_SYNTAX_ERROR = 
    "XML_SYNTAX_ERROR";
  /**
   * Like XML_SYNTAX_ERROR, this is both a standalone message and the base of a dotted group. The
   * standalone text has no placeholder, while its CAUSE entry has a {0} slot, so any argument
   * meant for the cause has no effect on the base text.
   */
  public static final String MDS_SESSION_CREATE_ERROR = 
    "MDS_SESSION_CREATE_ERROR";
  /**
   * The message is built from two literals joined with + and an embedded "\n". This is a constant
   * expression, so the compiler joins it into one string and the resulting text spans two lines.
   * Its {0} slot is in the second line.
   */
  public static final String MDS_GLOBAL_TENANT_WARNING = 
    "MDS_GLOBAL_TENANT_WARNING";
  /**
   * This is the base of the dotted MDS_TENANT_INSTANCE_ERROR group. The base text has no
   * placeholder, but the CAUSE text has one. If the base is formatted with MessageFormat, any
   * arguments are ignored, because MessageFormat ignores extra arguments.
   */
  public static final String MDS_TENANT_INSTANCE_ERROR = 
    "MDS_TENANT_INSTANCE_ERROR";
  /**
   * Like MDS_GLOBAL_TENANT_WARNING, this is a two-line text joined at compile time, with its only
   * {0} slot on the second line.
   */
  public static final String MDS_ENTERPRISE_CUSTOMIZATION_WARNING = 
    "MDS_ENTERPRISE_CUSTOMIZATION_WARNING";  
  public static final String MDS_LOCK_SESS_REGISTERED =
    "MDS_LOCK_SESS_REGISTERED";
  /**
   * The {0} slot is in the first of two concatenated literals and receives a method name, which is
   * inserted before the word "sesión". The two literals are joined with a trailing space kept
   * inside the first one.
   */
  public static final String MDS_LOCK_SESS_OPER =
    "MDS_LOCK_SESS_OPER";
  /**
   * This text has no placeholders. Its wording names a reset() call and listener names literally,
   * so those identifiers are not substituted at runtime.
   */
  public static final String MDS_UNFLUSHED_CHANGES =
    "MDS_UNFLUSHED_CHANGES";
  public static final String MDS_SESSION_CHANGED =
     "MDS_SESSION_CHANGED";
  public static final String MDS_TRANSMGR_INST =
      "MDS_TRANSMGR_INST";
  public static final String MDS_APPCTX_LAST =
      "MDS_APPCTX_LAST";
  /**
   * This is the only plain message with three slots. For example, with arguments ("E1", 7, "X"),
   * the error shows E1, the id shows 7 and the name shows X. Callers must pass the arguments in
   * exactly that order.
   */
  public static final String ADFCONTEXT_ENTERPRISE_ERROR = 
    "ADFCONTEXT_ENTERPRISE_ERROR";  
  public static final String ADFCONTEXT_CANT_REGISTER_VIEW_SCOPE =
    "ADFCONTEXT_CANT_REGISTER_VIEW_SCOPE";
  public static final String ADFCONTEXT_CANT_CREATE_VIEW_SCOPE =
    "ADFCONTEXT_CANT_CREATE_VIEW_SCOPE";
  public static final String ADFCONTEXT_VIEW_SCOPE_NOT_FOUND =
    "ADFCONTEXT_VIEW_SCOPE_NOT_FOUND";
  public static final String CURRENT_INSTANCE_NULL =
    "CURRENT_INSTANCE_NULL";
  /**
   * The {0} slot is followed directly by ".releaseResources()", so the argument is printed as the
   * receiver of that call. If the argument itself ends with a dot, the output contains two dots.
   */
  public static final String ADF_CONFIG_IMPLEMENTATION =
    "ADF_CONFIG_IMPLEMENTATION"; 
  public static final String CLEAN_APPLICATION_STATE = 
    "CLEAN_APPLICATION_STATE"; 
  public static final String CONFIG_INSTANCE_IMPL =
    "CONFIG_INSTANCE_IMPL";  
  public static final String ADFCONTEXT_PAGEFLOW_SCOPE_NOT_FOUND =
    "ADFCONTEXT_PAGEFLOW_SCOPE_NOT_FOUND";
  /**
   * This text is five literals joined at compile time, each ending in "\n" except the last, so it
   * renders as five lines. Logger and method names appear as literal text, not as placeholders.
   */
  public static final String ADFCONTEXT_DEFAULT_WARNING = 
    "ADFCONTEXT_DEFAULT_WARNING";
    public static final String ADFCONTEXT_LEAK_ERROR = 
      "ADFCONTEXT_LEAK_ERROR";
    public static final String ADFCONTEXT_DOMAIN_CONFIG_ERR = 
      "ADFCONTEXT_DOMAIN_CONFIG_ERR";  
    public static final String ADFCONTEXT_SESSOPT_SBOX_ERR = 
    "ADFCONTEXT_SESSOPT_SBOX_ERR";  
    public static final String ADFCONTEXT_SESSOPT_CREATE_ERR = 
    "ADFCONTEXT_SESSOPT_CREATE_ERR";
    /**
     * Two slots: argument 0 names what the wrong scope was found for, and argument 1 is the
     * current value it is compared against. The sibling constant below uses the same two-slot
     * order with different wording.
     */
    public static final String ADFCONTEXT_WRONG_APPLICATION_SCOPE =
        "ADFCONTEXT_WRONG_APPLICATION_SCOPE";
    /**
     * Same argument order as ADFCONTEXT_WRONG_APPLICATION_SCOPE: {0} is what was found and {1} is
     * the current application. Both keys must stay defined because they are separate entries.
     */
    public static final String ADFCONTEXT_WRONG_APPLICATION_SCOPE2 =
        "ADFCONTEXT_WRONG_APPLICATION_SCOPE2";
  public static final String SECOND_FALLBACKIMPL_WARNING = 
    "SECOND_FALLBACKIMPL_WARNING";
  /**
   * Its text uses {0} twice. Under MessageFormat, both occurrences receive the same first
   * argument, so one argument fills the connection name in both sentences.
   */
  public static final String EL_RESOLUTION_SKIPPING = 
    "EL_RESOLUTION_SKIPPING";
  public static final String CONN_METADATA_PARSE_ERR = 
    "CONN_METADATA_PARSE_ERR";
  public static final String ADF_NO_CREDSTORE_SUPPORT_WARN = 
    "ADF_NO_CREDSTORE_SUPPORT_WARN";  
  public static final String GET_LABEL_INFO_ERR =
    "GET_LABEL_INFO_ERR";
  public static final String SESSION_OPTIONS_CHANGE_VETOED = 
    "SESSION_OPTIONS_CHANGE_VETOED";  
  public static final String SESSION_OPTIONS_CHANGE_CHECK = 
    "SESSION_OPTIONS_CHANGE_CHECK";
  /**
   * Its single {0} slot receives the URL text that was used in construction. The message reads
   * sensibly only if that argument is a string form of the URL.
   */
  public static final String ADFCONTEXT_ERROR_READING_BASE_URL =
    "ADFCONTEXT_ERROR_READING_BASE_URL";
  public static final String WLS_SUPPORT_APPNAME_FAILED =
    "WLS_SUPPORT_APPNAME_FAILED";
  /**
   * DEFAULT starts the dotted groups. The base key holds the message text, and the same base
   * followed by .MSGID, .CAUSE, .ACTION, .Type, .Category, .LogLevel and .Documented holds that
   * message's metadata. The first three suffixes are upper case and the last four mixed case.
   * Lookup is case sensitive, so callers must use these constants rather than retyping the key.
   */
  public static final String DEFAULT =
    "DEFAULT";
  /**
   * Each group's MSGID value is a distinct ADFSHARE id, and they grow in the order the groups
   * appear. A new group needs an id that no other group uses, or two messages become
   * indistinguishable by id.
   */
  public static final String DEFAULT_MSGID =
    "DEFAULT.MSGID";
  public static final String DEFAULT_CAUSE =
    "DEFAULT.CAUSE";
  public static final String DEFAULT_ACTION =
    "DEFAULT.ACTION";
  /**
   * The Type value stays as the untranslated word ERROR in every group, while the Category value
   * is translated. Code that compares Type against a fixed value therefore gets the same result in
   * every locale.
   */
  public static final String DEFAULT_TYPE =
    "DEFAULT.Type";
  public static final String DEFAULT_CATEGORY =
    "DEFAULT.Category";
  /**
   * Every group stores its log level as the string "2", not as an Integer. Any reader that needs a
   * number has to parse it, and getObject returns a String here.
   */
  public static final String DEFAULT_LOGLEVEL =
    "DEFAULT.LogLevel";
  /**
   * Every group in this bundle has the same one-letter Documented value. It is stored as a plain
   * string like the other metadata values.
   */
  public static final String DEFAULT_DOCUMENTED =
    "DEFAULT.Documented";
  /**
   * The XML_PARSING_ERROR group has no placeholders in any of its texts, so it can be shown
   * without arguments. Its id follows DEFAULT's in sequence.
   */
  public static final String XML_PARSING_ERROR =
    "XML_PARSING_ERROR";
  public static final String XML_PARSING_ERROR_MSGID =
    "XML_PARSING_ERROR.MSGID";
  public static final String XML_PARSING_ERROR_CAUSE =
    "XML_PARSING_ERROR.CAUSE";
  public static final String XML_PARSING_ERROR_ACTION =
    "XML_PARSING_ERROR.ACTION";
  public static final String XML_PARSING_ERROR_TYPE =
    "XML_PARSING_ERROR.Type";
  public static final String XML_PARSING_ERROR_CATEGORY =
    "XML_PARSING_ERROR.Category";
  public static final String XML_PARSING_ERROR_LOGLEVEL =
    "XML_PARSING_ERROR.LogLevel";
  public static final String XML_PARSING_ERROR_DOCUMENTED =
    "XML_PARSING_ERROR.Documented";
  /**
   * The CALLBACK_PARSING_ERROR group's cause and action texts are generic and point to the
   * associated exceptions, and none of them takes an argument.
   */
  public static final String CALLBACK_PARSING_ERROR =
    "CALLBACK_PARSING_ERROR";
  public static final String CALLBACK_PARSING_ERROR_MSGID =
    "CALLBACK_PARSING_ERROR.MSGID";
  public static final String CALLBACK_PARSING_ERROR_CAUSE =
    "CALLBACK_PARSING_ERROR.CAUSE";
  public static final String CALLBACK_PARSING_ERROR_ACTION =
    "CALLBACK_PARSING_ERROR.ACTION";
  public static final String CALLBACK_PARSING_ERROR_TYPE =
    "CALLBACK_PARSING_ERROR.Type";
  public static final String CALLBACK_PARSING_ERROR_CATEGORY =
    "CALLBACK_PARSING_ERROR.Category";
  public static final String CALLBACK_PARSING_ERROR_LOGLEVEL =
    "CALLBACK_PARSING_ERROR.LogLevel";
  public static final String CALLBACK_PARSING_ERROR_DOCUMENTED =
    "CALLBACK_PARSING_ERROR.Documented";
  /**
   * The CLOSE_CFG_STREAM group's CAUSE text is two literals joined at compile time. The base,
   * action and metadata texts are single literals.
   */
  public static final String CLOSE_CFG_STREAM =
    "CLOSE_CFG_STREAM";
  public static final String CLOSE_CFG_STREAM_MSGID =
    "CLOSE_CFG_STREAM.MSGID";
  public static final String CLOSE_CFG_STREAM_CAUSE =
    "CLOSE_CFG_STREAM.CAUSE";
  public static final String CLOSE_CFG_STREAM_ACTION =
    "CLOSE_CFG_STREAM.ACTION";
  public static final String CLOSE_CFG_STREAM_TYPE =
    "CLOSE_CFG_STREAM.Type";
  public static final String CLOSE_CFG_STREAM_CATEGORY =
    "CLOSE_CFG_STREAM.Category";
  public static final String CLOSE_CFG_STREAM_LOGLEVEL =
    "CLOSE_CFG_STREAM.LogLevel";
  public static final String CLOSE_CFG_STREAM_DOCUMENTED =
    "CLOSE_CFG_STREAM.Documented";
  /**
   * For this group, the plain base key is declared earlier, at XML_SYNTAX_ERROR. This block holds
   * only its dotted metadata keys. The base text has two slots for column and line, while CAUSE
   * and ACTION have none.
   */
  public static final String XML_SYNTAX_ERROR_MSGID =
    "XML_SYNTAX_ERROR.MSGID";
  public static final String XML_SYNTAX_ERROR_CAUSE =
    "XML_SYNTAX_ERROR.CAUSE";
  public static final String XML_SYNTAX_ERROR_ACTION =
    "XML_SYNTAX_ERROR.ACTION";
  public static final String XML_SYNTAX_ERROR_TYPE =
    "XML_SYNTAX_ERROR.Type";
  public static final String XML_SYNTAX_ERROR_CATEGORY =
    "XML_SYNTAX_ERROR.Category";
  public static final String XML_SYNTAX_ERROR_LOGLEVEL =
    "XML_SYNTAX_ERROR.LogLevel";
  public static final String XML_SYNTAX_ERROR_DOCUMENTED =
    "XML_SYNTAX_ERROR.Documented";
  /**
   * MDS_EXCEPTION's base text has no slots, while its CAUSE has one {0} placed after a fixed
   * sentence. A caller that wants the detail shown must format the CAUSE entry with an argument.
   */
  public static final String MDS_EXCEPTION =
    "MDS_EXCEPTION";
  public static final String MDS_EXCEPTION_MSGID =
    "MDS_EXCEPTION.MSGID";
  public static final String MDS_EXCEPTION_CAUSE =
    "MDS_EXCEPTION.CAUSE";
  public static final String MDS_EXCEPTION_ACTION =
    "MDS_EXCEPTION.ACTION";
  public static final String MDS_EXCEPTION_TYPE =
    "MDS_EXCEPTION.Type";
  public static final String MDS_EXCEPTION_CATEGORY =
    "MDS_EXCEPTION.Category";
  public static final String MDS_EXCEPTION_LOGLEVEL =
    "MDS_EXCEPTION.LogLevel";
  public static final String MDS_EXCEPTION_DOCUMENTED =
    "MDS_EXCEPTION.Documented";
  /**
   * The metadata for MDS_SESSION_CREATE_ERROR. Its plain base entry is declared earlier, and its
   * CAUSE wraps the single {0} argument in a short fixed sentence.
   */
  public static final String MDS_SESSION_CREATE_ERROR_MSGID =
    "MDS_SESSION_CREATE_ERROR.MSGID";
  public static final String MDS_SESSION_CREATE_ERROR_CAUSE =
    "MDS_SESSION_CREATE_ERROR.CAUSE";
  public static final String MDS_SESSION_CREATE_ERROR_ACTION =
    "MDS_SESSION_CREATE_ERROR.ACTION";
  public static final String MDS_SESSION_CREATE_ERROR_TYPE =
    "MDS_SESSION_CREATE_ERROR.Type";
  public static final String MDS_SESSION_CREATE_ERROR_CATEGORY =
    "MDS_SESSION_CREATE_ERROR.Category";
  public static final String MDS_SESSION_CREATE_ERROR_LOGLEVEL =
    "MDS_SESSION_CREATE_ERROR.LogLevel";
  public static final String MDS_SESSION_CREATE_ERROR_DOCUMENTED =
    "MDS_SESSION_CREATE_ERROR.Documented";
  /**
   * MDS_CUST_CONFIG_ERROR follows the full group pattern: a base text without slots, and a CAUSE
   * with one {0}.
   */
  public static final String MDS_CUST_CONFIG_ERROR =
    "MDS_CUST_CONFIG_ERROR";
  public static final String MDS_CUST_CONFIG_ERROR_MSGID =
    "MDS_CUST_CONFIG_ERROR.MSGID";
  public static final String MDS_CUST_CONFIG_ERROR_CAUSE =
    "MDS_CUST_CONFIG_ERROR.CAUSE";
  public static final String MDS_CUST_CONFIG_ERROR_ACTION =
    "MDS_CUST_CONFIG_ERROR.ACTION";
  public static final String MDS_CUST_CONFIG_ERROR_TYPE =
    "MDS_CUST_CONFIG_ERROR.Type";
  public static final String MDS_CUST_CONFIG_ERROR_CATEGORY =
    "MDS_CUST_CONFIG_ERROR.Category";
  public static final String MDS_CUST_CONFIG_ERROR_LOGLEVEL =
    "MDS_CUST_CONFIG_ERROR.LogLevel";
  public static final String MDS_CUST_CONFIG_ERROR_DOCUMENTED =
    "MDS_CUST_CONFIG_ERROR.Documented";
  /**
   * The metadata for MDS_TENANT_INSTANCE_ERROR, whose base constant is declared among the plain
   * keys. The {0} slot is in its CAUSE only.
   */
  public static final String MDS_TENANT_INSTANCE_ERROR_MSGID =
    "MDS_TENANT_INSTANCE_ERROR.MSGID";
  public static final String MDS_TENANT_INSTANCE_ERROR_CAUSE =
    "MDS_TENANT_INSTANCE_ERROR.CAUSE";
  public static final String MDS_TENANT_INSTANCE_ERROR_ACTION =
    "MDS_TENANT_INSTANCE_ERROR.ACTION";
  public static final String MDS_TENANT_INSTANCE_ERROR_TYPE =
    "MDS_TENANT_INSTANCE_ERROR.Type";
  public static final String MDS_TENANT_INSTANCE_ERROR_CATEGORY =
    "MDS_TENANT_INSTANCE_ERROR.Category";
  public static final String MDS_TENANT_INSTANCE_ERROR_LOGLEVEL =
    "MDS_TENANT_INSTANCE_ERROR.LogLevel";
  public static final String MDS_TENANT_INSTANCE_ERROR_DOCUMENTED =
    "MDS_TENANT_INSTANCE_ERROR.Documented";
  /**
   * MDS_CONFIGURATION_ERROR's ACTION text differs from the shared wording of the other groups by
   * also pointing to the associated exceptions. Like MDS_EXCEPTION, its CAUSE has one {0}.
   */
  public static final String MDS_CONFIGURATION_ERROR =
    "MDS_CONFIGURATION_ERROR";
  public static final String MDS_CONFIGURATION_ERROR_MSGID =
    "MDS_CONFIGURATION_ERROR.MSGID";
  public static final String MDS_CONFIGURATION_ERROR_CAUSE =
    "MDS_CONFIGURATION_ERROR.CAUSE";
  public static final String MDS_CONFIGURATION_ERROR_ACTION =
    "MDS_CONFIGURATION_ERROR.ACTION";
  public static final String MDS_CONFIGURATION_ERROR_TYPE =
    "MDS_CONFIGURATION_ERROR.Type";
  public static final String MDS_CONFIGURATION_ERROR_CATEGORY =
    "MDS_CONFIGURATION_ERROR.Category";
  public static final String MDS_CONFIGURATION_ERROR_LOGLEVEL =
    "MDS_CONFIGURATION_ERROR.LogLevel";
  public static final String MDS_CONFIGURATION_ERROR_DOCUMENTED =
    "MDS_CONFIGURATION_ERROR.Documented";
  /**
   * Its text has two slots: {0} is the previous revision number and {1} the new one. For example,
   * arguments (3, 5) show "anterior = 3, nuevo= 5".
   */
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH =
    "ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH" ;
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_MSGID =
    "ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.MSGID";
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_CAUSE =
    "ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.CAUSE";
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_ACTION =
    "ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.ACTION";
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_TYPE =
    "ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.Type";
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_CATEGORY =
    "ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.Category";
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_LOGLEVEL =
    "ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.LogLevel";
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_DOCUMENTED =
    "ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.Documented";
  /**
   * This is a ninth key for the EDIT_REV_NUM_MISMATCH group, on top of the seven standard
   * suffixes, and no other group here has it. Its value is a short header text, so code that
   * iterates only the standard suffixes will not pick it up.
   */
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_CHANGEDITEMSHEADER =
    "ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.ChangedItemsHeader";
  /**
   * The CANT_CHANGE_LABEL_WITH_SB group has no placeholders in any entry, so its texts are
   * complete without arguments.
   */
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB =
    "ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_MSGID =
    "ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.MSGID";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_CAUSE =
    "ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.CAUSE";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_ACTION =
    "ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.ACTION";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_TYPE =
    "ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.Type";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_CATEGORY =
    "ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.Category";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_LOGLEVEL =
    "ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.LogLevel";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_DOCUMENTED =
    "ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.Documented";
  /**
   * Its base text takes the label name as {0}, while its CAUSE and ACTION texts are fixed. Only
   * formatting of the base key shows which label was not found.
   */
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND =
    "ADF_SESSOPTS_LABEL_NOT_FOUND";
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_MSGID =
    "ADF_SESSOPTS_LABEL_NOT_FOUND.MSGID";
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_CAUSE =
    "ADF_SESSOPTS_LABEL_NOT_FOUND.CAUSE";
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_ACTION =
    "ADF_SESSOPTS_LABEL_NOT_FOUND.ACTION";
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_TYPE =
    "ADF_SESSOPTS_LABEL_NOT_FOUND.Type";
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_CATEGORY =
    "ADF_SESSOPTS_LABEL_NOT_FOUND.Category";
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_LOGLEVEL =
    "ADF_SESSOPTS_LABEL_NOT_FOUND.LogLevel";
  /**
   * The last key of the last group. A new group needs both its constants here and matching pairs
   * in contents, with the same suffix spelling, or lookups by the new constants throw
   * MissingResourceException, unless a parent bundle in the getBundle chain defines them.
   */
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_DOCUMENTED =
    "ADF_SESSOPTS_LABEL_NOT_FOUND.Documented";
}
