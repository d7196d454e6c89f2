/*
 * Converts class path URLs between two forms. getURLForPath turns archive URLs into jar: URLs
 * ending in !/ and file directories into slash-terminated URLs; stripCleanedURLs undoes the jar:
 * wrapping.
 */
package oracle.adf.share.common.rc.util.impl;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.adf.share.common.util.ADFJarUtil;

/**
 * Class path URLs in one clean form: an archive as "jar:<url>!/", a directory with a trailing
 * slash.
 */
public final class URLUtil {
  private static final String[] ARCHIVE_EXTENSIONS = { ".jar", ".zip", ".war", ".ear" };

  public static URL[] getURLForPath(URL[] urls) throws MalformedURLException {
    URL[] res = new URL[urls.length];
    for (int i = 0; i < urls.length; i++) {
      String s = urls[i].toString();
      // file:/lib/a.jar becomes jar:file:/lib/a.jar!/. URLs that are already jar: or zip: are kept
      // as they are.
      if (!ADFJarUtil.isJarProtocol(urls[i]) && !s.startsWith("zip:") && getArchiveExtension(s) != null) {
        res[i] = new URL("jar:" + s + "!/");
      } else if ("file".equals(urls[i].getProtocol()) && !s.endsWith("/") && getArchiveExtension(s) == null) {
        res[i] = new URL(s + "/");
      } else {
        res[i] = urls[i];
      }
    }
    return res;
  }

  /**
   * The plain URLs that a URLClassLoader takes: the archive itself for "jar:<url>!/".
   */
  public static URL[] stripCleanedURLs(URL[] urls) {
    URL[] res = new URL[urls.length];
    for (int i = 0; i < urls.length; i++) {
      String s = urls[i].toString();
      try {
        // substring(4, length - 2) cuts off jar: and !/, so jar:file:/lib/a.jar!/ becomes
        // file:/lib/a.jar. A result that cannot be parsed keeps the original URL.
        res[i] = ADFJarUtil.isJarProtocol(urls[i]) && s.endsWith("!/") ? new URL(s.substring(4, s.length() - 2)) : urls[i];
      } catch (MalformedURLException e) {
        res[i] = urls[i];
      }
    }
    return res;
  }

  /**
   * The archive extension that the URL or path ends with, or null.
   */
  public static String getArchiveExtension(String path) {
    // Lowercased first, so A.JAR counts as .jar.
    String p = path.toLowerCase();
    for (String ext : ARCHIVE_EXTENSIONS) {
      if (p.endsWith(ext)) {
        return ext;
      }
    }
    return null;
  }
}
