/*
 * Describes one OUT parameter of a call: the type and optional type name are set at construction,
 * and a slot holds the value read back.
 */
package oracle.duma.data.util;

/**
 * An OUT parameter of a call run through SQLUtil: its SQL type (and, for a named object or
 * collection type, the type's name) is registered before the call, and the value read back after
 * it is stored here.
 */
public class CallOutParameter {
  /**
   * The SQL type code; it stays 0 after the no-argument constructor until setType is called.
   */
  private int m_type;
  private String m_elementType;
  private Object m_value;

  public CallOutParameter() {
  }

  public CallOutParameter(int type) {
    m_type = type;
  }

  public CallOutParameter(int type, String elementType) {
    m_type = type;
    m_elementType = elementType;
  }

  public int getType() { return m_type; }

  public void setType(int type) { m_type = type; }

  /** The SQL name of a named type, or null. */
  public String getElementType() { return m_elementType; }

  public Object getValue() { return m_value; }

  public void setValue(Object value) { m_value = value; }
}
