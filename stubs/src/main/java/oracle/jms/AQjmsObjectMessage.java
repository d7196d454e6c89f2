// Stand-in for the queueing API (oracle.jms.AQjmsObjectMessage): a JMS object message; the object is
// kept in its serialized form.
package oracle.jms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.MessageFormatException;
import javax.jms.ObjectMessage;

public class AQjmsObjectMessage extends AQjmsMessage implements ObjectMessage {
  private byte[] data;

  /** The serialized form of the object, as it travels. */
  public void setBytesData(byte[] data) {
    this.data = data;
  }

  public void setObject(Serializable object) throws JMSException {
    if (object == null) {
      data = null;
      return;
    }
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(object);
    } catch (IOException e) {
      throw (JMSException) new MessageFormatException(e.toString()).initCause(e);
    }
    data = bytes.toByteArray();
  }

  public Serializable getObject() throws JMSException {
    if (data == null)
      return null;
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
      return (Serializable) in.readObject();
    } catch (IOException | ClassNotFoundException e) {
      throw (JMSException) new MessageFormatException(e.toString()).initCause(e);
    }
  }

  public void clearBody() {
    data = null;
  }

  public <T> T getBody(Class<T> c) throws JMSException {
    return c.cast(getObject());
  }

  /**
   * This is always true here, and getBody with a type the object does not fit fails with
   * ClassCastException. JMS answers false for such a type and has getBody throw
   * MessageFormatException.
   */
  public boolean isBodyAssignableTo(Class c) {
    return true;
  }
}
