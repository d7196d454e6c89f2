// Stand-in for the queueing API (oracle.jms.AQjmsBytesMessage): a JMS bytes message, written and then,
// after reset, read as a stream of Java primitives.
package oracle.jms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotReadableException;
import javax.jms.MessageNotWriteableException;

public class AQjmsBytesMessage extends AQjmsMessage implements BytesMessage {
  private byte[] body = new byte[0];
  private ByteArrayOutputStream written = new ByteArrayOutputStream();
  private DataOutputStream out = new DataOutputStream(written);
  private DataInputStream in;

  protected Object clone() throws CloneNotSupportedException {
    AQjmsBytesMessage m = (AQjmsBytesMessage) super.clone();
    m.body = bytes();
    m.written = new ByteArrayOutputStream();
    m.out = null;
    m.in = new DataInputStream(new ByteArrayInputStream(m.body));
    return m;
  }

  private byte[] bytes() {
    return in != null ? body : written.toByteArray();
  }

  private DataInputStream in() throws JMSException {
    if (in == null)
      throw new MessageNotReadableException("Message is in write-only mode");
    return in;
  }

  private DataOutputStream out() throws JMSException {
    if (in != null)
      throw new MessageNotWriteableException("Message is in read-only mode");
    return out;
  }

  private static JMSException error(IOException e) {
    JMSException j = e instanceof EOFException ? new MessageEOFException("End of message")
        : new MessageFormatException(e.toString());
    j.setLinkedException(e);
    return j;
  }

  public long getBodyLength() throws JMSException {
    in();
    return body.length;
  }

  public void reset() {
    body = bytes();
    in = new DataInputStream(new ByteArrayInputStream(body));
  }

  public void clearBody() {
    body = new byte[0];
    written = new ByteArrayOutputStream();
    out = new DataOutputStream(written);
    in = null;
  }

  public <T> T getBody(Class<T> c) {
    return c.cast(bytes());
  }

  public boolean isBodyAssignableTo(Class c) {
    return c.isAssignableFrom(byte[].class);
  }

  public boolean readBoolean() throws JMSException {
    try {
      return in().readBoolean();
    } catch (IOException e) {
      throw error(e);
    }
  }

  public byte readByte() throws JMSException {
    try {
      return in().readByte();
    } catch (IOException e) {
      throw error(e);
    }
  }

  public int readUnsignedByte() throws JMSException {
    try {
      return in().readUnsignedByte();
    } catch (IOException e) {
      throw error(e);
    }
  }

  public short readShort() throws JMSException {
    try {
      return in().readShort();
    } catch (IOException e) {
      throw error(e);
    }
  }

  public int readUnsignedShort() throws JMSException {
    try {
      return in().readUnsignedShort();
    } catch (IOException e) {
      throw error(e);
    }
  }

  public char readChar() throws JMSException {
    try {
      return in().readChar();
    } catch (IOException e) {
      throw error(e);
    }
  }

  public int readInt() throws JMSException {
    try {
      return in().readInt();
    } catch (IOException e) {
      throw error(e);
    }
  }

  public long readLong() throws JMSException {
    try {
      return in().readLong();
    } catch (IOException e) {
      throw error(e);
    }
  }

  public float readFloat() throws JMSException {
    try {
      return in().readFloat();
    } catch (IOException e) {
      throw error(e);
    }
  }

  public double readDouble() throws JMSException {
    try {
      return in().readDouble();
    } catch (IOException e) {
      throw error(e);
    }
  }

  public String readUTF() throws JMSException {
    try {
      return in().readUTF();
    } catch (IOException e) {
      throw error(e);
    }
  }

  public int readBytes(byte[] value) throws JMSException {
    return readBytes(value, value.length);
  }

  public int readBytes(byte[] value, int length) throws JMSException {
    try {
      return in().read(value, 0, length);
    } catch (IOException e) {
      throw error(e);
    }
  }

  public void writeBoolean(boolean v) throws JMSException {
    try {
      out().writeBoolean(v);
    } catch (IOException e) {
      throw error(e);
    }
  }

  public void writeByte(byte v) throws JMSException {
    try {
      out().writeByte(v);
    } catch (IOException e) {
      throw error(e);
    }
  }

  public void writeShort(short v) throws JMSException {
    try {
      out().writeShort(v);
    } catch (IOException e) {
      throw error(e);
    }
  }

  public void writeChar(char v) throws JMSException {
    try {
      out().writeChar(v);
    } catch (IOException e) {
      throw error(e);
    }
  }

  public void writeInt(int v) throws JMSException {
    try {
      out().writeInt(v);
    } catch (IOException e) {
      throw error(e);
    }
  }

  public void writeLong(long v) throws JMSException {
    try {
      out().writeLong(v);
    } catch (IOException e) {
      throw error(e);
    }
  }

  public void writeFloat(float v) throws JMSException {
    try {
      out().writeFloat(v);
    } catch (IOException e) {
      throw error(e);
    }
  }

  public void writeDouble(double v) throws JMSException {
    try {
      out().writeDouble(v);
    } catch (IOException e) {
      throw error(e);
    }
  }

  public void writeUTF(String v) throws JMSException {
    try {
      out().writeUTF(v);
    } catch (IOException e) {
      throw error(e);
    }
  }

  public void writeBytes(byte[] v) throws JMSException {
    writeBytes(v, 0, v.length);
  }

  public void writeBytes(byte[] v, int offset, int length) throws JMSException {
    try {
      out().write(v, offset, length);
    } catch (IOException e) {
      throw error(e);
    }
  }

  public void writeObject(Object v) throws JMSException {
    if (v instanceof Boolean)
      writeBoolean((Boolean) v);
    else if (v instanceof Byte)
      writeByte((Byte) v);
    else if (v instanceof Short)
      writeShort((Short) v);
    else if (v instanceof Character)
      writeChar((Character) v);
    else if (v instanceof Integer)
      writeInt((Integer) v);
    else if (v instanceof Long)
      writeLong((Long) v);
    else if (v instanceof Float)
      writeFloat((Float) v);
    else if (v instanceof Double)
      writeDouble((Double) v);
    else if (v instanceof String)
      writeUTF((String) v);
    else if (v instanceof byte[])
      writeBytes((byte[]) v);
    else
      throw new MessageFormatException("Cannot write " + v);
  }
}
