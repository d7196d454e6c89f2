// Stand-in for the database driver API (oracle.jdbc.util.RepConversion): bytes to their hex text.
package oracle.jdbc.util;

public class RepConversion {
  private static final char[] HEX = "0123456789ABCDEF".toCharArray();

  public static String bArray2String(byte[] bytes) {
    if (bytes == null)
      return null;
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes)
      sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
    return sb.toString();
  }
}
