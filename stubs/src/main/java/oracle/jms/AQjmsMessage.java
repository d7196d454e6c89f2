// Stand-in for the queueing API (oracle.jms.AQjmsMessage): a JMS message of the in-memory queue store;
// its header fields and properties are kept as set, and typed reads convert as JMS allows.
package oracle.jms;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageFormatException;

public class AQjmsMessage implements Message, Cloneable {
  private Map<String, Object> properties = new LinkedHashMap<>();
  private String messageId;
  private long timestamp;
  private String correlationId;
  private Destination replyTo;
  private Destination destination;
  private int deliveryMode = DEFAULT_DELIVERY_MODE;
  private boolean redelivered;
  private String type;
  private long expiration;
  private long deliveryTime;
  private int priority = DEFAULT_PRIORITY;
  private AQjmsAgent senderId;
  private AQjmsSignature signature;

  public AQjmsAgent getSenderID() {
    return senderId;
  }

  public void setSenderID(AQjmsAgent sender) {
    senderId = sender;
  }

  public void setSignature(AQjmsSignature signature) {
    this.signature = signature;
  }

  /** A copy of this message, as a consumer gets it from the store. */
  AQjmsMessage copy() throws JMSException {
    try {
      return (AQjmsMessage) clone();
    } catch (CloneNotSupportedException e) {
      throw new JMSException(e.toString());
    }
  }

  protected Object clone() throws CloneNotSupportedException {
    AQjmsMessage m = (AQjmsMessage) super.clone();
    m.properties = new LinkedHashMap<>(properties);
    return m;
  }

  public String getJMSMessageID() {
    return messageId;
  }

  public void setJMSMessageID(String id) {
    messageId = id;
  }

  public long getJMSTimestamp() {
    return timestamp;
  }

  public void setJMSTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public byte[] getJMSCorrelationIDAsBytes() {
    return correlationId == null ? null : correlationId.getBytes();
  }

  public void setJMSCorrelationIDAsBytes(byte[] id) {
    correlationId = id == null ? null : new String(id);
  }

  public void setJMSCorrelationID(String id) {
    correlationId = id;
  }

  public String getJMSCorrelationID() {
    return correlationId;
  }

  public Destination getJMSReplyTo() {
    return replyTo;
  }

  public void setJMSReplyTo(Destination replyTo) {
    this.replyTo = replyTo;
  }

  public Destination getJMSDestination() {
    return destination;
  }

  public void setJMSDestination(Destination destination) {
    this.destination = destination;
  }

  public int getJMSDeliveryMode() {
    return deliveryMode;
  }

  public void setJMSDeliveryMode(int mode) {
    deliveryMode = mode;
  }

  public boolean getJMSRedelivered() {
    return redelivered;
  }

  public void setJMSRedelivered(boolean redelivered) {
    this.redelivered = redelivered;
  }

  public String getJMSType() {
    return type;
  }

  public void setJMSType(String type) {
    this.type = type;
  }

  public long getJMSExpiration() {
    return expiration;
  }

  public void setJMSExpiration(long expiration) {
    this.expiration = expiration;
  }

  public long getJMSDeliveryTime() {
    return deliveryTime;
  }

  public void setJMSDeliveryTime(long time) {
    deliveryTime = time;
  }

  public int getJMSPriority() {
    return priority;
  }

  public void setJMSPriority(int priority) {
    this.priority = priority;
  }

  public void clearProperties() {
    properties.clear();
  }

  public boolean propertyExists(String name) {
    return properties.containsKey(name);
  }

  public boolean getBooleanProperty(String name) throws JMSException {
    return (Boolean) convert(properties.get(name), Boolean.class);
  }

  public byte getByteProperty(String name) throws JMSException {
    return (Byte) convert(properties.get(name), Byte.class);
  }

  public short getShortProperty(String name) throws JMSException {
    return (Short) convert(properties.get(name), Short.class);
  }

  public int getIntProperty(String name) throws JMSException {
    return (Integer) convert(properties.get(name), Integer.class);
  }

  public long getLongProperty(String name) throws JMSException {
    return (Long) convert(properties.get(name), Long.class);
  }

  public float getFloatProperty(String name) throws JMSException {
    return (Float) convert(properties.get(name), Float.class);
  }

  public double getDoubleProperty(String name) throws JMSException {
    return (Double) convert(properties.get(name), Double.class);
  }

  public String getStringProperty(String name) throws JMSException {
    return (String) convert(properties.get(name), String.class);
  }

  public Object getObjectProperty(String name) {
    return properties.get(name);
  }

  public Enumeration getPropertyNames() {
    return Collections.enumeration(properties.keySet());
  }

  public void setBooleanProperty(String name, boolean value) throws JMSException {
    setObjectProperty(name, value);
  }

  public void setByteProperty(String name, byte value) throws JMSException {
    setObjectProperty(name, value);
  }

  public void setShortProperty(String name, short value) throws JMSException {
    setObjectProperty(name, value);
  }

  public void setIntProperty(String name, int value) throws JMSException {
    setObjectProperty(name, value);
  }

  public void setLongProperty(String name, long value) throws JMSException {
    setObjectProperty(name, value);
  }

  public void setFloatProperty(String name, float value) throws JMSException {
    setObjectProperty(name, value);
  }

  public void setDoubleProperty(String name, double value) throws JMSException {
    setObjectProperty(name, value);
  }

  public void setStringProperty(String name, String value) throws JMSException {
    setObjectProperty(name, value);
  }

  public void setObjectProperty(String name, Object value) throws JMSException {
    if (name == null || name.isEmpty())
      throw new IllegalArgumentException("Property name cannot be empty");
    // Any Number passes here, such as BigDecimal, and no property is ever read-only. JMS allows
    // only boxed primitives and String as property values, and a received message's properties
    // throw MessageNotWriteableException until clearProperties.
    if (value != null && !(value instanceof String || value instanceof Number
        || value instanceof Boolean))
      throw new MessageFormatException("Invalid property type " + value.getClass().getName());
    properties.put(name, value);
  }

  public void acknowledge() {
  }

  public void clearBody() throws JMSException {
  }

  /**
   * Under the JMS Message contract, a message without a body gives null from getBody and true from
   * isBodyAssignableTo. This stub throws here and answers false below.
   */
  public <T> T getBody(Class<T> c) throws JMSException {
    throw new MessageFormatException("Message has no body");
  }

  public boolean isBodyAssignableTo(Class c) {
    return false;
  }

  /**
   * The value read as the type, by the JMS conversion rules: a String converts to any type, a
   * number to a wider one or to String, a boolean to String; null reads as null or false.
   */
  static Object convert(Object v, Class<?> to) throws JMSException {
    if (v == null) {
      if (to == Boolean.class)
        return Boolean.FALSE;
      if (to == String.class)
        return null;
      throw new NumberFormatException("null");
    }
    if (to.isInstance(v))
      return v;
    if (to == String.class)
      return v.toString();
    if (v instanceof String) {
      String s = (String) v;
      if (to == Boolean.class)
        return Boolean.valueOf(s);
      if (to == Byte.class)
        return Byte.valueOf(s);
      if (to == Short.class)
        return Short.valueOf(s);
      if (to == Integer.class)
        return Integer.valueOf(s);
      if (to == Long.class)
        return Long.valueOf(s);
      if (to == Float.class)
        return Float.valueOf(s);
      if (to == Double.class)
        return Double.valueOf(s);
    }
    boolean integral = v instanceof Byte || v instanceof Short || v instanceof Integer;
    if (to == Short.class && v instanceof Byte)
      return ((Number) v).shortValue();
    if (to == Integer.class && (v instanceof Byte || v instanceof Short))
      return ((Number) v).intValue();
    if (to == Long.class && integral)
      return ((Number) v).longValue();
    if (to == Double.class && v instanceof Float)
      return ((Number) v).doubleValue();
    throw new MessageFormatException("Cannot read " + v.getClass().getSimpleName() + " as "
        + to.getSimpleName());
  }
}
