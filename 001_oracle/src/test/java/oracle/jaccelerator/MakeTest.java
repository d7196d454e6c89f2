/*
 * Tests the Make engine in process and the command wrappers that invoke it in child JVMs. For the
 * engine, run builds a Make or MakeDLLs from command-line arguments while System.out is captured,
 * and the test then inspects the instance through expand and actionsExecuted. Ncomp, Deploy,
 * Status and Admin are run through GeneratorsTest.run and judged only by their printed output.
 * Makefiles are written into the temporary directory, and -n prints commands without running them.
 * Because run swaps System.out for the whole JVM, these tests cannot share the process with
 * output-capturing tests running in parallel.
 */
package oracle.jaccelerator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MakeTest
{
  @TempDir
  Path dir;

  private String makefile(String text) throws Exception
  {
    Path mk = dir.resolve("Makefile");
    Files.writeString(mk, text);
    return mk.toString();
  }

  /** Runs the program's own entry and returns what it printed. */
  private String run(Make[] made, String... args)
  {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush makes sure that everything printed during the constructor is in the buffer before
    // it is read.
    System.setOut(new PrintStream(buffer, true));
    try
    {
      // A first argument of "dlls" selects MakeDLLs and is dropped from the arguments it receives.
      made[0] = args[0].equals("dlls") ? new MakeDLLs(java.util.Arrays.copyOfRange(args, 1, args.length))
                                       : new Make(args);
    }
    finally
    {
      // Restoring System.out in finally keeps it from staying captured if the constructor throws.
      System.setOut(out);
    }
    return buffer.toString();
  }

  @Test
  void expandsMacrosWithModifiersAndRuleMacros() throws Exception
  {
    Make[] m = new Make[1];
    // SRC is a/x.c b/y.c; :b gives x y, then :+.o gives x.o y.o; :f gives x.c y.c, then :^"lib/"
    // gives lib/x.c lib/y.c; :u gives X.C Y.C, then s/.C/.h/ gives X.h Y.h; NAME is defined on the
    // command line as the lowercase of OBJ.
    run(m, "-f", makefile("SRC = a/x.c b/y.c\nOBJ = $(SRC:b:+.o)\nLIB = $(SRC:f:^\"lib/\")\n"
                          + "UP = $(SRC:f:u:s/.C/.h/)\n"), "-DNAME=$(OBJ:l)");
    Make make = m[0];
    assertEquals("x.o y.o", make.expand("$(OBJ)", null, null));
    assertEquals("lib/x.c lib/y.c", make.expand("$(LIB)", null, null));
    assertEquals("X.h Y.h", make.expand("$(UP)", null, null));
    assertEquals("x.o y.o", make.expand("$(NAME)", null, null));
    // $@ is the target, $* is the target without its suffix, and $< expands to the dependencies
    // given, here both of them.
    assertEquals("t.o t a.c b.c", make.expand("$@ $* $<", "t.o", new String[] {"a.c", "b.c"}));
    // Makefile, then the Settings bundle, then system properties
    assertEquals("gcc", make.expand("$(CC)", null, null));
    assertEquals(System.getProperty("java.version"), make.expand("$(java.version)", null, null));
  }

  @Test
  void patternRuleIsShownWithDryRunAndRunOtherwise() throws Exception
  {
    File old = dir.resolve("old.txt").toFile();
    assertTrue(old.createNewFile());
    String mk = makefile("clean.files = " + old + "\nSCHEMA = scott\nPASSWORD = tiger\n");
    Make[] m = new Make[1];
    // The pattern rule matches lib/q.jar.force and takes the project name q from the jar's base
    // name.
    String out = run(m, "-f", mk, "-n", "lib/q.jar.force", "misc.clean");
    assertTrue(out.contains("oracle.jaccelerator.MakefileMaker -user scott/tiger -projectSpec q "), out);
    assertTrue(out.contains(" -classpath lib/q.jar lib/q.jar\n"), out);
    // The clean.files macro supplies the file to rm -f, and the dry run prints that command with a
    // "command:" prefix.
    assertTrue(out.contains("command:  rm -f " + old), out);
    assertTrue(old.exists());
    // A dry run executes nothing, so the file is still there and no action is counted.
    assertEquals(0, m[0].actionsExecuted);

    // This run has no -n, so the file is deleted and m[0] now refers to a new instance that
    // counted one action.
    out = run(m, "-f", mk, "misc.clean");
    assertFalse(old.exists());
    assertEquals(1, m[0].actionsExecuted);
  }

  @Test
  void suffixRuleOfMakeDLLsLinksOutOfDateLibraryAndRunsCommands() throws Exception
  {
    File made = dir.resolve("made").toFile();
    // mod.so depends on x.o, and x.command holds a shell command that creates the file made.
    String mk = makefile("mod.so = x.o\nx.command = touch " + made + "\n");
    Make[] m = new Make[1];
    String out = run(m, "dlls", "-f", mk, "-n", "-verbose", "-DCC=cc", "mod.so", "x.command");
    // -DCC=cc overrides the gcc from Settings, and the suffix rule derives x.c from the object
    // file x.o.
    assertTrue(out.contains("C Compile command: cc -c -fPIC -o x.o x.c"), out);
    assertTrue(out.contains("link  command: cc -shared -o mod.so x.o"), out);
    assertFalse(made.exists());

    // The second run has no -n, so the command really runs and creates the file.
    run(m, "dlls", "-f", mk, "x.command");
    assertTrue(made.exists());
    assertEquals(1, m[0].actionsExecuted);
  }

  @Test
  void ncompPrintsTheMakeInvocationWithTheCredentialsMasked() throws Exception
  {
    // The expected invocation hides the user and password as ???, and passes the timestamp and the
    // database part after @ as separate defines.
    String out = GeneratorsTest.run(dir, "oracle.jaccelerator.Ncomp", "-user", "scott/tiger@db", "-timestamp", "1f4",
                                    "-noDeploy", "-o", "out.jar", "x.jar");
    assertTrue(out.contains("-- invocation: java oracle.jaccelerator.Make -DSCHEMA=??? -DPASSWORD=??? "
                            + "-DNCOMP_TIMESTAMP=1f4 -Dloadjava.opt.database.suffix=@db -Dsource.server=db"), out);
    assertTrue(out.contains("-Dproject.user.and.password=-user ???/???@db  misc.clean x.jar.increment -f Makefile"), out);
    assertTrue(out.contains("do-all out.jar.createDeploymentJar  \n"), out);
    // The password must never show up in the output.
    assertFalse(out.contains("tiger"), out);
  }

  @Test
  void deployLoadsTheJarAndInstallsItsDllsOnTheDriverOfItsOption() throws Exception
  {
    // A one-byte jar is enough because the run stops at the connection failure.
    Files.write(dir.resolve("app.jar"), new byte[] {1});
    String out = GeneratorsTest.run(dir, "oracle.jaccelerator.Deploy", "-thin", "-user", "scott/tiger@db", "app.jar");
    assertTrue(out.contains(" -Dconnection.driver=thin ") && out.contains(" app.deploy app.install\n"), out);
    // No database listens at db, so the driver refuses the connection, and the run still ends with
    // Make's action summary.
    assertTrue(out.contains("error in: oracle.jaccelerator.client.JDBCDriver :java.sql.SQLException: No database server: "
                            + "cannot connect to jdbc:oracle:thin:@db\n"), out);
    assertTrue(out.endsWith("Make executed 3 actions\n"), out);
  }

  @Test
  void statusShowsTheDllsTableUpToTheConnection() throws Exception
  {
    String out = GeneratorsTest.run(dir, "oracle.jaccelerator.Status", "-user", "scott/tiger@db", "-o", "st.txt", "app.jar");
    // The -o option becomes the status.output.file define, with app.jar.status as the target.
    assertTrue(out.contains(" -Dstatus.output.file=st.txt app.jar.status\n"), out);
    assertTrue(out.contains("No database server: cannot connect to jdbc:oracle:oci8:@db\n"), out);
    assertTrue(out.endsWith("Make executed 1 actions\n"), out);
  }

  /** No rule disables a jar (README): Admin hands Make its target and the masked user. */
  @Test
  void adminAsksMakeToDisableTheJar() throws Exception
  {
    String out = GeneratorsTest.run(dir, "oracle.jaccelerator.Admin", "-user", "scott/tiger@db", "-disable", "app.jar");
    assertEquals("-- invocation: java oracle.jaccelerator.Make -Dproject.user.and.password=-user ???/???@db app.jar.disable\n"
                 + "Make executed 0 actions\n", out);
  }
}
