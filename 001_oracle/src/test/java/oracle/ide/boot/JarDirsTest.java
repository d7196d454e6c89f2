/*
 * Builds a small jar and checks that JarDirs gives one hash for each entry's directory, or null
 * when the file is not a zip. For "a/b/C.class" and "a/b/D.class" only "a/b".hashCode() is
 * expected, not the parent "a", and the "META-INF/A.SF" entry is expected as its whole name.
 */
package oracle.ide.boot;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;

class JarDirsTest
{
  @Test
  void collectsOneHashPerEntryDirectory() throws Exception
  {
    File jar = Files.createTempFile("jardirs", ".jar").toFile();
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)))
    {
      for (String name : new String[] { "a/b/C.class", "a/b/D.class", "x/Y.class", "META-INF/A.SF" })
      {
        out.putNextEntry(new ZipEntry(name));
        out.write(1);
        out.closeEntry();
      }
    }
    int[] hashes = new JarDirs(jar).getHashes();
    assertNotNull(hashes);
    for (String dir : new String[] { "a/b", "x", "META-INF/A.SF" })
      assertTrue(Arrays.stream(hashes).anyMatch(h -> h == dir.hashCode()), dir);
    assertFalse(Arrays.stream(hashes).anyMatch(h -> h == "a".hashCode()));
  }

  @Test
  void notAZipGivesNoHashes() throws Exception
  {
    File bad = Files.createTempFile("jardirs", ".jar").toFile();
    Files.write(bad.toPath(), new byte[] { 1, 2, 3 });
    assertNull(new JarDirs(bad).getHashes());
  }
}
