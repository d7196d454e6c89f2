/*
 * Runs the OjvmWCU tool on a small WSDL in a separate JVM and checks the files it writes: the
 * generated wrapper source, the SQL call spec, the jar and the README. A second run rewrites the
 * WSDL schema so the argument becomes a nested complex type. A third test calls OjvmWCUClasses
 * directly with an OjvmWCUInputParameters to check where -keepsrc puts the package folder. Each
 * test works in its own @TempDir, so no run sees another run's output.
 */
package oracle.aurora.server.tools.ojvmwcu;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OjvmWCUTest
{
  /**
   * A document/literal WSDL with a single operation sayHello that takes a string name and returns
   * a string. The nested test edits this text by exact string replacement, so changes to these
   * fragments must keep the replaced parts word for word.
   */
  private static final String WSDL =
    "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
    + " xmlns:tns='urn:hello' xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:hello'>"
    + "<types><xsd:schema targetNamespace='urn:hello' elementFormDefault='qualified'>"
    + "<xsd:element name='sayHello'><xsd:complexType><xsd:sequence><xsd:element name='name' type='xsd:string'/>"
    + "</xsd:sequence></xsd:complexType></xsd:element>"
    + "<xsd:element name='sayHelloResponse'><xsd:complexType><xsd:sequence><xsd:element name='return' type='xsd:string'/>"
    + "</xsd:sequence></xsd:complexType></xsd:element></xsd:schema></types>"
    + "<message name='in'><part name='parameters' element='tns:sayHello'/></message>"
    + "<message name='out'><part name='parameters' element='tns:sayHelloResponse'/></message>"
    + "<portType name='Hello'><operation name='sayHello'><input message='tns:in'/><output message='tns:out'/></operation></portType>"
    + "<binding name='HelloBinding' type='tns:Hello'><soap:binding transport='http://schemas.xmlsoap.org/soap/http' style='document'/>"
    + "<operation name='sayHello'><soap:operation soapAction=''/><input><soap:body use='literal'/></input>"
    + "<output><soap:body use='literal'/></output></operation></binding>"
    + "<service name='HelloService'><port name='HelloPort' binding='tns:HelloBinding'>"
    + "<soap:address location='http://127.0.0.1:1/hello'/></port></service></definitions>";

  /**
   * JUnit creates this folder for each test and deletes it afterwards. It is also the working
   * directory of the child JVM, so relative names such as hello.wsdl and wrappers resolve inside
   * it.
   */
  @TempDir
  Path dir;

  @Test
  void generatesWrapperSourceSqlAndJarFromAWsdl() throws Exception
  {
    Files.writeString(dir.resolve("hello.wsdl"), WSDL);
    String cp = System.getProperty("java.class.path");
    // The test class path is passed twice: once to the child JVM and once as the tool's own -cp
    // option.
    ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
                                           "oracle.aurora.server.tools.ojvmwcu.OjvmWCU", "-wsdl", "hello.wsdl", "-name", "hello",
                                           "-p", "org.hello", "-jar", "-keepsrc", "-out", "wrappers", "-cp", cp);
    // JAVA_HOME is pointed at the running JVM's home, so the child's environment names the same
    // JDK the test runs on.
    pb.environment().put("JAVA_HOME", System.getProperty("java.home"));
    Process p = pb.directory(dir.toFile()).redirectErrorStream(true).start();
    // Output is read to the end before waitFor, so a child that fills the pipe cannot block. The
    // merged log then serves as the failure message of every assertion below.
    String log = new String(p.getInputStream().readAllBytes());
    // The exit code is not checked; the assertions on the written files decide the result.
    p.waitFor();
    Path out = dir.resolve("wrappers");
    assertTrue(Files.readString(out.resolve("org/hello/hello.java")).contains("sayHello"), log);
    // The call spec must map the SQL wrapper to the Java method org.hello.hello.sayHello, taking
    // and returning java.lang.String, with the exact spacing the generator writes.
    assertTrue(Files.readString(out.resolve("hello_wrapper.sql"))
                 .contains("as language java name 'org.hello.hello.sayHello ( java.lang.String) return java.lang.String'"), log);
    // try-with-resources closes the jar, so the temp folder can be deleted after the test.
    try (ZipFile jar = new ZipFile(out.resolve("hello.jar").toFile()))
    {
      assertNotNull(jar.getEntry("org/hello/hello.class"), log);
      // Besides the wrapper class, the jar must also hold a HelloService class named after the
      // WSDL's service.
      assertNotNull(jar.getEntry("org/hello/HelloService.class"), log);
    }
    String readme = Files.readString(out.resolve("README.txt"));
    // The README must name the jar by its full path under the temp folder.
    assertTrue(readme.contains(out.resolve("hello.jar").toString()), log);
    // the README names only files that the run wrote (an output folder named "wrappers" included)
    for (String word : readme.split("\\s+"))
      if (word.startsWith(dir.toString()))
        assertTrue(Files.exists(Path.of(word)), word + " in\n" + readme);
  }

  /** A parameter's field of a class of its own is built from its attribute and set on the parameter. */
  @Test
  void setsANestedObjectOnTheParameterThatHoldsIt() throws Exception
  {
    // The string parameter name becomes who of type person, whose field home is of type address
    // holding a city string. This gives the argument an object nested two levels deep.
    Files.writeString(dir.resolve("nested.wsdl"), WSDL
        .replace("<xsd:element name='name' type='xsd:string'/>", "<xsd:element name='who' type='tns:person'/>")
        .replace("<xsd:element name='sayHello'>", "<xsd:complexType name='person'><xsd:sequence><xsd:element name='home'"
                 + " type='tns:address'/></xsd:sequence></xsd:complexType><xsd:complexType name='address'><xsd:sequence>"
                 + "<xsd:element name='city' type='xsd:string'/></xsd:sequence></xsd:complexType><xsd:element name='sayHello'>"));
    String cp = System.getProperty("java.class.path");
    // This run passes no -jar, and only the kept source under w is checked.
    ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp, OjvmWCU.class.getName(),
                                           "-wsdl", "nested.wsdl", "-name", "hello", "-p", "org.hello", "-keepsrc", "-out", "w", "-cp", cp);
    pb.environment().put("JAVA_HOME", System.getProperty("java.home"));
    Process p = pb.directory(dir.toFile()).redirectErrorStream(true).start();
    String log = new String(p.getInputStream().readAllBytes());
    p.waitFor();
    // The generated code must build the address for the home field as Class_arg0_home and set it
    // on Class_arg0, the object built for the person argument.
    assertTrue(Files.readString(dir.resolve("w/org/hello/hello.java")).contains("Class_arg0.setHome(Class_arg0_home);"), log);
  }

  /** With -keepsrc the package folder is made, or emptied, under a hidden folder of the output path, not beside it. */
  @Test
  void keepsAHiddenFolderOfTheOutputPath() throws Exception
  {
    // cache/out differs from the output path only by the leading dot. A file placed in its p
    // folder shows whether the tool cleared the wrong folder.
    Path beside = Files.createDirectories(dir.resolve("cache/out/p"));
    Files.writeString(beside.resolve("mine.txt"), "mine");
    OjvmWCUInputParameters inp = new OjvmWCUInputParameters();
    inp.outputDirectory = dir.resolve(".cache/out").toString();
    inp.packageName = "p";
    inp.keepSrc = true;
    // Only the output path, package name and keepSrc are set, so the run touches nothing but the
    // package folder handling.
    new OjvmWCUClasses(inp).generateClasses();
    assertTrue(Files.isDirectory(dir.resolve(".cache/out/p")));
    // The same-named folder without the dot keeps its file.
    assertTrue(Files.exists(beside.resolve("mine.txt")));
  }
}
