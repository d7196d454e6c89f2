/*
 * Supplies the German texts of the GSM installer dialogs as a Java resource bundle, so that
 * ResourceBundle.getBundle can pick this class for a German locale by the "_de" suffix on its
 * name. Lookups such as getString("summary.name") go through ListResourceBundle, which reads the
 * pairs from getContents and answers "Überblick" here. A key missing from this table is looked up
 * in the parent bundle that getBundle attaches, if there is one. The logo and splash entries hold
 * the same image paths as the Spanish table, so the images do not change with the locale.
 */
package oracle.install.ivw.gsm.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection, so it has to stay public and keep its
 * public no-argument constructor, or loading the German bundle fails. Each entry is a two-element
 * row of key and value, and every key and every value has to be non-null. ListResourceBundle
 * throws a NullPointerException when it meets a null while it builds its lookup table. If two rows
 * had the same key, the later row would replace the earlier one in that table.
 */
public class GSMDialogLabelResID_de extends ListResourceBundle
{
  /**
   * Constructor.
   */
  public GSMDialogLabelResID_de()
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
    // ListResourceBundle calls this method when it first builds its key map and then answers
    // lookups from that map. Values such as "{0} erforderlich, {1} verfügbar" use
    // java.text.MessageFormat placeholders. Formatted with "2 GB" and "10 GB", that value gives "2
    // GB erforderlich, 10 GB verfügbar". Left unformatted, the braces appear as written. In any
    // value that is formatted this way, a single quote would open a quoted section. The "&"
    // characters in labels are stored exactly as written, and the bundle never interprets them.
    return mesgKey;
  }

  /**
   * German dialog labels and messages, keyed by resource ID.
   */
  static final Object[][] mesgKey =
    {
      {"application.name", "Installationsprogramm von Oracle Database 12c Release 2 GSM"},
      {"application.logo", "/oracle/install/ivw/gsm/resource/image/logo.png"},
      {"application.splash", "/oracle/install/ivw/gsm/resource/image/splash.gif"},
      {"inventoryPage.name", "Bestandsverzeichnis erstellen"},
      {"getOracleHome.name", "Installationsverzeichnis angeben"},
      {"performChecks.name", "Voraussetzungsprüfungen ausführen"},
      {"performChecks.tag", "Voraussetzungen prüfen"},
      {"summary.name", "Überblick"},
      {"setup.name", "Produkt installieren"},
      {"finish.name", "Beenden"},
      {"finishupdates.name", "Updates abschließen"},
      {"recordingFinished.name", "Aufzeichnung beenden"},
      {"setup.description", "Installation von Oracle Database Global Service Manager"},
      {"configJob.description", "Konfiguration von Oracle Database Global Service Manager"},
      {"wizard.titleBar.wizardName",
                  "Installationsprogramm von Oracle Database 12c Release 2 Global Service Manager (GSM/GDS)"},
      {"getWindowsSecureOptionDetails.name", "Oracle Home-Benutzer angeben"},
      {"getWindowsSecureOptionDetails.tag", "Oracle Home-Benutzerauswahl"},
      {"productLanguage.name", "Produktsprachen wählen"},
      {"AutoUpdatesOptionsUI.name", "Softwareupdates herunterladen"},
      {"UpdatesListUI.name", "Softwareupdates einspielen"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_PROMPT", "Welche Installationsart möchten Sie durchführen?"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_LABEL", "In&stantClient ({0})"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_PROMPT", "Installiert die Instant Client-Software"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_LABEL", "&Administrator ({0})"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_PROMPT",
                  "Installiert die Managementkonsole, Verwaltungs-Tools, Netzwerk-Services, Utilitys and die Basis-Clientsoftware."},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_LABEL", "&Runtime ({0})"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_PROMPT",
                  "Installiert Werkzeuge für die Entwicklung von Anwendungen, Networking-Dienste und Basis-Client-Software. "},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_LABEL", "&Benutzerdefiniert"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_PROMPT",
                  "Ermöglicht die Auswahl von einzelnen Komponenten zur Installation."},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_LABEL", "&Upgrade ausführen"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_PROMPT",
                  "Aktualisiert vorhandene Clientsoftware auf die aktuelle Version."},
      {"INSTALL_GSM_INSTALL_MODE_PROMPT", "Wählen Sie einen Installationsmodus."},
      {"INSTALL_GSM_INSTALL_MODE_NEWINSTALL_LABEL", "Neue &Installation"},
      {"INSTALL_GSM_INSTALL_MODE_NEWINSTALL_PROMPT", "Installiert Clientsoftware in einem neuen Verzeichnis."},
      {"INSTALL_GSM_INSTALL_MODE_UPGRADE_LABEL", "&Upgrade ausführen"},
      {"INSTALL_GSM_INSTALL_MODE_UPGRADE_PROMPT",
                  "Aktualisiert vorhandene Clientsoftware auf die aktuelle Version."},
      {"INSTALL_GSM_SUMMARY_GLOBAL_SETTING_CATEGORY", "Globale Einstellungen"},
      {"INSTALL_GSM_SUMMARY_USER_DETAIL_CATEGORY", "Benutzer- und Gruppeninformationen"},
      {"INSTALL_GSM_SUMMARY_INVENTORY_CATEGORY", "Bestandsinformationen"},
      {"INSTALL_GSM_SUMMARY_INVENTORY_LOCATION", "Bestandsverzeichnis"},
      {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_BASE", "Oracle Base"},
      {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME", "Oracle Home-Verzeichnis"},
      {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME_NAME", "Name des Oracle-Standardverzeichnisses"},
      {"INSTALL_GSM_SUMMARY_TITLE_SOURCE_LOC", "Quellspeicherort"},
      {"INSTALL_GSM_SUMMARY_INSTALL_USER", "Benutzername:"},
      {"INSTALL_GSM_SUMMARY_OPER_GROUP", "oraInventory-Gruppe"},
      {"INSTALL_GSM_SUMMARY_INSTALL_METHOD", "Installationsart"},
      {"INSTALL_GSM_SUMMARY_TYPE_LABEL", "Installationstyp"},
      {"INSTALL_GSM_SUMMARY_TYPE_INSTANTGSM_LABEL", "InstantClient"},
      {"INSTALL_GSM_SUMMARY_TYPE_ADMINISTRATOR_LABEL", "Administrator"},
      {"INSTALL_GSM_SUMMARY_TYPE_RUNTIME_LABEL", "Laufzeit"},
      {"INSTALL_GSM_SUMMARY_TYPE_CUSTOM_LABEL", "Benutzerdefiniert"},
      {"INSTALL_GSM_SUMMARY_TYPE_UPGRADE_LABEL", "Upgrade"},
      {"INSTALL_GSM_SUMMARY_DISK_SPACE", "Speicherplatz"},
      {"INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED", "{0} erforderlich, {1} verfügbar"},
      {"INSTALL_GSM_LOCATION_DLG_LABEL_ORAHOME_DESC",
                  "Geben Sie einen Speicherort zur Speicherung von Oracle-Softwaredateien an. Dieser Speicherort ist das Oracle-Standardverzeichnis."},
      {"INSTALL_GSM_LOCATION_DLG_LABEL_ORACLE_BASE", "Oracle Base:"},
      {"INSTALL_GSM_LOCATION_DLG_LABEL_ORABASE_DESC",
                  "Geben Sie einen Oracle Base-Verzeichnispfad an, in den alle Oracle-Softwaredateien und konfigurationsbezogenen Dateien gespeichert werden. Dieser Speicherort ist das Oracle Base-Verzeichnis."},
      {"INSTALL_GSM_FINISH_DLG_SUCCESS_PROMPT", "Die Installation von Oracle Client war erfolgreich."},
      {"INSTALL_GSM_FINISH_DLG_DESC", "Oracle GSM "},

      {"ORAMTS_DIALOG_DESC",
                  "Oracle MTS Recovery Service wird automatisch mit Oracle Services for Microsoft Transaction Server installiert. Oracle MTS Recovery Service akzeptiert Anforderungen zur Auflösung von offenen verteilten DTC-koordinierten MS-Transaktionen, die auf diesem Rechner gestartet wurden. Geben Sie die Port-Nummer ein, über die Oracle MTS Recovery Service auf Anforderungen auf diesem Rechner hört."},
      {"PORT_NUMBER_LABEL", "&Geben Sie die Port-Nummer an:"},
      {"SCH_AGT_DIALOG_DESC",
                  "Geben Sie die folgenden Informationen über den Oracle Database Scheduler Agent ein."},
      {"SCH_AGT_HOSTNAME_LABEL", "&Scheduler Agent-Hostname: "},
      {"SCH_AGT_PORT_NUM_LABEL", "Scheduler &Agent-Port-Nummer: "},
      {"MTS_PORT_DESC", "OraMTS-Portnummer"},
      {"ORACLE_SERVICE_USER", "Oracle-Servicebenutzer"},

     };
}
