/*
 * Drives one edit of a VARCHAR2 cell, SCOTT.T.NOTE, through TableCellData into the row's
 * DataChangeManager. A DataChangeCache backed by a HashSet stands behind it, and it always hands
 * back the stored "abc" cell in US7ASCII. The test checks the recorded change's offsets and bytes,
 * then reopens the cell to show that it starts from the edit and that a second edit replaces the
 * one change. Last, it checks that submit reaches the database only while changes remain.
 */
package oracle.duma.gui.cleansing;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.duma.data.cleansing.CellData;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.cleansing.model.CellDataWrapper;
import oracle.duma.gui.cleansing.model.DataChangeCache;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.sql.ROWID;

import org.junit.jupiter.api.Test;

/** An edit of a VARCHAR2 cell as the data editor saves it into the cell's change manager. */
class CellChangeTest
{
  /**
   * Test strings are plain ASCII, so each character is one byte.
   */
  private static byte[] b(String s)
  {
    return s.getBytes(StandardCharsets.US_ASCII);
  }

  @Test
  void anEditIsRecordedWholeReplacedByTheNextAndSubmittedToTheDatabase() throws Exception
  {
    Table table = new Table(BigDecimal.ONE, "T");
    table.setUser(new User(BigDecimal.ONE, "SCOTT"));
    Column column = new Column();
    column.setName("NOTE");
    column.setDataType("VARCHAR2");
    column.setPrimitiveType(1);
    column.setTable(table);
    ColumnProperties cp = new ColumnProperties(
      new Project(new ConnectionInfo("orcl", "127.0.0.1", "1521", "orcl", "system", "pw", false)), column);
    ROWID rowid = new ROWID(b("AAAB"));
    DataChangeManager manager = new DataChangeManager(cp, rowid, null);
    CellDataWrapper stored = new CellDataWrapper(new CellData("VARCHAR2", b("abc")), cp, rowid);
    Set<DataChangeManager> model = new HashSet<DataChangeManager>();
    // The manager registers itself into model through addDataChange, and every cell lookup returns
    // the stored cell holding "abc".
    DataChangeCache cache = new DataChangeCache()
    {
      public void addDataChange(DataChangeManager changes) { model.add(changes); }
      public void removeDataChange(DataChangeManager changes) { model.remove(changes); }
      public Set<DataChangeManager> getAllChanges() { return model; }
      public String getColumnAssumedCharset(String columnName) { return "US7ASCII"; }
      public Object getCellDataAt(ROWID r, int columnIndex) { return stored; }
    };

    TableCellData cell = new TableCellData(manager, stored, cache);
    cell.update(b("abcd"));
    cell.saveToCache();
    List<DataChange> changes = manager.getChangedItems();
    assertEquals(1, changes.size());
    // Worked: the change covers the old value from offset 0 to 3, all of "abc", not just the
    // appended "d".
    assertEquals(0, changes.get(0).getStart());
    assertEquals(3, changes.get(0).getEnd());
    assertArrayEquals(b("abc"), changes.get(0).getOldData());
    assertArrayEquals(b("abcd"), changes.get(0).getNewData());

    // the cell opened again shows the edit, and the next edit replaces it
    TableCellData again = new TableCellData(manager, stored, cache);
    assertArrayEquals(b("abcd"), again.getOriginalData());
    again.update(b("ab"));
    again.saveToCache();
    // The second save changed the existing entry rather than adding one, so the list still has one
    // change.
    assertEquals(1, changes.size());
    assertArrayEquals(b("ab"), changes.get(0).getNewData());

    // the save writes the cell on the database (none answers here); undone, it writes nothing
    SQLException e = assertThrows(SQLException.class, manager::submit);
    assertTrue(e.getMessage().contains("No database server"), e.toString());
    // With no changes left, submit returns without touching the database.
    changes.clear();
    manager.submit();
  }
}
