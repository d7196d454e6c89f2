/*
 * Reports whether IDE classes can be loaded, by trying to load the IDE's URL file system class.
 */
package oracle.adf.share.common.impl;

import oracle.adf.share.common.ClassUtils;

/**
 * What the platform that runs ADF offers.
 */
public class PlatformUtil {
  /**
   * True inside the IDE, whose URL file system then reads and writes the metadata files.
   */
  public boolean useURLFileSystem() {
    try {
      ClassUtils.forName("oracle.ide.net.URLFileSystem", PlatformUtil.class);
      return true;
    } catch (Throwable t) {
      return false;
    }
  }
}
