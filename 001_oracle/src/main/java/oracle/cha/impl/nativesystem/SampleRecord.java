/*
 * Holds one sample as two maps of named double values and a map from names to maps of detail
 * values. The constructor keeps the given map references, and the getters return those same maps,
 * so callers share them.
 */
package oracle.cha.impl.nativesystem;

import java.util.Map;

public class SampleRecord
{
  private final Map<String, Double> fteSignals;
  private final Map<String, Double> statistics;
  private final Map<String, Map<String,Object>> details;
  
  public SampleRecord(Map<String, Double> fteSignals, 
                      Map<String, Double> statistics,
                      Map<String, Map<String,Object>> details)
  {
    this.fteSignals = fteSignals;
    this.statistics = statistics;
    this.details = details;
  }
  
  public Map<String, Double> getFTESignals()
  {
    return fteSignals;
  }
  
  public Map<String, Double> getStatistics()
  {
    return statistics;
  }
  
  public Map<String, Map<String,Object>> getDetails()
  {
    return details;
  }
}
