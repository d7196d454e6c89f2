/*
 * Checks the SQL that resetConversionSQL regenerates for a conversion plan of SCOTT.EMP.
 * statements opens a TestConnections connection whose rules map text fragments of queries to the
 * rows they answer, and adds the two answers every plan needs. It then builds a project with an
 * installed repository and the table's plan, and returns the SQL of each SQLDetailModel in order.
 * The tests vary the conversion method, the database character set and the dum$columns rows, and
 * compare the whole ordered list, spaces included.
 */
package oracle.duma.data.conversion;

import static oracle.duma.data.util.TestConnections.rows;
import static oracle.duma.data.util.TestConnections.value;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.conversion.plan.TableConversionPlan;
import oracle.duma.gui.panel.SQLDetailModel;

import org.junit.jupiter.api.Test;

class ConversionSQLGeneratorTest
{
  /**
   * Column order of the dum$columns rows; column() fills them in this order, with SCHEDULED_TYPE#
   * always null.
   */
  private static final String[] COLUMNS = { "INTCOL#", "NAME", "TYPE#", "PROPERTY", "DCCS_ID", "SCHEDULED_TYPE#", "IS_CHAR_SEMANTICS" };

  /**
   * The statements of a plan of SCOTT.EMP (id 73181) regenerated for the method, in a database of the character set
   * (migrating to AL32UTF8) whose dictionary answers the rules.
   */
  private static List<String> statements(ConversionMethod method, String dbCharset, Map<String, Object[][]> rules) throws Exception
  {
    ConnectionInfo info = new ConnectionInfo(dbCharset, "127.0.0.1", "1", "orcl", "system", "pw", true);
    // The rules are copied because callers may pass Map.of, which is immutable, so put on it would
    // throw UnsupportedOperationException.
    Map<String, Object[][]> all = new LinkedHashMap<String, Object[][]>(rules);
    // These two are put after the caller's rules and overwrite any entries with the same keys.
    all.put("UDBCS_ID", value("UDBCS_ID", 873));
    all.put("NLS_CHARACTERSET", value("VALUE", dbCharset));
    TestConnections.open(info, all);
    Project project = new Project(info);
    // The repository is marked installed directly on the project's database before the plan is
    // built.
    project.getDatabase().getRepository().setRepositoryStatus(RepositoryStatus.INSTALLED);
    User scott = new User(BigDecimal.valueOf(84), "SCOTT");
    scott.setProject(project);
    Table emp = new Table(BigDecimal.valueOf(73181), "EMP");
    emp.setUser(scott);
    // as the schema's table list loads it
    emp.setHasDiffAttriEncodings(false);
    TableConversionPlan plan = new TableConversionPlan(new TableProperties(project, emp));
    plan.setConversionMethod(method);
    // The plan's SQL detail list is read only after this call regenerates it for the chosen
    // method.
    project.getDBConversion().resetConversionSQL(project, plan);
    return plan.getSQLDetailList().stream().map(SQLDetailModel::getSql).collect(Collectors.toList());
  }

  /** A dum$columns row of a column with no scheduled type change; numbers come as the driver gives them. */
  private static Object[] column(int intcol, String name, int type, int property, int charsetId, String charSemantics)
  {
    return new Object[] { BigDecimal.valueOf(intcol), name, BigDecimal.valueOf(type), BigDecimal.valueOf(property),
                          BigDecimal.valueOf(charsetId), null, charSemantics };
  }

  @Test
  void anInPlaceConversionUpdatesEachConvertibleColumnAndWrapsItsClobsAndLong() throws Exception
  {
    Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
    // The expected list shows how each row is handled. ENAME is converted to AL32UTF8 from the
    // database's WE8MSWIN1252, and NOTES, whose charset id is 0, is converted to AL16UTF16 with no
    // source set. HISTORY is left out of the update and goes to CONVERT_LONG with its id 178
    // passed as text.
    rules.put("from system.dum$columns dc , sys.col$ sl", rows(COLUMNS,
        column(2, "ENAME", 1, 0x800000, 178, "Y"), column(3, "NOTES", 112, 0, 0, "N"), column(4, "HISTORY", 8, 0, 178, "N")));
    // The lob$ query answers two statements for NOTES: SQL0 opens the list and SQL1 closes it,
    // around the update and the long conversion.
    rules.put("from sys.lob$ l", rows(new String[] { "SQL0", "SQL1" },
        new Object[] { "ALTER TABLE \"SCOTT\".\"EMP\" MODIFY LOB(\"NOTES\") (PCTVERSION 99)",
                       "ALTER TABLE \"SCOTT\".\"EMP\" MODIFY LOB(\"NOTES\") (PCTVERSION 10)" }));
    // UPDATE_ALL updates every row, so this update has no WHERE clause.
    assertEquals(List.of("ALTER TABLE \"SCOTT\".\"EMP\" MODIFY LOB(\"NOTES\") (PCTVERSION 99)",
        "update /*+ PARALLEL(A,1)*/ \"SCOTT\".\"EMP\" A  set A.\"ENAME\" = SYS_OP_CSCONV(A.\"ENAME\", 'AL32UTF8', 'WE8MSWIN1252'), "
          + "A.\"NOTES\" = SYS_OP_CSCONV(A.\"NOTES\", 'AL16UTF16')",
        "{ call DBMS_DUMA_INTERNAL.CONVERT_LONG(73181, null, 1024000, '178', null, null, null, 'U')}",
        "ALTER TABLE \"SCOTT\".\"EMP\" MODIFY LOB(\"NOTES\") (PCTVERSION 10)"),
      statements(ConversionMethod.UPDATE_ALL, "WE8MSWIN1252", rules));
  }

  @Test
  void theOtherUpdateMethodsLimitTheRowsAndTrimCharSemanticsCharInAMultibyteDatabase() throws Exception
  {
    // Map.of is enough here because statements copies the rules before adding its own.
    Map<String, Object[][]> rules = Map.of("from system.dum$columns dc , sys.col$ sl",
        rows(COLUMNS, column(2, "CODE", 96, 0x800000, 852, "Y"), column(3, "NAME", 1, 0, 852, "N")));
    // CODE (type 96, char semantics Y) is wrapped in RTRIM inside ZHS16GBK, and NAME is not; both
    // expected statements share this SET part.
    String set = "update /*+ PARALLEL(A,1)*/ \"SCOTT\".\"EMP\" A  set A.\"CODE\" = SYS_OP_CSCONV(RTRIM(A.\"CODE\"), 'AL32UTF8', 'ZHS16GBK'), "
        + "A.\"NAME\" = SYS_OP_CSCONV(A.\"NAME\", 'AL32UTF8', 'ZHS16GBK')";
    // SCAN_AND_UPDATE_ONLY_CONVERTIBLE ORs one SYS_OP_CSCONVTEST(...)!=0 test per column, using
    // the same expression as the SET.
    assertEquals(List.of(set + " WHERE  SYS_OP_CSCONVTEST(RTRIM(A.\"CODE\"), 'AL32UTF8', 'ZHS16GBK')!=0 "
        + " OR SYS_OP_CSCONVTEST(A.\"NAME\", 'AL32UTF8', 'ZHS16GBK')!=0 "),
      statements(ConversionMethod.SCAN_AND_UPDATE_ONLY_CONVERTIBLE, "ZHS16GBK", rules));
    // UPDATE_ONLY_CONVERTIBLE limits the update to the rows that DUM$EXCEPTIONS lists for OBJ#
    // 73181, the table's id.
    assertEquals(List.of(set + " WHERE A.ROWID IN (SELECT ROW_ID FROM SYSTEM.DUM$EXCEPTIONS WHERE OBJ# = 73181)"),
      statements(ConversionMethod.UPDATE_ONLY_CONVERTIBLE, "ZHS16GBK", rules));
  }

  @Test
  void aTableOfErrorTextsAlsoSetsEachTextsLengthInItsExceptionRows() throws Exception
  {
    Map<String, Object[][]> rules = Map.of("from system.dum$columns dc , sys.col$ sl", rows(COLUMNS, column(2, "TEXT", 1, 0, 852, "N")));
    // UPDATE_TABLE_ERROR also sets A.TEXTLENGTH to LENGTHB of the converted TEXT, naming the
    // columns unquoted, and limits the rows to the exceptions.
    assertEquals(List.of("update /*+ PARALLEL(A,1)*/ \"SCOTT\".\"EMP\" A  set A.\"TEXT\" = SYS_OP_CSCONV(A.\"TEXT\", 'AL32UTF8', 'ZHS16GBK'), "
        + "A.TEXTLENGTH = LENGTHB(SYS_OP_CSCONV(A.TEXT, 'AL32UTF8', 'ZHS16GBK')) WHERE A.ROWID IN (SELECT ROW_ID FROM SYSTEM.DUM$EXCEPTIONS WHERE OBJ# = 73181)"),
      statements(ConversionMethod.UPDATE_TABLE_ERROR, "ZHS16GBK", rules));
  }
}
