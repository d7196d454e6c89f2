/*
 * Supplies the Korean text for the update installer's messages, using the same keys as the German
 * table so that either bundle can answer a lookup. ResourceBundle.getBundle picks this class for a
 * Korean locale by its _ko suffix and reads the pairs that getContents returns. Callers fill the
 * slots in the returned text with their own arguments. In one entry, Korean word order places the
 * slots differently from the German text.
 */
package oracle.ideimpl.deferredupdate;

import java.util.ListResourceBundle;

/**
 * The class name must match the base name with _ko appended. The public no-argument constructor
 * that the compiler supplies is what getBundle uses to create it.
 */
public class UpdateArb_ko extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // Hands back the static array directly. ListResourceBundle builds its key map from it on
        // first use, so the rows are read once for each loaded bundle.
        return contents;
    }

    /**
     * Rows pair a key with its Korean text and must keep the same key set as the German table, so
     * that a lookup with any of the constants finds Korean text. Particles such as 을(를) and (으)로
     * are written in both forms around a slot because the argument is not known until runtime.
     */
    static final Object[][] contents = {
            
            // *** Update errors
            {"INSTALL_FAIL_MESSAGE", "업데이트 설치를 실패했습니다."},
    
            // *** Updater errors
            { "CREATE_DIR_FAILED", "{0} 디렉토리 생성을 실패했습니다." },
            { "DELETE_FAILED", "{0} 삭제를 실패했습니다." },
            { "DELETE_FAILED_BACKUP", "파일을 삭제할 수 없음: {0}을(를) {1}에 백업하는 데 실패했습니다." },
            { "READ_FAILED", "{0}을(를) 읽을 수 없습니다."},
            { "RENAME_FAILED", "{0}의 이름을 {1}(으)로 바꿀 수 없습니다." },
            { "INSTALL_CANCELLED", "업데이트 설치가 취소되었습니다." },
            { "BACKUP_FAILED", "{0}을(를) {1}에 백업하는 데 실패했습니다." },
            { "CREATE_FILE_FAILED", "{0} 파일 생성을 실패했습니다." },
            { "EXTRACT_FAILED", "zip 항목을 {0}에 추출하는 데 실패했습니다." },
            { "RESTORE_FAILED", "{0}을(를) {1}(으)로 복원하는 데 실패했습니다." },
            { "WRITE_FAILED", "{0} 쓰기를 실패했습니다." } ,
            { "COPY_FAILED", "{1}에 {0} 복사를 실패했습니다." } ,
            
            // *** Update Installers

            // *** ExtensionInstaller
            { "DIRECTORY_IN_THE_WAY", "{0} 파일 생성을 실패했습니다. {0}은(는) 기존 디렉토리입니다." } ,
            { "CANNOT_FIND_EXTENSION_BACKUP_DIR", "확장 백업 디렉토리를 찾을 수 없습니다." } ,
            { "RESTORE_DELETED_FILE_FAILED_1",
            "새 파일이 해당 위치에 존재하여 원본 파일 {0}을(를) 복원할 수 없습니다." },
            { "RESTORE_DELETED_FILE_FAILED_2", "삭제된 파일 {0} 복원 실패: 백업이 {1}에 있습니다." },
            { "BACKUP_DELETE_FAILED", "백업 파일 {0} 삭제를 실패했습니다." },
            
            // *** UpdateTasks
            { "RUNTIME_EXCEPTION_OCCURRED", "작업을 실행하는 중 런타임 예외 사항이 발생했습니다."},
            { "ROLLBACK_FAILED", "작업 롤백 실패: {0}"},
            { "IO_EXCEPTION", "I/O 예외 사항이 발생했습니다."},
    
            // *** Standalone Installation Console Texts
            
            { "STANDALONE_CONSOLE_MSG", "업데이트 설치 중..." },
    
            // *** Patch Installation
            
            { "PATCH_NOT_FOUND", "패치 명령을 찾을 수 없습니다."  },
            { "PATCH_INSTALLING", "{0} 패치 설치 중..." },
            { "PATCH_INSTALL_INTERRUPTED", "{0} 패치 설치가 중단되었습니다."  },
            { "PATCH_INSTALL_FAILED", "{0} 패치 설치를 실패했습니다."  },
            { "PATCH_INSTALL_SUCCESS", "{0} 패치 설치를 성공했습니다!" },
            
            // *** Custom Update Uninstallation
            
            { "CUSTOM_UPDATE_NOT_FOUND", "사용자 정의 업데이트 제거 명령을 찾을 수 없습니다."  },
            { "CUSTOM_UPDATE_UNINSTALLING", "사용자 정의 업데이트 {0} 제거 중..." },
            { "CUSTOM_UPDATE_UNINSTALL_INTERRUPTED", "사용자 정의 업데이트 {0} 제거가 중단되었습니다."  },
            { "CUSTOM_UPDATE_UNINSTALL_FAILED", "사용자 정의 업데이트 {0} 제거를 실패했습니다."  },
            { "CUSTOM_UPDATE_UNINSTALL_SUCCESS", "사용자 정의 업데이트 {0} 제거를 성공했습니다!" },
                        
            
    } ;

    public static final String INSTALL_FAIL_MESSAGE          = "INSTALL_FAIL_MESSAGE";
    public static final String CREATE_DIR_FAILED             = "CREATE_DIR_FAILED";
    public static final String DELETE_FAILED                 = "DELETE_FAILED";
    public static final String DELETE_FAILED_BACKUP          = "DELETE_FAILED_BACKUP";
    public static final String READ_FAILED                   = "READ_FAILED";
    public static final String RENAME_FAILED                 = "RENAME_FAILED";
    public static final String INSTALL_CANCELLED             = "INSTALL_CANCELLED";
    public static final String BACKUP_FAILED                 = "BACKUP_FAILED";
    public static final String CREATE_FILE_FAILED            = "CREATE_FILE_FAILED";
    public static final String EXTRACT_FAILED                = "EXTRACT_FAILED";
    public static final String RESTORE_FAILED                = "RESTORE_FAILED"; 
    public static final String WRITE_FAILED                  = "WRITE_FAILED";
    /**
     * COPY_FAILED places {1} before {0} to fit Korean word order. With arguments a.txt and /dest,
     * the text names /dest first and a.txt second, yet callers still pass the source first and the
     * target second.
     */
    public static final String COPY_FAILED                   = "COPY_FAILED"; 
    /**
     * DIRECTORY_IN_THE_WAY repeats {0}, so the same path is named both as the file that was not
     * created and as the existing directory.
     */
    public static final String DIRECTORY_IN_THE_WAY          = "DIRECTORY_IN_THE_WAY";
    public static final String CANNOT_FIND_EXTENSION_BACKUP_DIR = "CANNOT_FIND_EXTENSION_BACKUP_DIR";
    public static final String RESTORE_DELETED_FILE_FAILED_1 = "RESTORE_DELETED_FILE_FAILED_1";
    public static final String RESTORE_DELETED_FILE_FAILED_2 = "RESTORE_DELETED_FILE_FAILED_2";
    public static final String BACKUP_DELETE_FAILED          = "BACKUP_DELETE_FAILED";
    /**
     * RUNTIME_EXCEPTION_OCCURRED and IO_EXCEPTION have no slots, so their text never includes any
     * details of the exception.
     */
    public static final String RUNTIME_EXCEPTION_OCCURRED    = "RUNTIME_EXCEPTION_OCCURRED";
    public static final String ROLLBACK_FAILED               = "ROLLBACK_FAILED";
    public static final String IO_EXCEPTION                  = "IO_EXCEPTION";
    public static final String STANDALONE_CONSOLE_MSG        = "STANDALONE_CONSOLE_MSG";
    public static final String PATCH_NOT_FOUND               = "PATCH_NOT_FOUND";
    /**
     * PATCH_INSTALLING through PATCH_INSTALL_SUCCESS each take the patch in {0}, while
     * PATCH_NOT_FOUND takes no argument.
     */
    public static final String PATCH_INSTALLING              = "PATCH_INSTALLING";
    public static final String PATCH_INSTALL_INTERRUPTED     = "PATCH_INSTALL_INTERRUPTED";
    public static final String PATCH_INSTALL_FAILED          = "PATCH_INSTALL_FAILED";
    public static final String PATCH_INSTALL_SUCCESS         = "PATCH_INSTALL_SUCCESS";
    public static final String CUSTOM_UPDATE_NOT_FOUND       = "CUSTOM_UPDATE_NOT_FOUND";
    public static final String CUSTOM_UPDATE_UNINSTALLING    = "CUSTOM_UPDATE_UNINSTALLING";
    public static final String CUSTOM_UPDATE_UNINSTALL_INTERRUPTED
                                                             = "CUSTOM_UPDATE_UNINSTALL_INTERRUPTED";
    public static final String CUSTOM_UPDATE_UNINSTALL_FAILED = "CUSTOM_UPDATE_UNINSTALL_FAILED";
    /**
     * Like every constant above it, this last key constant must stay spelled the same as its row
     * in contents, because the compiler does not compare the two.
     */
    public static final String CUSTOM_UPDATE_UNINSTALL_SUCCESS
                                                             = "CUSTOM_UPDATE_UNINSTALL_SUCCESS";
    
}
