// Stand-in for oracle.classloader.RecoverableByteBuffer: the bytes of one resource read from a code source.
package oracle.classloader;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;

public class RecoverableByteBuffer
{
  private byte[] bytes;
  private int length;
  private Certificate[] certificates;

  public RecoverableByteBuffer(int size)
  {
    bytes = new byte[Math.max(size, 0)];
  }

  /** Reads size bytes, or up to the end of the stream when size is negative. */
  public void read(SharedCodeSource source, int id, InputStream in, int size) throws IOException
  {
    if (size < 0)
    {
      bytes = in.readAllBytes();
      length = bytes.length;
      return;
    }
    if (bytes.length < size)
      bytes = new byte[size];
    int n = 0;
    while (n < size)
    {
      int r = in.read(bytes, n, size - n);
      if (r < 0)
        throw new EOFException(source.getLocation() + ": " + n + " of " + size + " bytes");
      n += r;
    }
    length = size;
  }

  public void setCertificates(Certificate[] certificates)
  {
    this.certificates = certificates;
  }

  public byte[] getBytes()
  {
    return bytes;
  }

  public int getLength()
  {
    return length;
  }
}
