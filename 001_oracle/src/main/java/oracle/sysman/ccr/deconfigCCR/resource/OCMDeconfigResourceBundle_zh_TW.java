/*
 * Supplies the Traditional Chinese message texts for the CCR deconfiguration tool as a
 * ListResourceBundle that overrides the base bundle OCMDeconfigResourceBundle key by key.
 * ResourceBundle.getBundle finds it through its _zh_TW suffix when the requested locale is zh_TW,
 * and any key missing here resolves through the parent chain to the base bundle. A static
 * getResBundle resolves the bundle for the default locale, falls back to English when that lookup
 * throws, and caches what it gets in a static field.
 */
package oracle.sysman.ccr.deconfigCCR.resource;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class OCMDeconfigResourceBundle_zh_TW extends ListResourceBundle
{

  /**
   * The lookup name is the base family, and getBundle appends the locale. For a zh_TW default it
   * tries the _zh_TW name (this class) first, then _zh, then the bare base name as parents.
   */
  private static final String BASE_RESOURCE_CLASS  =
                                  OCMDeconfigResourceBundle.class.getName();
  /**
   * This class's own cache, separate from the one in the zh_CN class. It remains null after a
   * failed load, so the lookup is retried on the following call.
   */
  static ResourceBundle           ms_rbBundle      = null;

  /**
   * Rows pair a key with its text, and the keys must match the base bundle's keys exactly to
   * replace its texts. A null key or value makes ListResourceBundle throw when it first loads the
   * table. {0} and {1} are MessageFormat argument slots: OPERATION_FAILED formatted with
   * "deconfig" and 1 yields 無法執行要求的作業 deconfig, 狀態為 1. Leading and trailing spaces and the closing
   * colons in texts such as FILE_NOT_EXISTS, OPS_EXEC_CMD and OCM_CHK_LOG are part of the values,
   * because other text is joined onto them.
   */
  static final Object  resources[][]            = {
                                                    { "ISWIN", "平台是 Windows : {0}" },
                                                    { "ERROR_READING_INPUT",
                                                      "讀取輸入時發生錯誤" },
                                                    { "OPTIONAL", "選用性" },
                                                    {
                                                      "COMPLETE_COPYING_FILE",
                                                      "已完成將檔案 {0} 複製到 {1}"
                                                    },
                                                    { "COPYING_FILE",
                                                      "正在將檔案 {0} 複製到 {1}" },
                                                    { "FILE_NOT_EXIST",
                                                      "檔案/目錄 {0} 不存在" },
                                                    { "CANNOT_READ_FILE",
                                                      "無法讀取檔案 {0}" },
                                                    { "DECONFIG_RAC",
                                                      "正在取消 RAC 的 ccr 組態設定" },
                                                    { "DECONFIG_NONRAC",
                                                      "正在取消 NONRAC 的 ccr 組態設定" },
                                                    { "EXEC_CMD",
                                                      "正在執行命令: {0}" },
                                                    {
                                                      "EXEC_CMD_INTERRUPTED",
                                                      "執行命令: {0} 時被中斷 {1}. 正在中止..."
                                                    },
                                                    {
                                                      "OPERATION_FAILED",
                                                      "無法執行要求的作業 {0}, 狀態為 {1}"
                                                    },
                                                    { "PROCESS_NODELIST",
                                                      "正在指定的節點 {0} 進行迴圈" },
                                                    { "OPS_EXEC_CMD",
                                                      "正在執行叢集命令: {0} " },
                                                    {
                                                      "OPS_COMPLETELY_FAILED",
                                                      "無法執行要求的叢集處理命令 {0}. ExceptionMessage={1}. 正在終止..."
                                                    },
                                                    {
                                                      "OPERATION_COMPLETED",
                                                      "已完成要求的作業, 狀態 = 0"
                                                    },
                                                    { "CCR_CHK_MSG",
                                                      "正在檢查 CCR 的組態狀態" },
                                                    { "CCR_CLN_MSG",
                                                      "正在清除 CCR 的組態" },
                                                    {
                                                      "CCR_CHK_OH_CCR_CFG",
                                                      "Oracle 本位目錄存在且已設定 CCR"
                                                    },
                                                    {
                                                      "CCR_CHK_OH_NOCCR_NOCFG",
                                                      "Oracle 本位目錄存在, 但 CCR 目錄不存在且未設定 CCR"
                                                    },
                                                    {
                                                      "CCR_CHK_NO_OH_AND_CFG",
                                                      "Oracle 本位目錄不存在, 但已設定 CCR"
                                                    },
                                                    {
                                                      "CCR_CHK_OH_CCR_NOCFG",
                                                      "Oracle 本位目錄與 CCR 目錄均存在, 但未設定 CCR"
                                                    },
                                                    {
                                                      "CCR_CLN_OH_CCR_CFG",
                                                      "執行此二進位檔案來清除 CCR 組態"
                                                    },
                                                    {
                                                      "CCR_CLN_OH_NOCCR_NOCFG",
                                                      "Oracle 本位目錄或 CCR 目錄不存在, 正執行 CCR 二進位檔案來略過清除 CCR 組態"
                                                    },
                                                    {
                                                      "CCR_CLN_NO_OH_AND_CFG",
                                                      "Oracle 本位目錄或 CCR 目錄不存在, 正執行清除命令檔來移除其 crontab 項目和處理作業以清除 CCR 組態"
                                                    },
                                                    {
                                                      "CCR_CLN_NO_OH_AND_CFG_NT",
                                                      "Oracle 本位目錄或 CCR 目錄不存在, 正在清除 CCR 登錄機碼和服務"
                                                    },
                                                    {
                                                      "CCR_CLN_OH_DELCCR_NOCFG",
                                                      "未設定 CCR, 正在略過清除 CCR 組態"
                                                    },
                                                    { "CCR_SHARED_CLUSTER",
                                                      "是共用的叢集 : " },
                                                    { "INVALID_CHK_STATUS",
                                                      "檢查組態狀態是否無效 " },
                                                    { "FILE_EXISTS",
                                                      "檔案存在於 " },
                                                    { "FILE_NOT_EXISTS",
                                                      " 檔案不存在於 " },
                                                    {
                                                      "CCR_CLN_NO_OH_AND_CFG_CP_SCRIPT",
                                                      "無法複製 Temp / UserHome 目錄中的清除命令檔, 請執行下列命令檔來清除指定節點或目前主機 (本機節點) 中的 OCM 處理作業"
                                                    },
                                                    {
                                                      "OCM_CHK_LOG",
                                                      "OCM 檢查日誌檔位置 : "
                                                    },
                                                    {
                                                      "OCM_CLN_LOG",
                                                      "OCM 清除日誌檔位置 : "
                                                    },
                                                    { "CCR_CHK_FINISH",
                                                      "CCR 檢查完畢" },
                                                    { "CCR_CLN_FINISH",
                                                      "CCR 清除完畢" },
                                                    {
                                                      "CCR_CHK_STATUS_AGAIN",
                                                      "無法取得 CCR 的檢查狀態, 正再次檢查 CCR 的組態狀態"
                                                    }
                                                };

  /**
   * Returns the static array itself. ListResourceBundle calls this once, when a key is first
   * requested, and copies the rows into its own map.
   */
  protected Object[][] getContents()
  {
    return resources;
  }

  /**
   * Being static, this returns the bundle for the default locale whichever class it is called
   * through. Under a zh_CN default, for instance, it yields the zh_CN bundle, not this one. The
   * result may be null.
   */
  public static ResourceBundle getResBundle()
  {
    // A bundle that has been cached is returned straight away, so the locale chosen on the first
    // successful call holds for the rest of the run.
    if (ms_rbBundle != null)
    {
      return ms_rbBundle;
    }

    // First try uses the default locale. A MissingResourceException, thrown when not even the base
    // bundle is found, or any other exception during loading moves on to the English attempt.
    try
    {
      ms_rbBundle =
          ResourceBundle.getBundle(BASE_RESOURCE_CLASS, Locale.getDefault());
    }
    catch (Exception session)
    {
      // English lookup, reached only after the default-locale lookup has thrown.
      try
      {
        ms_rbBundle =
            ResourceBundle
                .getBundle(BASE_RESOURCE_CLASS, Locale.ENGLISH);
      }
      catch (Exception fallback)
      {
        // Both lookups failed, so the cache is cleared and null is returned. Nothing is cached, so
        // both lookups run again on the next call.
        ms_rbBundle = null;
      }
    }

    // Returns the bundle just loaded and cached, or null when both lookups failed.
    return ms_rbBundle;
  }
}
