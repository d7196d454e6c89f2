/*
 * Target accessor with a model name, a boxed monitoring flag and an update call.
 */
package oracle.cha.config;

/**
 * Target interface
 * <p>
 * 
 * <br/>
 * 
 */
public interface CHATargetRWI {
    String getModelName();
    void setModelName(String model);
    
    Boolean isMonitored();
    void setMonitor(Boolean mon);
    
    void update() throws CHAConfigException;
}
