package oracle.AQ.xml;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
  *<p>
  * The AQxmlDebug class is used for debugging the messages in AQ/XML application.
  * This class supports several trace levels. By default 
  * no message is printed out. When set, DEBUG is set to true and  
  * TRACE_LEVEL can be set at 5 levels by calling <code>setTraceLevel</code>.
  * <br><b>Examples</b><br>AQxmlDebug.setDebug(true), AQxmlDebug.setTraceLevel(1)
  * <br><br>By default traces are printed to stdout. This class 
    exposes following public methods:
  *  <ol><li><code>setDebug()</code> - Sets the debug status
  *      <li><code>setTraceLevel()</code> - Sets the trace level
  *       <li><code>getTraceLevel()</code> - Gets the trace level
  *       <li><code>setLogStream()</code> - Sets the log stream
  *       <li><code>getLogStream()</code> - Gets the log stream
  *       <li><code>getPrintWriter()</code> - Gets the print writer for the stream
  *  </ol> </p>
   */

public class AQxmlDebug
{
  /**
   * Static and shared by every thread and every class in the package. Defaults to standard output.
   */
  static OutputStream logstream = System.out;
  static PrintWriter pstream = new PrintWriter(logstream);
  /**
   * Gates only print and println. The trace methods depend on TRACE_LEVEL alone.
   */
  static boolean DEBUG = false;
  /**
   * At 0 nothing is traced, since the lowest event level is 1.
   */
  private static int TRACE_LEVEL=0;

  public static final int AQ_ORA_TR1 = 1;
  public static final int AQ_ORA_TR2 = 2;
  public static final int AQ_ORA_TR3 = 3;
  public static final int AQ_ORA_TR4 = 4;
  public static final int AQ_ORA_TR5 = 5;

  // the class is used only through its static members
  private AQxmlDebug()
  {
  }

  /**
    * Sets Trace Flag
    * @param toggle Set to true to enable DEBUGGING
    **/
  public static void setDebug(boolean toggle) 
  { 
    DEBUG = toggle; 
  }

  /**
    * Sets Trace Level (max : AQxmlDebug.AQ_ORA_TR5)
    * @param level Supports following levels:
    * <ul>
    * <li>AQxmlDebug.AQ_ORA_TR1 - error tracing
    * <li>AQxmlDebug.AQ_ORA_TR2 - info
    * <li>AQxmlDebug.AQ_ORA_TR3 - method call entry/exit
    * <li>AQxmlDebug.AQ_ORA_TR4 - method info
    * <li>AQxmlDebug.AQ_ORA_TR5 - stack trace 
    * </ul>
   **/
  public static void setTraceLevel(int level) 
  {
    // Clamps into 0..5. For example, 9 becomes 5 and -2 becomes 0.
    if (level > AQxmlDebug.AQ_ORA_TR5)
      TRACE_LEVEL = AQxmlDebug.AQ_ORA_TR5;
    else if (level < 0)
      TRACE_LEVEL = 0;
    else
      TRACE_LEVEL = level;
  }

  /**
    * Gets Trace level  (min: 0)
    *@return trace level. Supports following levels:
    * <br>AQxmlDebug.AQ_ORA_TR1 - error tracing
    * <br>AQxmlDebug.AQ_ORA_TR2 - info
    * <br>AQxmlDebug.AQ_ORA_TR3 - method call entry/exit
    * <br>AQxmlDebug.AQ_ORA_TR4 - method info
    * <br>AQxmlDebug.AQ_ORA_TR5 - stack trace 
   **/
  public static int getTraceLevel() 
  {
    return TRACE_LEVEL;
  }

  /**
    * Gets Output stream
    *@return Output stream
   **/
  public static OutputStream getLogStream()
  { 
    return logstream;
  }

  /**
    * Gets Print writer
    *@return Print writer
   **/
  public static PrintWriter getPrintWriter()
  {
    return pstream;
  }

  /**
    * Sets Output stream
    *@param ostream output stream
   **/
  public static void setLogStream(OutputStream ostream)
  {
    logstream = ostream;
    // The writer is rebuilt so later output goes to the new stream. A writer fetched earlier
    // through getPrintWriter still points at the old stream.
    pstream = new PrintWriter(logstream);
  }

  /**
   *Prints  message to output stream.
   *  
   *@param evt event
   *@param location file location
   *@param msg message
   */
  static void trace(int evt, String location, String msg)
  {
    // Prints when the current level is at least the event's level. For example, level 3 prints TR1
    // to TR3 events and drops TR4 and TR5.
    if (TRACE_LEVEL >= evt)
        {
          pstream.println(Thread.currentThread().getName() + "  " + location + ":  " + msg);
          // This PrintWriter is built without auto-flush, so each line is flushed by hand to reach
          // the stream promptly.
          pstream.flush();
        }
  }

  /**
  *Message Output
  * @param evt event
  * @param location file location
  * @param ex exception
  */
  static void traceEx(int evt, String location, Exception ex)
  {
    if(TRACE_LEVEL >= evt)
    {
      pstream.println(Thread.currentThread().getName() + "  " + location + ": Exception: " + ex);

      // Stack traces appear only at the highest level. A null exception still prints its line as
      // "null".
      if(TRACE_LEVEL >= AQxmlDebug.AQ_ORA_TR5 && ex != null)
        ex.printStackTrace(pstream);

      pstream.flush();
    }
  }

  /**
  *Error message Output
  * @param evt event
  * @param location file location
  * @param err error
  */
  static void traceErr(int evt, String location, Error err)
  {
    if(TRACE_LEVEL >= evt)
    {
      pstream.println(Thread.currentThread().getName() + "  " + location + ": Error: " + err);

      if(TRACE_LEVEL >= AQxmlDebug.AQ_ORA_TR5 && err != null)
        err.printStackTrace(pstream);

      pstream.flush();
    }
  }

  /**
   *Prints  message to the log stream.
   *  
   *@param msg message
   */
  static void print(String msg)
  {
    // Depends only on DEBUG, not on the trace level.
    if (DEBUG)
    {
      pstream.print(msg);
      pstream.flush();
    }
  }

  /**
  * Debug Message Output
  * @param msg message
  */
  static void println(String msg)
  {
    if (DEBUG)
    {
      pstream.println( Thread.currentThread().getName() + "  " +msg);
      pstream.flush();
    }
  }
}
