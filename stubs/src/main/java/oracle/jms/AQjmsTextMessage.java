// Stand-in for the queueing API (oracle.jms.AQjmsTextMessage): a JMS text message.
package oracle.jms;

import javax.jms.JMSException;
import javax.jms.TextMessage;

public class AQjmsTextMessage extends AQjmsMessage implements TextMessage {
  private String text;

  public void setText(String text) throws JMSException {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public void clearBody() {
    text = null;
  }

  public <T> T getBody(Class<T> c) {
    return c.cast(text);
  }

  /**
   * With no text this still returns false for types that String cannot be assigned to, unlike JMS,
   * where a message without a body accepts any type.
   */
  public boolean isBodyAssignableTo(Class c) {
    return c.isAssignableFrom(String.class);
  }
}
