/*
 * Builds a cluster node as a folder holding oraInst.loc, a central inventory.xml and one home's
 * comps.xml, then checks the homes and components that OiiiClusterInstallInventory reads through
 * it. The node folder is found through the oracle.installer.clusterNodesDir property, and a
 * scratch path is set as well. Both properties are set before the inventory is constructed and
 * restored afterwards with CollectorHome.restore, which receives the earlier values. Paths written
 * inside the files, such as /inv and /u01/oh, are laid out beneath the node folder.
 */
package oracle.sysman.oii.oiii;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import oracle.sysman.ccr.netmgr.CollectorHome;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The homes of a cluster node's inventory and a home's components; the node is a local folder. */
class OiiiClusterInstallInventoryTest {
    @TempDir
    Path dir;

    /**
     * The parent folders are created first, because Files.writeString does not create them.
     */
    static void write(Path p, String text) throws Exception {
        Files.createDirectories(p.getParent());
        Files.writeString(p, text);
    }

    @Test
    void homesAndComponentsOfANode() throws Exception {
        Path node = dir.resolve("nodes/node1");
        write(node.resolve("etc/oraInst.loc"), "inventory_loc=/inv\n");
        // Home "old" carries REMOVED="T", so getHomes lists only /u01/oh and getRemoteHome returns
        // null for /u01/old.
        write(node.resolve("inv/ContentsXML/inventory.xml"), "<INVENTORY><VERSION_INFO><MINIMUM_VER>2.1.0.6.0</MINIMUM_VER>"
            + "</VERSION_INFO><HOME_LIST><HOME NAME=\"h1\" LOC=\"/u01/oh\" TYPE=\"0\" IDX=\"1\"/>"
            + "<HOME NAME=\"old\" LOC=\"/u01/old\" IDX=\"2\" REMOVED=\"T\"/></HOME_LIST></INVENTORY>");
        // There are two COMP entries, one of them top-level, and one PATCHSET. One-off 1 is
        // superseded by 2: the test expects the no-argument getAllOneOffs to count 1 and
        // getAllOneOffs(true) to count both.
        write(node.resolve("u01/oh/inventory/ContentsXML/comps.xml"), "<PRD_LIST><TL_LIST>"
            + "<COMP NAME=\"server\" VER=\"12.2.0.1.0\" TOPLEVEL=\"T\"/><COMP NAME=\"net\" VER=\"12.2.0.1.0\"/>"
            + "<PATCHSET NAME=\"ps\" VER=\"12.2.0.1.1\"/></TL_LIST><ONEOFF_LIST><ONEOFF REF_ID=\"1\">"
            + "<SUPERSEDED_BY REF_ID=\"2\"/></ONEOFF><ONEOFF REF_ID=\"2\"/></ONEOFF_LIST></PRD_LIST>");
        String[] keys = { "oracle.installer.clusterNodesDir", "oracle.installer.scratchPath" };
        // System.setProperty returns the previous value, or null if there was none; saved keeps
        // those values in the same order as keys, so restoring them puts back the state from
        // before the test.
        String[] saved = { System.setProperty(keys[0], dir.resolve("nodes").toString()),
                           System.setProperty(keys[1], dir.resolve("scratch").toString()) };
        try {
            OiiiClusterInstallInventory inv = new OiiiClusterInstallInventory(new String[] { "node1" });
            assertEquals(Arrays.asList("/u01/oh"), inv.getHomes("node1"));
            OiiiRemoteHome home = inv.getRemoteHome("node1", "/u01/oh");
            assertEquals(2, home.getAllComps().size());
            assertEquals(1, home.getTopLevelComps().size());
            assertEquals(1, home.getAllPatchSets().size());
            assertEquals(1, home.getAllOneOffs().size());
            assertEquals(2, home.getAllOneOffs(true).size());
            assertNull(inv.getRemoteHome("node1", "/u01/old"));
            // An unknown node gives null, not an empty list.
            assertNull(inv.getHomes("node2"));
        } finally {
            for (int i = 0; i < keys.length; i++)
                CollectorHome.restore(keys[i], saved[i]);
        }
    }
}
