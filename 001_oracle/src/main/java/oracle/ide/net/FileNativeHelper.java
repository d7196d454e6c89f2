/*
 * Declares the file queries that a native implementation answers (listing, writability,
 * timestamps, length), kept in one static slot that setFileNativeHelper replaces.
 */
package oracle.ide.net;

import java.io.File;

/**
 * File calls answered by a native library, faster than java.io.File; the IDE's file system uses
 * the registered helper, if any.
 */
public abstract class FileNativeHelper
{
  /**
   * Each call replaces the helper held here, and passing null clears it.
   */
  private static FileNativeHelper _helper;

  public static void setFileNativeHelper(FileNativeHelper helper)
  {
    _helper = helper;
  }

  public abstract boolean isLoaded();

  public abstract boolean hasWindowsSymlinkSupport();

  public abstract URLFileSystem.FileInfo[] ls(File f);

  public abstract boolean canWrite(File f);

  public abstract long lastModified(File f);

  public abstract long getLength(File f);
}
