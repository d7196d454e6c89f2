/*
 * Supplies the Simplified Chinese text for the GSM installer's screens as a Java resource bundle.
 * Because of the _zh_CN suffix, ResourceBundle.getBundle picks this class when the requested
 * locale is zh_CN, and resolves any key missing here through the parent bundle chain.
 * ListResourceBundle builds its key-to-value map from getContents, so the static table below is
 * the only data source, and getString or getObject read from that map.
 */
package oracle.install.ivw.gsm.resource;

import java.util.ListResourceBundle;

/**
 * 此类用于列出所有 Installer 消息
 *
 */
public class GSMDialogLabelResID_zh_CN extends ListResourceBundle
{

  /**
   * Each row is a {key, value} pair. ListResourceBundle throws a NullPointerException for a null
   * key or value when it loads the table, and if a key appeared twice the later row would replace
   * the earlier one. Values holding {0} or {1}, such as the disk-space line, are stored literally,
   * so getString returns the braces unchanged and any substitution has to happen after lookup. The
   * logo and splash rows hold resource path strings rather than translated text, and getObject
   * returns them as plain strings like every other value.
   */
  static final Object[][] mesgKey = {
    {"application.name", "Oracle Database 12c 发行版 2 GSM 安装程序"},
    {"application.logo",
     "/oracle/install/ivw/gsm/resource/image/logo.png"},
    {"application.splash",
     "/oracle/install/ivw/gsm/resource/image/splash.gif"},
    {"inventoryPage.name", "创建产品清单"},
    {"getOracleHome.name", "指定安装位置"},
    {"performChecks.name", "执行先决条件检查"},
    {"performChecks.tag", "先决条件检查"},
    {"summary.name", "概要"},
    {"setup.name", "安装产品"},
    {"finish.name", "完成"},
    {"finishupdates.name", "完成更新"},
    {"recordingFinished.name", "记录完成"},
    {"setup.description", "Oracle Database Global Service Manager 安装"},
    {"configJob.description", "Oracle Database Global Service Manager 配置"},
    {"wizard.titleBar.wizardName", "Oracle Database 12c 发行版 2 Global Service Manager (GSM/GDS) 安装程序"},
    {"getWindowsSecureOptionDetails.name", "指定 Oracle 主目录用户"},
    {"getWindowsSecureOptionDetails.tag", "Oracle 主目录用户选择"},
    {"productLanguage.name", "选择产品语言"},
    {"AutoUpdatesOptionsUI.name", "下载软件更新"},
    {"UpdatesListUI.name", "应用软件更新"},

    //GSM
    {"INSTALL_GSM_INSTALL_TYPE_DLG_PROMPT", "您需要何种安装类型?"},
    {"INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_LABEL", "InstantClient ({0})(&S)"},
    {"INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_PROMPT", "安装 Instant Client 软件"},
    {"INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_LABEL", "管理员 ({0})(&A)"},
    {"INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_PROMPT", "安装管理控制台, 管理工具, 联网服务, 实用程序和基本客户机软件。"},
    {"INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_LABEL", "运行时 ({0})(&R)"},
    {"INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_PROMPT", "安装用于开发应用程序、网络服务和基本客户机软件的工具。"},
    {"INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_LABEL", "定制(&C)"},
    {"INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_PROMPT", "使您可选择单个组件进行安装。"},
    {"INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_LABEL", "升级(&U)"},
    {"INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_PROMPT", "使用当前版本升级现有客户机软件。"},
    {"INSTALL_GSM_INSTALL_MODE_PROMPT", "选择安装模式。"},
    {"INSTALL_GSM_INSTALL_MODE_NEWINSTALL_LABEL", "新安装(&I)"},
    {"INSTALL_GSM_INSTALL_MODE_NEWINSTALL_PROMPT", "将客户机软件安装到新位置中。"},
    {"INSTALL_GSM_INSTALL_MODE_UPGRADE_LABEL", "升级(&U)"},
    {"INSTALL_GSM_INSTALL_MODE_UPGRADE_PROMPT", "使用当前版本升级现有客户机软件。"},
    {"INSTALL_GSM_SUMMARY_GLOBAL_SETTING_CATEGORY", "全局设置"},
    {"INSTALL_GSM_SUMMARY_USER_DETAIL_CATEGORY", "用户和组信息"},
    {"INSTALL_GSM_SUMMARY_INVENTORY_CATEGORY", "产品清单信息"},
    {"INSTALL_GSM_SUMMARY_INVENTORY_LOCATION", "产品清单位置。"},
    {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_BASE", "Oracle 基目录"},
    {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME", "Oracle 主目录位置"},
    {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME_NAME", "Oracle 主目录名"},
    {"INSTALL_GSM_SUMMARY_TITLE_SOURCE_LOC", "源位置"},
    {"INSTALL_GSM_SUMMARY_INSTALL_USER", "用户名:"},
    {"INSTALL_GSM_SUMMARY_OPER_GROUP", "oraInventory 组"},
    {"INSTALL_GSM_SUMMARY_INSTALL_METHOD", "安装方法"},
    {"INSTALL_GSM_SUMMARY_TYPE_LABEL", "安装类型"},
    {"INSTALL_GSM_SUMMARY_TYPE_INSTANTGSM_LABEL", "InstantClient"},
    {"INSTALL_GSM_SUMMARY_TYPE_ADMINISTRATOR_LABEL", "管理员"},
    {"INSTALL_GSM_SUMMARY_TYPE_RUNTIME_LABEL", "运行时"},
    {"INSTALL_GSM_SUMMARY_TYPE_CUSTOM_LABEL", "自定义"},
    {"INSTALL_GSM_SUMMARY_TYPE_UPGRADE_LABEL", "升级"},
    {"INSTALL_GSM_SUMMARY_DISK_SPACE", "磁盘空间"},
    {"INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED", "要求 {0} 可用 {1}"},
    {"INSTALL_GSM_LOCATION_DLG_LABEL_ORAHOME_DESC", "指定用于存储 Oracle 软件文件的位置。此位置是 Oracle 主目录。"},
    {"INSTALL_GSM_LOCATION_DLG_LABEL_ORACLE_BASE", "Oracle 基目录:"},
    {"INSTALL_GSM_LOCATION_DLG_LABEL_ORABASE_DESC", "指定用于放置所有 Oracle 软件以及与配置相关的文件的 Oracle 基目录路径。此位置是 Oracle 基目录。"},
    {"INSTALL_GSM_FINISH_DLG_SUCCESS_PROMPT", "Oracle Client 已安装成功。"},
    {"INSTALL_GSM_FINISH_DLG_DESC", "Oracle GSM "},
    {"ORAMTS_DIALOG_DESC", "Oracle MTS Recovery Service 是随 Oracle Services for Microsoft Transaction Server 自动安装的。Oracle MTS Recovery Service 接收请求, 解决在此机器上启动的有问题的 MS DTC 协调的事务处理。输入 Oracle MTS Recovery Service 在此计算机上监听请求的端口号。"},
    {"PORT_NUMBER_LABEL", "指定端口号(&S): "},
    {"SCH_AGT_DIALOG_DESC", "提供 Oracle Database Scheduler Agent 的以下安装详细资料。"},
    {"SCH_AGT_HOSTNAME_LABEL", "调度程序代理主机名(&S): "},
    {"SCH_AGT_PORT_NUM_LABEL", "调度程序代理端口号(&A): "},
    {"MTS_PORT_DESC", "OraMTS 端口号"},
    {"ORACLE_SERVICE_USER", "Oracle 服务用户"},
  };

  /**
   * ListResourceBundle calls this when it first needs its lookup map, not on every getString call,
   * so the rows are read once per bundle instance and later lookups go through the cached map.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the static array itself, so each call hands back the same object.
    return mesgKey;
  }
}
