/*
 * Drives GIResponseFileHandler122 over a small grid response file written to a temp folder. The
 * tests read the cluster configuration, node list and root-script flag, apply overrides, and write
 * a new file in which the empty entries are filled with defaults. They also check that an unknown
 * configuration is refused and that missing parameters are reported.
 */
package oracle.cluster.gridhome.giprov122;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import oracle.cluster.common.ClusterClassification;
import oracle.cluster.common.ClusterType;
import oracle.cluster.gridhome.giprov.GIResponseFileHandlerException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GIResponseFileHandler122Test
{
  @TempDir
  Path dir;

  private Path rsp(String configuration) throws Exception
  {
    // Only the cluster configuration varies between calls. ORACLE_BASE and INVENTORY_LOCATION are
    // left empty for the handler to fill, and the spaces around TRUE test that the flag is
    // trimmed.
    return Files.write(dir.resolve("gi.rsp"), Arrays.asList("# grid response file", "ORACLE_HOME=/u01/app/grid",
        "ORACLE_BASE=", "INVENTORY_LOCATION=", "oracle.install.crs.config.ClusterConfiguration=" + configuration,
        "oracle.install.crs.config.clusterNodes=n1:n1-vip,n2:n2-vip:LEAF",
        "oracle.install.crs.rootconfig.executeRootScript= TRUE "));
  }

  @Test
  void readsFillsOverridesAndWritesTheFile() throws Exception
  {
    GIResponseFileHandler122 handler = new GIResponseFileHandler122(rsp("memberapp").toString(), true);
    assertEquals(ClusterType.APPLICATION, handler.getClusterType());
    assertEquals(ClusterClassification.MEMBER_CLUSTER, handler.getClusterClassification());
    assertTrue(handler.getExecuteRootScript());
    // Each node name is the text before the first colon of its entry.
    assertEquals(Arrays.asList("n1", "n2"), handler.getNodeList());

    handler.overrideNodeList("a:a-vip,b:b-vip:LEAF");
    handler.overrideExecuteRootScript(false);
    handler.overrideClusterManifestFile("/tmp/manifest.xml");
    Path out = dir.resolve("out.rsp");
    handler.generateResponseFile(out.toString());

    List<String> lines = Files.readAllLines(out);
    // An entry given without a role is written with HUB, so a:a-vip becomes a:a-vip:HUB, while b
    // keeps LEAF.
    assertTrue(lines.contains("oracle.install.crs.config.clusterNodes=a:a-vip:HUB,b:b-vip:LEAF"), lines.toString());
    assertTrue(lines.contains("oracle.install.crs.rootconfig.executeRootScript=false"));
    assertTrue(lines.contains("oracle.install.crs.config.memberClusterManifestFile=/tmp/manifest.xml"));
    int base = lines.indexOf("ORACLE_BASE=/u01/app/base");
    // Each filled-in default is written with a #RHP_DEFAULT marker on the line just above it.
    assertEquals("#RHP_DEFAULT", lines.get(base - 1));
    assertTrue(lines.contains("INVENTORY_LOCATION=/u01/app/oraInventory"));
  }

  @Test
  void refusesAnUnknownConfigurationAndReportsMissingParameters() throws Exception
  {
    GIResponseFileHandlerException e = assertThrows(GIResponseFileHandlerException.class,
                                                    () -> new GIResponseFileHandler122(rsp("BIG").toString(), false));
    // The message must start with the expected code and name the rejected value BIG.
    assertTrue(e.getMessage().startsWith("PRGO-1673") && e.getMessage().contains("BIG"), e.getMessage());

    GIResponseFileHandler122 handler = new GIResponseFileHandler122(rsp("STANDALONE").toString(), false);
    // STANDALONE is read as ClusterType.FLEX.
    assertEquals(ClusterType.FLEX, handler.getClusterType());
    e = assertThrows(GIResponseFileHandlerException.class, handler::isValidResponseFile);
    // All missing parameters are listed together, comma-separated, in a single message.
    assertTrue(e.getMessage().contains("CLUSTER_NAME,OSDBA_GROUP,OSASM_GROUP,NETWORK_INTERFACE,INVENTORY"), e.getMessage());
  }
}
