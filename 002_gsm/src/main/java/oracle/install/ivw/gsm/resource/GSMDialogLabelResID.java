/*
 * Holds the English page names, prompts, labels and summary captions of the GSM installer wizard
 * as one static table of key/value pairs, served through ListResourceBundle. Two key styles
 * coexist. Dotted keys such as summary.name join a page or application id with a suffix like name,
 * tag or description. Upper-case keys such as INSTALL_GSM_SUMMARY_DISK_SPACE name single dialog
 * strings. A few values are resource paths for images rather than display text, and getContents
 * returns the table unchanged.
 */
package oracle.install.ivw.gsm.resource;

import java.util.ListResourceBundle;

/**
 * Its name has no locale suffix, so this is the base bundle for its family, and getBundle falls
 * back to it when no locale-specific class matches. Any locale variant of the same name would
 * chain to it as its parent.
 */
public class GSMDialogLabelResID extends ListResourceBundle {

    /**
     * The field has package access rather than private, so other classes in
     * oracle.install.ivw.gsm.resource can read the array directly. Values containing {0} or {1}
     * use java.text.MessageFormat placeholders. For example, formatting
     * INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED with arguments "2 GB" and "10 GB" yields "required 2
     * GB available 10 GB". The logo and splash values begin with a slash, which Class.getResource
     * treats as an absolute classpath name.
     */
    static final Object[][] mesgKey = {
		{ "application.name","Oracle Database 12c Release 2 GSM Installer" },
		{ "application.logo", "/oracle/install/ivw/gsm/resource/image/logo.png" },
		{ "application.splash", "/oracle/install/ivw/gsm/resource/image/splash.gif" },
		{ "inventoryPage.name","Create Inventory" },
		{ "getOracleHome.name", "Specify Installation Location" },
		{ "performChecks.name","Perform Prerequisite Checks" },
		{ "performChecks.tag","Prerequisite Checks" },
		{ "summary.name","Summary" },
		{ "setup.name","Install Product" },
		{ "finish.name","Finish" },
		{ "finishupdates.name", "Finish Updates" },
		{ "recordingFinished.name", "Recording Finish" },
		{ "setup.description","Oracle Database Global Service Manager Installation"},
		{ "configJob.description","Oracle Database Global Service Manager Configuration"},
		{ "wizard.titleBar.wizardName","Oracle Database 12c Release 2 Global Service Manager (GSM/GDS) Installer"},
		{ "getWindowsSecureOptionDetails.name", "Specify Oracle Home User" },
		{ "getWindowsSecureOptionDetails.tag", "Oracle Home User Selection" },
		{ "productLanguage.name", "Select Product Languages"},
		{ "AutoUpdatesOptionsUI.name","Download Software Updates"},
		{ "UpdatesListUI.name", "Apply Software Updates" },
        { "INSTALL_GSM_INSTALL_TYPE_DLG_PROMPT", "What type of Installation do you want?"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_LABEL", "In&stantClient ({0})"},
{ "INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_PROMPT", "Installs Instant Client Software"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_LABEL", "&Administrator ({0})"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_PROMPT", "Installs the management console, management tools, networking services, utilities and basic client software."},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_LABEL", "&Runtime ({0})"},
{ "INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_PROMPT", "Installs tools for developing applications, networking services and basic client software."},
{ "INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_LABEL", "&Custom"},
{ "INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_PROMPT", "Enables you to choose individual components to install."},
{ "INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_LABEL", "&Upgrade"},
{ "INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_PROMPT", "Updates existing client software with the current version."},
{ "INSTALL_GSM_INSTALL_MODE_PROMPT", "Choose a mode of installation."},
{ "INSTALL_GSM_INSTALL_MODE_NEWINSTALL_LABEL", "New &Install"},
{ "INSTALL_GSM_INSTALL_MODE_NEWINSTALL_PROMPT", "Installs client software into a new location."},
{ "INSTALL_GSM_INSTALL_MODE_UPGRADE_LABEL", "&Upgrade"},
{ "INSTALL_GSM_INSTALL_MODE_UPGRADE_PROMPT", "Updates existing client software with the current version."},
{ "INSTALL_GSM_SUMMARY_GLOBAL_SETTING_CATEGORY", "Global Settings"},
{ "INSTALL_GSM_SUMMARY_USER_DETAIL_CATEGORY", "User and Group information"},
{ "INSTALL_GSM_SUMMARY_INVENTORY_CATEGORY", "Inventory information"},
{ "INSTALL_GSM_SUMMARY_INVENTORY_LOCATION", "Inventory location."},
{ "INSTALL_GSM_SUMMARY_TITLE_ORACLE_BASE", "Oracle Base"},
{ "INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME", "Oracle Home location"},
{ "INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME_NAME", "Oracle Home Name"},
{ "INSTALL_GSM_SUMMARY_TITLE_SOURCE_LOC", "Source Location"},
{ "INSTALL_GSM_SUMMARY_INSTALL_USER", "Username:"},
{ "INSTALL_GSM_SUMMARY_OPER_GROUP", "oraInventory group"},
{ "INSTALL_GSM_SUMMARY_INSTALL_METHOD", "Install Method"},
{ "INSTALL_GSM_SUMMARY_TYPE_LABEL", "Install Type"},
{ "INSTALL_GSM_SUMMARY_TYPE_INSTANTGSM_LABEL", "InstantClient"},
{ "INSTALL_GSM_SUMMARY_TYPE_ADMINISTRATOR_LABEL", "Administrator"},
{ "INSTALL_GSM_SUMMARY_TYPE_RUNTIME_LABEL", "Runtime"},
{ "INSTALL_GSM_SUMMARY_TYPE_CUSTOM_LABEL", "Custom"},
{ "INSTALL_GSM_SUMMARY_TYPE_UPGRADE_LABEL", "Upgrade"},
{ "INSTALL_GSM_SUMMARY_DISK_SPACE", "Disk Space"},
{ "INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED", "required {0} available {1}"},
{ "INSTALL_GSM_LOCATION_DLG_LABEL_ORAHOME_DESC", "Specify a location for storing Oracle software files.  This location is the Oracle home directory."},
{ "INSTALL_GSM_LOCATION_DLG_LABEL_ORACLE_BASE", "Oracle base:"},
{ "INSTALL_GSM_LOCATION_DLG_LABEL_ORABASE_DESC", "Specify an Oracle base path to place all Oracle software and configuration-related files.  This location is the Oracle base directory."},
{ "INSTALL_GSM_FINISH_DLG_SUCCESS_PROMPT", "The installation of Oracle Client was successful."},
{ "INSTALL_GSM_FINISH_DLG_DESC", "Oracle GSM "},
{ "ORAMTS_DIALOG_DESC", "The Oracle MTS Recovery Service is automatically installed with Oracle Services for Microsoft Transaction Server. The Oracle MTS Recovery Service accepts requests to resolve in-doubt MS DTC-coordinated transactions started on this computer. Enter the port number on which the Oracle MTS Recovery Service will listen for requests on this computer." },
{ "PORT_NUMBER_LABEL", "&Specify port number: " },
{ "SCH_AGT_DIALOG_DESC", "Provide the following installation details for the Oracle Database Scheduler Agent." },
{ "SCH_AGT_HOSTNAME_LABEL", "&Scheduler Agent Host Name: " },
{ "SCH_AGT_PORT_NUM_LABEL", "Scheduler &Agent Port Number: " },
{ "MTS_PORT_DESC", "OraMTS Port Number" },
{ "ORACLE_SERVICE_USER","Oracle Service User" },
        };

  /**
   * ListResourceBundle calls this when it first builds its lookup map for this instance. Later
   * lookups read that map instead of calling this again.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns mesgKey itself rather than a copy, so the bundle sees exactly those rows. Each row
    // must stay a two-element pair of String key and value, and a null in either position makes
    // the map build throw NullPointerException.
    return mesgKey; 
  }
}
