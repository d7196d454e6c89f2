/*
 * Checks Repository.checkRepository and getRepositoryStatus against a connection that answers two
 * things: the number of DUM$ tables and the rows of dum$database's VERSION column. repository()
 * registers those answers for the shared ConnectionInfo and builds the repository on
 * Database.getInstance for it. The cases cover a version that is too new, too old, archived,
 * doubled or null, and no tables at all.
 */
package oracle.duma.data.init;

import static oracle.duma.data.util.TestConnections.rows;
import static oracle.duma.data.util.TestConnections.value;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.duma.data.common.Database;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.dialog.DialogConstants;

import org.junit.jupiter.api.Test;

class RepositoryVersionTest
{
  private static final ConnectionInfo INFO = new ConnectionInfo("repo", "127.0.0.1", "1", "orcl", "system", "pw", true);

  /** A repository whose DUM$ table count and dum$database version rows the test gives. */
  private static Repository repository(int tables, Object[]... versions) throws Exception
  {
    Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
    // The count query is recognised by its not like 'DUM$$%' fragment; 16 is used wherever the
    // tables must count as present.
    rules.put("not like 'DUM$$%'", value("COUNT(*)", tables));
    rules.put("from system.dum$database", rows(new String[] { "VERSION" }, versions));
    TestConnections.open(INFO, rules);
    return new Repository(Database.getInstance(INFO));
  }

  private static InvalidRepositoryException refusal(Repository repository)
  {
    // Returns the exception so each test can read its status or message.
    return assertThrows(InvalidRepositoryException.class, repository::checkRepository);
  }

  @Test
  void aRepositoryOfAnotherVersionIsRefused() throws Exception
  {
    assertEquals(RepositoryStatus.VERSION_TOO_NEW,
                 refusal(repository(16, new Object[] { new BigDecimal("8.0") })).getRepositoryStatus());
    // On the same rows, a repository that has not been checked reports ERROR, while
    // checkRepository's exception carries VERSION_TOO_NEW.
    assertEquals(RepositoryStatus.ERROR, repository(16, new Object[] { new BigDecimal("8.0") }).getRepositoryStatus());
    // no upgrade script ships for 6.5, so an older repository cannot be upgraded
    assertEquals(RepositoryStatus.VERSION_TOO_OLD_NOT_UPGRADE,
                 repository(16, new Object[] { new BigDecimal("6.5") }).getRepositoryStatus());
    // an archived repository (1000 + version) never passes
    assertEquals(RepositoryStatus.ERROR,
                 refusal(repository(16, new Object[] { new BigDecimal("1006.5") })).getRepositoryStatus());
  }

  @Test
  void missingOrDoubledVersionRowsAndMissingTables()
  {
    // With zero tables, checkRepository throws NotInstalledException; no version rows are given.
    assertThrows(NotInstalledException.class, () -> repository(0).checkRepository());
    // Two version rows make the repository inconsistent; only the start of the message is
    // compared.
    assertTrue(assertThrows(InvalidRepositoryException.class,
                            () -> repository(16, new Object[] { BigDecimal.ONE }, new Object[] { BigDecimal.ONE }).checkRepository())
                 .getMessage().startsWith(DialogConstants.REPOSITORY_INCONSISTENT));
    // A single row whose version is null is refused with status ERROR.
    assertEquals(RepositoryStatus.ERROR, assertThrows(InvalidRepositoryException.class,
                            () -> repository(16, new Object[] { null }).checkRepository()).getRepositoryStatus());
  }
}
