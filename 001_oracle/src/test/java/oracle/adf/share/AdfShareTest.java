/*
 * Checks several ADF share utilities against real files and system properties: which server
 * platform support the resolver picks, and what the logger helpers put into the execution context
 * and ODL records. It also covers lookups in a read-only JNDI context built from connections.xml,
 * reading and updating adfm.xml through MetadataRegistry, and LoaderUtil over a directory. Each
 * test gets its own temporary directory in dir. System properties and the application name
 * override are set inside try blocks and cleared in finally, so other resolver calls fall back to
 * the no-server default.
 */
package oracle.adf.share;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.naming.Context;
import javax.naming.OperationNotSupportedException;
import javax.naming.Reference;

import oracle.adf.share.common.rc.util.LoaderUtil;
import oracle.adf.share.common.rc.util.MetadataRegistry;
import oracle.adf.share.common.util.AdfPlatformFactoryResolver;
import oracle.adf.share.jndi.AdfJndiHelper;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.logging.ADFLoggerODLHelper;
import oracle.adf.share.logging.ADFLoggerHelper;
import oracle.adf.share.platform.AdfNoServerPlatformSupport;
import oracle.adf.share.platform.AdfServerPlatformSupport;
import oracle.adf.share.platform.UnknownPlatformException;
import oracle.adf.share.platform.glassfish.GlassFishAdfServerPlatformSupport;
import oracle.adfinternal.share.config.JRFApplicationHelper;
import oracle.core.ojdl.logging.ODLLogRecord;
import oracle.core.ojdl.logging.ODLLogger;
import oracle.dms.context.ExecutionContext;
import oracle.jrf.PortabilityLayerException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdfShareTest {
  @TempDir
  Path dir;

  @Test
  void platformIsChosenFromSystemProperties() throws Exception {
    // With neither platform property set, the resolver gives the no-server support, which has no
    // platform name.
    AdfServerPlatformSupport none = AdfPlatformFactoryResolver.getAdfServerPlatformSupport();
    assertTrue(none instanceof AdfNoServerPlatformSupport);
    assertThrows(UnknownPlatformException.class, none::getPlatformName);
    // getCheckSum of the bytes of "abc" is compared as lowercase hex with a fixed digest, and a
    // null first argument is accepted.
    assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(none.getCheckSum(null, "abc".getBytes())));
    // Setting glassfish.version alone switches the resolver, and the name override then shows
    // through JRFApplicationHelper.
    System.setProperty("glassfish.version", "5");
    try {
      AdfServerPlatformSupport gf = AdfPlatformFactoryResolver.getAdfServerPlatformSupport();
      assertTrue(gf instanceof GlassFishAdfServerPlatformSupport);
      assertEquals("GLASSFISH_PLATFORM", gf.getPlatformName());
      GlassFishAdfServerPlatformSupport.setApplicationNameOverride("shop");
      assertEquals("shop", JRFApplicationHelper.getMDSInstanceAppName());
    } finally {
      System.clearProperty("glassfish.version");
      GlassFishAdfServerPlatformSupport.setApplicationNameOverride(null);
    }
    // The property is set only around this call and cleared in finally.
    System.setProperty("jboss.home.dir", dir.toString());
    try {
      // the JBoss server layer is not on the class path
      assertThrows(PortabilityLayerException.class, AdfPlatformFactoryResolver::getAdfServerPlatformSupport);
    } finally {
      System.clearProperty("jboss.home.dir");
    }
  }

  @Test
  void loggerHelpersWriteBeginAndEndRecords() {
    ADFLogger logger = ADFLogger.createADFLogger("test.adf.helper");
    logger.setLevel(Level.CONFIG);
    List<Map<String, String>> seen = new ArrayList<>();
    // The handler reads the execution context while each record is published. The null check after
    // the two calls shows the status is no longer set afterwards.
    logger.addHandler(new Handler() {
      public void publish(LogRecord r) {
        ExecutionContext ec = ExecutionContext.get();
        Map<String, String> m = new HashMap<>();
        for (String k : new String[] { "ADF_MESSAGE_STATUS", "ADF_MESSAGE_ACTION_NAME", "ADF_MESSAGE_CONTEXT_DATA" }) {
          m.put(k, ec.getValue(k));
        }
        seen.add(m);
      }
      public void flush() {}
      public void close() {}
    });
    // A LinkedHashMap keeps insertion order, which the expected context string depends on: each
    // entry as key=value, with ;#; between entries.
    HashMap<String, String> data = new LinkedHashMap<>();
    data.put("viewId", "/home");
    data.put("Component", "home");
    // One begin and one end call must yield exactly two records, begin first.
    new ADFLoggerHelper().beginNPS("test.adf.helper", "Load Page", data);
    new ADFLoggerHelper().endNodeNPS("test.adf.helper", Level.CONFIG, "Load Page");
    assertEquals(2, seen.size());
    assertEquals("begin", seen.get(0).get("ADF_MESSAGE_STATUS"));
    assertEquals("Load Page", seen.get(0).get("ADF_MESSAGE_ACTION_NAME"));
    assertEquals("viewId=/home;#;Component=home", seen.get(0).get("ADF_MESSAGE_CONTEXT_DATA"));
    assertEquals("end", seen.get(1).get("ADF_MESSAGE_STATUS"));
    assertNull(ExecutionContext.get().getValue("ADF_MESSAGE_STATUS"));

    ODLLogger odl = ODLLogger.getODLLogger("test.adf.odl");
    odl.setLevel(Level.CONFIG);
    List<LogRecord> records = new ArrayList<>();
    odl.addHandler(new Handler() {
      public void publish(LogRecord r) { records.add(r); }
      public void flush() {}
      public void close() {}
    });
    // The ODL helper puts the status into the supplemental attributes of the ODLLogRecord and
    // passes the exception on as its thrown value.
    new ADFLoggerODLHelper().addMessageToRequestPS("test.adf.odl", Level.WARNING, "failed", null, "error", "x",
                                                    new IllegalStateException());
    Map<String, String> attrs = ((ODLLogRecord) records.get(0)).getSupplAttributes();
    assertEquals("error", attrs.get("ADF_MESSAGE_STATUS"));
    assertNotNull(records.get(0).getThrown());
  }

  @Test
  void connectionIsLookedUpFromConnectionsXml() throws Exception {
    Path xml = dir.resolve("connections.xml");
    // The Reference is put in no namespace by xmlns="" and names a factory class that does not
    // exist. lookup still returns the Reference with its class name and its user address.
    Files.writeString(xml, "<References xmlns=\"http://xmlns.oracle.com/adf/jndi\">"
      + "<Reference name=\"hr\" className=\"java.lang.String\" xmlns=\"\"><Factory className=\"no.such.Factory\"/>"
      + "<RefAddresses><StringRefAddr addrType=\"user\"><Contents>scott</Contents></StringRefAddr></RefAddresses>"
      + "</Reference></References>", StandardCharsets.UTF_8);
    Context ctx = AdfJndiHelper.createReadOnlyFileSystemContext(xml.toString());
    Reference ref = (Reference) ctx.lookup("hr");
    assertEquals("java.lang.String", ref.getClassName());
    assertEquals("scott", ref.get("user").getContent());
    // Unknown names fail with NameNotFoundException, and bind is refused because the context is
    // read-only.
    assertThrows(javax.naming.NameNotFoundException.class, () -> ctx.lookup("crm"));
    assertThrows(OperationNotSupportedException.class, () -> ctx.bind("crm", "x"));
  }

  @Test
  void registryFindsUpdatesAndSavesAdfmXml() throws Exception {
    Path meta = Files.createDirectories(dir.resolve("META-INF"));
    Files.writeString(meta.resolve("adfm.xml"), "<MetadataDirectory xmlns=\"http://xmlns.oracle.com/adfm/metainf\">"
      + "<DataBindingRegistry path=\"model/DataBindings.cpx\"/></MetadataDirectory>", StandardCharsets.UTF_8);
    MetadataRegistry mdr = MetadataRegistry.newInstance();
    List<String> found = new ArrayList<>();
    // The loader has no parent and only the temporary directory as its root, so only the adfm.xml
    // written here is visited.
    try (URLClassLoader cl = new URLClassLoader(new URL[] { dir.toUri().toURL() }, null)) {
      mdr.visitRegistryPaths(cl, MetadataRegistry.CPXREGISTRY, MetadataRegistry.WILDARD,
                             (MetadataRegistry.PathVisitor) (m, url, path) -> found.add(path));
    }
    assertEquals(List.of("model/DataBindings.cpx"), found);

    Map<String, String> attrs = Map.of("path", "model/Model.jpx");
    // The first update adds the project registry entry and returns true, and the same call again
    // returns false. Reading adfm.xml back by URL then shows both the new entry and the original
    // one.
    assertTrue(mdr.updateElementsInMetadataRegistry(List.of("BusinessComponentProjectRegistry"), attrs, dir.toUri().toURL()));
    assertFalse(mdr.updateElementsInMetadataRegistry(List.of("BusinessComponentProjectRegistry"), attrs, dir.toUri().toURL()));
    URL adfm = meta.resolve("adfm.xml").toUri().toURL();
    assertEquals("model/Model.jpx", mdr.getRegistryPaths(adfm, MetadataRegistry.JPXREGISTRY, "*", null).next());
    assertEquals("model/DataBindings.cpx", mdr.getRegistryPaths(adfm, MetadataRegistry.CPXREGISTRY, "*", null).next());
  }

  @Test
  void loaderOverDirectoryFindsItsResources() throws Exception {
    Files.writeString(dir.resolve("r.txt"), "x");
    // LoaderUtil builds a loader over the directory with a null parent.
    ClassLoader cl = LoaderUtil.getLoader(new URL[] { new File(dir.toString()).toURI().toURL() }, null);
    assertNotNull(cl.getResource("r.txt"));
    // the parent is the empty loader, so nothing of the class path shows through
    assertNull(cl.getResource("oracle/adf/share/ADFContext.class"));
  }

  private static String hex(byte[] b) {
    StringBuilder sb = new StringBuilder();
    for (byte x : b) {
      // Each byte gives two lowercase hex digits, and a negative byte such as -1 comes out as ff,
      // not with a sign.
      sb.append(String.format("%02x", x));
    }
    return sb.toString();
  }
}
