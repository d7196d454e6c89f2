/*
 * Covers three helpers: PluginsMetadata, which maps target types to plug-in ids through a
 * plugins.lst file under CCR_HOME; EmdUtils, which builds agent URLs; and SecurePrompter, which
 * reads responses one line at a time from an input stream the test replaces.
 */
package oracle.sysman.ccr.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.PushbackInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The collector's plug-in metadata, agent URLs and console prompts. */
class UtilJobsTest {
    @TempDir
    Path dir;

    @Test
    void pluginOfATargetType() throws Exception {
        Path lst = dir.resolve("oh/ccr/sysman/plugins/plugins.lst");
        Files.createDirectories(lst.getParent());
        // Each line maps a plug-in id to its comma-separated target types, so rac_database
        // resolves to oracle.db.
        Files.writeString(lst, "oracle.db=oracle_database,rac_database\noracle.fmw=weblogic_j2eeserver\n");
        // CCR_HOME is a system property here, and it is cleared in finally so that later tests do
        // not see the temporary folder.
        System.setProperty("CCR_HOME", dir.resolve("oh/ccr").toString());
        try {
            assertEquals("oracle.db", PluginsMetadata.getPluginId("rac_database"));
        } finally {
            System.clearProperty("CCR_HOME");
        }
        // These run after CCR_HOME is cleared: the test expects "host" to give "ocm", and
        // oracle.fmw to still list the target type read from the file.
        assertEquals("ocm", PluginsMetadata.getPluginId("host"));
        assertEquals(Arrays.asList("weblogic_j2eeserver"), PluginsMetadata.getTargetTypeList("oracle.fmw"));
    }

    @Test
    void agentURLOfAWindowsHome() {
        // The drive colon of C:\oh becomes an underscore in the path; with "NONE" and true, the
        // test expects port 0 and the org-id token as the last segment, while the second call
        // appends the given path and the number 7.
        assertEquals("https://h1:0/C_/oh/__ORACLE_CCR_ORGID_REPLACEMENT_TOKEN__",
                     EmdUtils.createCcrEmdURL("h1", "C:\\oh", "NONE", 7, true));
        assertEquals("https://h1:0/emd/7", EmdUtils.createCcrEmdURL("h1", "/oh", "/emd", 7, false));
    }

    @Test
    void promptReadsOneLineAtATime() {
        // The test expects the \r\n ending and the bare \n ending both to be removed, and the
        // second read to start exactly where the first stopped.
        SecurePrompter.setInStream(new PushbackInputStream(new ByteArrayInputStream("secret\r\nnext\n".getBytes())));
        assertEquals("secret", new String(SecurePrompter.readResponse("Password:")));
        assertEquals("next", new String(SecurePrompter.readResponse("Again:")));
    }
}
