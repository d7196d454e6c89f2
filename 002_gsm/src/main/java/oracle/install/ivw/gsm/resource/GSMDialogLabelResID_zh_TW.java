/*
 * Traditional Chinese (zh_TW) text for the installer's wizard pages, titles, install-type and
 * install-mode choices, summary rows and location and service dialogs, packaged as a
 * java.util.ListResourceBundle. ResourceBundle lookup calls getContents once, copies the key/value
 * rows into its own map, and then answers getString or getObject by key. For example, asking this
 * bundle for "finish.name" returns the escaped string paired with that key in mesgKey. A key not
 * found here is looked up in the parent bundle chain that ResourceBundle.getBundle builds from the
 * locale suffix in the class name.
 */
package oracle.install.ivw.gsm.resource;

import java.util.ListResourceBundle;

public class GSMDialogLabelResID_zh_TW extends ListResourceBundle
{

  /**
   * ResourceBundle.getBundle creates locale bundles by reflection, so this class must keep a
   * public constructor that takes no arguments; removing it or making it non-public breaks loading
   * for this locale.
   */
  public GSMDialogLabelResID_zh_TW(){}

  /**
   * ListResourceBundle calls this lazily on the first lookup and caches the result, so the rows
   * are read only once per bundle instance.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy, so any code that changes mesgKey
    // before the first lookup changes what the bundle loads.
    return mesgKey;
  }

  /**
   * Each row must be a two-element pair with a String key first and a non-null value second; a
   * null key or value makes ListResourceBundle throw NullPointerException when it loads the table.
   * Keys are stored in a hash map in row order, so if a key appeared twice the later row would
   * replace the earlier one. The two "application.logo" and "application.splash" values are
   * resource paths that begin with '/', not display text. Values that contain {0} or {1}, such as
   * INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED with its two slots, are patterns that are filled in
   * positionally, so a translation must keep the same indices even if the words around them move.
   * The (&S), (&A), (&R), (&C), (&U) and (&I) markers are part of the stored strings and are
   * returned unchanged.
   */
  static final Object[][] mesgKey = {
      {"application.name","Oracle Database 12c \u7248\u672c 2 GSM \u5b89\u88dd\u7a0b\u5f0f"},
      {"application.logo","/oracle/install/ivw/gsm/resource/image/logo.png"},
      {"application.splash","/oracle/install/ivw/gsm/resource/image/splash.gif"},
      {"inventoryPage.name","\u5efa\u7acb\u7522\u54c1\u76ee\u9304"},
      {"getOracleHome.name","\u6307\u5b9a\u5b89\u88dd\u4f4d\u7f6e"},
      {"performChecks.name","\u57f7\u884c\u5148\u6c7a\u689d\u4ef6\u6aa2\u67e5"},
      {"performChecks.tag","\u5148\u6c7a\u689d\u4ef6\u6aa2\u67e5"},
      {"summary.name","\u6458\u8981"},
      {"setup.name","\u5b89\u88dd\u7522\u54c1"},
      {"finish.name","\u5b8c\u6210"},
      {"finishupdates.name","\u5b8c\u6210\u66f4\u65b0"},
      {"recordingFinished.name","\u9304\u88fd\u5b8c\u6210"},
      {"setup.description","Oracle Database Global Service Manager \u5b89\u88dd"},
      {"configJob.description","Oracle Database Global Service Manager \u7d44\u614b"},
      {"wizard.titleBar.wizardName","Oracle Database 12c \u7248\u672c 2 \u5168\u57df\u670d\u52d9\u7ba1\u7406\u7a0b\u5f0f (GSM) \u5b89\u88dd\u7a0b\u5f0f"},
      {"getWindowsSecureOptionDetails.name","\u6307\u5b9a Oracle \u672c\u4f4d\u76ee\u9304\u4f7f\u7528\u8005"},
      {"getWindowsSecureOptionDetails.tag","Oracle \u672c\u4f4d\u76ee\u9304\u4f7f\u7528\u8005\u9078\u53d6"},
      {"productLanguage.name","\u9078\u53d6\u7522\u54c1\u8a9e\u8a00"},
      {"AutoUpdatesOptionsUI.name","\u4e0b\u8f09\u8edf\u9ad4\u66f4\u65b0"},
      {"UpdatesListUI.name","\u5957\u7528\u8edf\u9ad4\u66f4\u65b0"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_PROMPT", "\u60a8\u8981\u57f7\u884c\u54ea\u4e00\u7a2e\u985e\u578b\u7684\u5b89\u88dd?"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_LABEL", "\u5feb\u901f\u5f9e\u5c6c\u7aef ({0})(&S)"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_PROMPT", "\u5b89\u88dd\u5feb\u901f\u5f9e\u5c6c\u7aef\u8edf\u9ad4"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_LABEL", "\u7ba1\u7406\u54e1\u7248\u672c\u5b89\u88dd ({0})(&A)"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_PROMPT", "\u5b89\u88dd\u7ba1\u7406\u4e3b\u63a7\u53f0\u3001\u7ba1\u7406\u5de5\u5177\u3001\u7db2\u8def\u670d\u52d9\u3001\u516c\u7528\u7a0b\u5f0f, \u4ee5\u53ca\u57fa\u672c\u5f9e\u5c6c\u7aef\u8edf\u9ad4."},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_LABEL", "\u4e00\u822c\u57f7\u884c\u7a0b\u5f0f\u7248\u672c\u5b89\u88dd ({0})(&R)"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_PROMPT", "\u5b89\u88dd\u958b\u767c\u61c9\u7528\u7a0b\u5f0f\u7684\u5de5\u5177, \u7db2\u8def\u670d\u52d9\u548c\u57fa\u672c\u5f9e\u5c6c\u7aef\u8edf\u9ad4."},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_LABEL", "\u81ea\u8a02(&C)"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_PROMPT", "\u8b93\u60a8\u9078\u64c7\u8981\u5b89\u88dd\u7684\u500b\u5225\u5143\u4ef6."},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_LABEL", "\u5347\u7d1a(&U)"},
      {"INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_PROMPT", "\u5c07\u73fe\u6709\u7684\u5f9e\u5c6c\u7aef\u8edf\u9ad4\u66f4\u65b0\u70ba\u76ee\u524d\u7684\u7248\u672c."},

      {"INSTALL_GSM_INSTALL_MODE_PROMPT", "\u8acb\u9078\u64c7\u5b89\u88dd\u6a21\u5f0f."},
      {"INSTALL_GSM_INSTALL_MODE_NEWINSTALL_LABEL", "\u65b0\u5b89\u88dd(&I)"},
      {"INSTALL_GSM_INSTALL_MODE_NEWINSTALL_PROMPT", "\u5c07\u5f9e\u5c6c\u7aef\u8edf\u9ad4\u5b89\u88dd\u5230\u65b0\u7684\u4f4d\u7f6e."},
      {"INSTALL_GSM_INSTALL_MODE_UPGRADE_LABEL", "\u5347\u7d1a(&U)"},
      {"INSTALL_GSM_INSTALL_MODE_UPGRADE_PROMPT", "\u5c07\u73fe\u6709\u7684\u5f9e\u5c6c\u7aef\u8edf\u9ad4\u66f4\u65b0\u70ba\u76ee\u524d\u7684\u7248\u672c."},

      {"INSTALL_GSM_SUMMARY_GLOBAL_SETTING_CATEGORY", "\u5168\u57df\u8a2d\u5b9a\u503c"},
      {"INSTALL_GSM_SUMMARY_USER_DETAIL_CATEGORY", "\u4f7f\u7528\u8005\u548c\u7fa4\u7d44\u8cc7\u8a0a"},
      {"INSTALL_GSM_SUMMARY_INVENTORY_CATEGORY", "\u7522\u54c1\u76ee\u9304\u8cc7\u8a0a"},
      {"INSTALL_GSM_SUMMARY_INVENTORY_LOCATION", "\u7522\u54c1\u76ee\u9304\u4f4d\u7f6e."},
      {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_BASE", "Oracle \u57fa\u672c\u76ee\u9304"},
      {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME", "Oracle \u672c\u4f4d\u76ee\u9304\u4f4d\u7f6e"},
      {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME_NAME", "Oracle \u672c\u4f4d\u76ee\u9304\u540d\u7a31"},
      {"INSTALL_GSM_SUMMARY_TITLE_SOURCE_LOC", "\u4f86\u6e90\u4f4d\u7f6e"},
      {"INSTALL_GSM_SUMMARY_INSTALL_USER", "\u4f7f\u7528\u8005\u540d\u7a31:"},
      {"INSTALL_GSM_SUMMARY_OPER_GROUP", "oraInventory \u7fa4\u7d44"},
      {"INSTALL_GSM_SUMMARY_INSTALL_METHOD", "\u5b89\u88dd\u65b9\u6cd5"},
      {"INSTALL_GSM_SUMMARY_TYPE_LABEL", "\u5b89\u88dd\u985e\u578b"},
      {"INSTALL_GSM_SUMMARY_TYPE_INSTANTGSM_LABEL", "InstantClient"},
      {"INSTALL_GSM_SUMMARY_TYPE_ADMINISTRATOR_LABEL", "\u7ba1\u7406\u54e1"},
      {"INSTALL_GSM_SUMMARY_TYPE_RUNTIME_LABEL", "\u7a0b\u5f0f\u5be6\u969b\u57f7\u884c"},
      {"INSTALL_GSM_SUMMARY_TYPE_CUSTOM_LABEL", "\u81ea\u8a02"},
      {"INSTALL_GSM_SUMMARY_TYPE_UPGRADE_LABEL", "\u5347\u7d1a"},
      {"INSTALL_GSM_SUMMARY_DISK_SPACE", "\u78c1\u789f\u7a7a\u9593"},
      {"INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED", "\u9700\u8981: {0}, \u53ef\u7528: {1}"},


      {"INSTALL_GSM_LOCATION_DLG_LABEL_ORAHOME_DESC", "\u6307\u5b9a\u5132\u5b58 Oracle \u8edf\u9ad4\u6a94\u6848\u7684\u4f4d\u7f6e.  \u6b64\u4f4d\u7f6e\u662f Oracle \u672c\u4f4d\u76ee\u9304."},
      {"INSTALL_GSM_LOCATION_DLG_LABEL_ORACLE_BASE", "Oracle \u57fa\u672c\u76ee\u9304:"},
      {"INSTALL_GSM_LOCATION_DLG_LABEL_ORABASE_DESC", "\u6307\u5b9a\u7f6e\u653e\u6240\u6709 Oracle \u8edf\u9ad4\u548c\u7d44\u614b\u76f8\u95dc\u6a94\u6848\u7684 Oracle \u57fa\u672c\u76ee\u9304\u8def\u5f91.  \u6b64\u4f4d\u7f6e\u5373\u70ba Oracle \u57fa\u672c\u76ee\u9304."},

      {"INSTALL_GSM_FINISH_DLG_SUCCESS_PROMPT", "\u5df2\u9806\u5229\u5b89\u88dd Oracle \u5f9e\u5c6c\u7aef."},
      {"INSTALL_GSM_FINISH_DLG_DESC", "Oracle GSM "},
      {"ORAMTS_DIALOG_DESC", "\u300cOracle MTS \u5fa9\u539f\u670d\u52d9\u300d\u6703\u81ea\u52d5\u96a8\u8457 Oracle Services for Microsoft Transaction Server \u4e00\u8d77\u5b89\u88dd.\u300cOracle MTS \u5fa9\u539f\u670d\u52d9\u300d\u6703\u63a5\u53d7\u8981\u6c42, \u89e3\u6c7a\u5728\u6b64\u96fb\u8166\u4e0a\u555f\u52d5\u7684\u6709\u554f\u984c\u7684 MS DTC \u5354\u8abf\u4ea4\u6613. \u8acb\u8f38\u5165\u300cOracle MTS \u5fa9\u539f\u670d\u52d9\u300d\u7528\u65bc\u76e3\u807d\u6b64\u96fb\u8166\u4e0a\u4e4b\u8981\u6c42\u7684\u9023\u63a5\u57e0\u865f\u78bc."},
      {"PORT_NUMBER_LABEL", "\u6307\u5b9a\u9023\u63a5\u57e0\u865f\u78bc(&S): "},
      {"SCH_AGT_DIALOG_DESC", "\u70ba Oracle Database Scheduler Agent \u63d0\u4f9b\u4e0b\u5217\u5b89\u88dd\u8a73\u7d30\u8cc7\u8a0a."},
      {"SCH_AGT_HOSTNAME_LABEL", "Scheduler Agent \u4e3b\u6a5f\u540d\u7a31(&S): "},
      {"SCH_AGT_PORT_NUM_LABEL", "Scheduler Agent \u9023\u63a5\u57e0\u865f\u78bc(&A): "},
      {"MTS_PORT_DESC", "OraMTS \u9023\u63a5\u57e0\u865f\u78bc"},
      {"ORACLE_SERVICE_USER", "Oracle \u670d\u52d9\u4f7f\u7528\u8005"},
   };
}
