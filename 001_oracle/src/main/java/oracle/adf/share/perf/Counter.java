package oracle.adf.share.perf;

import java.beans.Beans;
import java.util.logging.Level;

import oracle.adf.share.codesharing.audit.annotation.CodeSharingSafe;
import oracle.adf.share.logging.internal.LoggingUtils;
import oracle.adf.share.logging.internal.perf.ADFPerfSensor;
import oracle.adf.share.logging.internal.perf.SensorTable;
import oracle.dms.instrument.Event;
import oracle.dms.instrument.Noun;

/*
 * A class that represents a simple traffic counter
 */
public class Counter extends ADFPerfSensor
{
   /**
    * instance of performance event
    */
   private Event      mEvent;

   /**
    * instance of DummyCounter for design-time
    */
   @CodeSharingSafe("MutableStaticField")
   public static final Counter       DUMMY_COUNTER = new DummyCounter();

   /**
    * create an counter with specified name under specified group
    */
   private Counter(Level level, String sensorFullName, Event event)
   {
      super(level, sensorFullName);
      mEvent = event;
   }
   
   /**
    * protected no-arg constructor
    */
   protected Counter()
   {}

   /**
    * Increase the counter by one
    */
   public void increase()
   {
     // short-circuit
     if (!mEnablePerfLog && !mEnableDms) return;
     
     // mEvent exists only if logging was enabled for this level in createCounter.
     mEvent.occurred();
     
      // log counter value to performance log
      if (mEnablePerfLog)
      {
        Object value = mEvent.getValue(2);
        log(System.currentTimeMillis(), value.toString(), null);
      }
   }
   
   /**
    * Return the counter value
    * @return The counter values, or -1 if not available
    */
   public long getValue() 
   {
     // short-circuit so we don't pay
     if (!mEnablePerfLog && !mEnableDms) return -1;
     Object value = mEvent.getValue(2);
     try{
       // A value whose string form is not a number reports -1, the same as when both outputs are
       // off.
       return Long.parseLong(value.toString());
     } catch(NumberFormatException nfe){
       return -1;
     }
   }
   

   /**
    * reset the Counter
    */
   public void reset()
   {
      // The event is absent when the counter was created with logging off, and for the design-time
      // dummy.
      if (mEvent != null) {
        mEvent.reset();
      }
   }
   
   /*
    * create a counter with specified group and event name
    */
   public static Counter createCounter(Level level, String groupName, String name, String desc)
   {
     // At design time the shared dummy is returned and nothing is registered or created.
     if(Beans.isDesignTime())
     {
       return DUMMY_COUNTER;
     }
     
     
     // use the noun type derived from the group name
     String nounType =  LoggingUtils.getNounType(groupName);
     // now create the counter as normal
     return createCounter(level, groupName, name, nounType, desc);
   }

   /*
    * create a counter with specified group and event name
    */
   public static Counter createCounter(Level level, String groupName, String name,  String type, String desc)
   {
      if(Beans.isDesignTime())
      {
        return DUMMY_COUNTER;
      }

      // standardize sensor name
      name = LoggingUtils.standardizeSensorName(name);
      // standardize group name
      StringBuffer groupNameBuf = LoggingUtils.standardizeGroupName(groupName);
      // append counter type
      groupNameBuf.append('/').append(name).append(" ").append("c");
  
      // construct key of counter
      String fullName = groupNameBuf.toString();
      
      // try getting from sensor table
      ADFPerfSensor counter = SensorTable.getSensor(fullName);
      // A sensor of another type under this key is not returned, and creation proceeds.
      if (counter != null && (counter instanceof Counter)) return (Counter) counter;
      
      // create a new counter

        Event et = null;
        // No event is created when neither the logger nor DMS accepts this level.
        if(sLogger.isLoggable(level) || LoggingUtils.isDMSLoggingEnabled(level))
        {
          Noun parentNoun = Noun.get(groupName);
          
          if(parentNoun == null)
          {
            parentNoun = Noun.create(groupName);            
          }
          
          if(parentNoun.getType() == "n/a")
          {
                parentNoun.setType(type);
          }
          
          et = Event.create(parentNoun, name, desc);
          // derive metrics for the event (metric mask 511)
          et.deriveMetric(511);

        }
        Counter tr = new Counter(level, fullName, et);
      
        // The sensor handed back by the table is returned, not necessarily tr.
        tr = (Counter) SensorTable.putSensor(fullName, tr);

      return tr;
   }
   
   /**
    * class used to construct counter for design-time
    */
   private static class DummyCounter extends Counter
   {
      // constant name of the dummy counter
      private static final String sName = "Dummy Counter";

      /**
       * does nothing
       */
      @Override
      public void increase()
      {
      }

      /**
       * always return true
       */
      @Override
      public boolean isActive()
      {
         return true;
      }

      @Override
      public void reset()
      {
      }      
      
      /**
       * return a simple constant name for design-time
       */
      @Override
      public String toString()
      {
         return sName;
      }

      @Override
      public long getValue()
      {
        // The dummy has no event. This yields -1 while both outputs are off.
        return super.getValue();
      }          
   }
}
