/*
 * Supplies the Japanese text for the GSM installer wizard as a fixed table of key and value string
 * pairs. The ResourceBundle lookup picks this class for a Japanese locale by its _ja name suffix.
 * When a key is asked for, the base class reads the table through getContents. Keys not found here
 * fall back to the parent bundle for the same base name, and a key missing from every bundle
 * raises MissingResourceException. Callers share the table only through the string keys, so a key
 * renamed here but not at its call site stops resolving for Japanese users.
 */
package oracle.install.ivw.gsm.resource;

import java.util.ListResourceBundle;

/**
 * The lookup behavior comes from ListResourceBundle, so this class only has to supply contents and
 * declares no constructor or state of its own.
 */
public class GSMDialogLabelResID_ja extends ListResourceBundle {

    /**
     * Each row is a key and its value, and the base class fails with NullPointerException when it
     * builds its table if either is null. A repeated key would keep only one of its values, so
     * each key should appear once. A few values, such as application.logo and application.splash,
     * are paths beginning with a slash rather than Japanese text. Values containing {0} or {1},
     * such as the disk space line, are returned unformatted, and callers fill the arguments
     * themselves. Two distinct keys, the install type upgrade label and the install mode upgrade
     * label, carry the same text, so each can be edited without affecting the other.
     */
    static final Object[][] mesgKey = { 

        {"application.name", "Oracle Database 12cリリース2 GSMインストーラ"},

        {"application.logo", "/oracle/install/ivw/gsm/resource/image/logo.png"},

        {"application.splash", "/oracle/install/ivw/gsm/resource/image/splash.gif"},

        {"inventoryPage.name", "インベントリの作成"},

        {"getOracleHome.name", "インストール場所の指定"},

        {"performChecks.name", "前提条件チェックの実行"},

        {"performChecks.tag", "前提条件のチェック"},

        {"summary.name", "サマリー"},

        {"setup.name", "製品のインストール"},

        {"finish.name", "終了"},

        {"finishupdates.name", "更新の終了"},
        
        {"recordingFinished.name", "記録の終了"},

        {"setup.description", "Oracle Database Global Service Managerのインストール"},

        {"configJob.description", "Oracle Database Global Service Managerの構成"},

        {"wizard.titleBar.wizardName", "Oracle Database 12cリリース2 Global Service Manager (GSM/GDS)インストーラ"},

        {"getWindowsSecureOptionDetails.name", "Oracleホーム・ユーザーの指定"},

        {"getWindowsSecureOptionDetails.tag","Oracleホームのユーザー選択"},

        {"productLanguage.name", "製品言語の選択"},

        {"AutoUpdatesOptionsUI.name", "Software Updateのダウンロード"},

        {"UpdatesListUI.name", "Software Updateの適用"},
        
        {"INSTALL_GSM_INSTALL_TYPE_DLG_PROMPT", "インストール・タイプ"},

        {"INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_LABEL", "InstantClient ({0})(&S)"},

        {"INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_PROMPT", "Instant Clientソフトウェアのインストール"},

        {"INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_LABEL", "管理者({0})(&A)"},

        {"INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_PROMPT", "管理コンソール、管理ツール、ネットワーク・サービス、ユーティリティおよび基本クライアント・ソフトウェアをインストールします。"},

        {"INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_LABEL", "ランタイム({0})(&R)"},

        {"INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_PROMPT", "アプリケーション開発ツール、ネットワーク・サービスおよび基本クライアント・ソフトウェアをインストールします。"},

        {"INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_LABEL", "カスタム(&C)"},

        {"INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_PROMPT", "個々のコンポーネントを選択し、インストールできます。"},

        {"INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_LABEL", "アップグレード(&U)"},

        {"INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_PROMPT", "既存のクライアント・ソフトウェアを現在のバージョンで更新します。"},

        {"INSTALL_GSM_INSTALL_MODE_PROMPT", "インストール・モードを選択します。"},

        {"INSTALL_GSM_INSTALL_MODE_NEWINSTALL_LABEL", "新規インストール(&I)"},

        {"INSTALL_GSM_INSTALL_MODE_NEWINSTALL_PROMPT", "クライアント・ソフトウェアを新しい場所にインストールします。"},

        {"INSTALL_GSM_INSTALL_MODE_UPGRADE_LABEL", "アップグレード(&U)"},

        {"INSTALL_GSM_INSTALL_MODE_UPGRADE_PROMPT", "既存のクライアント・ソフトウェアを現在のバージョンで更新します。"},

        {"INSTALL_GSM_SUMMARY_GLOBAL_SETTING_CATEGORY", "グローバル設定"},
        
        {"INSTALL_GSM_SUMMARY_USER_DETAIL_CATEGORY", "ユーザーおよびグループの情報"},

        {"INSTALL_GSM_SUMMARY_INVENTORY_CATEGORY", "インベントリの情報"},
        
        {"INSTALL_GSM_SUMMARY_INVENTORY_LOCATION", "インベントリの場所。"},

        {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_BASE", "Oracleベース"},

        {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME",  "Oracleホームの場所"},

        {"INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME_NAME",  "Oracleホーム名"},

        {"INSTALL_GSM_SUMMARY_TITLE_SOURCE_LOC",  "ソースの場所"},

        {"INSTALL_GSM_SUMMARY_INSTALL_USER",  "ユーザー名:"},

        {"INSTALL_GSM_SUMMARY_OPER_GROUP",  "oraInventoryグループ"},

        {"INSTALL_GSM_SUMMARY_INSTALL_METHOD", "インストール方法" },

        {"INSTALL_GSM_SUMMARY_TYPE_LABEL", "インストール・タイプ"},

        {"INSTALL_GSM_SUMMARY_TYPE_INSTANTGSM_LABEL", "InstantClient"},

        {"INSTALL_GSM_SUMMARY_TYPE_ADMINISTRATOR_LABEL", "管理者"},

        {"INSTALL_GSM_SUMMARY_TYPE_RUNTIME_LABEL", "ランタイム"},

        {"INSTALL_GSM_SUMMARY_TYPE_CUSTOM_LABEL", "カスタム"},

        {"INSTALL_GSM_SUMMARY_TYPE_UPGRADE_LABEL", "アップグレード"},

        {"INSTALL_GSM_SUMMARY_DISK_SPACE", "ディスク領域"},

        {"INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED", "必須{0}、使用可能{1}"},

        {"INSTALL_GSM_LOCATION_DLG_LABEL_ORAHOME_DESC", "Oracleソフトウェア・ファイルを格納する場所を指定します。この場所がOracleホーム・ディレクトリです。"},

        {"INSTALL_GSM_LOCATION_DLG_LABEL_ORACLE_BASE", "Oracleベース:"},

        {"INSTALL_GSM_LOCATION_DLG_LABEL_ORABASE_DESC", "すべてのOracleソフトウェアおよび構成関連ファイルを格納するOracleベースのパスを指定します。この場所がOracleベース・ディレクトリです。"},

        {"INSTALL_GSM_FINISH_DLG_SUCCESS_PROMPT","Oracle Clientのインストールが成功しました。"},

        {"INSTALL_GSM_FINISH_DLG_DESC","Oracle GSM "},

        {"ORAMTS_DIALOG_DESC", "Oracle MTS Recovery Serviceは、Oracle Services for Microsoft Transaction Serverと共に自動的にインストールされます。Oracle MTS Recovery Serviceは、このコンピュータで開始されたMS DTC（分散トランザクション・コーディネータ）で発生した問題を解決する要求を受け入れます。Oracle MTS Recovery Serviceが要求を受け入れるポート番号を入力してください。"},

        {"PORT_NUMBER_LABEL", "ポート番号の指定(&S): " },

        {"SCH_AGT_DIALOG_DESC", "Oracle Database Scheduler Agentの次のインストールの詳細を指定してください。"},

        {"SCH_AGT_HOSTNAME_LABEL", "Scheduler Agentのホスト名(&S): " },

        {"SCH_AGT_PORT_NUM_LABEL", "Scheduler Agentのポート番号(&A): " },

        {"MTS_PORT_DESC", "OraMTSポート番号" },

        {"ORACLE_SERVICE_USER", "Oracleサービス・ユーザー" }

    };

    /**
     * The base class calls this method when it builds its lookup table, so rows added to mesgKey
     * take effect without any other change.
     */
    @Override
    public Object[][] getContents(){
        // Returns the shared static array itself rather than a copy, so every instance of this
        // bundle reads the same rows.
        return mesgKey;
    }
}
