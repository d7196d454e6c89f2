/*
 * Checks that GenParameters writes the replication parameter files and that their lines match the
 * configuration it was given. The helper params fills every field the generators read, and each
 * test creates the dirprm directories before calling them, because the write fails with
 * IOException when a directory is missing. With host "localhost", one manager file and the extract
 * file go under out/dirprm and the extract writes to EXTTRAIL. With any other host, a manager file
 * is written under both the extract and the replicat side, and the extract file gets RMTHOST and
 * RMTTRAIL instead. Output directories are always passed with a trailing separator.
 */
package oracle.duma.data.replication;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenParametersTest
{
  /**
   * Builds the shared configuration; only the host differs between tests, and it alone chooses
   * between the local and the remote layout.
   */
  private static GenParameters params(String host)
  {
    GenParameters g = new GenParameters();
    g.m_oggRmtHost = host;
    g.m_extractUserID = "ggext";
    g.m_extractDomain = "src";
    g.m_replicatUserID = "ggrep";
    g.m_replicatDomain = "tgt";
    g.m_extractOracleHome = "/u01/db";
    g.m_extractOracleSID = "orcl";
    g.m_dbCharSet = "WE8ISO8859P1";
    g.m_dbTargetCharSet = "AL32UTF8";
    // The two schemas become two DDL include lines: the first ends in "&" to continue, the last
    // does not, as the local test asserts.
    g.m_listAllSchema = Arrays.asList("HR", "SCOTT");
    g.m_listScanTable = Arrays.asList("HR.EMP");
    // two attributes of one object column read in one charset, one read as the target charset
    g.m_listExtColCharSet = Arrays.asList(new ColumnOverrideInfo("HR", "EMP", "ADDR", "ADDR.STREET", 871, true),
                                          new ColumnOverrideInfo("HR", "EMP", "NOTE", "NOTE.TEXT", 873, true));
    return g;
  }

  /**
   * Reads every line of the file at dir joined with the path parts; a missing file throws, which
   * fails the test.
   */
  private static List<String> lines(Path dir, String... path) throws Exception
  {
    return Files.readAllLines(Path.of(dir.toString(), path));
  }

  @Test
  void localhostWritesTheManagerExtractAndDefinitionFilesUnderDirprm(@TempDir Path dir) throws Exception
  {
    // The generators write into dirprm under the output directory but never create it.
    new File(dir.toFile(), "dirprm").mkdir();
    String out = dir.toString() + File.separator;
    GenParameters g = params("localhost");
    assertEquals(IGenParamConstants.EnumError.RC_OK, g.genManagerParam(out));
    assertEquals(IGenParamConstants.EnumError.RC_OK, g.genExtractParam(out));
    assertEquals(IGenParamConstants.EnumError.RC_OK, g.genDefGenParam(out));

    // The manager file for a local host carries port 7809 and the extract user's alias and domain,
    // ggext and src.
    assertTrue(lines(dir, "dirprm", "mgr.prm").containsAll(Arrays.asList("PORT 7809", "USERIDALIAS ggext DOMAIN src")));
    List<String> ext = lines(dir, "dirprm", "ext.prm");
    // Both overrides fold into the one TABLE line of HR.EMP, each column in its own COLCHARSET
    // clause. The attribute paths ADDR.STREET and NOTE.TEXT appear by their column names ADDR and
    // NOTE, the first override as CESU-8 and the second as PASSTHRU.
    assertTrue(ext.containsAll(Arrays.asList("EXTRACT ext", "setenv (ORACLE_SID=\"orcl\")",
                                             "EXTTRAIL ." + File.separator + "dirdat/dm",
                                             "DDL INCLUDE OBJNAME HR.* &", "    INCLUDE OBJNAME SCOTT.* ",
                                             "TABLE HR.EMP, COLCHARSET (CESU-8, ADDR), COLCHARSET (PASSTHRU, NOTE);")), ext.toString());
    assertTrue(lines(dir, "dirprm", "defgen.prm").contains("TABLE HR.EMP;"));
  }

  @Test
  void aPlainColumnGetsItsOwnColcharsetClause(@TempDir Path dir) throws Exception
  {
    new File(dir.toFile(), "dirprm").mkdir();
    GenParameters g = params("localhost");
    // Here the path equals the column name, so there is no attribute part to strip.
    g.m_listExtColCharSet = Arrays.asList(new ColumnOverrideInfo("HR", "EMP", "NAME", "NAME", 871, true));
    assertEquals(IGenParamConstants.EnumError.RC_OK, g.genExtractParam(dir.toString() + File.separator));
    List<String> ext = lines(dir, "dirprm", "ext.prm");
    assertTrue(ext.contains("TABLE HR.EMP, COLCHARSET (CESU-8, NAME);"), ext.toString());
  }

  @Test
  void aRemoteHostGetsAManagerFileOnEachSideAndAnRmttrail(@TempDir Path dir) throws Exception
  {
    // A remote host expects the extract and replicat trees, each with its own dirprm.
    for (String side : new String[] { "extract", "replicat" })
      new File(dir.toFile(), side + File.separator + "dirprm").mkdirs();
    String out = dir.toString() + File.separator;
    GenParameters g = params("gghost");
    // Return codes are ignored here; only the written files are checked.
    g.genManagerParam(out);
    g.genExtractParam(out);
    // The replicat side's manager logs in with the replicat alias and domain, ggrep and tgt.
    assertTrue(lines(dir, "replicat", "dirprm", "mgr.prm").contains("USERIDALIAS ggrep DOMAIN tgt"));
    assertTrue(lines(dir, "extract", "dirprm", "mgr.prm").contains("USERIDALIAS ggext DOMAIN src"));
    List<String> ext = lines(dir, "extract", "dirprm", "ext.prm");
    assertTrue(ext.contains("RMTHOST gghost, MGRPORT 7809") && ext.contains("RMTTRAIL ." + File.separator + "dirdat/dm"), ext.toString());
  }

  @Test
  void aMissingOutputDirectoryFailsTheWrite(@TempDir Path dir)
  {
    // Without the directory, the IOException leaves genExtractParam instead of coming back as an
    // error code.
    assertThrows(java.io.IOException.class, () -> params("localhost").genExtractParam(dir + File.separator + "none" + File.separator));
  }
}
