/*
 * Builds statement models from rows shaped like the repository's rows and shows them in the
 * panel's table in running mode. The test checks the state derived for each statement, sorting by
 * header clicks, the info text on a row click, and editing the action on error. Sorting moves
 * rows, so later checks reach the failed statement by its sorted position, row 0, and not by the
 * order in which it was added. The last step shows that data loaded later is sorted in with the
 * rows already there.
 */
package oracle.duma.gui.panel;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.ActionOption;
import oracle.sql.BLOB;
import oracle.sql.TIMESTAMP;

import org.junit.jupiter.api.Test;

/**
 * The statements of a conversion step as the repository keeps them (dum$sqltext) and as the table of a running
 * step shows them: their state from the stored code, their action on error, the rows sorted on a header click,
 * and the action of a failed statement picked in its cell.
 */
class SQLDetailsPanelTest
{
  /** A dum$sqltext row; start and end are seconds, null for none. */
  private static SQLDetailModel statement(String sql, BigDecimal code, Integer start, Integer end, BigDecimal action) throws Exception
  {
    // The keys are the column names of a dum$sqltext row. OBJ#, STEP# and ORDER# are the same for
    // every statement here.
    Map<String, Object> row = new HashMap<String, Object>();
    row.put("OBJ#", BigDecimal.TEN);
    // The SQL text is stored as UTF-8 bytes in a BLOB, as the repository column holds it.
    row.put("SQLTEXT", new BLOB(sql.getBytes(StandardCharsets.UTF_8)));
    row.put("STEP#", BigDecimal.valueOf(200));
    row.put("ORDER#", BigDecimal.ONE);
    row.put("SQLCODE", code);
    // Seconds are turned into epoch milliseconds, so 6 becomes 6000 ms after 1970.
    row.put("TIME_START", start == null ? null : new TIMESTAMP(new Timestamp(start * 1000L)));
    row.put("TIME_END", end == null ? null : new TIMESTAMP(new Timestamp(end * 1000L)));
    row.put("ACTION_ON_ERROR", action);
    return SQLDetailModel.createInstance(row);
  }

  private static List<Object> column(JTable table, int column)
  {
    List<Object> values = new ArrayList<Object>();
    for (int row = 0; row < table.getRowCount(); row++)
      values.add(table.getValueAt(row, column));
    return values;
  }

  private static void clickHeader(JTable table, int x)
  {
    JTableHeader header = table.getTableHeader();
    header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false, MouseEvent.BUTTON1));
  }

  @Test
  void aRunningStepShowsEachStatementsStateSortedOnAClickAndTakesTheActionPickedForAFailedOne() throws Exception
  {
    // A has code 0 and an end time, B has code 942 with an action, C has a start time only, and D
    // has nothing. The expected states follow: finished, finished with error, running and not
    // started.
    List<SQLDetailModel> sqls = new ArrayList<SQLDetailModel>(List.of(statement("update A", BigDecimal.ZERO, 1, 6, null),
        statement("update B", BigDecimal.valueOf(942), 1, 2, BigDecimal.valueOf(2)), statement("update C", null, 1, null, null),
        statement("update D", null, null, null, null)));
    SQLDetailModel failed = sqls.get(1);

    SQLDetailsPanel panel = new SQLDetailsPanel(sqls);
    SQLDetailsPanel.DetailsTable table = panel.getSQLDetailsTable();
    table.setRunningMode(true);
    assertEquals(List.of(SQLStatus.FINISHED, SQLStatus.FINISHED_WITH_ERROR, SQLStatus.RUNNING, SQLStatus.NOT_STARTED), column(table, 0));
    // the status column sorts on a click, the other way on a second; the SQL column does not sort
    clickHeader(table, 5);
    assertEquals(List.of(SQLStatus.NOT_STARTED, SQLStatus.RUNNING, SQLStatus.FINISHED, SQLStatus.FINISHED_WITH_ERROR), column(table, 0));
    clickHeader(table, 5);
    // After the second status click the order is descending. The click at x = 50, in the SQL
    // column, changes nothing, so B, A, C, D remain.
    clickHeader(table, 50);
    assertEquals(List.of("update B", "update A", "update C", "update D"), column(table, 1));
    // a click on the first row tells of the failed statement shown there
    table.setRowSelectionInterval(0, 0);
    // A click at (2, 2) hits the selected row 0, which now shows B.
    table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
    assertTrue(panel.getInfoLabel().getText().contains("Finished with error"), panel.getInfoLabel().getText());

    // only the failed statement's action can be changed, wherever it is shown
    assertTrue(table.isCellEditable(0, 3));
    assertFalse(table.isCellEditable(1, 3));
    JComboBox<?> choices = (JComboBox<?>) ((DefaultCellEditor) table.getCellEditor(0, 3)).getComponent();
    assertEquals(2, choices.getItemCount(), "a table's statement is retried or skipped");
    // The display text "Skip" is turned into the model's ActionOption.SKIP.
    table.setValueAt("Skip", 0, 3);
    assertEquals(ActionOption.SKIP, failed.getActionOption());

    // statements loaded later are sorted in with the others
    List<SQLDetailModel> more = new ArrayList<SQLDetailModel>(sqls);
    more.add(statement("update E", BigDecimal.ONE, 3, 4, null));
    // E has code 1 and an end time. It sorts among the errored rows, just after B, under the
    // descending status order still in force.
    table.updateData(more);
    assertEquals(List.of("update B", "update E", "update A", "update C", "update D"), column(table, 1));
  }
}
