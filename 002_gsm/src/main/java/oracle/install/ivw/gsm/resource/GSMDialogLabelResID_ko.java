/*
 * Supplies the Korean text for the GSM installer's wizard page names, install-type and
 * install-mode dialogs, summary entries and service dialogs as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle picks this class by the _ko suffix on its name when the Korean locale
 * is asked for. ListResourceBundle then calls getContents and builds its key lookup from the rows
 * of mesgKey. A key missing here is looked up in the parent bundle that ResourceBundle chains
 * behind this one.
 */
package oracle.install.ivw.gsm.resource;

import java.util.ListResourceBundle;

/**
 * Found by class name alone, so the package and the part before _ko must match the base name
 * callers pass to ResourceBundle.getBundle. The class also needs a public no-argument constructor,
 * which the implicit default supplies; adding a constructor with parameters would stop the bundle
 * from loading.
 */
public class GSMDialogLabelResID_ko extends ListResourceBundle
{
  /**
   * Each row is a {key, value} pair; a null key or value makes building the lookup fail, and a
   * repeated key lets the later row replace the earlier one. Values holding {0} or {1} are
   * templates that the reader fills. For example, INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED puts the
   * needed size in {0} and the free size in {1}. The logo and splash rows hold resource paths
   * rather than text and are the same as in the pt_BR bundle.
   */
  static final Object[][] mesgKey = {

    { "application.name", "Oracle Database 12c 릴리스 2 GSM 설치 프로그램" },
    { "application.logo", "/oracle/install/ivw/gsm/resource/image/logo.png" },
    { "application.splash",
      "/oracle/install/ivw/gsm/resource/image/splash.gif" },
    { "inventoryPage.name", "인벤토리 생성" },
    { "getOracleHome.name", "설치 위치 지정" },
    { "performChecks.name", "필요 조건 검사 수행" },
    { "performChecks.tag", "필요 조건 검사" },
    { "summary.name", "요약" },
    { "setup.name", "제품 설치" },
    { "finish.name", "완료" },
    { "finishupdates.name", "갱신 완료" },
    { "recordingFinished.name", "기록 완료" },
    { "setup.description", "Oracle Database 전역 서비스 관리자 설치" },
    { "configJob.description", "Oracle Database 전역 서비스 관리자 구성" },
    {
      "wizard.titleBar.wizardName",
      "Oracle Database 12c 릴리스 2 Global Service Manager(GSM/GDS) 설치 프로그램"},
    { "getWindowsSecureOptionDetails.name", "Oracle 홈 사용자 지정" },
    { "getWindowsSecureOptionDetails.tag", "Oracle 홈 사용자 선택" }, 
    { "productLanguage.name", "제품 언어 선택" },
    { "AutoUpdatesOptionsUI.name", "소프트웨어 갱신 다운로드" },
    { "UpdatesListUI.name", "소프트웨어 갱신 적용" },
    { "INSTALL_GSM_INSTALL_TYPE_DLG_PROMPT", "원하는 설치 유형을 선택하십시오."},
    //Instant Client GSM.
    { "INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_LABEL", "Instant Client(&S)({0})" },
    { "INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_PROMPT", "Instant Client 소프트웨어를 설치합니다." },
    //Administartor
    { "INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_LABEL", "관리자({0})(&A)" },
    { "INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_PROMPT", "관리 콘솔, 관리 툴, 네트워크 서비스, 유틸리티 및 기본 클라이언트 소프트웨어를 설치합니다." },
    //Runtime
    { "INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_LABEL", "런타임({0})(&R)" },
    { "INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_PROMPT", "응용 프로그램 개발 도구, 네트워크 서비스, 기본 클라이언트 소프트웨어를 설치합니다." },
    //Custom
    { "INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_LABEL", "사용자 정의(&C)" },
    { "INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_PROMPT", "설치할 개별 구성 요소를 선택할 수 있습니다." },
    //Upgrade
    { "INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_LABEL", "업그레이드(&U)" },
    { "INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_PROMPT", "기존 클라이언트 소프트웨어를 현재 버전으로 갱신합니다." },

    { "INSTALL_GSM_INSTALL_MODE_PROMPT", "설치 모드를 선택하십시오." },
    //New Install
    { "INSTALL_GSM_INSTALL_MODE_NEWINSTALL_LABEL", "새로 설치(&I)" },
    { "INSTALL_GSM_INSTALL_MODE_NEWINSTALL_PROMPT", "클라이언트 소프트웨어를 새 위치에 설치합니다." },
    //Upgrade
    { "INSTALL_GSM_INSTALL_MODE_UPGRADE_LABEL", "업그레이드(&U)" },
    { "INSTALL_GSM_INSTALL_MODE_UPGRADE_PROMPT", "기존 클라이언트 소프트웨어를 현재 버전으로 갱신합니다." },
   
    { "INSTALL_GSM_SUMMARY_GLOBAL_SETTING_CATEGORY", "전역 설정" },
    { "INSTALL_GSM_SUMMARY_USER_DETAIL_CATEGORY", "사용자 및 그룹 정보" },
    { "INSTALL_GSM_SUMMARY_INVENTORY_CATEGORY", "인벤토리 정보" },
    { "INSTALL_GSM_SUMMARY_INVENTORY_LOCATION", "인벤토리 위치입니다." },
    { "INSTALL_GSM_SUMMARY_TITLE_ORACLE_BASE", "Oracle Base" },
    { "INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME", "Oracle 홈 위치" },
    { "INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME_NAME", "Oracle 홈 이름" },
    { "INSTALL_GSM_SUMMARY_TITLE_SOURCE_LOC", "소스 위치" },
    { "INSTALL_GSM_SUMMARY_INSTALL_USER", "사용자 이름:" },
    { "INSTALL_GSM_SUMMARY_OPER_GROUP", "oraInventory 그룹" },
    { "INSTALL_GSM_SUMMARY_INSTALL_METHOD", "설치 방식" },
    { "INSTALL_GSM_SUMMARY_TYPE_LABEL", "설치 유형" },
    { "INSTALL_GSM_SUMMARY_TYPE_INSTANTGSM_LABEL", "InstantClient" },
    { "INSTALL_GSM_SUMMARY_TYPE_ADMINISTRATOR_LABEL", "관리자" },
    { "INSTALL_GSM_SUMMARY_TYPE_RUNTIME_LABEL", "런타임" },
    { "INSTALL_GSM_SUMMARY_TYPE_CUSTOM_LABEL", "사용자" },
    { "INSTALL_GSM_SUMMARY_TYPE_UPGRADE_LABEL", "업그레이드" },
    { "INSTALL_GSM_SUMMARY_DISK_SPACE", "디스크 공간" },
    { "INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED", "{0} 필요 {1} 사용 가능" },
    { "INSTALL_GSM_LOCATION_DLG_LABEL_ORAHOME_DESC", "Oracle 소프트웨어 파일을 저장할 위치를 지정하십시오. 이 위치는 Oracle 홈 디렉토리입니다." },
    { "INSTALL_GSM_LOCATION_DLG_LABEL_ORACLE_BASE", "Oracle Base:" },
    { "INSTALL_GSM_LOCATION_DLG_LABEL_ORABASE_DESC", "모든 Oracle 소프트웨어와 구성 관련 파일을 저장할 Oracle Base 경로를 지정하십시오. 이 위치는 Oracle Base 디렉토리입니다." },
    { "INSTALL_GSM_FINISH_DLG_SUCCESS_PROMPT", "Oracle Client 설치를 성공했습니다." },
    { "INSTALL_GSM_FINISH_DLG_DESC", "Oracle GSM " },

    { "ORAMTS_DIALOG_DESC", "Oracle MTS Recovery Service는 Microsoft Transaction Server용 Oracle Services에 자동으로 설치됩니다. Oracle MTS Recovery Service는 이 컴퓨터에서 시작된 미확정 MS DTC 좌표 트랜잭션을 해결하기 위한 요청을 수락합니다. 이 컴퓨터의 요청을 수신할 Oracle MTS Recovery Service에 포트 번호를 입력하십시오." },
    { "PORT_NUMBER_LABEL", "포트 번호 지정(&S): " },

    { "SCH_AGT_DIALOG_DESC", "Oracle Database Scheduler 에이전트에 대해 다음과 같은 설치 세부 정보를 제공하십시오." },
    { "SCH_AGT_HOSTNAME_LABEL", "Scheduler 에이전트 호스트 이름(&S):" },
    { "SCH_AGT_PORT_NUM_LABEL", "Scheduler 에이전트 포트 번호(&A):" },
    { "MTS_PORT_DESC", "OraMTS 포트 번호" },
    { "ORACLE_SERVICE_USER", "Oracle 서비스 사용자" }
  };

  /**
   * Installer code normally reads entries through getString or getObject, and ListResourceBundle
   * calls this method to fill its lookup.
   */
  public Object[][] getContents()
  {
    // Hands back the shared static array itself, not a copy, so every instance of this class reads
    // the same rows; the lookup is built once per bundle instance, so later edits to the array do
    // not reach an already loaded bundle.
    return mesgKey;
  }
}
