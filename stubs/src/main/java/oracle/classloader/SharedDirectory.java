// Stand-in for oracle.classloader.SharedDirectory: a classes directory as a code source.
package oracle.classloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.Manifest;

public class SharedDirectory extends SharedCodeSource
{
  private final File dir;

  public SharedDirectory(File existingCanonicalFile, URL location)
  {
    super(location, existingCanonicalFile.lastModified(), 0);
    dir = existingCanonicalFile;
  }

  public boolean canSubstituteFor(int eq, File file, PolicyClassLoader loader)
  {
    return eq == 0 || dir.equals(oracle.classloader.util.FileUtils.getCanonicalFile(file));
  }

  protected void doOpen() throws IOException
  {
    if (!dir.isDirectory())
      throw new FileNotFoundException(dir + " is not a directory.");
  }

  protected void doClose()
  {
  }

  protected Manifest doGetManifest() throws IOException
  {
    File mf = new File(dir, "META-INF/MANIFEST.MF");
    if (!mf.isFile())
      return null;
    try (InputStream in = new FileInputStream(mf))
    {
      return new Manifest(in);
    }
  }

  protected boolean doContainsResource(String relPath)
  {
    return new File(dir, relPath).isFile();
  }

  /** The directory itself for a null path, else the file of the resource. */
  protected File doGetFile(String relPath)
  {
    return relPath == null ? dir : new File(dir, relPath);
  }

  protected URL doGetResource(String relPath) throws IOException
  {
    File f = new File(dir, relPath);
    return f.isFile() ? f.toURI().toURL() : null;
  }

  protected RecoverableByteBuffer doGetResourceBytes(int tick, String relPath, RecoverableByteBuffer buffer)
    throws IOException
  {
    File f = new File(dir, relPath);
    if (!f.isFile())
      return null;
    if (buffer == null)
      buffer = new RecoverableByteBuffer((int) f.length());
    try (InputStream in = new FileInputStream(f))
    {
      buffer.read(this, tick, in, (int) f.length());
    }
    return buffer;
  }

  protected InputStream doGetStream(String relPath) throws IOException
  {
    return new FileInputStream(new File(dir, relPath));
  }
}
