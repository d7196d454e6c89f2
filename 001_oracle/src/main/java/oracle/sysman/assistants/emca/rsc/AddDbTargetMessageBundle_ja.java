/*
 * Supplies Japanese text for the target-management and EMCA clean/check messages as a
 * ListResourceBundle keyed by message identifiers. Java's ResourceBundle lookup chooses this class
 * for a Japanese locale through the _ja suffix on the base name. Values with {0} or {1} are
 * patterns whose arguments are filled in by the caller. Values without placeholders are used as
 * they stand.
 */
package oracle.sysman.assistants.emca.rsc;

import java.util.ListResourceBundle;

/**
 * The class name must stay the base bundle name plus _ja, or ResourceBundle.getBundle will not
 * find it for Japanese. Any key missing here is looked up in the parent bundle, if the lookup
 * chain has one.
 */
public class AddDbTargetMessageBundle_ja extends ListResourceBundle {

  /**
   * ListResourceBundle calls this on the first lookup and copies every key/value pair into its own
   * map, so getString reads that map rather than this array.
   */
  public Object[][] getContents(){
    // Hands back the shared static array itself, not a copy, so the bundle reads whatever the
    // array holds when it first loads.
    return contents;
  }

  /**
   * Each row is a two-element pair: a String key first, then the value for that key. In
   * "ADD_TARGET", the argument orcl as {0} gives ターゲットorclを追加しています followed by a trailing space.
   * Several values end in a colon or space, such as "ADD_TARGETS_FAILED", so text appended after
   * them stays separated.
   */
  static final Object[][] contents=
  {
    /*-----Add Targets log start------*/

		{ "INSUFFICIENT_PRIVILEGES","ユーザー{0}には、ターゲットの作成に必要な権限がありません。"},
		{"ADD_TARGET","ターゲット{0}を追加しています "},
		{"DELETE_TARGET","ターゲット{0}を削除しています "},
		{"UPDATE_TARGET","ターゲット{0}を更新しています "},
		{ "OMS_NOT_UP","Oracle Management Serviceは、指定のホストおよびポートで稼働していません。"},
		{ "NO_WEBSERVICE_SUPPORT","指定したOracle Management Service (OMS)はOracle Database 12cを管理するように認定されていません。Oracle Database管理プラグイン(リリース12.1.0.3以降)とともにEnterprise Manager12c Cloud Controlリリース2以降にアップグレードする必要があります。"},
		{ "NO_SUCH_ENTITY","このホストで、指定したOracle Management Service (OMS)のOracle Management Agentを検出できませんでした。このホストにOracle Management Agentがインストールされ、Enterprise Manager Cloud Controlを使用してターゲットを監視するように構成されている必要があります。"},
		{ "INVALID_CRED","EM管理ユーザー名またはパスワードが無効です。"},
		{ "RESPONSE","レスポンス{0}"},
		{ "INTERNAL_ERROR","内部エラー"},
		{ "ATTRIBUTE_NULL","プロパティ{0}の属性値がNULLまたは空です"},
		{ "RAC_DB_CRED_PROP","次のRacデータベースCredentialPropertiesを追加中"},
		{ "RAC_DB_PROP","次のRacデータベース・プロパティを追加中"},
		{ "ADD_TARGET_FAIL","ターゲット{0}を追加していません"},
		{ "UPDATE_TARGET_FAIL","ターゲット{0}を更新していません"},

		//Db_props
		{ "DB_CRED_PROP","次のデータベースCredentialPropertiesを追加中"},
		{ "DB_PROP","次のデータベース・プロパティを追加中"},


		//Listener_props
		{ "LISTENER_PROP","次のリスナー・プロパティを追加中"},

		//cluster_asm_props
		{ "CLUSTER_ASM_PROP","次のクラスタASMプロパティを追加中"},

		//cluster_asm_cred_props
		{ "CLUSTER_ASM_CRED_PROP","次のクラスタASM CredentialPropertiesを追加中"},

		//ASM props
		{ "ASM_PROP","次のASMプロパティを追加中"},

		// ASM cred_props
		{ "ASM_CRED_PROP","次のASM CredentialPropertiesを追加中"},

		//hasProps
		{ "HAS_PROP","次のHASプロパティを追加中"},

		//clusterProps
		{ "CLUSTER_PROP","次のCLUSTERプロパティを追加中"},

		//scanListenerProps
		{ "SCAN_PROP","次のSCANリスナー・プロパティを追加中"},
		{ "SCAN_FAIL","SCANリスナー詳細を取得できません"},
		{ "FILE_WRITE_FAIL","ファイル{0}に書き込めません"},
		{ "FILE_READ_FAIL","ファイル{0}に読み取れません"},

		//copy file to remote node
		{ "FILE_NOT_EXIST","ファイル{0}が存在しません。"},
		{ "COPY_FILE","ファイル{0}をノード{1}にコピーしています"},
		{ "ERROR_COPY_FILE","ファイル{0}をノード{1}にコピー中にエラーが発生しました"},

		//db param
		{ "NO_CONFIGURED_INSTANCE","{0}用に構成されているインスタンスはありません"},
		{ "NO_ASM_CONFIGURED_INSTANCE","構成されているASMインスタンスはありません"},
		{ "NO_PROXY_ASM_CONFIGURED_INSTANCE","構成されているプロキシASMインスタンスはありません"},
		{ "NO_IOS_ASM_CONFIGURED_INSTANCE","構成されているIOServerインスタンスはありません"},
		{ "ERROR_ASM_INSTANCE","ASMのノードリストおよびインスタンス・リストの判別中にエラーが発生しました"},
		{ "ERROR_PROXY_ASM_INSTANCE","ASMプロキシのノードリストおよびインスタンス・リストの判別中にエラーが発生しました"},
		{ "ERROR_PROXY_ASM_INSTANCE","IOServerのノードリストおよびインスタンス・リストの判別中にエラーが発生しました"},

		//clusterDetails
		{ "SCAN_NAME_FAIL","SCAN名の取得に失敗しました"},
		{ "SCAN_PORT_FAIL","SCAN名ポートの取得に失敗しました"},
		{"EONS_PORT_FAIL","EONS名ポートの取得に失敗しました"},

		/*-----Add Targets log end------*/

		{"ADD_TARGETS_FAILED","次のターゲットの追加に失敗しました: "},
		{"DELETE_TARGETS_FAILED","次のターゲットの削除に失敗しました: "},
		{"UPDATE_TARGETS_FAILED","次のターゲットの更新に失敗しました: "},
		{"EM_CONFIG_FAILED","Enterprise Managerの更新に失敗しました:"},
		{"EMCA_CLEAN_START","EMCAクリーン構成START"},
		{"EMCA_CLEAN_END","EMCAクリーン構成END"},
		{"CHECK_EM_CONFIG","データベースのエンタープライズ構成の確認中:"},
		{"PROVIDE_PROPERTY","プロパティEMCP_OMS_PWDを指定してください。"},
		{"NO_EM_CONFIG","データベースには何も実行されませんでした:"},
		{"DB_TO_UPDATE","Enterprise Managerにより構成されたデータベース: "},
		{"NO_DB_TO_UPDATE","更新するデータベースはありません。"},
		{"CLEAN_EM_CONFIG","データベースのエンタープライズ構成をクリーニング中:"},
		{"CLEAN_EM_CONFIG_SUCC","データベースのエンタープライズ構成のクリーニングに成功しました : "},
		{"CLEAN_EM_CONFIG_FAIL","データベースのエンタープライズ構成のクリーニングに失敗しました: "},
		{"EMCA_CHECK_START","EMCA確認構成START"},
		{"EMCA_CHECK_END","EMCA確認構成END"},
		{"OMS_USER","OMSのユーザー名"},
		{"OMS_PWD","OMSのパスワード"},
		{"READ_PWD_FAIL","パスワードの読取りに失敗しました"},
		{"CONFIRMATION_QUESTION","OMSの詳細を再入力しますか"},
		{"ERROR_READING_INPUT","入力の読取り中にエラーが発生しました。"},
		{"OMS_PWD_INPUT","OMSユーザー[ {0} ]のパスワード"},
		{"ASM_PWD_INPUT","ASMユーザー[ {0} ]のパスワード "}

  };
}
