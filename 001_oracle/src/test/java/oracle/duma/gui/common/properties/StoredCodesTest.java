/*
 * Answers the repository's queries from scripted rows and checks how the numeric codes read back
 * become ScanStatus, ConversionMethod, ExtBoolean and ErrorHandlingOption values. project()
 * registers the rules with TestConnections for a new ConnectionInfo before building the Project,
 * so the scanner and properties taken from it read those rows. numbers() builds one row of
 * BigDecimals, the type the rows hold for numbers, and scanner() pairs a single rule with its
 * answer. Every project gets a name of its own.
 */
package oracle.duma.gui.common.properties;

import static oracle.duma.data.util.TestConnections.rows;
import static oracle.duma.data.util.TestConnections.value;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.duma.data.common.Table;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.conversion.ErrorHandlingOption;

import org.junit.jupiter.api.Test;

/** The codes that the repository stores, as the scanner and the database's properties read them back. */
class StoredCodesTest
{
  private static final BigDecimal ID = BigDecimal.TEN;

  private static Project project(String name, Map<String, Object[][]> rules) throws Exception
  {
    ConnectionInfo info = new ConnectionInfo(name, "127.0.0.1", "1", "orcl", "system", "pw", true);
    TestConnections.open(info, rules);
    return new Project(info);
  }

  private static Object[] numbers(long... values)
  {
    Object[] row = new Object[values.length];
    for (int i = 0; i < values.length; i++)
      row[i] = BigDecimal.valueOf(values[i]);
    return row;
  }

  private static DatabaseScanner scanner(String name, String rule, Object[][] answer) throws Exception
  {
    return project(name, Map.of(rule, answer)).getDBScanner();
  }

  @Test
  void aSchemaTakesTheWorstCodeOfItsTablesAndATableMethodItsCode() throws Exception
  {
    String[] maxMin = { "MAX", "MIN" };
    // MAX 3 with MIN 1 gives EXCEPTION_FOUND, shown as Issues Found, while MAX 1 with MIN 0 gives
    // PARTIALLY_SCANNED, so the lowest code counts as well as the highest.
    ScanStatus issues = scanner("codes1", "max(dt.migration_status)", rows(maxMin, numbers(3, 1))).querySingleSchemaScanStatus(ID);
    assertEquals(ScanStatus.EXCEPTION_FOUND, issues);
    assertEquals("Issues Found", issues.toString());
    assertEquals(ScanStatus.PARTIALLY_SCANNED,
                 scanner("codes3", "max(dt.migration_status)", rows(maxMin, numbers(1, 0))).querySingleSchemaScanStatus(ID));

    String method = "select convert_method from system.dum$tables";
    // A CONVERT_METHOD of 3 is read as CTAS.
    assertEquals(ConversionMethod.CTAS, scanner("codes4", method, value("CONVERT_METHOD", BigDecimal.valueOf(3))).getConvMethod(ID));
  }

  @Test
  void theColumnsOfAnXmlTypeColumnShowTheWorstOfTheirStatusesOnIt() throws Exception
  {
    Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
    // column 2 is an XMLType column stored in the LOB column 3; column 4 is a plain column
    rules.put("sys.opqtype$", rows(new String[] { "OBJ#", "INTCOL#", "LOBCOL", "OBJCOL", "FLAGS", "NAME" },
                                   new Object[] { ID, BigDecimal.valueOf(2), BigDecimal.valueOf(3), BigDecimal.ZERO, BigDecimal.ZERO, "DOC" }));
    // This rule answers with a header and no rows.
    rules.put("SYS.COLTYPE$", rows(new String[] { "INTCOL#" }));
    String[] columns = { "INTCOL#", "NAME", "SCAN_START", "SCAN_END", "CONVERTIBLE", "LOSSY", "SCAN_STATUS" };
    // Column 2 has status 1 and is not lossy, but its LOB column 3 is lossy, so column 2 shows
    // EXCEPTION_FOUND. Column 3 does not appear in the result, and plain column 4's status 3 reads
    // as RESULTS_INVALIDATED.
    rules.put("dumv$columns_statistics", rows(columns, new Object[] { BigDecimal.valueOf(2), "DOC", "s", "e", BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ONE },
                                              new Object[] { BigDecimal.valueOf(3), "SYS_NC00003$", "s", "e", BigDecimal.ZERO, BigDecimal.ONE, BigDecimal.ONE },
                                              new Object[] { BigDecimal.valueOf(4), "NAME", "s", "e", BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.valueOf(3) }));
    Map<BigDecimal, ScanStatus> status = project("xmlcodes", rules).getDBScanner().queryColumnScanStatusByTable(new Table(ID, "DOCS"));
    assertEquals(Map.of(BigDecimal.valueOf(2), ScanStatus.EXCEPTION_FOUND, BigDecimal.valueOf(4), ScanStatus.RESULTS_INVALIDATED), status);
  }

  @Test
  void theConversionSettingsOfTheDatabaseAreReadByPosition() throws Exception
  {
    String[] columns = { "READONLY_MV_ACTION", "UPDATABLE_MV_ACTION", "DOMAIN_INDEX_ACTION", "MV_ERROR_HANDLING", "DI_ERROR_HANDLING",
                         "OI_ERROR_HANDLING" };
    Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
    // The codes 1, 0, 2, 2, 1, 0 map by position to No, Yes, NA, export and continue, skip and
    // continue, and suspend and ask, so one number means different things in the refresh columns
    // and the error-handling columns.
    rules.put("from system.dum$database d", rows(columns, numbers(1, 0, 2, 2, 1, 0)));
    Project project = project("settings", rules);
    // The repository is marked installed on both the database and the properties before
    // initProjectInfo reads the settings into the project.
    project.getDatabase().getRepository().setRepositoryStatus(RepositoryStatus.INSTALLED);
    DatabaseProperties db = new DatabaseProperties(project);
    db.setRepositoryInstalled(ExtBoolean.Yes);
    db.initProjectInfo();
    assertEquals(ExtBoolean.No, project.isRefreshReadonlyMVAfterConversion());
    assertEquals(ExtBoolean.Yes, project.isRefreshUpdatableMVAfterConversion());
    assertEquals(ExtBoolean.NA, project.getRecreateDomainIndex());
    assertEquals(ErrorHandlingOption.EXPORT_AND_CONTINUE, project.getErrorHandlingForMV());
    assertEquals(ErrorHandlingOption.SKIP_AND_CONTINUE, project.getErrorHandlingForDomainIndex());
    assertEquals(ErrorHandlingOption.SUSPEND_AND_ASK, project.getErrorHandlingForOtherIndex());
  }
}
