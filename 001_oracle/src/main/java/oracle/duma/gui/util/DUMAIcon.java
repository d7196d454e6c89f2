/*
 * Maps a migration tree node's scan status to the icon drawn for it. All icons are static finals
 * loaded through GuiUtil.getIcon when the class is first initialized. Their names combine a check
 * state (CHECK_, HALFCHECK_, UNCHECK_, DISABLED_UNCHECK_ or none), a node kind (DB, FOLDER or
 * OPENFOLDER, SCHEMA, TABLE, COLUMN) and a status suffix. getIcon chooses by the runtime class of
 * a MigrationProperties object and its ScanStatus, while getFolderIcon chooses for a FolderNode by
 * its check box state and then by the ScanStatus the caller passes. Both methods keep no state and
 * return one of these shared instances, or null when no case matches.
 */
package oracle.duma.gui.util;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.duma.gui.common.FolderNode;
import oracle.duma.gui.common.properties.AggregateMVProperties;
import oracle.duma.gui.common.properties.AggregateTableProperties;
import oracle.duma.gui.common.properties.AppFolderProperties;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DataDicProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.ScanStatus;

/**
 * This class is responsible to return the icons used in migration property objects.
 */
public class DUMAIcon {
    
    /**
     * Invalidated-result icons for checked, half-checked and unchecked open folders. They are
     * private, so only getFolderIcon reads them, and only for an open folder whose status is
     * RESULTS_INVALIDATED.
     */
    private static final ImageIcon CHECK_OPENFOLDER_INVALID = GuiUtil.getIcon("check_openfolder_invalid.png");;
    private static final ImageIcon HALFCHECK_OPENFOLDER_INVALID = GuiUtil.getIcon("halfcheck_openfolder_invalid.png");;
    private static final ImageIcon UNCHECK_OPENFOLDER_INVALID = GuiUtil.getIcon("uncheck_openfolder_invalid.png");;   
    /**
     * Database node icons. getIcon picks only among the un-prefixed ones: DBCONN for NOT_SCANNED,
     * and DB_ERROR, DB_SCANNING, DB_PARTIAL, DB_INVALID, DB_EXCEPTION or DB_SCANNED for the other
     * statuses. Neither method here returns the CHECK_, HALFCHECK_ or UNCHECK_ database forms.
     */
    public static final ImageIcon CHECK_DB_ERROR = GuiUtil.getIcon("check_db_error.png");
    public static final ImageIcon CHECK_DB_EXCEPTION = GuiUtil.getIcon("check_db_exception.png");
    public static final ImageIcon CHECK_DB_PARTIAL = GuiUtil.getIcon("check_db_partial.png");
    public static final ImageIcon CHECK_DB = GuiUtil.getIcon("check_db.png");
    public static final ImageIcon CHECK_DB_SCANNING = GuiUtil.getIcon("check_db_scanning.png");
    public static final ImageIcon DBCONN = GuiUtil.getIcon("dbconn.png");
    public static final ImageIcon DB_ERROR = GuiUtil.getIcon("db_error.png");
    public static final ImageIcon DB_EXCEPTION = GuiUtil.getIcon("db_exception.png");
    public static final ImageIcon DB_PARTIAL = GuiUtil.getIcon("db_partial.png");
    public static final ImageIcon DB_SCANNED = GuiUtil.getIcon("db_scanned.png");
    public static final ImageIcon DB_SCANNING = GuiUtil.getIcon("db_scanning.png");
    public static final ImageIcon DB_INVALID = GuiUtil.getIcon("db_invalid.png");;
    public static final ImageIcon HALFCHECK_DB_ERROR = GuiUtil.getIcon("halfcheck_db_error.png");
    public static final ImageIcon HALFCHECK_DB_EXCEPTION = GuiUtil.getIcon("halfcheck_db_exception.png");
    public static final ImageIcon HALFCHECK_DB_PARTIAL = GuiUtil.getIcon("halfcheck_db_partial.png");
    public static final ImageIcon HALF_CHECK_DB = GuiUtil.getIcon("half_check_db.png");
    public static final ImageIcon HALFCHECK_DB_SCANNING = GuiUtil.getIcon("halfcheck_db_scanning.png");
    public static final ImageIcon UNCHECK_DB_ERROR = GuiUtil.getIcon("uncheck_db_error.png") ;
    public static final ImageIcon UNCHECK_DB_EXCEPTION = GuiUtil.getIcon("uncheck_db_exception.png");
    public static final ImageIcon UNCHECK_DB_PARTIAL = GuiUtil.getIcon("uncheck_db_partial.png") ;
    public static final ImageIcon UNCHECK_DB = GuiUtil.getIcon("uncheck_db.png") ;
    public static final ImageIcon UNCHECK_DB_SCANNING = GuiUtil.getIcon("uncheck_db_scanning.png");
    public static final ImageIcon CHECK_DB_SCANNED = GuiUtil.getIcon("check_db_scanned.png");
    public static final ImageIcon HALFCHECK_DB_SCANNED = GuiUtil.getIcon("halfcheck_db_scanned.png");
    public static final ImageIcon UNCHECK_DB_SCANNED = GuiUtil.getIcon("uncheck_db_scanned.png");
    
    /**
     * Folder icons come in closed (FOLDER) and open (OPENFOLDER) pairs, so both methods can choose
     * one with the openFolder flag. FOLDERCLOSED_ENA and FOLDEROPEN_ENA are the no-status look,
     * used for NOT_SCANNED, for a null status where a branch tests for it, and for a node whose
     * scan status is disabled.
     */
    public static final ImageIcon CHECK_FOLDER_ERROR = GuiUtil.getIcon("check_folder_error.png") ;
    public static final ImageIcon CHECK_FOLDER_EXCEPTION = GuiUtil.getIcon("check_folder_exception.png");
    public static final ImageIcon CHECK_FOLDER_PARTIAL = GuiUtil.getIcon("check_folder_partial.png");
    public static final ImageIcon CHECK_FOLDER_SCANNED = GuiUtil.getIcon("check_folder_scanned.png") ;
    public static final ImageIcon CHECK_FOLDER_SCANNING = GuiUtil.getIcon("check_folder_scanning.png");
    public static final ImageIcon CHECK_OPENFOLDER_ERROR = GuiUtil.getIcon("check_openfolder_error.png");
    public static final ImageIcon CHECK_OPENFOLDER_EXCEPTION = GuiUtil.getIcon("check_openfolder_exception.png");
    public static final ImageIcon CHECK_OPENFOLDER_PARTIAL = GuiUtil.getIcon("check_openfolder_partial.png");
    public static final ImageIcon CHECK_OPENFOLDER_SCANNED = GuiUtil.getIcon("check_openfolder_scanned.png");
    public static final ImageIcon CHECK_OPENFOLDER_SCANNING = GuiUtil.getIcon("check_openfolder_scanning.png") ;
    public static final ImageIcon FOLDERCLOSED_ENA = GuiUtil.getIcon("folderclosed_ena.png") ;
    public static final ImageIcon FOLDER_ERROR = GuiUtil.getIcon("folder_error.png") ;
    public static final ImageIcon FOLDER_EXCEPTION = GuiUtil.getIcon("folder_exception.png") ;
    public static final ImageIcon FOLDER_INVALID = GuiUtil.getIcon("folder_invalid.png") ;
    /**
     * Loaded from the same image file as FOLDER_INVALID, so an invalidated folder shows the same
     * picture whether it is open or closed.
     */
    public static final ImageIcon OPENFOLDER_INVALID = GuiUtil.getIcon("folder_invalid.png") ;
    public static final ImageIcon FOLDEROPEN_ENA = GuiUtil.getIcon("folderopen_ena.png");    
    public static final ImageIcon FOLDER_PARTIAL = GuiUtil.getIcon("folder_partial.png") ;
    public static final ImageIcon FOLDER_SCANNED = GuiUtil.getIcon("folder_scanned.png");
    public static final ImageIcon FOLDER_SCANNING = GuiUtil.getIcon("folder_scanning.png");
    public static final ImageIcon HALFCHECK_FOLDER_ERROR = GuiUtil.getIcon("halfcheck_folder_error.png");
    public static final ImageIcon HALFCHECK_FOLDER_EXCEPTION = GuiUtil.getIcon("halfcheck_folder_exception.png");
    public static final ImageIcon HALFCHECK_FOLDER_PARTIAL = GuiUtil.getIcon("halfcheck_folder_partial.png");
    public static final ImageIcon HALFCHECK_FOLDER_SCANNED = GuiUtil.getIcon("halfcheck_folder_scanned.png");
    public static final ImageIcon HALFCHECK_FOLDER_SCANNING = GuiUtil.getIcon("halfcheck_folder_scanning.png");
    public static final ImageIcon HALFCHECK_OPENFOLDER_ERROR = GuiUtil.getIcon("halfcheck_openfolder_error.png");
    public static final ImageIcon HALFCHECK_OPENFOLDER_EXCEPTION = GuiUtil.getIcon("halfcheck_openfolder_exception.png");
    public static final ImageIcon HALFCHECK_OPENFOLDER_PARTIAL = GuiUtil.getIcon("halfcheck_openfolder_partial.png");
    public static final ImageIcon HALFCHECK_OPENFOLDER_SCANNED = GuiUtil.getIcon("halfcheck_openfolder_scanned.png");
    public static final ImageIcon HALFCHECK_OPENFOLDER_SCANNING = GuiUtil.getIcon("halfcheck_openfolder_scanning.png");
    public static final ImageIcon OPENFOLDER_ERROR = GuiUtil.getIcon("openfolder_error.png");
    public static final ImageIcon OPENFOLDER_EXCEPTION = GuiUtil.getIcon("openfolder_exception.png");
    public static final ImageIcon OPENFOLDER_SCANNED = GuiUtil.getIcon("openfolder_scanned.png") ;
    public static final ImageIcon OPENFOLDER_SCANNING = GuiUtil.getIcon("openfolder_scanning.png") ;
    public static final ImageIcon UNCHECK_FOLDER_ERROR = GuiUtil.getIcon("uncheck_folder_error.png") ;
    public static final ImageIcon UNCHECK_FOLDER_EXCEPTION = GuiUtil.getIcon("uncheck_folder_exception.png");
    public static final ImageIcon UNCHECK_FOLDER_PARTIAL = GuiUtil.getIcon("uncheck_folder_partial.png") ;
    public static final ImageIcon UNCHECK_FOLDER_SCANNED = GuiUtil.getIcon("uncheck_folder_scanned.png") ;
    public static final ImageIcon UNCHECK_FOLDER_SCANNING = GuiUtil.getIcon("uncheck_folder_scanning.png") ;
    public static final ImageIcon UNCHECK_OPENFOLDER_ERROR = GuiUtil.getIcon("uncheck_openfolder_error.png") ;
    public static final ImageIcon UNCHECK_OPENFOLDER_EXCEPTION = GuiUtil.getIcon("uncheck_openfolder_exception.png");
    public static final ImageIcon UNCHECK_OPENFOLDER_PARTIAL = GuiUtil.getIcon("uncheck_openfolder_partial.png");
    public static final ImageIcon UNCHECK_OPENFOLDER_SCANNED = GuiUtil.getIcon("uncheck_openfolder_scanned.png");
    public static final ImageIcon UNCHECK_OPENFOLDER_SCANNING = GuiUtil.getIcon("uncheck_openfolder_scanning.png");
    /**
     * Bare check-state folder icons with no status suffix. getFolderIcon returns them for an
     * enabled check box when the status is null, NOT_SCANNED, or disabled on the node.
     */
    public static final ImageIcon CHECK_OPENFOLDER = GuiUtil.getIcon("check_openfolder.png") ;
    public static final ImageIcon HALFCHECK_FOLDER = GuiUtil.getIcon("halfcheck_folder.png");
    public static final ImageIcon HALFCHECK_OPENFOLDER = GuiUtil.getIcon("halfcheck_openfolder.png");
    public static final ImageIcon CHECK_FOLDER = GuiUtil.getIcon("check_folder.png");
    public static final ImageIcon UNCHECK_OPENFOLDER = GuiUtil.getIcon("uncheck_openfolder.png");
    public static final ImageIcon UNCHECK_FOLDER = GuiUtil.getIcon("uncheck_folder.png");    
    public static final ImageIcon OPENFOLDER_PARTIAL = GuiUtil.getIcon("openfolder_partial.png");
    
    /**
     * Schema node icons. getIcon returns SCHEMA for NOT_SCANNED and the suffixed un-prefixed forms
     * for the other statuses. The check-state schema forms are not chosen by either method here.
     */
    public static final ImageIcon CHECK_SCHEMA_ERROR = GuiUtil.getIcon("check_schema_error.png");
    public static final ImageIcon CHECK_SCHEMA_EXCEPTION = GuiUtil.getIcon("check_schema_exception.png");
    public static final ImageIcon CHECK_SCHEMA_PARTIAL = GuiUtil.getIcon("check_schema_partial.png");
    public static final ImageIcon CHECK_SCHEMA = GuiUtil.getIcon("check_schema.png") ;
    public static final ImageIcon CHECK_SCHEMA_SCANNED = GuiUtil.getIcon("check_schema_scanned.png");
    public static final ImageIcon CHECK_SCHEMA_SCANNING = GuiUtil.getIcon("check_schema_scanning.png");
    public static final ImageIcon HALFCHECK_SCHEMA_ERROR = GuiUtil.getIcon("halfcheck_schema_error.png");
    public static final ImageIcon HALFCHECK_SCHEMA_EXCEPTION = GuiUtil.getIcon("halfcheck_schema_exception.png");
    public static final ImageIcon HALFCHECK_SCHEMA_PARTIAL = GuiUtil.getIcon("halfcheck_schema_partial.png");
    public static final ImageIcon HALFCHECK_SCHEMA = GuiUtil.getIcon("halfcheck_schema.png");
    public static final ImageIcon HALFCHECK_SCHEMA_SCANNED = GuiUtil.getIcon("halfcheck_schema_scanned.png");
    public static final ImageIcon HALFCHECK_SCHEMA_SCANNING = GuiUtil.getIcon("halfcheck_schema_scanning.png");
    public static final ImageIcon SCHEMA_ERROR = GuiUtil.getIcon("schema_error.png");
    public static final ImageIcon SCHEMA_EXCEPTION = GuiUtil.getIcon("schema_exception.png");
    public static final ImageIcon SCHEMA_INVALID = GuiUtil.getIcon("schema_invalid.png");
    public static final ImageIcon SCHEMA_PARTIAL = GuiUtil.getIcon("schema_partial.png");
    public static final ImageIcon SCHEMA = GuiUtil.getIcon("schema.png");
    public static final ImageIcon SCHEMA_SCANNED = GuiUtil.getIcon("schema_scanned.png");
    public static final ImageIcon SCHEMA_SCANNING = GuiUtil.getIcon("schema_scanning.png");
    public static final ImageIcon UNCHECK_SCHEMA_ERROR = GuiUtil.getIcon("uncheck_schema_error.png");
    public static final ImageIcon UNCHECK_SCHEMA_EXCEPTION = GuiUtil.getIcon("uncheck_schema_exception.png");
    public static final ImageIcon UNCHECK_SCHEMA_PARTIAL = GuiUtil.getIcon("uncheck_schema_partial.png");
    public static final ImageIcon UNCHECK_SCHEMA = GuiUtil.getIcon("uncheck_schema.png");
    public static final ImageIcon UNCHECK_SCHEMA_SCANNING = GuiUtil.getIcon("uncheck_schema_scanning.png");
    public static final ImageIcon UNCHECK_SCHEMA_SCANNED = GuiUtil.getIcon("uncheck_schema_scanned.png");
    
    /**
     * Table node icons. getIcon uses TABLE for NOT_SCANNED and TABLE_ plus a suffix otherwise.
     * Neither method here chooses the check-state table forms.
     */
    public static final ImageIcon CHECK_TABLE_ERROR = GuiUtil.getIcon("check_table_error.png");
    public static final ImageIcon CHECK_TABLE_EXCEPTION = GuiUtil.getIcon("check_table_exception.png");
    public static final ImageIcon CHECK_TABLE_PARTIAL = GuiUtil.getIcon("check_table_partial.png");
    public static final ImageIcon CHECK_TABLE = GuiUtil.getIcon("check_table.png");
    public static final ImageIcon CHECK_TABLE_SCANNED = GuiUtil.getIcon("check_table_scanned.png");
    public static final ImageIcon CHECK_TABLE_SCANNING = GuiUtil.getIcon("check_table_scanning.png");
    public static final ImageIcon HALFCHECK_TABLE_ERROR = GuiUtil.getIcon("halfcheck_table_error.png");
    public static final ImageIcon HALFCHECK_TABLE_EXCEPTION = GuiUtil.getIcon("halfcheck_table_exception.png");
    public static final ImageIcon HALFCHECK_TABLE_PARTIAL = GuiUtil.getIcon("halfcheck_table_partial.png");
    public static final ImageIcon HALFCHECK_TABLE = GuiUtil.getIcon("halfcheck_table.png");
    public static final ImageIcon HALFCHECK_TABLE_SCANNED = GuiUtil.getIcon("halfcheck_table_scanned.png");
    public static final ImageIcon HALFCHECK_TABLE_SCANNING = GuiUtil.getIcon("halfcheck_table_scanning.png");
    public static final ImageIcon TABLE_ERROR = GuiUtil.getIcon("table_error.png");
    public static final ImageIcon TABLE_EXCEPTION = GuiUtil.getIcon("table_exception.png");
    public static final ImageIcon TABLE_INVALID = GuiUtil.getIcon("table_invalid.png") ;
    public static final ImageIcon TABLE_PARTIAL = GuiUtil.getIcon("table_partial.png");
    public static final ImageIcon TABLE = GuiUtil.getIcon("table.png");
    public static final ImageIcon TABLE_SCANNED = GuiUtil.getIcon("table_scanned.png");
    public static final ImageIcon TABLE_SCANNING = GuiUtil.getIcon("table_scanning.png");
    public static final ImageIcon UNCHECK_TABLE_ERROR = GuiUtil.getIcon("uncheck_table_error.png");
    public static final ImageIcon UNCHECK_TABLE_EXCEPTION = GuiUtil.getIcon("uncheck_table_exception.png");
    public static final ImageIcon UNCHECK_TABLE_PARTIAL = GuiUtil.getIcon("uncheck_table_partial.png");
    public static final ImageIcon UNCHECK_TABLE = GuiUtil.getIcon("uncheck_table.png");
    public static final ImageIcon UNCHECK_TABLE_SCANNED = GuiUtil.getIcon("uncheck_table_scanned.png");
    public static final ImageIcon UNCHECK_TABLE_SCANNING = GuiUtil.getIcon("uncheck_table_scanning.png");
    
    /**
     * Column node icons. getIcon uses COLUMN_ENA, not a bare COLUMN, for NOT_SCANNED, and COLUMN_
     * plus a suffix for the other statuses.
     */
    public static final ImageIcon CHECK_COLUMN_ERROR = GuiUtil.getIcon("check_column_error.png");
    public static final ImageIcon CHECK_COLUMN_EXCEPTION = GuiUtil.getIcon("check_column_exception.png");
    public static final ImageIcon CHECK_COLUMN_PARTIAL = GuiUtil.getIcon("check_column_partial.png");
    public static final ImageIcon CHECK_COLUMN = GuiUtil.getIcon("check_column.png");
    public static final ImageIcon CHECK_COLUMN_SCANNED = GuiUtil.getIcon("check_column_scanned.png");
    public static final ImageIcon CHECK_COLUMN_SCANNING = GuiUtil.getIcon("check_column_scanning.png");
    public static final ImageIcon COLUMN_ENA = GuiUtil.getIcon("column_ena.png");
    public static final ImageIcon COLUMN_ERROR = GuiUtil.getIcon("column_error.png");
    public static final ImageIcon COLUMN_EXCEPTION = GuiUtil.getIcon("column_exception.png");
    public static final ImageIcon COLUMN_INVALID = GuiUtil.getIcon("column_invalid.png") ;
    public static final ImageIcon COLUMN_PARTIAL = GuiUtil.getIcon("column_partial.png");
    public static final ImageIcon COLUMN_SCANNED = GuiUtil.getIcon("column_scanned.png");
    public static final ImageIcon COLUMN_SCANNING = GuiUtil.getIcon("column_scanning.png");
    public static final ImageIcon HALFCHECK_COLUMN_ERROR = GuiUtil.getIcon("halfcheck_column_error.png");
    public static final ImageIcon HALFCHECK_COLUMN_EXCEPTION = GuiUtil.getIcon("halfcheck_column_exception.png");
    public static final ImageIcon HALFCHECK_COLUMN_PARTIAL = GuiUtil.getIcon("halfcheck_column_partial.png");
    public static final ImageIcon HALFCHECK_COLUMN = GuiUtil.getIcon("halfcheck_column.png");
    public static final ImageIcon HALFCHECK_COLUMN_SCANNED = GuiUtil.getIcon("halfcheck_column_scanned.png");
    public static final ImageIcon HALFCHECK_COLUMN_SCANNING = GuiUtil.getIcon("halfcheck_column_scanning.png");
    public static final ImageIcon UNCHECK_COLUMN_ERROR = GuiUtil.getIcon("uncheck_column_error.png");
    public static final ImageIcon UNCHECK_COLUMN_EXCEPTION = GuiUtil.getIcon("uncheck_column_exception.png");
    public static final ImageIcon UNCHECK_COLUMN_PARTIAL = GuiUtil.getIcon("uncheck_column_partial.png");
    public static final ImageIcon UNCHECK_COLUMN = GuiUtil.getIcon("uncheck_column.png");
    public static final ImageIcon UNCHECK_COLUMN_SCANNED = GuiUtil.getIcon("uncheck_column_scanned.png");
    public static final ImageIcon UNCHECK_COLUMN_SCANNING = GuiUtil.getIcon("uncheck_column_scanning.png");
     
    /**
     * Disabled-unchecked column icons. Neither method in this class chooses them, and the same
     * holds for the schema and table groups further down.
     */
    public static final ImageIcon DISABLED_UNCHECK_COLUMN_ERROR = GuiUtil.getIcon("disabled_uncheck_column_error.png");
    public static final ImageIcon DISABLED_UNCHECK_COLUMN_EXCEPTION = GuiUtil.getIcon("disabled_uncheck_column_exception.png");
    public static final ImageIcon DISABLED_UNCHECK_COLUMN_INVALID = GuiUtil.getIcon("disabled_uncheck_column_invalid.png");
    public static final ImageIcon DISABLED_UNCHECK_COLUMN_PARTIAL = GuiUtil.getIcon("disabled_uncheck_column_partial.png");
    public static final ImageIcon DISABLED_UNCHECK_COLUMN_SCANNING = GuiUtil.getIcon("disabled_uncheck_column_scanning.png");
    public static final ImageIcon DISABLED_UNCHECK_COLUMN_SCANNED = GuiUtil.getIcon("disabled_uncheck_column_scanned.png");
    public static final ImageIcon DISABLED_UNCHECK_COLUMN = GuiUtil.getIcon("disabled_uncheck_column.png");
    
    /**
     * Closed-folder icons that getFolderIcon returns whenever a checkable folder's check box is
     * disabled. The status picks the suffix, and NOT_SCANNED picks the unsuffixed
     * DISABLED_UNCHECK_FOLDER.
     */
    public static final ImageIcon DISABLED_UNCHECK_FOLDER_ERROR = GuiUtil.getIcon("disabled_uncheck_folder_error.png");
    public static final ImageIcon DISABLED_UNCHECK_FOLDER_EXCEPTION = GuiUtil.getIcon("disabled_uncheck_folder_exception.png");
    public static final ImageIcon DISABLED_UNCHECK_FOLDER_INVALID = GuiUtil.getIcon("disabled_uncheck_folder_invalid.png");
    public static final ImageIcon DISABLED_UNCHECK_FOLDER_PARTIAL = GuiUtil.getIcon("disabled_uncheck_folder_partial.png");
    public static final ImageIcon DISABLED_UNCHECK_FOLDER_SCANNED = GuiUtil.getIcon("disabled_uncheck_folder_scanned.png");
    public static final ImageIcon DISABLED_UNCHECK_FOLDER_SCANNING = GuiUtil.getIcon("disabled_uncheck_folder_scanning.png");
    public static final ImageIcon DISABLED_UNCHECK_FOLDER = GuiUtil.getIcon("disabled_uncheck_folder.png");
    
    /**
     * Open-folder counterparts of the group above, picked by the same rules when openFolder is
     * true.
     */
    public static final ImageIcon DISABLED_UNCHECK_OPENFOLDER_ERROR = GuiUtil.getIcon("disabled_uncheck_openfolder_error.png");
    public static final ImageIcon DISABLED_UNCHECK_OPENFOLDER_EXCEPTION = GuiUtil.getIcon("disabled_uncheck_openfolder_exception.png");
    public static final ImageIcon DISABLED_UNCHECK_OPENFOLDER_INVALID = GuiUtil.getIcon("disabled_uncheck_openfolder_invalid.png");
    public static final ImageIcon DISABLED_UNCHECK_OPENFOLDER_PARTIAL = GuiUtil.getIcon("disabled_uncheck_openfolder_partial.png");
    public static final ImageIcon DISABLED_UNCHECK_OPENFOLDER_SCANNED = GuiUtil.getIcon("disabled_uncheck_openfolder_scanned.png");
    public static final ImageIcon DISABLED_UNCHECK_OPENFOLDER_SCANNING = GuiUtil.getIcon("disabled_uncheck_openfolder_scanning.png");
    public static final ImageIcon DISABLED_UNCHECK_OPENFOLDER = GuiUtil.getIcon("disabled_uncheck_openfolder.png");
    
    public static final ImageIcon DISABLED_UNCHECK_SCHEMA_ERROR = GuiUtil.getIcon("disabled_uncheck_schema_error.png");
    public static final ImageIcon DISABLED_UNCHECK_SCHEMA_EXCEPTION = GuiUtil.getIcon("disabled_uncheck_schema_exception.png");
    public static final ImageIcon DISABLED_UNCHECK_SCHEMA_INVALID = GuiUtil.getIcon("disabled_uncheck_schema_invalid.png");
    public static final ImageIcon DISABLED_UNCHECK_SCHEMA_PARTIAL = GuiUtil.getIcon("disabled_uncheck_schema_partial.png");
    public static final ImageIcon DISABLED_UNCHECK_SCHEMA_SCANNED = GuiUtil.getIcon("disabled_uncheck_schema_scanned.png");
    public static final ImageIcon DISABLED_UNCHECK_SCHEMA_SCANNING = GuiUtil.getIcon("disabled_uncheck_schema_scanning.png");
    public static final ImageIcon DISABLED_UNCHECK_SCHEMA = GuiUtil.getIcon("disabled_uncheck_schema.png");
    
    public static final ImageIcon DISABLED_UNCHECK_TABLE_ERROR = GuiUtil.getIcon("disabled_uncheck_table_error.png");
    public static final ImageIcon DISABLED_UNCHECK_TABLE_EXCEPTION = GuiUtil.getIcon("disabled_uncheck_table_exception.png");
    public static final ImageIcon DISABLED_UNCHECK_TABLE_INVALID = GuiUtil.getIcon("disabled_uncheck_table_invalid.png");
    public static final ImageIcon DISABLED_UNCHECK_TABLE_PARTIAL = GuiUtil.getIcon("disabled_uncheck_table_partial.png");
    public static final ImageIcon DISABLED_UNCHECK_TABLE_SCANNED = GuiUtil.getIcon("disabled_uncheck_table_scanned.png");
    public static final ImageIcon DISABLED_UNCHECK_TABLE_SCANNING = GuiUtil.getIcon("disabled_uncheck_table_scanning.png");
    public static final ImageIcon DISABLED_UNCHECK_TABLE = GuiUtil.getIcon("disabled_uncheck_table.png");    
    
	/**
	 * Conversion-readiness marks, tied to no node kind or scan status. Neither method here returns
	 * them.
	 */
	public static final ImageIcon READY_FOR_CONVERSION = GuiUtil.getIcon("checkmark_status.png");
	public static final ImageIcon NOT_READY_FOR_CONVERSION = GuiUtil.getIcon("error_status.png");


    /**
     * Returns the tree icon for a node from its properties object. The first instanceof test that
     * matches picks the node kind, and the scan status picks the variant. For example, a
     * SchemaProperties with SCANNED gives SCHEMA_SCANNED whatever openFolder is, because only the
     * folder-like kinds (app folder, data dictionary, aggregate table, aggregate MV) read that
     * flag. A null properties fails at getScanStatus, and an object of a class matching none of
     * the tests gets null.
     */
    public static Icon getIcon(MigrationProperties properties, boolean openFolder) {
        // Read once up front, and every branch below switches on this one value.
        ScanStatus scanStatus = properties.getScanStatus();
        
        // The database, table, schema, aggregate table and aggregate MV branches do not test for
        // null. A null status therefore makes their switch throw NullPointerException, as
        // switching on a null enum does in Java.
        if (properties instanceof DatabaseProperties) {
            switch (scanStatus) {
            case FAILED:
                return DUMAIcon.DB_ERROR;
            case IN_PROGRESS:
                return DUMAIcon.DB_SCANNING;
            case NOT_SCANNED:
                // A database that has not been scanned shows the connection icon rather than a
                // DB_-prefixed one.
                return DUMAIcon.DBCONN;
            case PARTIALLY_SCANNED:
                return DUMAIcon.DB_PARTIAL;
            case RESULTS_INVALIDATED:
                return DUMAIcon.DB_INVALID;
            case EXCEPTION_FOUND:
                return DUMAIcon.DB_EXCEPTION;
            case SCANNED:
                return DUMAIcon.DB_SCANNED;
            // Reached only for a ScanStatus constant not listed above. It breaks out of the if
            // chain to the final return null, and the same holds for every default in this method.
            default:
                break;
            }
        } else if (properties instanceof TableProperties) { // table node
            // Table nodes ignore openFolder. For example, IN_PROGRESS gives TABLE_SCANNING, and
            // NOT_SCANNED gives the bare TABLE icon.
            switch (scanStatus) {
            case FAILED:
                return DUMAIcon.TABLE_ERROR;
            case IN_PROGRESS:
                return DUMAIcon.TABLE_SCANNING;
            case NOT_SCANNED:
                return DUMAIcon.TABLE;
            case PARTIALLY_SCANNED:
                return DUMAIcon.TABLE_PARTIAL;
            case RESULTS_INVALIDATED:
                return DUMAIcon.TABLE_INVALID;
            case EXCEPTION_FOUND:
                return DUMAIcon.TABLE_EXCEPTION;
            case SCANNED:
                return DUMAIcon.TABLE_SCANNED;
            default:
                break;
            }
        } else if (properties instanceof ColumnProperties) { // column node
        	// A column with no status gets no icon at all, whereas app folder and data dictionary
        	// nodes fall back to the plain folder look.
        	if (scanStatus == null) {
        		return null;
        	}
            // Like tables and schemas, columns ignore openFolder. RESULTS_INVALIDATED gives
            // COLUMN_INVALID.
            switch (scanStatus) {
            case FAILED:
                return DUMAIcon.COLUMN_ERROR;
            case IN_PROGRESS:
                return DUMAIcon.COLUMN_SCANNING;
            case NOT_SCANNED:
                return DUMAIcon.COLUMN_ENA;
            case PARTIALLY_SCANNED:
                return DUMAIcon.COLUMN_PARTIAL;
            case RESULTS_INVALIDATED:
                return DUMAIcon.COLUMN_INVALID;
            case EXCEPTION_FOUND:
                return DUMAIcon.COLUMN_EXCEPTION;
            case SCANNED:
                return DUMAIcon.COLUMN_SCANNED;
            default:
                break;
            }
        }
        else if ( properties instanceof AppFolderProperties ||
        		  properties instanceof DataDicProperties) {
            // Application folders and data dictionary nodes share the folder icons. A null status
            // gives the same result as NOT_SCANNED: FOLDEROPEN_ENA when open, FOLDERCLOSED_ENA
            // when closed.
            if (scanStatus == null) {
                return openFolder ? DUMAIcon.FOLDEROPEN_ENA : DUMAIcon.FOLDERCLOSED_ENA;
            }
            switch (scanStatus) {
            case FAILED:
                // openFolder only chooses between the open and closed image of the same status.
                // For example, FAILED gives OPENFOLDER_ERROR when true and FOLDER_ERROR when
                // false.
                return openFolder ? DUMAIcon.OPENFOLDER_ERROR : DUMAIcon.FOLDER_ERROR;
            case IN_PROGRESS:
                return openFolder ? DUMAIcon.OPENFOLDER_SCANNING : DUMAIcon.FOLDER_SCANNING;
            case NOT_SCANNED:
                return openFolder ? DUMAIcon.FOLDEROPEN_ENA : DUMAIcon.FOLDERCLOSED_ENA;
            case PARTIALLY_SCANNED:
                return openFolder ? DUMAIcon.OPENFOLDER_PARTIAL : DUMAIcon.FOLDER_PARTIAL;
            case RESULTS_INVALIDATED:
                return openFolder ?  DUMAIcon.OPENFOLDER_INVALID : DUMAIcon.FOLDER_INVALID;
            case EXCEPTION_FOUND:
                return openFolder ? DUMAIcon.OPENFOLDER_EXCEPTION : DUMAIcon.FOLDER_EXCEPTION;
            case SCANNED:
                return openFolder ? DUMAIcon.OPENFOLDER_SCANNED : DUMAIcon.FOLDER_SCANNED;
            default:
                break;
            }
        } else if (properties instanceof SchemaProperties) {
            // Schema nodes map the status straight to one icon and ignore openFolder. SCHEMA is
            // the not-scanned look.
            switch (scanStatus) {
            case FAILED:
                return DUMAIcon.SCHEMA_ERROR;
            case IN_PROGRESS:
                return DUMAIcon.SCHEMA_SCANNING;
            case NOT_SCANNED:
                return DUMAIcon.SCHEMA;
            case PARTIALLY_SCANNED:
                return DUMAIcon.SCHEMA_PARTIAL;
            case RESULTS_INVALIDATED:
                return DUMAIcon.SCHEMA_INVALID;
            case EXCEPTION_FOUND:
                return DUMAIcon.SCHEMA_EXCEPTION;
            case SCANNED:
                return DUMAIcon.SCHEMA_SCANNED;
            default:
                break;
            }
        } else if (properties instanceof AggregateTableProperties) { // check if aggregate table level folder 
            // Aggregate table nodes reuse the folder icons with the same mapping as the app folder
            // branch, but without its null check. EXCEPTION_FOUND with openFolder false gives
            // FOLDER_EXCEPTION.
            switch (scanStatus) {
            case FAILED:
                return openFolder ? DUMAIcon.OPENFOLDER_ERROR : DUMAIcon.FOLDER_ERROR;
            case IN_PROGRESS:
                return openFolder ? DUMAIcon.OPENFOLDER_SCANNING : DUMAIcon.FOLDER_SCANNING;
            case NOT_SCANNED: 
                return openFolder ? DUMAIcon.FOLDEROPEN_ENA : DUMAIcon.FOLDERCLOSED_ENA;
            case PARTIALLY_SCANNED:
                return openFolder ? DUMAIcon.OPENFOLDER_PARTIAL : DUMAIcon.FOLDER_PARTIAL;
            case RESULTS_INVALIDATED:
                return openFolder ? DUMAIcon.OPENFOLDER_INVALID : DUMAIcon.FOLDER_INVALID;                
            case EXCEPTION_FOUND:
                return openFolder ? DUMAIcon.OPENFOLDER_EXCEPTION : DUMAIcon.FOLDER_EXCEPTION;
            case SCANNED:
                return openFolder ? DUMAIcon.OPENFOLDER_SCANNED : DUMAIcon.FOLDER_SCANNED;
            default:
                break;
            }
        } else if (properties instanceof AggregateMVProperties) { // Materialized View
            // Aggregate MV nodes use exactly the same status-to-folder mapping as aggregate table
            // nodes, so changing one of these branches alone makes the two kinds diverge.
            switch (scanStatus) {
            case FAILED:
                return openFolder ? DUMAIcon.OPENFOLDER_ERROR : DUMAIcon.FOLDER_ERROR;
            case IN_PROGRESS:
                return openFolder ? DUMAIcon.OPENFOLDER_SCANNING : DUMAIcon.FOLDER_SCANNING;
            case NOT_SCANNED: 
                return openFolder ? DUMAIcon.FOLDEROPEN_ENA : DUMAIcon.FOLDERCLOSED_ENA;
            case PARTIALLY_SCANNED:
                return openFolder ? DUMAIcon.OPENFOLDER_PARTIAL : DUMAIcon.FOLDER_PARTIAL;
            case RESULTS_INVALIDATED:
                return openFolder ? DUMAIcon.OPENFOLDER_INVALID : DUMAIcon.FOLDER_INVALID;                
            case EXCEPTION_FOUND:
                return openFolder ? DUMAIcon.OPENFOLDER_EXCEPTION : DUMAIcon.FOLDER_EXCEPTION;
            case SCANNED:
                return openFolder ? DUMAIcon.OPENFOLDER_SCANNED : DUMAIcon.FOLDER_SCANNED;
            default:
                break;
            }
        }
        // Reached when the properties class matched no branch, or when a switch hit its default.
        return null;
    }

    /**
     * Get icon for folder node.
     * 
     * @param folderNode The folder node
     * @param scanStatus The scan status of folder
     * @param openFolder If folder is open 
     * @return ImageIcon image icon 
     */
    public static ImageIcon getFolderIcon(FolderNode folderNode, ScanStatus scanStatus,  boolean openFolder) {
        // Checkable folders take one of the check-box icon families. Folders that are not
        // checkable fall through to the plain folder mapping in the else branch.
        if (folderNode.isCheckAble()) {
            // Per the branches below, 1 means checked, 2 half checked and 3 unchecked. With an
            // enabled check box, any other value matches none of them and the method returns null.
            int checkStatus = folderNode.getCheckBoxStatus();
            // A folder whose check box is disabled gets the disabled-unchecked look, open or
            // closed, whatever its checkStatus.
            if (!folderNode.isCheckBoxEnabled()) {
            	// Only the local parameter is reassigned, so a null status, or one the node marks
            	// as disabled, selects the unsuffixed DISABLED_UNCHECK_ icon. The caller's value
            	// stays unchanged. This reset also keeps the switch below from seeing null.
            	if (scanStatus == null) {
            		scanStatus = ScanStatus.NOT_SCANNED;
            	} else if (folderNode.isScanStatusDisable()) { // Set scan status not scanned if scan status should not consider 
            		scanStatus = ScanStatus.NOT_SCANNED;  
            	}            	
                // Example: with the check box disabled, status FAILED and openFolder false, this
                // gives DISABLED_UNCHECK_FOLDER_ERROR. If isScanStatusDisable is true, the same
                // call gives DISABLED_UNCHECK_FOLDER instead.
                switch (scanStatus) {
                case FAILED:
                    return openFolder ? DUMAIcon.DISABLED_UNCHECK_OPENFOLDER_ERROR : DUMAIcon.DISABLED_UNCHECK_FOLDER_ERROR;
                case IN_PROGRESS:
                    return openFolder ? DUMAIcon.DISABLED_UNCHECK_OPENFOLDER_SCANNING : DUMAIcon.DISABLED_UNCHECK_FOLDER_SCANNING;
                case NOT_SCANNED:
                    return openFolder ? DUMAIcon.DISABLED_UNCHECK_OPENFOLDER : DUMAIcon.DISABLED_UNCHECK_FOLDER;
                case PARTIALLY_SCANNED:
                    return openFolder ? DUMAIcon.DISABLED_UNCHECK_OPENFOLDER_PARTIAL : DUMAIcon.DISABLED_UNCHECK_FOLDER_PARTIAL;
                case RESULTS_INVALIDATED:
                    return openFolder ? DUMAIcon.DISABLED_UNCHECK_OPENFOLDER_INVALID : DUMAIcon.DISABLED_UNCHECK_FOLDER_INVALID;
                case EXCEPTION_FOUND:
                    return openFolder ? DUMAIcon.DISABLED_UNCHECK_OPENFOLDER_EXCEPTION : DUMAIcon.DISABLED_UNCHECK_FOLDER_EXCEPTION;
                case SCANNED:
                    return openFolder ? DUMAIcon.DISABLED_UNCHECK_OPENFOLDER_SCANNED : DUMAIcon.DISABLED_UNCHECK_FOLDER_SCANNED;
                // Only an unlisted ScanStatus breaks out here. Control then falls into the
                // checkStatus tests below, carrying the adjusted status.
                default:
                    break;
                }
            }
            // With an enabled check box, a null status or one disabled on the node short-circuits
            // to the bare checked icon before the switch. This also keeps the switch from
            // receiving null.
            if (checkStatus  == 1) { // checked
                if (scanStatus == null || folderNode.isScanStatusDisable()) {
                    return openFolder ? DUMAIcon.CHECK_OPENFOLDER : DUMAIcon.CHECK_FOLDER;
                }
                // Example: checkStatus 1, IN_PROGRESS and openFolder true gives
                // CHECK_OPENFOLDER_SCANNING. With openFolder false it gives CHECK_FOLDER_SCANNING.
                switch (scanStatus) {
                case FAILED:
                    return openFolder ? DUMAIcon.CHECK_OPENFOLDER_ERROR : DUMAIcon.CHECK_FOLDER_ERROR;
                case IN_PROGRESS:
                    return openFolder ? DUMAIcon.CHECK_OPENFOLDER_SCANNING : DUMAIcon.CHECK_FOLDER_SCANNING;
                case NOT_SCANNED:
                    return openFolder ? DUMAIcon.CHECK_OPENFOLDER : DUMAIcon.CHECK_FOLDER;
                case PARTIALLY_SCANNED:
                    return openFolder ? DUMAIcon.CHECK_OPENFOLDER_PARTIAL : DUMAIcon.CHECK_FOLDER_PARTIAL;
                case RESULTS_INVALIDATED:
                    return openFolder ? DUMAIcon.CHECK_OPENFOLDER_INVALID : DUMAIcon.CHECK_FOLDER_EXCEPTION;
                case EXCEPTION_FOUND:
                    return openFolder ? DUMAIcon.CHECK_OPENFOLDER_EXCEPTION : DUMAIcon.CHECK_FOLDER_EXCEPTION;
                case SCANNED:
                    return openFolder ? DUMAIcon.CHECK_OPENFOLDER_SCANNED : DUMAIcon.CHECK_FOLDER_SCANNED;
                default:
                    break;
                }
            } else if (checkStatus  == 2) { // half checked
                if (scanStatus == null || folderNode.isScanStatusDisable()) {
                    return openFolder ? DUMAIcon.HALFCHECK_OPENFOLDER : DUMAIcon.HALFCHECK_FOLDER;
                }
                // Example: checkStatus 2, PARTIALLY_SCANNED and openFolder false gives
                // HALFCHECK_FOLDER_PARTIAL, while SCANNED with openFolder true gives
                // HALFCHECK_OPENFOLDER_SCANNED.
                switch (scanStatus) {
                case FAILED:
                    return openFolder ? DUMAIcon.HALFCHECK_OPENFOLDER_ERROR : DUMAIcon.HALFCHECK_FOLDER_ERROR;
                case IN_PROGRESS:
                    return openFolder ? DUMAIcon.HALFCHECK_OPENFOLDER_SCANNING : DUMAIcon.HALFCHECK_FOLDER_SCANNING;
                case NOT_SCANNED:
                    return openFolder ? DUMAIcon.HALFCHECK_OPENFOLDER : DUMAIcon.HALFCHECK_FOLDER;
                case PARTIALLY_SCANNED:
                    return openFolder ? DUMAIcon.HALFCHECK_OPENFOLDER_PARTIAL : DUMAIcon.HALFCHECK_FOLDER_PARTIAL;
                case RESULTS_INVALIDATED:
                    return openFolder ? DUMAIcon.HALFCHECK_OPENFOLDER_INVALID : DUMAIcon.HALFCHECK_FOLDER_EXCEPTION;
                case EXCEPTION_FOUND:
                    return openFolder ? DUMAIcon.HALFCHECK_OPENFOLDER_EXCEPTION : DUMAIcon.HALFCHECK_FOLDER_EXCEPTION;
                case SCANNED:
                    return openFolder ? DUMAIcon.HALFCHECK_OPENFOLDER_SCANNED : DUMAIcon.HALFCHECK_FOLDER_SCANNED;
                default:
                    break;
                }
            } else if (checkStatus  == 3) { // unchecked
                if (scanStatus == null || folderNode.isScanStatusDisable()) {
                    return openFolder ? DUMAIcon.UNCHECK_OPENFOLDER : DUMAIcon.UNCHECK_FOLDER;
                }
                // Example: checkStatus 3, EXCEPTION_FOUND and openFolder true gives
                // UNCHECK_OPENFOLDER_EXCEPTION.
                switch (scanStatus) {
                case FAILED:
                    return openFolder ? DUMAIcon.UNCHECK_OPENFOLDER_ERROR : DUMAIcon.UNCHECK_FOLDER_ERROR;
                case IN_PROGRESS:
                    return openFolder ? DUMAIcon.UNCHECK_OPENFOLDER_SCANNING : DUMAIcon.UNCHECK_FOLDER_SCANNING;
                case NOT_SCANNED:
                    return openFolder ? DUMAIcon.UNCHECK_OPENFOLDER : DUMAIcon.UNCHECK_FOLDER;
                case PARTIALLY_SCANNED:
                    return openFolder ? DUMAIcon.UNCHECK_OPENFOLDER_PARTIAL : DUMAIcon.UNCHECK_FOLDER_PARTIAL;
                case RESULTS_INVALIDATED:
                    return openFolder ? DUMAIcon.UNCHECK_OPENFOLDER_INVALID : DUMAIcon.UNCHECK_FOLDER_EXCEPTION;
                case EXCEPTION_FOUND:
                    return openFolder ? DUMAIcon.UNCHECK_OPENFOLDER_EXCEPTION : DUMAIcon.UNCHECK_FOLDER_EXCEPTION;
                case SCANNED:
                    return openFolder ? DUMAIcon.UNCHECK_OPENFOLDER_SCANNED : DUMAIcon.UNCHECK_FOLDER_SCANNED;
                default:
                    break;
                }
            }
        } else { // Not checkbox icons 
            // Non-checkable folders use the same plain mapping as getIcon's folder branches. Here
            // a scan status disabled on the node also falls back to FOLDEROPEN_ENA or
            // FOLDERCLOSED_ENA.
            if (scanStatus == null || folderNode.isScanStatusDisable()) {
                return openFolder ? DUMAIcon.FOLDEROPEN_ENA : DUMAIcon.FOLDERCLOSED_ENA;
            }
            // Example: SCANNED with openFolder false gives FOLDER_SCANNED, and RESULTS_INVALIDATED
            // gives the same image open or closed.
            switch (scanStatus) {
            case FAILED:
                return openFolder ? DUMAIcon.OPENFOLDER_ERROR : DUMAIcon.FOLDER_ERROR;
            case IN_PROGRESS:
                return openFolder ? DUMAIcon.OPENFOLDER_SCANNING : DUMAIcon.FOLDER_SCANNING;
            case NOT_SCANNED:
                return openFolder ? DUMAIcon.FOLDEROPEN_ENA : DUMAIcon.FOLDERCLOSED_ENA;
            case PARTIALLY_SCANNED:
                return openFolder ? DUMAIcon.OPENFOLDER_PARTIAL : DUMAIcon.FOLDER_PARTIAL;
            case RESULTS_INVALIDATED:
                return openFolder ? DUMAIcon.OPENFOLDER_INVALID: DUMAIcon.FOLDER_INVALID;
            case EXCEPTION_FOUND:
                return openFolder ? DUMAIcon.OPENFOLDER_EXCEPTION : DUMAIcon.FOLDER_EXCEPTION;
            case SCANNED:
                return openFolder ? DUMAIcon.OPENFOLDER_SCANNED : DUMAIcon.FOLDER_SCANNED;
            default:
                break;
            }
        }
        // Reached for a checkStatus other than 1, 2 or 3 on a checkable folder, or when a switch
        // reaches its default.
        return null;
    }
    
}
