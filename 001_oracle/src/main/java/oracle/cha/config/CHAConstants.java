package oracle.cha.config;

import oracle.cha.impl.nativesystem.CLSCHNative;

/**
 * Constants used in this unit
 *
 * <br/>
 * 
 */
public class CHAConstants {
    /** Suffix applied to Libraries **/
    public static final String  LIBS_SUFFIX = "12";

    /** What Clusterware string to use in querying */
    public static final String  COMPSTR_CW = CLSCHNative.getProjectPrefixCW();

    /** What database string to use in querying */
    public static final String  COMPSTR_DB = CLSCHNative.getProjectPrefixDB();

    /** Seperator to be used in writing alerts, when there are
     * two different types of info that need to be read by
     * two separate programs.
     *
     */
    public static final String PROG_MSG_SEP1 = CLSCHNative.getMsgSep1();


    /** Seperator to be used in writing alerts, when there are
     * two different types of info that need to be read by
     * two separate programs.  This is a second separator.
     *
     */
    public static final String PROG_MSG_SEP2 = CLSCHNative.getMsgSep2();

    /** Alert message number for COAC events     */

    public static final int ALERT_MSG_NUMBER = 10001;

    /** Default OfflineFILE dataset */

    public static final String DEFAULT_OFFLINE_DATASET = "OfflineFILE";

    /** Message id for a target name that is ignored during modeling operations */
    public static final String TARGET_NAME_IGNORED = "CLSCH-2402"; 
    
    /** Message id for a target that is already being monitored */
    public static final String TARGET_ALREADY_MONITORED = "CLSCH-2403";
    
    /** Message id for a target that is already stopped */
    public static final String TARGET_ALREADY_STOPPED = "CLSCH-2404";

    /** Minimum number of metric points to be included in a calibration model */
    public static final int MIN_CALIB_DATA_PTS = 720;

    /** Minimum hours of data to be retained by default */
    public static final int MIN_RETENTION_HOURS = 24;

	/** fte schema to be used **/
	public static final String FTE_SCHEMA="hostname string(256),sampletime string(30),uniquename string(256),faultname string(256),faultstate string(256)";

    /** Instance targets report time stamp in this format **/
    public static final String INST_TARGET_TS_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Host and Asm targets report time stamp in this format **/
    public static final String HOST_TARGET_TS_FORMAT = "yy-MM-dd HH.mm.ss";

    /** seconds to milli secs factor **/
    public static final int MSECS_PER_SEC = 1000;

    /** Default model name used for OS/Cluster targets **/
    public static final String DEFAULT_OS_MODEL_NAME = "DEFAULT_CLUSTER";

    /** Default model name used for DB targets **/
    public static final String DEFAULT_DB_MODEL_NAME = "DEFAULT_DB";

    /**
     * Following are CHA_MS property names
     */

    public static final String ORA_OCHAD_USE_SYNC = "ORA_OCHAD_USE_SYNC";
    
    /**
     * The strings below are property names, each equal to its constant name. Names ending in _MSEC
     * are in milliseconds.
     */
    public static final String ORA_OCHAD_ALLOWED_TIMELAG_MSEC= "ORA_OCHAD_ALLOWED_TIMELAG_MSEC";
    
	public static final String ORA_OCHAD_ALLOWED_EXCESS_MSEC = "ORA_OCHAD_ALLOWED_EXCESS_MSEC";   
	
    /**
     * Poll interval and no-data wait, both in milliseconds.
     */
    public static final String ORA_OCHAD_DATA_POLL_MSEC      = "ORA_OCHAD_DATA_POLL_MSEC";
	public static final String ORA_OCHAD_NODATA_WAIT_MSEC   = "ORA_OCHAD_NODATA_WAIT_MSEC";

    public static final String ORA_OCHAD_CRFMI_READER_TEST = "ORA_OCHAD_CRFMI_READER_TEST";

    public static final String ORA_OCHAD_FTE = "ORA_OCHAD_FTE";
    
    public static final String ORA_CHA_HOST_MONITOR = "ORA_CHA_HOST_MONITOR";

    /**
     * Log size limit in megabytes. Only the key is defined here, not its value.
     */
    public static final String ORA_OCHAD_LOG_SIZE_MB = "ORA_OCHAD_LOG_SIZE_MB";
    
    public static final String ORA_OCHAD_LOG_ROTATE = "ORA_OCHAD_LOG_ROTATE";
    
    /**
     * Unlike the surrounding keys, this one has no ORA_ prefix.
     */
    public static final String CRS_ADR_ENABLE = "CRS_ADR_ENABLE"; 

    /**
     * Bytes per gigabyte as a double: 1024^3 = 1073741824. So 2147483648 bytes / GB_FACTOR gives
     * 2.0 with no integer truncation.
     */
    public static final double GB_FACTOR = 1024.0*1024.0*1024.0;
}
