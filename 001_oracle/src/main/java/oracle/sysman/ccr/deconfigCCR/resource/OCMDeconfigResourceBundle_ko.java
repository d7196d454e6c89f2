/*
 * Supplies Korean text for the CCR deconfiguration and check messages as a ListResourceBundle,
 * mapping each message key to a string that may carry numbered placeholders such as {0} and {1}.
 * getContents hands the key table to the ResourceBundle machinery. The static getResBundle looks
 * up the bundle family named after the base class and caches the first successful result in a
 * shared static field. That base name is resolved once, during class initialization, through
 * loadClass.
 */
package oracle.sysman.ccr.deconfigCCR.resource;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class OCMDeconfigResourceBundle_ko extends ListResourceBundle {
    /**
     * Runs during class initialization and refers to resourceBundleClass through the class name
     * because that field is declared further down. Since that field has no initializer of its own,
     * the value stored here is kept. If the base class cannot be loaded, loadClass throws and
     * initialization of this class fails.
     */
    private static final String BASE_RESOURCE_CLASS = (OCMDeconfigResourceBundle_ko.resourceBundleClass == null ? (OCMDeconfigResourceBundle_ko.resourceBundleClass = loadClass("oracle.sysman.ccr.deconfigCCR.resource.OCMDeconfigResourceBundle"))
            : OCMDeconfigResourceBundle_ko.resourceBundleClass).getName();
    static ResourceBundle ms_rbBundle = null;
    /**
     * Each row is {key, text}, and the keys must match those of the base bundle for a lookup to
     * find the Korean text. Labels ending in a colon and a space let callers append a value
     * directly.
     */
    static final Object[][] resources =
        { { "ISWIN", "플랫폼은 Windows임: {0}" }, { "ERROR_READING_INPUT", "입력을 읽는 중 오류 발생" }, { "OPTIONAL", "선택 사항" },
            { "COMPLETE_COPYING_FILE", "{1}에 {0} 파일 복사를 완료했습니다." },
            { "COPYING_FILE", "{1}에 {0} 파일 복사 중" },
            { "FILE_NOT_EXIST", "{0} 파일/디렉토리가 존재하지 않습니다." },
            { "CANNOT_READ_FILE", "{0} 파일을 읽을 수 없음" }, { "DECONFIG_RAC", "RAC에 대한 ccr의 구성을 해제하는 중" },
            { "DECONFIG_NONRAC", "NONRAC에 대한 ccr의 구성을 해제하는 중" },
            { "EXEC_CMD", "명령 실행 중: {0}" },
            { "EXEC_CMD_INTERRUPTED", "명령 실행: {0}이(가) {1}(으)로 인해 중단되었습니다. 중단하는 중입니다." },
            { "OPERATION_FAILED", "요청된 작업 {0}은(는) 상태 = {1}(으)로 인해 수행을 실패했습니다." },
            { "PROCESS_NODELIST", "제공된 노드 {0}을(를) 통해 루프 실행 중" },
            { "OPS_EXEC_CMD", "클러스터 명령 실행 중: {0} " },
            { "OPS_COMPLETELY_FAILED",
                "요청된 클러스터 처리 명령={0} 수행을 실패했습니다. ExceptionMessage={1}. 종료하는 중입니다." },
            { "OPERATION_COMPLETED", "상태 = 0과(와) 함께 요청된 작업이 완료됨" },
            { "CCR_CHK_MSG", "CCR에 대한 구성 상태 확인 중" }, { "CCR_CLN_MSG", "CCR에 대한 구성을 지우는 중" },
            { "CCR_CHK_OH_CCR_CFG", "Oracle 홈이 존재하고 CCR이 구성되어 있습니다." },
            { "CCR_CHK_OH_NOCCR_NOCFG", "Oracle 홈이 존재하지만 CCR 디렉토리가 존재하지 않고 CCR도 구성되어 있지 않습니다." },
            { "CCR_CHK_NO_OH_AND_CFG", "Oracle 홈이 존재하지 않지만 CCR이 구성되어 있습니다." },
            { "CCR_CHK_OH_CCR_NOCFG", "Oracle 홈이 CCR 디렉토리와 함께 존재하지만 CCR이 구성되지 않았습니다." },
            { "CCR_CLN_OH_CCR_CFG", "해당 바이너리를 실행하여 CCR 구성을 지우는 중" },
            { "CCR_CLN_OH_NOCCR_NOCFG", "Oracle 홈 또는 CCR 디렉토리가 존재하지 않으므로 CCR 바이너리 실행을 통한 CCR 구성 지우기를 건너 뛰는 중입니다." },
            { "CCR_CLN_NO_OH_AND_CFG", "Oracle 홈 또는 CCR 디렉토리가 존재하지 않으므로 crontab 항목 및 프로세스 제거를 위한 정리 스크립트를 실행하여 CCR 구성을 지우는 중입니다." },
            { "CCR_CLN_NO_OH_AND_CFG_NT", "Oracle 홈 또는 CCR 디렉토리가 존재하지 않으므로 CCR 레지스트리 키 및 서비스를 지우는 중입니다." },
            { "CCR_CLN_OH_DELCCR_NOCFG", "CCR이 구성되지 않았으므로 CCR 구성 지우기를 건너 뛰는 중입니다." },
            { "CCR_SHARED_CLUSTER", "클러스터 공유 여부: " },
            { "INVALID_CHK_STATUS", "구성 상태가 부적합한지 검사 " },
            { "FILE_EXISTS", "파일이 다음 항목에 존재함: " },
            { "FILE_NOT_EXISTS", " 파일이 다음 항목에 존재하지 않음: " },
            { "CCR_CLN_NO_OH_AND_CFG_CP_SCRIPT",
                "Temp / UserHome 디렉토리에서 정리 스크립트를 복사할 수 없습니다. 지정된 노드 또는 현재 호스트(로컬 노드)에서 OCM 프로세스를 지우려면 다음 스크립트를 실행하십시오. " },
            { "OCM_CHK_LOG", "OCM 확인 로그 파일 위치: " }, { "OCM_CLN_LOG", "OCM 지우기 로그 파일 위치: " },
            { "CCR_CHK_FINISH", "CCR 확인이 완료되었습니다." }, { "CCR_CLN_FINISH", "CCR 지우기가 완료되었습니다." },
            { "CCR_CHK_STATUS_AGAIN",
                "CCR의 확인 상태를 가져올 수 없으므로 CCR에 대한 구성 상태 확인을 다시 한 번 수행하는 중입니다." } };
    static Class resourceBundleClass;

    protected Object[][] getContents() {
        return resources;
    }

    /**
     * Returns the cached bundle when one exists. Otherwise it asks for the base family in the
     * default locale, which reaches this class when the default locale is Korean, and retries with
     * English if that throws.
     */
    public static ResourceBundle getResBundle() {
        if (ms_rbBundle != null)
            return ms_rbBundle;
        try {
            ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS, Locale.getDefault());
        } catch (Exception e) {
            try {
                ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS, Locale.ENGLISH);
            } catch (Exception ex) {
                // Caching null leaves the early return inactive, so every later call repeats both
                // lookups.
                ms_rbBundle = null;
            }
        }
        return ms_rbBundle;
    }

    static Class loadClass(String paramString) {
        try {
            return Class.forName(paramString);
        } catch (ClassNotFoundException localClassNotFoundException) {
            // Turns the checked exception into an Error, so a missing base class surfaces as a
            // failed class initialization.
            throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
        }
    }
}
