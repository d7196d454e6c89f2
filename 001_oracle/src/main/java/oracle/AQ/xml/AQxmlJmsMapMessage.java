package oracle.AQ.xml;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 This class implements the JMS MapMessage payload for AQ/XML massages
 */

public class AQxmlJmsMapMessage extends AQxmlJmsMessage
{

    Object jms_message;

    /**
     * Item name to boxed value, String or byte[]. Each setter replaces any earlier value under the
     * same name, and the getters convert on read where allowed.
     */
    Hashtable mapItemHash;

    /**
      Constructs an AQxmlJmsMapMessage with header and properties

      @param header The AQxmlMessageHeader object for this message 
      @param props The AQxmlMessagePropertyList for this mesage

      @exception oracle.AQ.xml.AQxmlException
    */
    public AQxmlJmsMapMessage(AQxmlMessageHeader header, 
                                AQxmlMessagePropertyList props)
                                 throws AQxmlException
    {
        super(header, props);  
        mapItemHash = new Hashtable();
    }

    /**
     * Wraps an existing JMS map message and gives it an empty header, since the no-argument
     * superclass constructor sets none.
     */
    AQxmlJmsMapMessage(Object jms_map_message) throws AQxmlException
    {
        if (jms_map_message == null)
            AQxmlError.throwAQEx(401, 
                                 "jms_map_message cannot be null");

        // Create an empty header
        header = new AQxmlMessageHeader();
        mapItemHash = new Hashtable();

        jms_message = jms_map_message;
    }

   /**
    * Returns the underlying JMS Map Message if one exists
    * @return the JMS Map Message
    */
    @Override
    Object getJmsMessage()
    {
        return jms_message;
    }

    /**
    * Set boolean value in the MapMessage for the specified name.
    *
    * @param name The name of the item.
    * @param value true or false.
    */
    public void setBoolean(String name, boolean value)  {
         // Hashtable rejects null keys and values, so every setter throws NullPointerException for
         // a null name. setString and setBytes also throw it for a null value.
         mapItemHash.put(name, new Boolean(value));
    }

    /**
    * Set 8 bit value in the MapMessage for the specified name.
    *
    * @param name The name of the item.
    * @param value byte between Byte.MIN_VALUE and Byte.MAX_VALUE.
    */
    public void setByte(String name, byte value) {
         mapItemHash.put(name, new Byte(value));
    }

    /**
    * Set 16bits value in the MapMessage for the specified name.
    *
    * @param name The name of the item.
    * @param value short between Short.MIN_VALUE and Short.MAX_VALUE.
    */
    public void setShort(String name, short value) {
        mapItemHash.put(name, new Short(value));
    }

    /**
    * Set 16bits unicode value in the MapMessage for the specified name.
    *
    * @param name The name of the item.
    * @param value char between Character.MIN_VALUE and
    *  Character.MAX_VALUE.
    */
    void setChar(String name, char value) {
        mapItemHash.put(name, new Character(value));
    }

    /**
    * Set 64 bit IEEE floating point value in the MapMessage for the
    * specified name.
    *
    * @param name The name of the item.
    * @param value double between <dfn>Double.NEGATIVE_INFINITY</dfn>
    *  and <dfn>Double.POSITIVE_INFINITY</dfn>.
    */
    public void setDouble(String name, double value) {
        mapItemHash.put(name, new Double(value));
    }

    /**
    * Set 32 bit IEEE floating point value in the MapMessage for the
    * specified name.
    *
    * @param name The name of the item.
    * @param value float between <dfn>Float.NEGATIVE_INFINITY</dfn> and
    * <dfn>Float.POSITIVE_INFINITY</dfn>.
    */
    public void setFloat(String name, float value) {
        mapItemHash.put(name, new Float(value));
    }

    /**
    * Set 32 bit value in the MapMessage for the specified name
    *
    * @param name The name of the item.
    * @param value int between Integer.MIN_VALUE and Integer.MAX_VALUE.
    */
    public void setInt(String name, int value) {
        mapItemHash.put(name, new Integer(value));
    }

    /**
    * Set 64 bit value in the MapMessage for the specified name.
    *
    * @param name The name of the item.
    * @param value long between Long.MIN_VALUE and Long.MAX_VALUE.
    */
    public void setLong(String name, long value) {
        mapItemHash.put(name, new Long(value));
    }

    /**
    * Set UCS-2 string value in the MapMessage for the specified name.
    *
    * @param name The name of the item.
    * @param value String
    */
    public void setString(String name, String value) {
        mapItemHash.put(name, value);
    }

    /**
    * Set byte[] value in the MapMessage for the specified name.
    *
    * @param name The name of the item.
    * @param value byte[]
    */
    void setBytes(String name, byte[] value) {
        // The array is stored as given, not copied, so later changes to it show through getBytes.
        mapItemHash.put(name, value);
    }

    /**
    * Get boolean value in the MapMessage from the specified name.
    *
    * @param name The name of the item.
    *
    * @return value true or false
    */
    public boolean getBoolean (String name) throws AQxmlException {
        boolean max_val = false;
        // A missing name raises 409. A value of another type, or one that fails to convert, raises
        // 408. Every getter below follows this pattern.
        Object obj = mapItemHash.get(name);

        if (obj == null)
            AQxmlError.throwAQEx(409);

        try 
        {
            if (obj instanceof Boolean)
                return ((Boolean)obj).booleanValue(); 
            // Boolean(String) never fails: only "true", in any case, gives true, so "yes" or "1"
            // read as false.
            if (obj instanceof String)
                return ((new Boolean((String)obj)).booleanValue());
        }
        catch (Exception e) 
        {
            AQxmlError.throwAQEx(408, e.getMessage());
        }

        // Conversion failure
        AQxmlError.throwAQEx(408);
        // Still required because the compiler treats throwAQEx as an ordinary call that may
        // return. The same holds for the returns after the other getters' final 408.
        return max_val;
    }

    /**
    * Get 8bits value in the MapMessage for the specified name.
    *
    * @param name The name of the item.
    *
    * @return value byte between Byte.MIN_VALUE and Byte.MAX_VALUE
    */
    public byte getByte(String name) throws AQxmlException {
        byte max_val = 0;
        Object obj = mapItemHash.get(name);

        if (obj == null)
            AQxmlError.throwAQEx(409);

        try
        {
            if (obj instanceof Byte)
                return ((Byte)obj).byteValue(); 
            // Non-numeric or out-of-range text such as "300" makes parseByte throw, which is
            // reported as 408 with the parser's message.
            if (obj instanceof String)
                return (Byte.parseByte((String)obj));
        }
        catch (Exception e)
        {
              AQxmlError.throwAQEx(408, e.getMessage());
        }

        AQxmlError.throwAQEx(408);
        return max_val;
    }

    /**
    * Get byte[] value in the MapMessage for the specified name.
    *
    * @param name The name of the item.
    *
    * @return value byte[]
    */
    byte[] getBytes(String name) throws AQxmlException {
        Object obj = mapItemHash.get(name);

        if (obj == null)
            AQxmlError.throwAQEx(409);

        try 
        {
           // A stored value that is not a byte[] fails the cast, and the ClassCastException
           // becomes 408.
           return ((byte[])obj); 
        }
        catch (Exception e)
        {
            AQxmlError.throwAQEx(408, e.getMessage());
        }

        AQxmlError.throwAQEx(408);
        return null;
    }

    /**
    * Get char value in the MapMessage for the specified name.
    *
    * @param name The name of the item.
    *
    * @return value char between Character.MIN_VALUE and
    *  Character.MAX_VALUE.
    */
    char getChar(String name) throws AQxmlException {
        char max_val = 0;
        Object obj = mapItemHash.get(name);

        if (obj == null)
            AQxmlError.throwAQEx(409);

        try 
        {
            if (obj instanceof Character)
                return ((Character)obj).charValue(); 
            // Only the first character is taken, so "abc" reads as 'a'. An empty string makes
            // charAt throw, which is reported as 408.
            if (obj instanceof String)
                return (((String)obj).charAt(0));
        }
        catch (Exception e)
        {
           AQxmlError.throwAQEx(408, e.getMessage());
        }

        AQxmlError.throwAQEx(408);
        return max_val;
    }

    /**
    * Get 64 bit IEEE floating point value in the MapMessage for the
    * specified name.
    *
    * @param name The name of the item.
    *
    * @return value double between <dfn>Double.NEGATIVE_INFINITY</dfn>
    *  and <dfn>Double.POSITIVE_INFINITY</dfn>.
    */
    public double getDouble(String name) throws AQxmlException {
        double max_val = 0;
        Object obj = mapItemHash.get(name);

        if (obj == null)
            AQxmlError.throwAQEx(409);

        try
        {
            // Reads only widen: getDouble accepts Float and Double, while getFloat accepts only
            // Float, so no value loses precision on read.
            if (obj instanceof Float)
                return ((Float)obj).floatValue(); 
            if (obj instanceof Double)
                return ((Double)obj).doubleValue(); 
            if (obj instanceof String)
                return ((new Double((String)obj)).doubleValue());
        }
        catch (Exception e)
        {
           AQxmlError.throwAQEx(408, e.getMessage());
        }

        AQxmlError.throwAQEx(408);
        return max_val;
    }

    /**
    * Get 32 bit IEEE floating point value in the MapMessage for the
    * specified name.
    *
    * @param name The name of the item.
    *
    * @return value float between <dfn>Float.NEGATIVE_INFINITY</dfn> and
    * <dfn>Float.POSITIVE_INFINITY</dfn>.
    */
    public float getFloat(String name) throws AQxmlException {
        float max_val = 0;
        Object obj = mapItemHash.get(name);

        if (obj == null)
            AQxmlError.throwAQEx(409);

        try
        {
            if (obj instanceof Float)
                return ((Float)obj).floatValue(); 
            if (obj instanceof String)
                return ((new Float((String)obj)).floatValue());
        }
        catch (Exception e)
        {
            AQxmlError.throwAQEx(408, e.getMessage());
        }

        AQxmlError.throwAQEx(408);
        return max_val;
    }

    /**
    * Get 32 bits value in the MapMessage for the specified name.
    *
    * @param name The name of the item.
    *
    * @return value int between Integer.MIN_VALUE and Integer.MAX_VALUE.
    */
    public int getInt(String name) throws AQxmlException {
        int max_val = 0;
        Object obj = mapItemHash.get(name);

        if (obj == null)
            AQxmlError.throwAQEx(409);

        try
        {
            // Byte, Short and Integer widen to int. A Long or Character is rejected with 408 even
            // when small, e.g. a value stored by setLong(n, 5L).
            if (obj instanceof Byte)
                return ((Byte)obj).byteValue(); 
            if (obj instanceof Short)
                return ((Short)obj).shortValue(); 
            if (obj instanceof Integer)
                return ((Integer)obj).intValue(); 

            if (obj instanceof String)
                return ((new Integer((String)obj)).intValue());
        }
        catch (Exception e)
        {
            AQxmlError.throwAQEx(408, e.getMessage());
        }

        AQxmlError.throwAQEx(408);
        return max_val;
    }

    /**
    * Get 64 bits value in the MapMessage for the specified name.
    *
    * @param name The name of the item.
    *
    * @return value long between Long.MIN_VALUE and Long.MAX_VALUE.
    */
    public long getLong(String name) throws AQxmlException {
        long max_val = 0;
        Object obj = mapItemHash.get(name);

        if (obj == null)
            AQxmlError.throwAQEx(409);

        try
        {
             if (obj instanceof Byte)
                 return ((Byte)obj).byteValue(); 
             if (obj instanceof Short)
                 return ((Short)obj).shortValue(); 
             if (obj instanceof Integer)
                 return ((Integer)obj).intValue(); 
             if (obj instanceof Long)
                 return ((Long)obj).longValue(); 
             // Text is parsed as a decimal long. "12x", or a value beyond the long range, throws
             // NumberFormatException and is reported as 408.
             if (obj instanceof String)
                 return ((new Long((String)obj)).longValue());
        }
        catch (Exception e)
        {
            AQxmlError.throwAQEx(408, e.getMessage());
        }

        AQxmlError.throwAQEx(408);
        return max_val;
    }

    /**
     * Get 16 bits value in the MapMessage for the specified name.
     *
     * @param name The name of the item.
     *
     * @return value short between Short.MIN_VALUE and Short.MAX_VALUE.
     */
    public short getShort(String name) throws AQxmlException {
        short max_val = 0;
        Object obj = mapItemHash.get(name);

        if (obj == null)
            AQxmlError.throwAQEx(409);

        try
        {
            // Only Byte and Short widen to short, so an Integer is rejected even when it is in
            // range. Text such as "40000" fails to parse and gives 408.
            if (obj instanceof Byte)
                return ((Byte)obj).byteValue(); 
            if (obj instanceof Short)
                return ((Short)obj).shortValue(); 
            if (obj instanceof String)
                return ((new Short((String)obj)).shortValue());
        }
        catch (Exception e)
        {
            AQxmlError.throwAQEx(408, e.getMessage());
        }

        AQxmlError.throwAQEx(408);
        return max_val;
    }

    /**
    * Get String in this MapMessage for the specified name.
    *
    * @param name The name of the item.
    */
    public String getString(String name) throws AQxmlException {
        Object obj = mapItemHash.get(name);

        if (obj == null)
            AQxmlError.throwAQEx(409);

        try
        {
             // Every stored type except byte[] converts through toString. A byte[] value falls
             // through to 408.
             if (obj instanceof Integer   ||
                 obj instanceof Character ||
                 obj instanceof Long      ||
                 obj instanceof Float     ||
                 obj instanceof Short     ||
                 obj instanceof Byte      ||
                 obj instanceof Double    ||
                 obj instanceof String    ||
                 obj instanceof Boolean)
                      return obj.toString();
        }
        catch (Exception e)
        {
            AQxmlError.throwAQEx(408, e.getMessage());
        }

        AQxmlError.throwAQEx(408);
        return null;
    }

    /**
    * Return an enumeration of all the names in this MapMessage.
    *
    * @return An enumeration of all the names in this MapMessage.
    */
    public Enumeration getMapNames() throws AQxmlException {
        // Order of the names is unspecified.
        return mapItemHash.keys();
    }

    /**
    * Indicates whether an item exists in this MapMessage.
    *
    * @param name The name of the item to test.
    *
    * @return true if the item does exist.
    */
    public boolean itemExists(String name) throws AQxmlException {
        // Since Hashtable holds no null values, this is false exactly when the getters raise 409.
        return mapItemHash.containsKey(name);
    }

}
