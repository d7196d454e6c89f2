/*
 * Computes a message digest of a byte array with java.security.MessageDigest, defaulting the
 * algorithm and turning an unknown algorithm into an exception with localized text.
 */
package oracle.adf.share.platform;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ResourceBundle;

import oracle.adf.share.platform.resources.ADFPlatformMessageBundle;

/**
 * Checksums with the JDK's digests, for platforms without their own security library.
 */
public final class AdfGenericPlatformSecurityUtil {
  /**
   * MD5 when no algorithm is named; no data gives an empty checksum.
   */
  public static byte[] getCheckSum(String algorithm, byte[] data) throws NoSuchAlgorithmException {
    if (data == null) {
      return new byte[0];
    }
    if (algorithm == null) {
      algorithm = "MD5";
    }
    try {
      // The name is upper-cased, so "sha-256" finds SHA-256.
      return MessageDigest.getInstance(algorithm.toUpperCase()).digest(data);
    } catch (NoSuchAlgorithmException e) {
      ResourceBundle platformRes = ResourceBundle.getBundle(ADFPlatformMessageBundle.class.getName());
      // The thrown exception carries the algorithm name and the bundle's text, but not the
      // original exception.
      throw new NoSuchAlgorithmException(algorithm + " " + platformRes.getString("CHECKSUM_ALGORITHM_NOT_SUPPORTED"));
    }
  }
}
