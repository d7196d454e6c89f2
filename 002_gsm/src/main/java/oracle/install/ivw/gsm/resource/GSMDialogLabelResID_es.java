/*
 * Supplies the Spanish texts of the GSM installer dialogs as a Java resource bundle, so that
 * ResourceBundle.getBundle can choose this class for a Spanish locale by the "_es" suffix on its
 * name. The table uses the same resource IDs as the German table, so the installer can ask for any
 * ID in either language. For example, getString("finish.name") gives "Terminar" here. An ID
 * missing from this table goes on to the parent bundle that getBundle links in, if there is one.
 */
package oracle.install.ivw.gsm.resource;

import java.util.ListResourceBundle;

/**
 * getBundle creates this class by reflection, so it must stay public and keep the public
 * constructor that takes no arguments. Each row of the table must hold exactly a key and a value,
 * and neither may be null. ListResourceBundle throws a NullPointerException for a null key or
 * value when it builds its lookup table. A key that appeared twice would keep only the value from
 * its last row.
 */
public class GSMDialogLabelResID_es extends ListResourceBundle
{


  /**
   * Constructor.
   */
  public GSMDialogLabelResID_es()
  {
  }

  /*
  * Returns the key/value pairs of this resource bundle.
  *
  * @return the array of key/message pairs
  * (non-Javadoc)
  * @see java.util.ResourceBundle#getContents()
  */

  public Object[][] getContents()
  {
    // ListResourceBundle reads this array once, on its first lookup, to build its key map, and
    // later lookups are answered from that map. The disk-space entry "necesario {0} disponible
    // {1}" numbers its MessageFormat arguments. The index, not the position in the text, chooses
    // the argument, so a translation may reorder words as long as it keeps the indexes. Formatting
    // it with "2 GB" and "10 GB" gives "necesario 2 GB disponible 10 GB". Entries without braces,
    // such as "Resumen", work with plain getString.
    return mesgKey;
  }

  /**
   * Spanish dialog labels and messages, keyed by resource ID.
   */
  static final Object[][] mesgKey =
    {
      {"application.name", "Installer de Oracle Database 12c Versión 2 - GSM"},
      {"application.logo", "/oracle/install/ivw/gsm/resource/image/logo.png"},
      {"application.splash", "/oracle/install/ivw/gsm/resource/image/splash.gif"},
      {"inventoryPage.name", "Crear Inventario"},
      {"getOracleHome.name", "Especificar Ubicación de Instalación"},
      {"performChecks.name", "Realizar Comprobaciones de Requisitos"},
      {"performChecks.tag", "Comprobaciones de Requisitos"},
      {"summary.name", "Resumen"},
      {"setup.name", "Instalar Producto"},
      {"finish.name", "Terminar"},
      {"finishupdates.name", "Finalizar Actualizaciones"},
      {"recordingFinished.name", "Grabación Terminada"},
      {"setup.description", "Instalación de Oracle Database Global Service Manager"},
      {"configJob.description", "Instalación de Oracle Database Global Service Manager"},
      {"wizard.titleBar.wizardName",
                  "Installer de Oracle Database 12c Versión 2 - Gestor de Servicio Global (GSM/GDS)"},
      {"getWindowsSecureOptionDetails.name", "Especificar Usuario del Directorio Raíz de Oracle"},
      {"getWindowsSecureOptionDetails.tag", "Selección de Usuario de Directorio Raíz de Oracle"},
      {"productLanguage.name", "Seleccionar Idiomas del Producto"},
      {"AutoUpdatesOptionsUI.name", "Descargar Actualizaciones de Software"},
      {"UpdatesListUI.name", "Aplicar Actualizaciones de Software"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_PROMPT", "¿Qué tipo de instalación desea realizar?"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_LABEL", "In&stantClient ({0})"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_PROMPT", "Instala el software de Instant Client"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_LABEL", "&Administrador ({0})"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_PROMPT",
                  "Instala la consola de gestión, las herramientas de gestión, los servicios de red, las utilidades y el software básico de cliente."},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_LABEL", "&Tiempo de Ejecución ({0})"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_PROMPT",
                  "Instala las herramientas de desarrollo de aplicaciones, los servicios de red y el software básico del cliente."},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_LABEL", "&Personalizada"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_PROMPT",
                  "Permite seleccionar los componentes concretos que desea instalar."},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_LABEL", "Actuali&zar"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_PROMPT",
                  "Actualiza el software del cliente existente a la versión actual."},
      {"INSTALL_GSM_INSTALL_MODE_PROMPT", "Seleccione un modo de instalación."},
      {"INSTALL_GSM_INSTALL_MODE_NEWINSTALL_LABEL", "Nueva &Instalación"},
      {"INSTALL_GSM_INSTALL_MODE_NEWINSTALL_PROMPT", "Instala el software del cliente en una ubicación nueva."},
      {"INSTALL_GSM_INSTALL_MODE_UPGRADE_LABEL", "Actuali&zar"},
      {"INSTALL_GSM_INSTALL_MODE_UPGRADE_PROMPT",
                  "Actualiza el software del cliente existente a la versión actual."},
      {"INSTALL_GSM_SUMMARY_GLOBAL_SETTING_CATEGORY", "Valores Globales"},
      {"INSTALL_GSM_SUMMARY_USER_DETAIL_CATEGORY", "Información de grupo y usuario"},
      {"INSTALL_GSM_SUMMARY_INVENTORY_CATEGORY", "Información de Inventario"},
      {"INSTALL_GSM_SUMMARY_INVENTORY_LOCATION", "Ubicación de Inventario."},
      {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_BASE", "Directorio Base de Oracle"},
      {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME", "Ubicación del Directorio Raíz de Oracle"},
      {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME_NAME", "Nombre del Directorio Raíz de Oracle"},
      {"INSTALL_GSM_SUMMARY_TITLE_SOURCE_LOC", "Ubicación de Origen"},
      {"INSTALL_GSM_SUMMARY_INSTALL_USER", "Usuario:"},
      {"INSTALL_GSM_SUMMARY_OPER_GROUP", "Grupo de oraInventory"},
      {"INSTALL_GSM_SUMMARY_INSTALL_METHOD", "Método de Instalación"},
      {"INSTALL_GSM_SUMMARY_TYPE_LABEL", "Tipo de Instalación"},
      {"INSTALL_GSM_SUMMARY_TYPE_INSTANTGSM_LABEL", "Instant Client"},
      {"INSTALL_GSM_SUMMARY_TYPE_ADMINISTRATOR_LABEL", "Administrador"},
      {"INSTALL_GSM_SUMMARY_TYPE_RUNTIME_LABEL", "Runtime"},
      {"INSTALL_GSM_SUMMARY_TYPE_CUSTOM_LABEL", "Personalizado"},
      {"INSTALL_GSM_SUMMARY_TYPE_UPGRADE_LABEL", "Actualizar"},
      {"INSTALL_GSM_SUMMARY_DISK_SPACE", "Espacio en Disco"},
      {"INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED", "necesario {0} disponible {1}"},
      {"INSTALL_GSM_LOCATION_DLG_LABEL_ORAHOME_DESC",
                  "Especifique una ubicación para almacenar los archivos de software de Oracle. Esta ubicación es un directorio raíz de Oracle."},
      {"INSTALL_GSM_LOCATION_DLG_LABEL_ORACLE_BASE", "Directorio base de Oracle:"},
      {"INSTALL_GSM_LOCATION_DLG_LABEL_ORABASE_DESC",
                  "Especifique una ruta de acceso al directorio base de Oracle para colocar todos los archivos de software de Oracle y relacionados con la configuración. Esta ubicación es el directorio base de Oracle."},
      {"INSTALL_GSM_FINISH_DLG_SUCCESS_PROMPT", "La instalación de Oracle Client ha sido correcta."},
      {"INSTALL_GSM_FINISH_DLG_DESC", "Oracle GSM "},

      {"ORAMTS_DIALOG_DESC",
                  "Oracle MTS Recovery Service se instala automáticamente con Oracle Services para Microsoft Transaction Server. Oracle MTS Recovery Service acepta solicitudes para resolver las transacciones dudosas coordinadas por MS DTC iniciadas en esta computadora. Introduzca el número de puerto en el que Oracle MTS Recovery Service recibirá las solicitudes en esta computadora."},
      {"PORT_NUMBER_LABEL", "E&specificar Número de Puerto: "},
      {"SCH_AGT_DIALOG_DESC",
                  "Proporcione los siguientes detalles de instalación para el agente del planificador de Oracle Database."},
      {"SCH_AGT_HOSTNAME_LABEL", "Nombre de Ho&st del Agente del Planificador: "},
      {"SCH_AGT_PORT_NUM_LABEL", "Número de Puerto del &Agente del Planificador: "},
      {"MTS_PORT_DESC", "Número de Puerto OraMTS"},
      {"ORACLE_SERVICE_USER", "Usuario de Oracle Service"},
    };
}
