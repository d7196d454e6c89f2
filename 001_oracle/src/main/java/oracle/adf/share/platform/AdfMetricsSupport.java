/*
 * A single method that computes a checksum of data by a named algorithm.
 */
package oracle.adf.share.platform;

/**
 * Checksums over the platform's security library.
 */
public interface AdfMetricsSupport {
  byte[] getCheckSum(String algorithm, byte[] data) throws Exception;
}
