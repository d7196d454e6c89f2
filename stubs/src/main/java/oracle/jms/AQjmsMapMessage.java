// Stand-in for the queueing API (oracle.jms.AQjmsMapMessage): a JMS map message.
package oracle.jms;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageFormatException;

public class AQjmsMapMessage extends AQjmsMessage implements MapMessage {
  private Map<String, Object> map = new LinkedHashMap<>();

  protected Object clone() throws CloneNotSupportedException {
    AQjmsMapMessage m = (AQjmsMapMessage) super.clone();
    m.map = new LinkedHashMap<>(map);
    return m;
  }

  public boolean getBoolean(String name) throws JMSException {
    return (Boolean) convert(map.get(name), Boolean.class);
  }

  public byte getByte(String name) throws JMSException {
    return (Byte) convert(map.get(name), Byte.class);
  }

  public short getShort(String name) throws JMSException {
    return (Short) convert(map.get(name), Short.class);
  }

  public char getChar(String name) throws JMSException {
    Object v = map.get(name);
    if (v instanceof Character)
      return (Character) v;
    if (v == null)
      throw new NullPointerException(name);
    throw new MessageFormatException("Not a char: " + name);
  }

  public int getInt(String name) throws JMSException {
    return (Integer) convert(map.get(name), Integer.class);
  }

  public long getLong(String name) throws JMSException {
    return (Long) convert(map.get(name), Long.class);
  }

  public float getFloat(String name) throws JMSException {
    return (Float) convert(map.get(name), Float.class);
  }

  public double getDouble(String name) throws JMSException {
    return (Double) convert(map.get(name), Double.class);
  }

  public String getString(String name) throws JMSException {
    Object v = map.get(name);
    // A byte[] value reads as null here. Under the JMS conversion rules, getString on a byte[]
    // throws MessageFormatException.
    return v instanceof byte[] ? null : (String) convert(v, String.class);
  }

  public byte[] getBytes(String name) throws JMSException {
    Object v = map.get(name);
    if (v == null || v instanceof byte[])
      return (byte[]) v;
    throw new MessageFormatException("Not bytes: " + name);
  }

  public Object getObject(String name) {
    return map.get(name);
  }

  public Enumeration getMapNames() {
    return Collections.enumeration(map.keySet());
  }

  public void setBoolean(String name, boolean v) {
    map.put(name, v);
  }

  public void setByte(String name, byte v) {
    map.put(name, v);
  }

  public void setShort(String name, short v) {
    map.put(name, v);
  }

  public void setChar(String name, char v) {
    map.put(name, v);
  }

  public void setInt(String name, int v) {
    map.put(name, v);
  }

  public void setLong(String name, long v) {
    map.put(name, v);
  }

  public void setFloat(String name, float v) {
    map.put(name, v);
  }

  public void setDouble(String name, double v) {
    map.put(name, v);
  }

  public void setString(String name, String v) {
    map.put(name, v);
  }

  public void setBytes(String name, byte[] v) {
    map.put(name, v == null ? null : v.clone());
  }

  public void setBytes(String name, byte[] v, int offset, int length) {
    map.put(name, java.util.Arrays.copyOfRange(v, offset, offset + length));
  }

  public void setObject(String name, Object v) throws JMSException {
    // Any Number passes here, including types such as BigDecimal. JMS allows map values only of
    // the boxed primitive types, String and byte[].
    if (v != null && !(v instanceof Number || v instanceof String || v instanceof Boolean
        || v instanceof Character || v instanceof byte[]))
      throw new MessageFormatException("Invalid map value type " + v.getClass().getName());
    map.put(name, v);
  }

  public boolean itemExists(String name) {
    return map.containsKey(name);
  }

  public void clearBody() {
    map.clear();
  }

  public <T> T getBody(Class<T> c) {
    return c.cast(new LinkedHashMap<>(map));
  }

  public boolean isBodyAssignableTo(Class c) {
    return c.isAssignableFrom(Map.class);
  }
}
