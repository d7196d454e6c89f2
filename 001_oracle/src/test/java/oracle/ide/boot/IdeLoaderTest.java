package oracle.ide.boot;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import oracle.classloader.ClassLoaderQuery;
import oracle.classloader.ConfigurationOrigin;
import oracle.classloader.PolicyClassLoader;
import oracle.classloader.util.VersionNumber;

import org.junit.jupiter.api.Test;

class IdeLoaderTest
{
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
    PolicyClassLoader loader =
      new PolicyClassLoader("test-global", new VersionNumber("1"), ClassLoaderQuery.findLoader("main"),
                            new ConfigurationOrigin(IdeConfigurationTypes.IDE_GLOBAL_LOADER, ""),
                            IdeConfigurationPolicies.EXTENSION_LOADER_POLICY);
    loader.addCodeSource(dir, new ConfigurationOrigin(IdeConfigurationTypes.HARDCODED_BOOT_ENTRY, "test"));
    assertNotNull(loader.getResource("a/b/R.txt"));
    assertNull(loader.getResource("c/S.txt"));
  }
}
