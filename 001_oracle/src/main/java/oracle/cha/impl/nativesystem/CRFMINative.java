package oracle.cha.impl.nativesystem;

import java.util.ArrayList;

/**
 * Java entry to the native CLUSTERWARE reader. It shares library cha12 and the flag bit values
 * with CLSCHNative, but keeps its own context methods.
 */
public final class CRFMINative implements ConfigurableReader
{
  // Flags supported by the underlying native library
  public static final int CRFMINativeFlag_DUMPCTX = 0x00000001; //Dump context information
  public static final int CRFMINativeFlag_TIMING = 0x00000002; //Time various operations
  public static final int CRFMINativeFlag_TRACEEXE = 0x00000004; //Trace execution
  public static final int CRFMINativeFlag_TRACECRFMI= 0x00000008; //Trace execution via the parser/interpretor
  public static final int CRFMINativeFlag_TRACEMETRIC= 0x00000010; //Trace metric/signals aggregated and derived from signals

  // Test flags
  public static final int CRFMINativeFlag_TESTING  = 0x02000000; //Indicate testing mode
  
  private final static String CHA_JNI_LIBRARY_NAME = "cha12";
  private static final String READER_TYPE = "CLUSTERWARE";

  /**
   * Left to the native side; no Java method in this class reads or writes it.
   */
  private long   contextPtr = 0L;

  static
  {
    // Same library as CLSCHNative; whichever class initializes first does the actual load.
    System.loadLibrary(CHA_JNI_LIBRARY_NAME);
  }  

  public String getReaderSignalType()
  {
    return READER_TYPE;
  }
  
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
   * initialize the CRFMI native library context
   * 
   * @exception Exception 
   */
  public synchronized native void initContext() throws Exception;
  
  /**
   * 
   * exit the CRFMI native library context
   * 
   * @exception Exception 
   */
  public synchronized native void exitContext() throws Exception;
  
  /**
   * 
   * set a few flags of the s_context.flags
   * 
   * @param flags     Flags to set (OR) 
   * @exception Exception 
   */
  public synchronized native void setFlags(int flags) throws Exception;
  
  /**
   * 
   * clear a few flags of the s_context.flags
   * 
   * @param flags     Flags to clear
   * @exception Exception 
   */
  public synchronized native void clearFlags(int flags) throws Exception;
   
  /**
   * 
   * Clear signals to be derived by the clusterware reader
   * 
   * @exception Exception 
   */
  public synchronized native void clearSignals() throws Exception;
  
  /**
   * 
   * Configure a signal to be derived by the clusterware reader
   * 
   * @param signalName Name of the signal
   * @param signalOperator Operator to apply to expression in order to derive signal.
   * @param signalExpression Expression to apply an operator to in order to derive signal.
   * @exception Exception 
   */
  public synchronized native void configureSignal(String signalName, String signalOperator, String signalExpression) throws Exception;

  /** 
   * 
   * Configure a signal mapping for the clusterware reader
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
   * Get list of records from the clusterware reader
   * 
   * @return String records from reader
   * @exception Exception 
   */
  public synchronized native ArrayList<String> getStreamList() throws Exception;
  
  public synchronized native SampleRecord getSample() throws Exception;
}
