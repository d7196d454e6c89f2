package oracle.adf.share.logging.internal.perf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.adf.share.codesharing.audit.annotation.CodeSharingSafe;
import oracle.adf.share.common.ClassUtils;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.mt.util.MultiTenantStorage;

/**
 * Holds performance sensors by name, one table per class loader, kept apart per tenant. The table
 * from AdfShareUtils.getSensorTable is used when that class loads; otherwise a local table is
 * used.
 */
public class SensorTable {

  private static final ADFLogger mLogger = ADFLogger.createADFLogger(SensorTable.class);
  
  /**
   * initialValue supplies an empty map, so a tenant's first get() finds a map rather than null.
   */
  private static final MultiTenantStorage<ConcurrentHashMap<ClassLoader, ConcurrentHashMap<String, ADFPerfSensor>>> sSensors = 
    new MultiTenantStorage<ConcurrentHashMap<ClassLoader, ConcurrentHashMap<String, ADFPerfSensor>>>() {
    @Override
    protected ConcurrentHashMap<ClassLoader, ConcurrentHashMap<String, ADFPerfSensor>> initialValue() 
    {
      return new ConcurrentHashMap<ClassLoader, ConcurrentHashMap<String, ADFPerfSensor>>();
    }
  };

  /**
   * The AdfShareUtils class if it is found on the classpath; a plain Object
   * once it is known to be unavailable, in which case the local sensor
   * tables are used.
   */
  @CodeSharingSafe("MutableStaticField")
  private static Object mAdfShareUtilsClz = null;

  // flags: bit 1 creates the table when missing, bit 2 removes it
  private static Map<String, ADFPerfSensor> getSensors(final int flags, ClassLoader clsLoader, String sensorName) 
  {
    @SuppressWarnings("unchecked")
    ConcurrentHashMap<String, ADFPerfSensor> sensors = null;
    
    // mAdfShareUtilsClz has three states: null means not looked up yet, a Class means call it by
    // reflection, and any other Object means give up. Once it is a plain Object it never returns
    // to the other states.
    if (mAdfShareUtilsClz == null || mAdfShareUtilsClz instanceof Class) {
      if (mAdfShareUtilsClz == null) {
        try {
          mAdfShareUtilsClz = 
              ClassUtils.forName("oracle.adf.share.util.AdfShareUtils");
        } catch (Exception e) {
          if (mLogger.isFinest() && sensorName != null) {
            mLogger.finest("ADFSensor:  " + sensorName + " was created in " + 
                           "an invalid ADFContext.  Please ensure that " + 
                           "ADF is conifgured on the classpath.");
          }
          // This marker stops the class lookup from being retried on every call.
          mAdfShareUtilsClz = new Object();
        }
      }

      if (mAdfShareUtilsClz instanceof Class) {
        try {
          sensors = 
              (ConcurrentHashMap<String, ADFPerfSensor>)((Class)mAdfShareUtilsClz).getMethod("getSensorTable",
                                                                                              int.class).invoke(null, flags);
        } catch (Exception e) {
          if (mLogger.isFinest()) {
            StringBuilder sb = 
              new StringBuilder("An exception occurred while " + 
                                "invoking AdfShareUtils.getSensorTable." + 
                                "\n");
            sb.append(e.getMessage());
            mLogger.finest(sb.toString());
          }

          // don't waste cycles processing this reflection over and over
          mAdfShareUtilsClz = new Object();
        }

        // A missing shared table is only logged here; creation falls through to the local table
        // below.
        if (sensors == null && (flags & 1) > 0) {
          if (mLogger.isFinest())
          {  
            mLogger.finest("ADFSensor:  " + sensorName + " was created in an invalid ADFContext.  Please initialize a valid ADFContext before creating ADFSensors.");
          }
        }
      } 
    }

    
    if (sensors == null) {
      
      // A null loader means the loader from ClassUtils.getClassLoader().
      if (clsLoader == null) {
        clsLoader = ClassUtils.getClassLoader();
      }
        
      if (sSensors.get() != null) {
        if ((flags & 2) > 0) {
          sensors = sSensors.get().remove(clsLoader);
        } else {
          sensors = sSensors.get().get(clsLoader);
        }
      }

      if (sensors == null && (flags & 1) > 0) {
        
        // to avoid synchronizing on the class for every get, only synchronize
        // when we know we need to create the group.  There's no problem with 
        // multiple synchrnizations as long as two entities don't synchronize on 
        // the class at the same time and create two new instances.  Only one will
        // stay regardless.   
        synchronized (SensorTable.class) {

          // Check again under the lock so that two creators cannot each put a new table. With both
          // bits set, the old table is removed and an empty one takes its place.
          if ((flags & 2) > 0) {
            sensors = sSensors.get().remove(clsLoader);
          } else {
            sensors = sSensors.get().get(clsLoader);
          }
          
          if (sensors == null) {
            sensors = new ConcurrentHashMap<String, ADFPerfSensor>();
            sSensors.get().put(clsLoader, sensors);
          }
        }
      }
    } else {
      
      // A shared table was found. Move any sensors left in the local table for this loader into
      // it, and drop the local entry, so names registered earlier are kept.
      if (sSensors != null) {
        if (clsLoader == null) 
          clsLoader = ClassUtils.getClassLoader();
        
        Map clSensors = null;
          
        synchronized(SensorTable.class) {
          clSensors = sSensors.get().remove(clsLoader);
        }

        if (clSensors != null) {
          // On a duplicate name, the local sensor replaces the one in the shared table.
          sensors.putAll(clSensors);
          
          if (mLogger.isWarning()) {
            mLogger.warning("Detected that sensors created in an invalid " + 
                            "ADFContext were later visible in a valid " + 
                            "ADFContext.  The sensors should be created " + 
                            "in a valid ADFContext.  Please enable finest " + 
                            "logging for more information.");
          }

        }
      }
    }    
    
    // Null when bit 1 is clear and no table exists.
    return sensors;
  }

  /**
   * Returns the sensor already stored under name if there is one; otherwise stores and returns the
   * given sensor. Callers must use the returned value. A null name or sensor throws, because both
   * tables are ConcurrentHashMaps.
   */
  public static ADFPerfSensor putSensor(String name, ADFPerfSensor sensor) 
  {
    final Map<String, ADFPerfSensor> sensors = getSensors(1, null, name);

    // for our own protection, namely when invoking methods on the 
    // retrieved sensor, synchronize on the sensor table.  if there are
    // multiple threads attempting to create the same sensor, all but 
    // one of them will end up with a phantom value with no support behind 
    // it.
    synchronized (sensors) {
      ADFPerfSensor s = sensors.get(name);
      if (s == null) {
        sensors.put(name, sensor);
        s = sensor;
      }
      
      return s;
    }
  }
  
  /**
   * Never creates a table. Returns null when there is no table or no sensor by that name.
   */
  public static ADFPerfSensor getSensor(String name) 
  {
    final Map<String, ADFPerfSensor> sensors = getSensors(0, null, name);
    if (sensors != null)
      return sensors.get(name);
    
    return null;
  }
  
  /**
   * Detaches the table for the loader, which is the current one when null, and resets each sensor
   * in it. Callers that still hold a sensor keep the reset instance.
   */
  public static void cleanupSensors(ClassLoader clsLoader) 
  {
    final Map<String, ADFPerfSensor> sensors = getSensors(2, clsLoader, null);
    
    if (sensors != null) {
      for (ADFPerfSensor s : sensors.values())
        s.reset();
    }
  }
}
