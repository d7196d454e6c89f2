package oracle.ide.boot;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import oracle.classloader.ClassLoaderQuery;
import oracle.classloader.ConfigurationOrigin;
import oracle.classloader.PolicyClassLoader;
import oracle.classloader.util.VersionNumber;

import org.junit.jupiter.api.Test;

class IdeLoaderTest
{
  private static PolicyClassLoader newLoader(String name)
  {
    return new PolicyClassLoader(name, new VersionNumber("1"), ClassLoaderQuery.findLoader("main"),
                                 new ConfigurationOrigin(IdeConfigurationTypes.IDE_GLOBAL_LOADER, ""),
                                 IdeConfigurationPolicies.EXTENSION_LOADER_POLICY);
  }

  @Test
  void aClassesDirectoryServesOnlyThePackagesItsPackagesTxtLists() throws Exception
  {
    File dir = Files.createTempDirectory("ide-classes").toFile();
    for (String f : new String[] { "a/b/R.txt", "c/S.txt" })
    {
      new File(dir, f).getParentFile().mkdirs();
      Files.writeString(new File(dir, f).toPath(), f);
    }
    Files.writeString(new File(dir, "packages.txt").toPath(), "# listed packages\na/b\n");
    PolicyClassLoader loader = newLoader("test-dir");
    loader.addCodeSource(dir, new ConfigurationOrigin(IdeConfigurationTypes.HARDCODED_BOOT_ENTRY, "test"));
    assertNotNull(loader.getResource("a/b/R.txt"));
    assertNull(loader.getResource("c/S.txt"));
  }

  @Test
  void aJarOnTheBootPathServesItsEntries() throws Exception
  {
    File jar = Files.createTempFile("ide-boot", ".jar").toFile();
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)))
    {
      out.putNextEntry(new ZipEntry("p/q/T.txt"));
      out.write("entry".getBytes());
      out.closeEntry();
    }
    PolicyClassLoader loader = newLoader("test-jar");
    loader.addCodeSource(new File(jar.getParentFile(), "missing.jar"), null);
    loader.addCodeSource(jar, null);
    URL url = loader.getResource("p/q/T.txt");
    try (InputStream in = url.openStream())
    {
      assertEquals("entry", new String(in.readAllBytes()));
    }
    assertNull(loader.getResource("p/q/U.txt"));
    assertNull(loader.getResource("p/T.txt"));
  }
}
