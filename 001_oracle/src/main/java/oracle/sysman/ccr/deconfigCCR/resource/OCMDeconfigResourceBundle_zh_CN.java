/*
 * Supplies the Simplified Chinese message texts for the CCR deconfiguration tool as a
 * ListResourceBundle, keyed by the same names as the base bundle OCMDeconfigResourceBundle. Java's
 * ResourceBundle.getBundle picks this class by its _zh_CN suffix when the requested locale is
 * zh_CN and chains it to the base bundle, so a key absent here is looked up there instead. The
 * static getResBundle loads the bundle for the default locale once, retries with English if that
 * load throws, and keeps the result in a static field for later calls.
 */
package oracle.sysman.ccr.deconfigCCR.resource;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class OCMDeconfigResourceBundle_zh_CN extends ListResourceBundle
{

  /**
   * Holds the base family name, not this class's own name, so getBundle adds the locale suffix
   * itself. With a default locale of zh_CN it tries the name ending in _zh_CN (this class), then
   * _zh, then the bare base name, and the ones it finds become the parents of the first.
   */
  private static final String BASE_RESOURCE_CLASS  =
                                  OCMDeconfigResourceBundle.class.getName();
  /**
   * Cache filled by getResBundle. It belongs to this class alone, so the zh_TW class keeps its own
   * copy. It stays null when both loads fail, so the next call tries again.
   */
  static ResourceBundle           ms_rbBundle      = null;

  /**
   * Each row is a key and its text, and a key only overrides the base bundle when it matches the
   * base key exactly. ListResourceBundle throws if a key or value is null when it builds its
   * lookup table. Texts with {0} or {1} are MessageFormat patterns filled by argument index:
   * EXEC_CMD formatted with "ls" gives 执行命令: ls, while getString alone returns the pattern
   * unchanged. FILE_EXISTS ends with a space, FILE_NOT_EXISTS starts with one, and several texts
   * end in a colon, because a path or value is appended to them.
   */
  static final Object  resources[][]            = {
                                                    { "ISWIN", "平台为 Windows: {0}" },
                                                    { "ERROR_READING_INPUT",
                                                      "读取输入内容时出错" },
                                                    { "OPTIONAL", "可选" },
                                                    {
                                                      "COMPLETE_COPYING_FILE",
                                                      "已将文件 {0} 复制到 {1}"
                                                    },
                                                    { "COPYING_FILE",
                                                      "将文件 {0} 复制到 {1}" },
                                                    { "FILE_NOT_EXIST",
                                                      "文件/目录 {0} 不存在" },
                                                    { "CANNOT_READ_FILE",
                                                      "无法读取文件 {0}" },
                                                    { "DECONFIG_RAC",
                                                      "取消配置 RAC 的 CCR" },
                                                    { "DECONFIG_NONRAC",
                                                      "取消配置 NONRAC 的 CCR" },
                                                    { "EXEC_CMD",
                                                      "执行命令: {0}" },
                                                    {
                                                      "EXEC_CMD_INTERRUPTED",
                                                      "命令 {0} 的执行已 {1} 中断。正在中止..."
                                                    },
                                                    {
                                                      "OPERATION_FAILED",
                                                      "请求的操作 {0} 无法执行, 状态为 {1}"
                                                    },
                                                    { "PROCESS_NODELIST",
                                                      "循环通过指定节点 {0}" },
                                                    { "OPS_EXEC_CMD",
                                                      "执行集群命令: {0}" },
                                                    {
                                                      "OPS_COMPLETELY_FAILED",
                                                      "请求的集群处理命令 {0} 无法执行。ExceptionMessage={1}。正在终止..."
                                                    },
                                                    {
                                                      "OPERATION_COMPLETED",
                                                      "请求的操作已完成, 状态为 0"
                                                    },
                                                    { "CCR_CHK_MSG",
                                                      "检查 CCR 的配置状态" },
                                                    { "CCR_CLN_MSG",
                                                      "清理 CCR 的配置" },
                                                    {
                                                      "CCR_CHK_OH_CCR_CFG",
                                                      "Oracle 主目录已存在并且 CCR 已配置"
                                                    },
                                                    {
                                                      "CCR_CHK_OH_NOCCR_NOCFG",
                                                      "Oracle 主目录已存在, 但 CCR 目录不存在, 而且 CCR 未配置"
                                                    },
                                                    {
                                                      "CCR_CHK_NO_OH_AND_CFG",
                                                      "Oracle 主目录不存在, 但 CCR 已配置"
                                                    },
                                                    {
                                                      "CCR_CHK_OH_CCR_NOCFG",
                                                      "Oracle 主目录已存在且具有 CCR 目录, 但 CCR 未配置"
                                                    },
                                                    {
                                                      "CCR_CLN_OH_CCR_CFG",
                                                      "通过执行 CCR 二进制文件清理 CCR 配置"
                                                    },
                                                    {
                                                      "CCR_CLN_OH_NOCCR_NOCFG",
                                                      "由于 Oracle 主目录或 CCR 目录不存在, 因此跳过通过执行 CCR 二进制文件清理 CCR 配置"
                                                    },
                                                    {
                                                      "CCR_CLN_NO_OH_AND_CFG",
                                                      "由于 Oracle 主目录或 CCR 目录不存在, 因此通过执行用于删除其 crontab 条目和进程的清理脚本来清理 CCR 配置"
                                                    },
                                                    {
                                                      "CCR_CLN_NO_OH_AND_CFG_NT",
                                                      "由于 Oracle 主目录或 CCR 目录不存在, 因此清理 CCR 注册表键和服务"
                                                    },
                                                    {
                                                      "CCR_CLN_OH_DELCCR_NOCFG",
                                                      "由于 CCR 未配置, 因此跳过清理 CCR 配置"
                                                    },
                                                    { "CCR_SHARED_CLUSTER",
                                                      "为共享集群: " },
                                                    { "INVALID_CHK_STATUS",
                                                      "检查配置状态无效" },
                                                    { "FILE_EXISTS",
                                                      "文件存在于 " },
                                                    { "FILE_NOT_EXISTS",
                                                      " 文件未存在于 " },
                                                    {
                                                      "CCR_CLN_NO_OH_AND_CFG_CP_SCRIPT",
                                                      "无法复制 Temp/UserHome 目录中的清理脚本, 请执行以下脚本以清理指定节点或当前主机 (本地节点) 中的 OCM 进程"
                                                    },
                                                    {
                                                      "OCM_CHK_LOG",
                                                      "OCM 检查日志文件位置: "
                                                    },
                                                    {
                                                      "OCM_CLN_LOG",
                                                      "OCM 清理日志文件位置: "
                                                    },
                                                    { "CCR_CHK_FINISH",
                                                      "CCR 检查已完成" },
                                                    { "CCR_CLN_FINISH",
                                                      "CCR 清理已完成" },
                                                    {
                                                      "CCR_CHK_STATUS_AGAIN",
                                                      "无法获取 CCR 的检查状态, 因此重新检查 CCR 的配置状态"
                                                    }
                                                };

  /**
   * ListResourceBundle calls this the first time it needs a key. It returns the shared static
   * array itself rather than a copy, and the superclass reads it once to build its lookup map.
   */
  protected Object[][] getContents()
  {
    return resources;
  }

  /**
   * Because this method is static, calling it through this class still loads the bundle for the
   * JVM default locale, not necessarily this zh_CN bundle. With a default of zh_TW, for instance,
   * the result is the zh_TW bundle. Callers must allow for a null result.
   */
  public static ResourceBundle getResBundle()
  {
    // Fast path: once a load has succeeded, the cached bundle is returned without checking the
    // default locale again, so a later Locale.setDefault has no effect here.
    if (ms_rbBundle != null)
    {
      return ms_rbBundle;
    }

    // getBundle throws MissingResourceException when no bundle in the chain, down to the base
    // name, can be found. Catching Exception also covers any other failure raised while loading
    // the bundle classes.
    try
    {
      ms_rbBundle =
          ResourceBundle.getBundle(BASE_RESOURCE_CLASS, Locale.getDefault());
    }
    catch (Exception session)
    {
      // Second attempt with English. It runs only when the default-locale lookup threw.
      try
      {
        ms_rbBundle =
            ResourceBundle
                .getBundle(BASE_RESOURCE_CLASS, Locale.ENGLISH);
      }
      catch (Exception fallback)
      {
        // Leaving the cache null makes this call return null and makes the next call repeat both
        // lookups from the start.
        ms_rbBundle = null;
      }
    }

    // The value is either the cached bundle or null, and on a null result nothing has been cached.
    return ms_rbBundle;
  }
}
