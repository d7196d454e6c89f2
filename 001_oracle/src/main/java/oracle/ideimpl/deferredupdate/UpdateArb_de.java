/*
 * Supplies the German text for the update installer's messages as a ListResourceBundle.
 * ResourceBundle.getBundle selects it for a German locale because of the _de suffix on the class
 * name. The library then reads the key and text pairs that getContents returns and finds a message
 * by its string key. The public constants give callers those same keys as names, so the key used
 * in code and the key in the table must be spelled the same. Slots such as {0} are filled in later
 * by the caller with its own arguments.
 */
package oracle.ideimpl.deferredupdate;

import java.util.ListResourceBundle;

/**
 * Being a public class with the implicit public no-argument constructor lets
 * ResourceBundle.getBundle create it by reflection. The name must stay the base name plus _de, or
 * the locale match will not find it.
 */
public class UpdateArb_de extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy. ListResourceBundle builds its lookup
        // map from these rows when the bundle is first queried, so later changes to the array are
        // not seen by lookups.
        return contents;
    }

    /**
     * Each row is a key followed by its German text. Keys must be non-null Strings and values
     * non-null, or building the lookup map throws. A repeated key would leave only one of its
     * texts reachable. {0} and {1} are argument slots: DELETE_FAILED_BACKUP with arguments a.txt
     * and /bak says that the backup of a.txt into /bak failed. The trailing comma after the last
     * row is allowed in Java array initializers.
     */
    static final Object[][] contents = {
            
            // *** Update errors
            {"INSTALL_FAIL_MESSAGE", "Updateinstallation nicht erfolgreich."},
    
            // *** Updater errors
            { "CREATE_DIR_FAILED", "Verzeichnis {0} konnte nicht erstellt werden" },
            { "DELETE_FAILED", "{0} konnte nicht gelöscht werden" },
            { "DELETE_FAILED_BACKUP", "Datei konnte nicht gelöscht werden: Backup von {0} in {1} nicht erfolgreich" },
            { "READ_FAILED", "{0} kann nicht gelesen werden"},
            { "RENAME_FAILED", "{0} kann nicht in {1} umbenannt werden" },
            { "INSTALL_CANCELLED", "Installation des Updates wurde abgebrochen" },
            { "BACKUP_FAILED", "Backup von {0} in {1} nicht erfolgreich" },
            { "CREATE_FILE_FAILED", "Datei {0} konnte nicht erstellt werden" },
            { "EXTRACT_FAILED", "Inhalt der ZIP-Datei konnte nicht nach {0} extrahiert werden" },
            { "RESTORE_FAILED", "{0} konnte in {1} nicht wiederhergestellt werden" },
            { "WRITE_FAILED", "{0} konnte nicht geschrieben werden." } ,
            { "COPY_FAILED", "{0} konnte nicht in {1} kopiert werden." } ,
            
            // *** Update Installers

            // *** ExtensionInstaller
            { "DIRECTORY_IN_THE_WAY", "Datei {0} konnte nicht erstellt werden. {0} ist ein vorhandenes Verzeichnis." } ,
            { "CANNOT_FIND_EXTENSION_BACKUP_DIR", "Backupverzeichnis für Erweiterung kann nicht gefunden werden." } ,
            { "RESTORE_DELETED_FILE_FAILED_1", "Originaldatei {0} kann nicht wiederhergestellt werden, da an ihrer Stelle eine neue Datei vorhanden ist." },
            { "RESTORE_DELETED_FILE_FAILED_2", "Gelöschte Datei {0} kann nicht wiederhergestellt werden. Ein Backup ist in {1} vorhanden." },
            { "BACKUP_DELETE_FAILED", "Backupdatei {0} konnte nicht gelöscht werden" },
            
            // *** UpdateTasks
            { "RUNTIME_EXCEPTION_OCCURRED", "Beim Ausführen einer Aufgabe ist eine Laufzeit-Exception aufgetreten."},
            { "ROLLBACK_FAILED", "Aufgabe konnte nicht zurückgerollt werden: {0}"},
            { "IO_EXCEPTION", "Eine I/O-Exception ist aufgetreten"},
    
            // *** Standalone Installation Console Texts
            
            { "STANDALONE_CONSOLE_MSG", "Updates werden installiert..." },
    
            // *** Patch Installation
            
            { "PATCH_NOT_FOUND", "Patchbefehl nicht gefunden"  },
            { "PATCH_INSTALLING", "Patch {0} wird installiert..." },
            { "PATCH_INSTALL_INTERRUPTED", "Installation von Patch {0} unterbrochen"  },
            { "PATCH_INSTALL_FAILED", "Installation von Patch {0} nicht erfolgreich"  },
            { "PATCH_INSTALL_SUCCESS", "Patch {0} wurde erfolgreich installiert." },
            
            // *** Custom Update Uninstallation
            
            { "CUSTOM_UPDATE_NOT_FOUND", "Deinstallationsbefehl für benutzerdefiniertes Update nicht gefunden"  },
            { "CUSTOM_UPDATE_UNINSTALLING", "Benutzerdefiniertes Update {0} wird deinstalliert..." },
            { "CUSTOM_UPDATE_UNINSTALL_INTERRUPTED", "Deinstallation von benutzerdefiniertem Update {0} unterbrochen"  },
            { "CUSTOM_UPDATE_UNINSTALL_FAILED", "Benutzerdefiniertes Update {0} konnte nicht deinstalliert werden"  },
            { "CUSTOM_UPDATE_UNINSTALL_SUCCESS", "Benutzerdefiniertes Update {0} erfolgreich deinstalliert." },
                        
            
    } ;

    /**
     * Names each key in contents so that callers use a constant instead of a literal. The value
     * must equal the key in its row exactly, because the compiler does not check this and a
     * mismatch shows up only when the text is looked up.
     */
    public static final String INSTALL_FAIL_MESSAGE          = "INSTALL_FAIL_MESSAGE";
    public static final String CREATE_DIR_FAILED             = "CREATE_DIR_FAILED";
    public static final String DELETE_FAILED                 = "DELETE_FAILED";
    public static final String DELETE_FAILED_BACKUP          = "DELETE_FAILED_BACKUP";
    public static final String READ_FAILED                   = "READ_FAILED";
    public static final String RENAME_FAILED                 = "RENAME_FAILED";
    public static final String INSTALL_CANCELLED             = "INSTALL_CANCELLED";
    public static final String BACKUP_FAILED                 = "BACKUP_FAILED";
    public static final String CREATE_FILE_FAILED            = "CREATE_FILE_FAILED";
    /**
     * The EXTRACT_FAILED text has a single {0} slot, for the target the zip entries were being
     * extracted to.
     */
    public static final String EXTRACT_FAILED                = "EXTRACT_FAILED";
    public static final String RESTORE_FAILED                = "RESTORE_FAILED"; 
    public static final String WRITE_FAILED                  = "WRITE_FAILED";
    public static final String COPY_FAILED                   = "COPY_FAILED"; 
    /**
     * DIRECTORY_IN_THE_WAY uses {0} twice, so one argument names both the file that could not be
     * created and the directory already at that path.
     */
    public static final String DIRECTORY_IN_THE_WAY          = "DIRECTORY_IN_THE_WAY";
    public static final String CANNOT_FIND_EXTENSION_BACKUP_DIR = "CANNOT_FIND_EXTENSION_BACKUP_DIR";
    /**
     * The two RESTORE_DELETED_FILE_FAILED keys are separate cases. _1 takes only the original file
     * in {0}, because a new file now sits in its place, while _2 also takes the backup location in
     * {1}.
     */
    public static final String RESTORE_DELETED_FILE_FAILED_1 = "RESTORE_DELETED_FILE_FAILED_1";
    public static final String RESTORE_DELETED_FILE_FAILED_2 = "RESTORE_DELETED_FILE_FAILED_2";
    public static final String BACKUP_DELETE_FAILED          = "BACKUP_DELETE_FAILED";
    public static final String RUNTIME_EXCEPTION_OCCURRED    = "RUNTIME_EXCEPTION_OCCURRED";
    /**
     * ROLLBACK_FAILED places its single argument after the colon, so {0} is what follows the
     * statement that the task could not be rolled back.
     */
    public static final String ROLLBACK_FAILED               = "ROLLBACK_FAILED";
    public static final String IO_EXCEPTION                  = "IO_EXCEPTION";
    /**
     * STANDALONE_CONSOLE_MSG has no slot, so its text can be printed as it is, with no formatting
     * arguments.
     */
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
    /**
     * A constant wrapped over two lines is still a single declaration. Like the other
     * CUSTOM_UPDATE keys that have a slot, CUSTOM_UPDATE_UNINSTALL_SUCCESS takes the update in
     * {0}.
     */
    public static final String CUSTOM_UPDATE_UNINSTALL_SUCCESS
                                                             = "CUSTOM_UPDATE_UNINSTALL_SUCCESS";
    
}
