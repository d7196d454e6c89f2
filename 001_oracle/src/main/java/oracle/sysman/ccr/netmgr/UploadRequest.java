/*
 * Builds the XML body for one upload chunk. prepareUploadRequest wraps the first trueLength bytes
 * of a buffer, Base64-encoded, in an UploadRequest element carrying the session timeout, the chunk
 * size and the offset. toString then hands that XML to the sender. One instance can be reused,
 * because each prepare call clears the buffer first. The encoder is found by reflection and cached
 * in static fields shared by all instances.
 */
package oracle.sysman.ccr.netmgr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.logging.Logger;

public class UploadRequest extends DiagnosticRequest
{
  private static Logger s_logger = Logger.getInstance(UploadRequest.class);
  private static MessageBundle s_msgBundle =
      MessageBundle.getInstance("oracle.sysman.ccr.diagnostic.common.Uploader");

  private StringBuffer m_xmlRequestBuffer = null;

  private static Object mEncoderInstance;

  private static Method mEncoderMethod;

  private static final String VERSION = "1.0.0.0.0";

  public UploadRequest()
  {
    // The initial capacity is 524288 characters; the buffer grows if a chunk's XML is longer.
    m_xmlRequestBuffer = new StringBuffer(1024 * 512);
  }

  public void prepareUploadRequest(byte[] binaryData,
                                  int trueLength,
                                  long chunkOffset,
                                  int sessionTimeout)
  {
    // Clearing first lets one instance serve successive chunks, and toString then returns only the
    // latest chunk.
    m_xmlRequestBuffer.delete(0, m_xmlRequestBuffer.length());
    m_xmlRequestBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>"
                              +
                              "<UploadRequest VERSION=\"" + VERSION +
                              "\" SESSIONTIMEOUT=\"" + sessionTimeout + "\">");
    // For trueLength 300 at offset 1048576, this produces a Chunk element with SIZE="300"
    // OFFSET="1048576" around the 400 Base64 characters of those bytes, plus line breaks when the
    // MIME encoder is in use.
    String encodedData = encodeData(binaryData, trueLength);
    m_xmlRequestBuffer.append("<Chunk SIZE=\"" + trueLength +
                              "\" OFFSET=\"" + chunkOffset +
                              "\">");
    m_xmlRequestBuffer.append(encodedData);
    m_xmlRequestBuffer.append("</Chunk></UploadRequest>");
  }


  /**
   * Encodes only the first trueLength bytes, copying them out when the array is larger: a 512-byte
   * array with trueLength 300 yields the encoding of bytes 0 to 299. trueLength must not exceed
   * the array length. If the reflective call throws one of the caught exceptions, the trace is
   * printed and an empty string is returned, so the chunk carries no data.
   */
  private String encodeData(byte[] binaryData, int trueLength)
  {
    initBASE64Encoder();
    String encodedData = "";
    try
    {
      if(binaryData.length != trueLength)
      {
        byte[] trimmedBinaryData = new byte[trueLength];
        System.arraycopy(binaryData, 0, trimmedBinaryData, 0, trueLength);
        encodedData = (String)mEncoderMethod.invoke(mEncoderInstance, new Object[]{trimmedBinaryData});
      }else
      {
        encodedData = (String)mEncoderMethod.invoke(mEncoderInstance, new Object[]{binaryData});
      }
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    catch (InvocationTargetException e)
    {
      e.printStackTrace();
    }
    return encodedData;
  }

  /**
   * Returns the XML from the last prepareUploadRequest call, or an empty string before any call.
   */
  public String toString(){
    return m_xmlRequestBuffer.toString();
  }

  /**
   * The encoder is looked up once and cached in statics shared by all instances. A missing first
   * class falls through silently to the JDK's Base64 MIME encoder. If both lookups fail, mEncoderMethod
   * stays null and the lookup runs again on the next call.
   */
  private void initBASE64Encoder()
  {
    // After a successful lookup, every later call returns here at once.
    if ( mEncoderMethod != null ){
      return;
    }
    Class[] parameterTypes = new Class[]{byte[].class};
    try
    {
      // encode(byte[]) is taken from the second named class and later invoked on an instance of
      // the first.
      mEncoderInstance = Class.forName("com.sun.net.ssl.internal.www.protocol.https.BASE64Encoder").getDeclaredConstructor().newInstance();
      Class mEncoderClass = Class.forName("com.sun.net.ssl.internal.www.protocol.https.CharacterEncoder");
      mEncoderMethod = mEncoderClass.getDeclaredMethod("encode", parameterTypes);
      return;
    }
    catch ( SecurityException e )
    {
      e.printStackTrace();
    }
    catch ( NoSuchMethodException e )
    {
      e.printStackTrace();
    }
    catch ( ClassNotFoundException e ) { }
    catch ( IllegalArgumentException e )
    {
      e.printStackTrace();
    }
    catch ( InstantiationException e )
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    catch ( InvocationTargetException e )
    {
      e.printStackTrace();
    }
    //exception occured above.  try other encoder.
    try
    {
      // Fallback: getMimeEncoder is static, hence the null target, and its encodeToString output
      // has lines of at most 76 characters separated by CRLF.
      mEncoderInstance = Class.forName("java.util.Base64").getMethod("getMimeEncoder").invoke(null);
      Class mEncoderClass = Class.forName("java.util.Base64$Encoder");
      mEncoderMethod = mEncoderClass.getDeclaredMethod("encodeToString", parameterTypes);
    }
    catch ( SecurityException e )
    {
      e.printStackTrace();
    }
    catch ( NoSuchMethodException e )
    {
      e.printStackTrace();
    }
    catch ( ClassNotFoundException e )
    {
      e.printStackTrace();
    }
    catch ( IllegalArgumentException e )
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    catch ( InvocationTargetException e )
    {
      e.printStackTrace();
    }
  }

  /**
   * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError.
   */
  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
