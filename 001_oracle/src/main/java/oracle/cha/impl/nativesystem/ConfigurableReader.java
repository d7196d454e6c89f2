package oracle.cha.impl.nativesystem;

/**
 * Lets callers configure signals on either native reader without knowing which one it is.
 * getReaderSignalType tells them apart, returning DATABASE or CLUSTERWARE in the implementations
 * here.
 */
public interface ConfigurableReader
{
  /**
   * Get type of signal reader
   * @return Signal reader type as String
   */
  public String getReaderSignalType();
  
  /**
   * 
   * Clear signals to be derived by reader
   * 
   * @exception Exception 
   */
  public void clearReaderSignals() throws Exception;
  
  /**
   * 
   * Configure a signal to be derived by reader
   * 
   * @param signalName Name of the signal
   * @param signalOperator Operator to apply to expression in order to derive signal.
   * @param signalExpression Expression to apply an operator to in order to derive signal.
   * @exception Exception 
   */
  public void configureReaderSignal(String signalName, String signalOperator, String signalExpression) throws Exception;

  /**
   * 
   * Configure a signal mapping for reader
   * 
   * @param group Group to which mapping applies; null indicates that mapping applies to all groups
   * @param symbolicSignalName Symbolic name of a signal
   * @param concreteSignalName Concrete name of signal (that contributes to symbolic name)
   * @param concreteSignalOperator Operator for concrete signal
   * @exception Exception 
   */
  public void configureReaderMapping(String group, String symbolicSignalName, String concreteSignalName, String concreteSignalOperator) throws Exception;

}
