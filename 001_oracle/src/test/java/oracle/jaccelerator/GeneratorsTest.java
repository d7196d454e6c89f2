/*
 * Tests the jaccelerator generators end to end. Each test compiles tiny classes with the system
 * javac, packs them with the JDK jar tool in a child JVM, runs a generator's main in another child
 * JVM whose working directory is the test's temporary directory, and then checks the files written
 * there. The static run helper is also used by MakeTest. The captured output is passed as the
 * assertion message so that a failure shows what the generator printed.
 */
package oracle.jaccelerator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneratorsTest
{
  @TempDir
  Path dir;

  /** Runs a command's main in a new JVM whose current directory is dir; returns its output. */
  static String run(Path dir, String mainClass, String... args) throws Exception
  {
    // The child JVM uses the same Java home and class path as the test, so it can find both the
    // generators and the jar tool.
    List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
                                               System.getProperty("java.class.path"), mainClass));
    cmd.addAll(List.of(args));
    // Standard error is merged into standard output, and the output is read to the end before
    // waitFor, so the child can never block on a full pipe.
    Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());
    p.waitFor();
    // The exit status is ignored; callers judge the result by the files the command wrote.
    return out;
  }

  private int javac(Path... sources)
  {
    // Compiles into dir/classes against the test's class path.
    List<String> args = new ArrayList<>(List.of("-d", dir.resolve("classes").toString(), "-cp",
                                                System.getProperty("java.class.path")));
    for (Path p : sources) args.add(p.toString());
    // Null streams make javac use the standard streams; the return value is javac's status, where
    // 0 means success.
    return ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0]));
  }

  private Path write(String name, String text) throws Exception
  {
    Path p = dir.resolve(name);
    // Parent directories are created so that nested names such as src/a/b/C.java can be written.
    Files.createDirectories(p.getParent());
    Files.writeString(p, text);
    return p;
  }

  /** Runs the makefile maker on app.jar, which holds a.b.C, a.b.D and Top; returns its output. */
  private String makefileMaker(String mainClass) throws Exception
  {
    // Two classes in package a.b and one in the unnamed package cover both kinds of module target.
    assertEquals(0, javac(write("src/a/b/C.java", "package a.b; public class C {}"),
                          write("src/a/b/D.java", "package a.b; public class D {}"),
                          write("src/Top.java", "public class Top {}")));
    // sun.tools.jar.Main is the JDK jar tool; -C classes . packs the whole compiled tree into
    // app.jar.
    run(dir, "sun.tools.jar.Main", "cf", "app.jar", "-C", "classes", ".");
    // The library name is built from the stamp, the user and the package with dots turned into
    // underscores: stamp 1f, user scott and package a.b give jtc_1f_scott_a_b.so.
    return run(dir, mainClass, "-user", "scott/tiger", "-projectSpec", "app", "-objFileExtension", "o",
               "-DLLExtension", "so", "-stamp", "1f", "-classpath", "app.jar", "app.jar");
  }

  @Test
  void makefileMakerWritesTargetsForTheClassesOfAJar() throws Exception
  {
    String out = makefileMaker("oracle.jaccelerator.MakefileMaker");
    String mk = Files.readString(dir.resolve("Makefile"));
    // The order of the module targets is not fixed, so both orders are accepted; the unnamed
    // package becomes the target UnnamedPackage.
    assertTrue(mk.contains("MODULE_TARGETS = a_b \\\n    UnnamedPackage\n")
               || mk.contains("MODULE_TARGETS = UnnamedPackage \\\n    a_b\n"), out + mk);
    // Each class gets its own object file, named package_class plus the object extension, under
    // WORK_DIR.
    assertTrue(mk.contains("a_b_OBJLIST = $(WORK_DIR)/a_b_C.o \\\n    $(WORK_DIR)/a_b_D.o\n"), mk);
    assertTrue(mk.contains("a_b.lib : $(WORK_DIR)/jtc_1f_scott_a_b.so\n"), mk);
    assertTrue(mk.contains("install : app.jar \\\n    app.deploy \\\n    app.install\n"), mk);
    assertTrue(Files.readString(dir.resolve("a_b.cfg")).contains("package a.b;"));
    String table = Files.readString(dir.resolve("ncfp.c"));
    assertTrue(table.contains("(jtc_text_star) \"a/b/D\"") && table.contains("(lgenfp_t) jtc_fptr_Top"), table);
    // The .def file exports one jtc_fptr_ symbol per class of the package, here C and then D.
    assertEquals("EXPORTS\njtc_fptr_a_b_C\njtc_fptr_a_b_D\n", Files.readString(dir.resolve("jtc_1f_scott_a_b.def")));
  }

  @Test
  void bundlingMakefileMakerCompilesEachPackageAsOneBundledCFile() throws Exception
  {
    // The bundling variant compiles one object file per package instead of one per class.
    String out = makefileMaker("oracle.jaccelerator.WithCFileBundlingMakefileMaker");
    assertTrue(Files.readString(dir.resolve("Makefile")).contains("a_b_OBJLIST = $(WORK_DIR)/a_b.o\n"), out);
    // The bundled source includes each class's generated C file, with a comment naming the class
    // before it.
    assertTrue(Files.readString(dir.resolve("a_b.c")).contains("#include \"a_b_C.c\"\n/* source for class a.b.D */\n"
                                                             + "#include \"a_b_D.c\"\n"), out);
  }

  @Test
  void initializerBuilderTablesTheClassesNamed() throws Exception
  {
    // This builder takes class names directly instead of a jar and writes ncfp.c into the working
    // directory.
    String out = run(dir, "oracle.jaccelerator.VMInteropApplicationInitializerBuilder__1", "oracle.jaccelerator.Make",
                     "oracle.jaccelerator.Admin");
    String c = Files.readString(dir.resolve("ncfp.c"));
    assertTrue(c.contains("void jtc_fptr_oracle_jaccelerator_Make();"), out + c);
    // The table starts with a single-space entry, lists the classes in the order given with
    // slashes for dots, and ends with a 0 entry.
    assertTrue(c.contains("(jtc_text_star) \" \",\n    (jtc_text_star) \"oracle/jaccelerator/Make\",\n"
                          + "    (jtc_text_star) \"oracle/jaccelerator/Admin\",\n    (jtc_text_star) 0\n"), c);
  }

  @Test
  void classListLoaderGeneratorListsTheSortedClassesOfEachPackage() throws Exception
  {
    // The sources are written in the order Z, A, M and packed into the jar in that same order, so
    // the output order A, M, Z shows that the generator sorts.
    assertEquals(0, javac(write("src/p/Z.java", "package p; public class Z {}"),
                          write("src/p/A.java", "package p; public class A {}"),
                          write("src/p/M.java", "package p; public class M {}")));
    run(dir, "sun.tools.jar.Main", "cf", "app.jar", "-C", "classes", "p/Z.class", "-C", "classes", "p/A.class",
        "-C", "classes", "p/M.class");
    String out = run(dir, "oracle.jaccelerator.ClassListLoaderGenerator", "-user", "scott/tiger", "-projectSpec", "AppList",
                     "-classpath", "app.jar", "app.jar");
    String text = Files.readString(dir.resolve("AppList.java"));
    assertTrue(text.contains("public static java.lang.String[] p = {\n        \"A\",\n        \"M\",\n        \"Z\"\n    };"), out + text);
    // Package names are listed in slash form with a trailing slash.
    assertTrue(text.contains("packages = {\n        \"p/\"\n    };"), text);
  }

  @Test
  void bundleInstallerRunsEachInstallerOfTheDirectory() throws Exception
  {
    // The files are left empty because only their names are used: names ending in _Installer.java
    // are picked up, and other.java must be left out.
    write("a_Installer.java", "");
    write("b_Installer.java", "");
    write("other.java", "");
    run(dir, "oracle.jaccelerator.BundleInstallerClassBuilder", "app");
    String text = Files.readString(dir.resolve("app_BundleInstaller.java"));
    assertTrue(text.contains("run(new a_Installer());") && text.contains("run(new b_Installer());"), text);
    assertFalse(text.contains("other"), text);
  }

  @Test
  void installerMakerWritesAnInstallerThatCompiles() throws Exception
  {
    assertEquals(0, javac(write("src/a/b/C.java", "package a.b; public class C {}")));
    write("a_b.cfg", "/* module a.b */\npackage a.b;\n\nclass C extends java.lang.Object {\n}\n");
    // The class_attributes columns are taken into the installer's table; the expected output
    // carries "0f1e" where the input has "D_0f1e".
    write("class_attributes.txt", "# linux x86_64\na/b/C ROOT SCOTT D_0f1e true\nx/Y REF SYS D_99 false\n");
    write("fragile.txt", "a/b/C x/Y\n");
    String out = run(dir, "oracle.jaccelerator.InstallerMaker", "-schema", "scott", "-timestamp", "1f",
                     "-allClasses", "class_attributes.txt", "-fragileSet", "fragile.txt", "-DLLExtension", "so",
                     "-classpath", "classes", "a_b.cfg");
    Path installer = dir.resolve("a_b_Installer.java");
    assertTrue(Files.exists(installer), out);
    String text = Files.readString(installer);
    assertTrue(text.contains("static String libraryName = \"jtc_1f_scott_a_b.so\";"), text);
    assertTrue(text.contains("\"a/b/C\",\n        \"SCOTT\",\n        \"0f1e\",\n        \"true\",\n        \"x/Y\""), text);
    // the server side that the installer runs on
    assertEquals(0, javac(installer,
      write("srv/oracle/jaccelerator/server/Installer.java", "package oracle.jaccelerator.server; public class Installer {"
            + " protected String run(String p, String s, String l, String d, String[] f, String[] m) { return p; } }"),
      write("srv/oracle/aurora/server/tools/loadjava/Deploy.java", "package oracle.aurora.server.tools.loadjava;"
            + " public class Deploy { public interface Action { String act() throws Exception; } }"),
      write("srv/oracle/jdbc/Driver.java", "package oracle.jdbc; class Driver {}"),
      write("srv/oracle/aurora/rdbms/Handle.java", "package oracle.aurora.rdbms; public class Handle {}"),
      write("srv/oracle/aurora/rdbms/ClassHandle.java", "package oracle.aurora.rdbms; public class ClassHandle {}"),
      write("srv/oracle/aurora/rdbms/ResourceHandle.java", "package oracle.aurora.rdbms; public class ResourceHandle {}"),
      write("srv/oracle/aurora/rdbms/Schema.java", "package oracle.aurora.rdbms; public class Schema {}")));
    // The generated installer is declared in package oracle.aurora.deploy.
    assertTrue(new File(dir.toFile(), "classes/oracle/aurora/deploy/a_b_Installer.class").exists());
  }

  @Test
  void classNameHashTableChainsEachNameInItsBucket()
  {
    // one-letter names hash to their character code: 'A' % 3 = 2, 'B' % 3 = 0
    String c = new PreTranslatedClassNameHashTableBuilder__1(new String[] {"A", "B"}).build().toString();
    assertTrue(c.contains("jol_native_compiled_class_hash_keys = {\n    (sb4) 0,\n    (sb4) -1,\n    (sb4) 2,\n    (sb4) 0\n}"), c);
    assertTrue(c.contains("jol_native_compiled_class_hash_buckets = {\n    (sb4) 2,\n    (sb4) -1,\n    (sb4) 1,\n    (sb4) -1,\n    (sb4) 0\n}"), c);
    // The generated lookup has to use the same modulus, 3, that the build used to place the names.
    assertTrue(c.contains("% 3;"), c);
  }
}
