// Stand-in for oracle.classloader.SharedCodeSource: a jar or directory that a PolicyClassLoader reads classes from.
package oracle.classloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.Manifest;

public abstract class SharedCodeSource
{
  private final URL location;
  private boolean opened;

  protected SharedCodeSource(URL location, long lastModified, long size)
  {
    this.location = location;
  }

  public URL getLocation()
  {
    return location;
  }

  /** Whether this source may stand for the given file under the equality policy eq. */
  public abstract boolean canSubstituteFor(int eq, File file, PolicyClassLoader loader);

  protected abstract void doOpen() throws IOException;

  protected abstract void doClose() throws IOException;

  protected abstract Manifest doGetManifest() throws IOException;

  protected abstract boolean doContainsResource(String relPath) throws IOException;

  protected abstract File doGetFile(String relPath);

  protected abstract URL doGetResource(String relPath) throws IOException;

  protected abstract RecoverableByteBuffer doGetResourceBytes(int tick, String relPath,
                                                              RecoverableByteBuffer buffer) throws IOException;

  protected abstract InputStream doGetStream(String relPath) throws IOException;

  synchronized void open() throws IOException
  {
    if (!opened)
    {
      doOpen();
      opened = true;
    }
  }

  synchronized void close() throws IOException
  {
    if (opened)
    {
      opened = false;
      doClose();
    }
  }

  public Manifest getManifest() throws IOException
  {
    open();
    return doGetManifest();
  }

  RecoverableByteBuffer getResourceBytes(String relPath) throws IOException
  {
    open();
    return doGetResourceBytes(0, relPath, null);
  }

  URL getResource(String relPath) throws IOException
  {
    open();
    return doGetResource(relPath);
  }
}
