/*
 * Tests whether a URL uses the jar protocol, which addresses entries inside archives.
 */
package oracle.adf.share.common.util;

import java.net.URL;

/**
 * Helpers for URLs into archives.
 */
public final class ADFJarUtil {
  public static boolean isJarProtocol(URL url) {
    return "jar".equals(url.getProtocol());
  }
}
