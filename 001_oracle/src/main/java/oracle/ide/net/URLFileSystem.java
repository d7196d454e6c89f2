package oracle.ide.net;

/**
 * The IDE's access to the files its URLs name.
 */
public final class URLFileSystem
{
  private URLFileSystem()
  {
  }

  /** What a directory listing tells of one file. */
  public static final class FileInfo
  {
  }
}
