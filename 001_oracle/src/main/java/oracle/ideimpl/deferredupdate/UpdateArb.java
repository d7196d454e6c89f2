package oracle.ideimpl.deferredupdate;

import java.util.ListResourceBundle;

/**
 * Base (English) texts of the deferred update; the keys are those of the locale variants.
 */
public class UpdateArb extends ListResourceBundle {
    @Override
    public Object[][] getContents() {

        return contents;
    }

    static final Object[][] contents = {

            {"INSTALL_FAIL_MESSAGE", "Update installation failed."},

            { "CREATE_DIR_FAILED", "Could not create directory {0}" },
            { "DELETE_FAILED", "Could not delete {0}" },
            { "DELETE_FAILED_BACKUP", "Could not delete file: backup of {0} to {1} failed" },
            { "READ_FAILED", "Cannot read {0}"},
            { "RENAME_FAILED", "Cannot rename {0} to {1}" },
            { "INSTALL_CANCELLED", "Installation of the update was cancelled" },
            { "BACKUP_FAILED", "Backup of {0} to {1} failed" },
            { "CREATE_FILE_FAILED", "Could not create file {0}" },
            { "EXTRACT_FAILED", "Could not extract the contents of the zip file to {0}" },
            { "RESTORE_FAILED", "Could not restore {0} to {1}" },
            { "WRITE_FAILED", "Could not write {0}." } ,
            { "COPY_FAILED", "Could not copy {0} to {1}." } ,

            { "DIRECTORY_IN_THE_WAY", "Could not create file {0}. {0} is an existing directory." } ,
            { "CANNOT_FIND_EXTENSION_BACKUP_DIR", "Cannot find the backup directory of the extension." } ,
            { "RESTORE_DELETED_FILE_FAILED_1", "Cannot restore original file {0}, because a new file stands in its place." },
            { "RESTORE_DELETED_FILE_FAILED_2", "Cannot restore deleted file {0}. A backup exists in {1}." },
            { "BACKUP_DELETE_FAILED", "Could not delete backup file {0}" },

            { "RUNTIME_EXCEPTION_OCCURRED", "A runtime exception occurred while running a task."},
            { "ROLLBACK_FAILED", "Could not roll back task: {0}"},
            { "IO_EXCEPTION", "An I/O exception occurred"},

            { "STANDALONE_CONSOLE_MSG", "Installing updates..." },

            { "PATCH_NOT_FOUND", "Patch command not found"  },
            { "PATCH_INSTALLING", "Installing patch {0}..." },
            { "PATCH_INSTALL_INTERRUPTED", "Installation of patch {0} interrupted"  },
            { "PATCH_INSTALL_FAILED", "Installation of patch {0} failed"  },
            { "PATCH_INSTALL_SUCCESS", "Patch {0} was installed." },

            { "CUSTOM_UPDATE_NOT_FOUND", "Uninstall command of the custom update not found"  },
            { "CUSTOM_UPDATE_UNINSTALLING", "Uninstalling custom update {0}..." },
            { "CUSTOM_UPDATE_UNINSTALL_INTERRUPTED", "Uninstalling of custom update {0} interrupted"  },
            { "CUSTOM_UPDATE_UNINSTALL_FAILED", "Could not uninstall custom update {0}"  },
            { "CUSTOM_UPDATE_UNINSTALL_SUCCESS", "Custom update {0} was uninstalled." },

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
    public static final String COPY_FAILED                   = "COPY_FAILED";
    public static final String DIRECTORY_IN_THE_WAY          = "DIRECTORY_IN_THE_WAY";
    public static final String CANNOT_FIND_EXTENSION_BACKUP_DIR = "CANNOT_FIND_EXTENSION_BACKUP_DIR";
    public static final String RESTORE_DELETED_FILE_FAILED_1 = "RESTORE_DELETED_FILE_FAILED_1";
    public static final String RESTORE_DELETED_FILE_FAILED_2 = "RESTORE_DELETED_FILE_FAILED_2";
    public static final String BACKUP_DELETE_FAILED          = "BACKUP_DELETE_FAILED";
    public static final String RUNTIME_EXCEPTION_OCCURRED    = "RUNTIME_EXCEPTION_OCCURRED";
    public static final String ROLLBACK_FAILED               = "ROLLBACK_FAILED";
    public static final String IO_EXCEPTION                  = "IO_EXCEPTION";
    public static final String STANDALONE_CONSOLE_MSG        = "STANDALONE_CONSOLE_MSG";
    public static final String PATCH_NOT_FOUND               = "PATCH_NOT_FOUND";
    public static final String PATCH_INSTALLING              = "PATCH_INSTALLING";
    public static final String PATCH_INSTALL_INTERRUPTED     = "PATCH_INSTALL_INTERRUPTED";
    public static final String PATCH_INSTALL_FAILED          = "PATCH_INSTALL_FAILED";
    public static final String PATCH_INSTALL_SUCCESS         = "PATCH_INSTALL_SUCCESS";
    public static final String CUSTOM_UPDATE_NOT_FOUND       = "CUSTOM_UPDATE_NOT_FOUND";
    public static final String CUSTOM_UPDATE_UNINSTALLING    = "CUSTOM_UPDATE_UNINSTALLING";

    public static final String CUSTOM_UPDATE_UNINSTALL_INTERRUPTED
                                                             = "CUSTOM_UPDATE_UNINSTALL_INTERRUPTED";
    public static final String CUSTOM_UPDATE_UNINSTALL_FAILED = "CUSTOM_UPDATE_UNINSTALL_FAILED";
    public static final String CUSTOM_UPDATE_UNINSTALL_SUCCESS
                                                             = "CUSTOM_UPDATE_UNINSTALL_SUCCESS";

}
