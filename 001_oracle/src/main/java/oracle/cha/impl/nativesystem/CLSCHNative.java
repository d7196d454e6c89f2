package oracle.cha.impl.nativesystem;

import java.util.ArrayList;

/**
 * Java entry to the native DATABASE reader in library cha12. Instance natives synchronize on the
 * object, so calls through one instance run one at a time.
 */
public final class CLSCHNative  implements ConfigurableReader
{
  // Flags supported by the underlying native library
  public static final int CLSCHNativeFlag_DUMPCTX= 0x00000001;
  /**
   * Bit values must match the native library. Combine them with OR and pass them to setFlags or
   * clearFlags.
   */
  public static final int CLSCHNativeFlag_TIMING = 0x00000002;
  public static final int CLSCHNativeFlag_TRACEEXE= 0x00000004;
  public static final int CLSCHNativeFlag_TRACECLSCH= 0x00000008;
  public static final int CLSCHNativeFlag_TRACEMETRIC= 0x00000010;

  // Test flags
  public static final int CLSCHNativeFlag_TESTING  = 0x02000000;

  /**
   * Left to the native side; no Java method in this class reads or writes it.
   */
  private long   contextPtr = 0L;
  

  private final static String CHA_JNI_LIBRARY_NAME = "cha12";
  private static final String READER_TYPE = "DATABASE";

  static
  {
    // Runs once, when the class initializes. If the library is not found, UnsatisfiedLinkError
    // escapes and the class cannot be used. CRFMINative loads the same name, and the JVM ignores
    // the second load.
    System.loadLibrary(CHA_JNI_LIBRARY_NAME);
  }  

  public String getReaderSignalType()
  {
    return READER_TYPE;
  }
  
  /**
   * The ConfigurableReader methods below only forward to the synchronized natives.
   */
  public void clearReaderSignals() throws Exception
  {
    clearSignals();
  }
  
  public void configureReaderSignal(String name,
              String exp,
              String condition) throws Exception
  {
    // Passed by position: exp fills the operator slot and condition fills the expression slot.
    configureSignal(name, exp, condition);              
  }
  
  public void configureReaderMapping(String group,
              String key,
              String value,
              String type) throws Exception
  {
    configureMapping(group, key, value, type);      
  }

  /**
   * 
   * set a few flags of the s_contextDB.flags
   * 
   * @param flags     Flags to set (OR) 
   * @exception Exception 
   */
  public synchronized native void setFlags(int flags) throws Exception;

  /**
   *
   * clear a few flags of the s_contextDB.flags
   *
   * @param flags     Flags to clear
   * @exception Exception
   */
  public synchronized native void clearFlags(int flags) throws Exception;

  /**
   * 
   * Clear signals to be derived by the DB reader
   * 
   * @exception Exception 
   */
  public synchronized native void clearSignals() throws Exception;
  
  /**
   * 
   * Configure a signal to be derived by the DB reader
   * 
   * @param signalName Name of the signal
   * @param signalOperator Operator to apply to expression in order to derive signal.
   * @param signalExpression Expression to apply an operator to in order to derive signal.
   * @exception Exception 
   */
  public synchronized native void configureSignal(String signalName, String signalOperator, String signalExpression) throws Exception;

  /** 
   * 
   * Configure a signal mapping for the DB reader
   * 
   * @param group Group to which mapping applies; null indicates that mapping applies to all groups
   * @param symbolicSignalName Symbolic name of a signal
   * @param concreteSignalName Concrete name of signal (that contributes to symbolic name)
   * @param concreteSignalOperator Operator for concrete signal
   * @exception Exception 
   */
  public synchronized native void configureMapping(String group, String symbolicSignalName, String concreteSignalName, String concreteSignalOperator) throws Exception;
  
  /**
   * 
   * Initialize context for DB reader
   * 
   * @exception Exception 
   */
  public synchronized native void initDbContext() throws Exception;
  
  /**
   * 
   * Exit context for DB reader
   * 
   * @exception Exception 
   */
  public synchronized native void exitDbContext() throws Exception;
  
  /**
   * 
   * Get list of records from DB reader
   * 
   * @param host Host
   * @param instance Instance
   * @return String records from reader
   * @throws Exception
   */
  public synchronized native ArrayList<String>getDbStreamList(String host, String instance) throws Exception;
  
  /**
   * 
   * Get sample record from DB reader
   * 
   * @param host Host
   * @param instance Instance
   * @return Sample record from reader
   * @throws Exception
   */
  public synchronized native SampleRecord getDbSample(String host, String instance) throws Exception;

  /**
   * 
   * Get unique names derived from streams aggregated by the DB reader
   * 
   * @return Unique names
   * @throws Exception
   */
  public synchronized native ArrayList<String>getUniqueNames() throws Exception;

  /**
   * 
   * Set external metric for DB reader
   * 
   * @param key Metric key
   * @param value Metric value
   * @throws Exception
   */
  public synchronized native void setExternalMetric(String key, double value) throws Exception;
  
  /**
   * 
   * Initialize context for Analyze Server
   * 
   * @exception Exception 
   */
  public synchronized native void initAnalyzeServerContext() throws Exception;
  
  /**
   * 
   * Exit context for Analyze Server
   * 
   * @exception Exception 
   */
  public synchronized native void exitAnalyzeServerContext() throws Exception;
  
  /**
   * 
   * Get log lines from Analyze Server
   * 
   * @return Log lines
   * @throws Exception
   */
  public synchronized native String[] monitorManagementDatabase() throws Exception;
  
  /**
   * Static natives lock on the class object, so they do not wait on calls holding an instance's
   * lock.
   */
  public static synchronized native String getActionStartTarget();
  public static synchronized native String getActionStopTarget();
  public static synchronized native String getActionStatusTarget();
  public static synchronized native String getTargetTypeCluster();
  public static synchronized native String getTargetTypeHost();
  public static synchronized native String getTargetTypeDb();
  public static synchronized native String getTargetTypeAsm();
  public static synchronized native String getTargetTypeInst();
  public static synchronized native String getTargetTypeAll();
  public static synchronized native String getProjectPrefixCW();
  public static synchronized native String getProjectPrefixDB();
  public static synchronized native String getMsgSep1();
  public static synchronized native String getMsgSep2();
  public static synchronized native String getTargetNameSep();
  public static synchronized native String getRecordSep();

}
