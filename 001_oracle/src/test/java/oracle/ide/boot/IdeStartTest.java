package oracle.ide.boot;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import oracle.classloader.PolicyClassLoader;

import org.junit.jupiter.api.Test;

/**
 * Starts the program as the README does, in its own JVM with the boot classes and stand-ins on its
 * class path, on a display (an Xvfb of its own when none is set), and ends it with File > Exit.
 */
class IdeStartTest
{
  @Test
  void startsMainWindowWithAddinsAndExitsFromFileMenu() throws Exception
  {
    File home = location(PCLMain.class);
    File user = Files.createTempDirectory("ide-user").toFile();
    String cp = new File(home.getParentFile(), "boot") + File.pathSeparator + location(PolicyClassLoader.class)
                + File.pathSeparator + location(IdeStartProbe.class);
    ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", cp,
                                           "-Doracle.home=" + home, "-Dide.user.dir=" + user,
                                           "-Dide.debugbuild=true", "oracle.ide.boot.IdeStartProbe");
    pb.redirectErrorStream(true);
    Process xvfb = null;
    String display = System.getenv("DISPLAY");
    if (display == null || display.isEmpty())
    {
      xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1280x1024x24", "-nolisten", "tcp")
               .redirectError(ProcessBuilder.Redirect.DISCARD).start();
      display = ":" + new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine().trim();
      pb.environment().put("DISPLAY", display);
    }
    try
    {
      Process ide = pb.start();
      String out = new String(ide.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      assertTrue(ide.waitFor(60, TimeUnit.SECONDS), out);
      assertEquals(0, ide.exitValue(), out);
      assertTrue(out.contains("Main loaded by PolicyClassLoader[ide-global]"), out);
      assertTrue(out.contains("window oracle.ideimpl.MainWindowImpl showing=true"), out);
      assertTrue(out.contains("menu File"), out);
      assertTrue(out.contains("exit true"), out);
      assertTrue(out.contains("addin oracle.ide.natives.NativeHandler"), out);
      assertTrue(new File(user, "ide.properties").isFile(), "settings saved on exit");
    }
    finally
    {
      if (xvfb != null)
        xvfb.destroy();
    }
  }

  private static File location(Class<?> c) throws Exception
  {
    return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI());
  }
}
