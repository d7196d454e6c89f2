/*
 * Holds the header of one AQ XML message: a message type, a reply-to agent, user and application
 * ids, a group id with a sequence number, a receive time, and a table of named user properties.
 * The typed setters box each primitive and pass it to insertPropertyIntoTable, which stores only
 * String and the boxed primitive types. The typed getters read the same table and convert: a value
 * stored as a String is parsed into the requested type, and a few narrower boxes are widened.
 * Errors are reported as numbered codes through AQxmlError.throwAQEx.
 */
package oracle.AQ.xml;

import java.util.Hashtable;

/*
 *  AQxmlMessagePropertyList is a wrapper for properties
 *  that are specifically used by AQ.
 */

public class AQxmlMessagePropertyList
{
    /**
     * Message type; it is null after the no-argument constructor until setMessageType is called.
     */
    String m_type;
    AQxmlAgent reply_to;
    String userid;         /* user var */
    String appid;          /* user var */
    String groupid;
    /**
     * Sequence number within the group; the constructor starts it at 0.
     */
    int groupseq;

    java.sql.Date recv_time;

    /*
     *  User properties are stored in this table.
     */

    Hashtable  user_properties; /* user var */

    /**
     * Every field is reset here, and user_properties gets a fresh table, so the property methods
     * never find a null table.
     */
    AQxmlMessagePropertyList(String msgType)
    {
         m_type = msgType;
         reply_to = null;
         userid = null;             /* user defined header */
         appid = null;              /* user defined header */
         groupid = null;
         groupseq = 0;
         recv_time  = null;
         user_properties = new Hashtable();
    }

    /**
     * Delegates with a null type, so getMessageType returns null until a type is set.
     */
    public AQxmlMessagePropertyList()
    {
         this(null);
    }

    public void setMessageType(String type)
    {
         m_type = type;
    }

    public String getMessageType()
    {
         return m_type;
    }

    public AQxmlAgent getReplyTo()
    {
         return reply_to;
    }

    public void setReplyTo(AQxmlAgent agent)
    {
         reply_to = agent;
    }

    public String getUserId()
    {
         return userid;
    }

    public void setUserId(String uid)
    {
         userid = uid;
    }

    public String getAppId()
    {
         return appid;
    }

    public void setAppId(String aid)
    {
         appid = aid;
    }

    public String getGroupId()
    {
         return groupid;
    }

    /**
     * Package-private, unlike the public getter, so code outside oracle.AQ.xml can read the group
     * id but not set it.
     */
    void setGroupId(String id)
    {
         groupid = id;
    }

    public void setGroupSeq(int seq)
    {
         groupseq   = seq;
    }

    public int getGroupSeq()
    {
         return groupseq;
    }

    /*
     *  Set user defined headers by name
     */
    public void setStringProperty(String name, String value) throws AQxmlException
    {
         // The name is checked before the table is touched because a Hashtable rejects a null key
         // with NullPointerException. A null value is not caught here: it fails every instanceof
         // test in insertPropertyIntoTable and is reported as code 423.
         if (name == null)
             AQxmlError.throwAQEx(425);

         insertPropertyIntoTable(user_properties, name, value);
    }

    public String getStringProperty(String name) throws AQxmlException
    {
         Object      obj       = null;
         Object      msg       = null;
                     
         if (name == null)
              AQxmlError.throwAQEx(425);

         // Any stored type comes back as its toString, so an Integer 42 is returned as "42". A
         // missing name returns null instead of code 426, unlike the typed getters.
         obj = user_properties.get(name);
         if (obj != null)
              return obj.toString();
         else
              return null;
    }

    public void setIntProperty(String name, int value) throws AQxmlException
    {
         Integer i = null;

         if (name == null)
             AQxmlError.throwAQEx(425);

         // The int is boxed because the table holds only objects.
         i = new Integer(value);
         insertPropertyIntoTable(user_properties, name, i);
    }

    public int getIntProperty(String name) throws AQxmlException
    {
         Object      obj       = null;
         Object      msg       = null;

         if (name == null)
             AQxmlError.throwAQEx(425);

         obj = user_properties.get(name);

         // Integer is returned as is, and a String is parsed, so "17" gives 17. A Long stored by
         // setLongProperty is not narrowed and gets code 408. A String such as "abc" makes
         // parseInt throw NumberFormatException, not AQxmlException.
         if (obj != null)
         {
             if (obj instanceof Integer)
                 return ((Integer)obj).intValue();
             else if (obj instanceof java.lang.String)
                 return Integer.parseInt((String)obj);
             else
                AQxmlError.throwAQEx(408);
         } else {
             // Code 426 means no property has this name.
             AQxmlError.throwAQEx(426);
         }
         // Reached only if throwAQEx returns instead of throwing.
         return 0;

    }

    /**
     *  Set user defined property - long
     */

    public void setLongProperty(String name, long value) throws AQxmlException
    {
        Long l = null;

        if (name == null)
            AQxmlError.throwAQEx(425);

        l = new Long(value);
        insertPropertyIntoTable(user_properties, name, l);
    }

    public long getLongProperty(String name) throws AQxmlException
    {
        Object obj = null;
        Object      msg       = null;

        if (name == null)
            AQxmlError.throwAQEx(425);

        obj = user_properties.get(name);
        if (obj != null)
        {
            // Integer is widened, so after setIntProperty("n", 5) this returns 5L. Short and Byte
            // values are not accepted here and get code 408.
            if (obj instanceof Integer)
                return (long)(((Integer)obj).intValue());
            else if (obj instanceof Long)
                return ((Long)obj).longValue();
            else if ( obj instanceof java.lang.String)
                return Long.parseLong((String)obj);
            else
                AQxmlError.throwAQEx(408);
        } else {
            AQxmlError.throwAQEx(426);
        }
        return 0;
    }

    /**
     *  Set user defined property - double
     */

    public void setDoubleProperty(String name, double value) throws AQxmlException
    {
        Double d = null;

        if (name == null)
            AQxmlError.throwAQEx(425);

        d = new Double(value);
        insertPropertyIntoTable(user_properties, name, d);
    }

    public double getDoubleProperty(String name) throws AQxmlException
    {
        Object obj = null;
        Object      msg       = null;

        if (name == null)
            AQxmlError.throwAQEx(425);

        obj = user_properties.get(name);
        if (obj != null)
        {
            // Only Double or String is accepted. A value stored by setFloatProperty gets code 408,
            // and the String "2.5" parses to 2.5.
            if (obj instanceof Double)
              return ((Double)obj).doubleValue();
            else if (obj instanceof java.lang.String)
              return (new Double((String)obj)).doubleValue();
            else
                AQxmlError.throwAQEx(408);
        } else {
            AQxmlError.throwAQEx(426);
        }
        return 0;
    }

    /**
     *  Set user defined property - boolean
     */

    public void setBooleanProperty(String name, boolean value) throws AQxmlException
    {
        Boolean b = null;

        if (name == null)
            AQxmlError.throwAQEx(425);

        b = new Boolean(value);
        insertPropertyIntoTable(user_properties, name, b);
    }

    public boolean getBooleanProperty(String name) throws AQxmlException
    {
        Object      obj       = null;
        Object      msg       = null;

        if (name == null)
            AQxmlError.throwAQEx(425);

        obj = user_properties.get(name);
        if (obj != null)
        {
            // new Boolean(String) gives true only for "true" in any letter case. Any other text,
            // such as "yes", returns false without an error.
            if (obj instanceof Boolean)
              return ((Boolean)obj).booleanValue();
            else if (obj instanceof java.lang.String)
              return (new Boolean((String)obj)).booleanValue();
            else
                AQxmlError.throwAQEx(408);
        } else {
            AQxmlError.throwAQEx(426);
        }
        return false;
    }

    /**
     *  Set user defined property - float
     */

    public void setFloatProperty(String name, float value) throws AQxmlException
    {
        Float f = null;

        if (name == null)
            AQxmlError.throwAQEx(425);

        f = new Float(value);
        insertPropertyIntoTable(user_properties, name, f);
    }

    public float getFloatProperty(String name) throws AQxmlException
    {
        Object obj = null;
        Object      msg       = null;

        if (name == null)
            AQxmlError.throwAQEx(425);

        obj = user_properties.get(name);
        if (obj != null)
        {
            // Only Float or String is accepted. A Double stored by setDoubleProperty gets code
            // 408.
            if (obj instanceof Float)
                return ((Float)obj).floatValue();
            else if (obj instanceof java.lang.String)
                return (new Float((String)obj)).floatValue();
            else
                AQxmlError.throwAQEx(408);
        } else {
            AQxmlError.throwAQEx(426);
        }
        return 0;
    }

    /**
     *  Set user defined property - short
     */

    public void setShortProperty(String name, short value) throws AQxmlException
    {
        Short s = null;

        if (name == null)
           AQxmlError.throwAQEx(425);
        s = new Short(value);
        insertPropertyIntoTable(user_properties, name, s);
    }

    public short getShortProperty(String name) throws AQxmlException
    {
        Object obj = null;
        Object      msg       = null;

        if (name == null)
             AQxmlError.throwAQEx(425);

        obj = user_properties.get(name);
        if (obj != null)
        {
            // Byte is widened to short, but an Integer gets code 408 even when it is small. A
            // String outside the short range, such as "70000", throws NumberFormatException.
            if (obj instanceof Byte)
                return (short) ((Byte)obj).byteValue();
            else if (obj instanceof Short)
                return ((Short)obj).shortValue();
            else if (obj instanceof java.lang.String)
                return (new Short((String)obj)).shortValue();
            else
                AQxmlError.throwAQEx(408);
        } else {
             AQxmlError.throwAQEx(426);
        }
        return 0;
    }

    /**
     *  Set user defined property - byte
     */

    public void setByteProperty(String name, byte value) throws AQxmlException
    {
        Byte b = null;

        if (name == null)
            AQxmlError.throwAQEx(425);

        b = new Byte(value);
        insertPropertyIntoTable(user_properties, name, b);
    }

    public byte getByteProperty(String name) throws AQxmlException
    {
        Object obj = null;
        Object      msg       = null;

        if (name == null)
           AQxmlError.throwAQEx(425);

        obj = user_properties.get(name);
        if (obj != null)
        {
            // Only Byte or String is accepted. The String "200" lies outside the byte range of
            // -128 to 127 and throws NumberFormatException.
            if (obj instanceof Byte)
                return ((Byte)obj).byteValue();
            else if (obj instanceof java.lang.String)
                return (new Byte((String)obj)).byteValue();
            else
                AQxmlError.throwAQEx(408);
        } else {
            AQxmlError.throwAQEx(426);
        }
        return 0;
    }

    /*
     *  String and the boxed primitive types are the only user
     *  properties that are supported.
     */
    void insertPropertyIntoTable(Hashtable table, String key, Object o)
                      throws AQxmlException
    {
         // Every public setter checks for a null name first, so this silent return only affects
         // direct package-level callers.
         if (key == null) /* return silently */
              return;

         // put replaces any earlier value under the same key, so a name can change type. For
         // example, after setIntProperty("p", 1), setStringProperty("p", "x") leaves a String, and
         // getIntProperty("p") then fails to parse it. Any other type, or null, gets code 423.
         if (o instanceof java.lang.String ||
             o instanceof java.lang.Integer ||
             o instanceof java.lang.Long ||
             o instanceof java.lang.Double ||
             o instanceof java.lang.Boolean ||
             o instanceof java.lang.Float ||
             o instanceof java.lang.Short ||
             o instanceof java.lang.Byte)
             table.put(key, o);
         else
             AQxmlError.throwAQEx(423);
    }
}
