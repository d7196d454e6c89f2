package oracle.opatchauto.core.binary;

import com.oracle.cie.common.util.logging.Destination;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Provides a consolidated System.out and log solution for OPatch Auto.
 *
 * It interacting with com.oracle.cie.common.util.logging package,
 * which makes use of java.util.logging.Logger in jdk.
 *
 */
public class OACLogger {

    /**
     * Shared static state: one logger and one log path serve every home for the whole process.
     */
    public static Logger logger     = null;
    /**
     * This is an absolute path after setLogFile when the log directory exists. Otherwise it is
     * only the bare file name, which resolves against the working directory.
     */
    public static String binaryLog  = null;

    //If true output to terminal, always also to log.
    private static boolean enableConsole = false;

    /*
     * setLogFile
     *
     * set the global logFile variable (binaryLog) with the appropriate filename
     */
    public static void setLogFile(String oh){

        //Set the Log
        //We use a timestamp in the log filename, itself.
        //Location: <OH>/cfgtoollogs/opatchauto/opatchauto_YYYY-MM-DD_HH-mm-SS_binary.log

        //First we set the new location of the logfile::
        //<OH>/cfgtoollogs/opatchauto

        if(binaryLog!= null && binaryLog.startsWith(oh))
           return;//we have already initialized binary log location for this oracle home


        // The log lives under <OH>/cfgtoollogs/opatchauto. The name carries a timestamp to the
        // second, so two sessions started in the same second get the same file name.
        String logLocn = oh + File.separator + "cfgtoollogs" + File.separator + "opatchauto";
        File logDir    = new File(logLocn);
        if(!logDir.exists())
            logDir.mkdirs();

        //Set up the file name.
        Timestamp ts = new Timestamp(new Date().getTime());
        //We only need the name to have a time stamp of date+time till seconds
        String timeString = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(ts);
        binaryLog         = "opatchauto_" + timeString + "_binary.log";

        //set absolute path
        if(logDir.exists())
            binaryLog = logLocn + File.separator + binaryLog;

    }

    /**
     * setupLogging
     *
     * Sets up the log file for the given home. If a logger already exists,
     * a new file destination is added to it.
     *
     * @return false if we were unable to start the logging, true otherwise.
     *
     */
    public static boolean setupLogging(String oh){

        // The first call creates the "OACLogger" logger. Later calls keep it and add another file
        // destination for the new log file rather than replacing it.
        setLogFile(oh);
        //If we have already created a log, but a new Opath home is passed
        //we first create a log for that home directory

        if(logger != null) {
            //Get another destination.
            Destination dest = Destination.createFileDestination(binaryLog);
            dest.setLevel("ALL");
            LogFactory.getFactory().addDestination(logger, dest);

            info("\nLogger has already been initialized.\n"); //Just for good measure.
            logger.info("\n===============START of Binary Session================\n"); //Just for good measure.
            return true;
        } else {
            logger = Logger.getLogger("OACLogger");
            LogFactory.getFactory().setupLogging(binaryLog,
                                                 "ALL",
                                                 new String[] {logger.getName()});
            logger.info("\n===============START of Binary Session================\n");
            // Logger.getLogger never returns null, so this branch always reports true.
            return logger != null;
        }
    }

    /**
     * use an outside logger; overwrite the current one, if it existed.
     */
    public static boolean useLogger(Logger outside_logger){
        // Passing null switches logging off, since every write method below checks logger for
        // null.
        logger = outside_logger;
        return logger!=null;
    }

    /**
     * This should be called when running in silent mode to simply turn off console ouput.
     */
    public static void disableConsoleOutput(){
        enableConsole = false;
    }

    /**
     * Enables output to the terminal.
     */
    public static void enableConsoleOutput(){
        enableConsole = true;
    }

    /**
     * console
     *
     * Terminal output and log.
     *
     * @param msg String to print to the terminal and log.
     */
    public static void console(String msg){

        // Console output stays off until enableConsoleOutput is called. Log output depends only on
        // logger being set.
        if(enableConsole)
            System.out.println(msg + "\n");

        if(logger!= null)
            logger.info("\n" + msg);
    }

    /**
     * info prints string msg to the log. We Indent it,
     * so that it follows the leading timestamp and log level.
     *
     * @param msg The message to be logged.
     */
    public static void info(String msg) {

        if(logger!= null){
            logger.info("\n" + msg);
        }
    }

    /**
     * Prints to the log.
     *
     * @param msg
     */
    public static void warning(String msg) {
        if(logger!= null) {
            logger.warning("\n" + msg);
        }
    }

    /**
     * Writes a severe message to both the log and the terminal.
     * @param msg - Message to write
     */
    public static void severe(String msg){
        if(logger!= null){
            logger.severe("\n" + msg);
        }

        if(enableConsole)
            System.out.println(msg + "\n");
    }

    /**
     *
     * Debug Message Only
     *
     * @param msg - Message to write to the log, marked as DEBUG.
     */
    protected static void debug(String msg) {
        if(logger!= null) {
            // Debug text goes out at INFO level with a DEBUG prefix, so it appears wherever info
            // messages do.
            logger.info("\nDEBUG :" + msg + "\n");
        }
    }

    public static String getLogFile(){
        return binaryLog;
    }

    /**
     * Loggers are intentionally left open.
     *
     * @throws IOException
     */
    public static void closeLogFiles() throws IOException {
    }

    /**
     *
     * printStackTrace
     *
     * @param t Throwable to print the stack trace of.
     */
    public static void printStackTrace(Throwable t){

        // The trace goes to the log at INFO level only, never to the terminal.
        StackTraceElement[] stackTrace = t.getStackTrace();
        StringBuffer trace = new StringBuffer();

        trace.append(t.toString());
        for (int i = 0; i < stackTrace.length; i++) {
            trace.append(stackTrace[i].toString()).append("\n");
        }

        info(trace.toString());

    }

}
