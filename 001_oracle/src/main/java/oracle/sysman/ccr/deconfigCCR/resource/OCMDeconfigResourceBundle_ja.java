/*
 * Holds the Japanese message table for the CCR deconfiguration tool, plus a cached accessor for
 * the whole bundle family. The static initializer fills the table and records the base class name,
 * and getResBundle loads from that name, trying the default locale first and English as the
 * fallback.
 */
package oracle.sysman.ccr.deconfigCCR.resource;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class OCMDeconfigResourceBundle_ja extends ListResourceBundle {
   private static final String BASE_RESOURCE_CLASS;
   /**
    * Shared cache of the loaded family; while it is null, the next getResBundle call repeats both
    * lookups.
    */
   static ResourceBundle ms_rbBundle = null;
   static final Object[][] resources;
   static Class baseResourceClassCache;

   protected Object[][] getContents() {
      return resources;
   }

   public static ResourceBundle getResBundle() {
      if (ms_rbBundle != null) {
         return ms_rbBundle;
      } else {
         try {
            // The family is looked up by base name, so the variant returned depends on the default
            // locale and not on this class.
            ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS, Locale.getDefault());
         } catch (Exception e) {
            try {
               ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS, Locale.ENGLISH);
            } catch (Exception e1) {
               // With both locales failing, null is cached and returned, and callers must handle
               // it.
               ms_rbBundle = null;
            }
         }

         return ms_rbBundle;
      }
   }

   /**
    * Rethrows a missing class as NoClassDefFoundError, so the static initializer, which cannot
    * throw checked exceptions, aborts class loading instead.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
         throw error;
      }
   }

   static {
      // Resolve the base bundle class once and cache it
      Class baseClass = baseResourceClassCache;
      // The field is still null during first initialization, so this branch resolves and caches
      // the base class.
      if (baseResourceClassCache == null) {
         baseResourceClassCache = classForName("oracle.sysman.ccr.deconfigCCR.resource.OCMDeconfigResourceBundle");
         baseClass = baseResourceClassCache;
      }

      // Taking the name from the loaded Class confirms that the base bundle exists before any
      // message is served.
      BASE_RESOURCE_CLASS = baseClass.getName();
      // The keys are the same as in the Italian bundle. {0} and {1} are positional arguments, and
      // values such as FILE_NOT_EXISTS keep their leading and trailing spaces.
      Object[][] contents = new Object[][]{{"ISWIN", "プラットフォームはWindowsです: {0}"}, {"ERROR_READING_INPUT", "入力の読取り中にエラーが発生しました"}, {"OPTIONAL", "オプション"}, {"COMPLETE_COPYING_FILE", "ファイル{0}の{1}へのコピーを完了しました"}, {"COPYING_FILE", "ファイル{0}を{1}にコピーしています"}, {"FILE_NOT_EXIST", "ファイル/ディレクトリ{0}が存在しません"}, {"CANNOT_READ_FILE", "ファイル{0}を読み取れません"}, {"DECONFIG_RAC", "RAC用のCCRを構成解除しています"}, {"DECONFIG_NONRAC", "RAC以外用のCCRを構成解除しています"}, {"EXEC_CMD", "コマンド: {0}を実行しています"}, {"EXEC_CMD_INTERRUPTED", "コマンド: {0}の実行が中断されました{1}。中断しています..."}, {"OPERATION_FAILED", "リクエストされた操作{0}の実行が状態={1}で失敗しました"}, {"PROCESS_NODELIST", "指定したノード{0}間をループしています"}, {"OPS_EXEC_CMD", "クラスタ・コマンド: {0}を実行しています "}, {"OPS_COMPLETELY_FAILED", "リクエストされたクラスタ処理コマンド={0}の実行に失敗しました。ExceptionMessage={1}。終了しています..."}, {"OPERATION_COMPLETED", "リクエストされた操作が状態=0で完了しました"}, {"CCR_CHK_MSG", "CCRの構成ステータスをチェックしています"}, {"CCR_CLN_MSG", "CCRの構成をクリーニングしています"}, {"CCR_CHK_OH_CCR_CFG", "Oracleホームが存在し、CCRが構成されています"}, {"CCR_CHK_OH_NOCCR_NOCFG", "Oracleホームは存在しますが、CCRディレクトリが存在せず、CCRも構成されていません"}, {"CCR_CHK_NO_OH_AND_CFG", "Oracleホームが存在しませんが、CCRは構成されています"}, {"CCR_CHK_OH_CCR_NOCFG", "CCRディレクトリがあるOracleホームは存在しますが、CCRが構成されていません"}, {"CCR_CLN_OH_CCR_CFG", "バイナリを実行してCCR構成をクリーニングしています"}, {"CCR_CLN_OH_NOCCR_NOCFG", "OracleホームまたはCCRディレクトリが存在しないため、CCRバイナリの実行によるCCR構成のクリーニングをスキップしています"}, {"CCR_CLN_NO_OH_AND_CFG", "OracleホームまたはCCRディレクトリが存在しないため、crontabエントリとプロセスを削除するクリーンアップ・スクリプトを実行してCCR構成をクリーニングしています"}, {"CCR_CLN_NO_OH_AND_CFG_NT", "OracleホームまたはCCRディレクトリが存在しないため、CCRのレジストリ・キーとサービスをクリーニングしています"}, {"CCR_CLN_OH_DELCCR_NOCFG", "CCRが構成されていないため、CCR構成のクリーニングをスキップしています"}, {"CCR_SHARED_CLUSTER", "共有クラスタ: "}, {"INVALID_CHK_STATUS", "構成のチェック・ステータスが無効です "}, {"FILE_EXISTS", "ファイルが存在します "}, {"FILE_NOT_EXISTS", " ファイルが存在しません "}, {"CCR_CLN_NO_OH_AND_CFG_CP_SCRIPT", "Temp/UserHomeディレクトリ内のクリーンアップ・スクリプトをコピーできません。次のスクリプトを実行して、指定したノードまたは現在のホスト(ローカル・ノード)のOCMプロセスをクリーニングしてください "}, {"OCM_CHK_LOG", "OCMチェック・ログ・ファイルの場所: "}, {"OCM_CLN_LOG", "OCMクリーニング・ログ・ファイルの場所: "}, {"CCR_CHK_FINISH", "CCRチェックが終了しました"}, {"CCR_CLN_FINISH", "CCRクリーニングが終了しました"}, {"CCR_CHK_STATUS_AGAIN", "CCRのチェック・ステータスを取得できません。CCRの構成ステータスを再度チェックしています"}};
      resources = contents;
   }
}
