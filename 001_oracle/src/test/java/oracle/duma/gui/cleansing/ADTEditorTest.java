/*
 * Builds an ANYDATA cell and a VARRAY cell that hold the same two-attribute object, wraps each in
 * its editor's grid model, and asks each grid whether the column's scheduled cleansing can fix
 * those attributes. columnScheduledToLoseData opens a test connection whose repository reports
 * that the column may lose data. It also links the column to its table, user, project and database
 * properties. address and attribute build the object, whose UTF-8 bytes overflow the length of 2
 * set on each attribute.
 */
package oracle.duma.gui.cleansing;

import static oracle.duma.data.util.TestConnections.rows;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.duma.data.cleansing.AnyDataElement;
import oracle.duma.data.cleansing.CellData;
import oracle.duma.data.cleansing.Element;
import oracle.duma.data.cleansing.PrimitiveElement;
import oracle.duma.data.cleansing.StructElement;
import oracle.duma.data.cleansing.VArrayElement;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.duma.gui.cleansing.model.ADTCleansingGridModel;
import oracle.duma.gui.cleansing.model.AnyDataWrapper;
import oracle.duma.gui.cleansing.model.CollectionCleansingGridModel;
import oracle.duma.gui.cleansing.model.CollectionDataWrapper;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.sql.ROWID;

import org.junit.jupiter.api.Test;

/** The grids of an ANYDATA cell's object and of a collection cell's entries in their editors, with the impact of the column's scheduled cleansing shown. */
class ADTEditorTest
{
  @Test
  void eachAttributeOverItsLengthInARowShowsThatTheScheduledCleanseFixesIt() throws Exception
  {
    ColumnProperties cp = columnScheduledToLoseData("ANYDATA");
    // an object of two VARCHAR2(2) attributes, both longer, and changed by the conversion
    AnyDataElement value = new AnyDataElement("ANYDATA");
    value.setElement(address());
    CellData data = new CellData("ANYDATA", null);
    data.setJDBCValue(value);

    ADTCleansingGridModel grid =
      new ADTCleansingGridModel(new ADTEditorNode(new AnyDataWrapper(data, cp, new ROWID(new byte[] { 1 })), null));
    // The impact of the scheduled cleansing is turned on before any cell is asked, and both
    // attribute cells of row 0 must answer Yes.
    grid.showImpactOfScheduleCleansing(true);
    assertEquals(ExtBoolean.Yes, grid.isCellCanBeFixed(0, 0));
    assertEquals(ExtBoolean.Yes, grid.isCellCanBeFixed(0, 1));
  }

  /** The same object as the one entry of a collection cell, in the collection's editor. */
  @Test
  void eachAttributeOverItsLengthInACollectionEntryShowsThatTheScheduledCleanseFixesIt() throws Exception
  {
    ColumnProperties cp = columnScheduledToLoseData("ADDRESS_LIST");
    VArrayElement list = new VArrayElement("ADDRESS_LIST");
    list.setSubElements(new Element[] { address() });
    CellData data = new CellData("ADDRESS_LIST", null);
    data.setJDBCValue(list);

    CollectionCleansingGridModel grid = new CollectionCleansingGridModel(
      new VARRAYEditorNode(new CollectionDataWrapper(data, cp, new ROWID(new byte[] { 1 })), null), null);
    grid.showImpactOfScheduleCleansing(true);
    assertEquals(ExtBoolean.Yes, grid.isCellCanBeFixed(0, 0));
    assertEquals(ExtBoolean.Yes, grid.isCellCanBeFixed(0, 1));
  }

  private static ColumnProperties columnScheduledToLoseData(String dataType) throws Exception
  {
    ConnectionInfo info = new ConnectionInfo("adt", "127.0.0.1", "1521", "orcl", "system", "pw", false);
    Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
    // the column's scheduled cleansing: its data may be lost
    rules.put("from system.dum$columns where obj#",
              rows(new String[] { "SCHEDULED_NO_CONVERSION", "SCHEDULED_LOSE_DATA", "SCHEDULED_TYPE#", "SCHEDULED_BYTE_LENGTH",
                                  "SCHEDULED_CHAR_LENGTH", "SCHEDULED_PROPERTY" },
                   new Object[] { BigDecimal.ZERO, BigDecimal.ONE, null, null, null, null }));
    TestConnections.open(info, rules);
    Project project = new Project(info);
    Table table = new Table(BigDecimal.ONE, "T");
    User scott = new User(BigDecimal.ONE, "SCOTT");
    // The user gets both the project and the project's database, and the table below gets this
    // user, which links column, table, user and project.
    scott.setProject(project);
    scott.setDatabase(project.getDatabase());
    table.setUser(scott);
    Column column = new Column();
    column.setName("PAYLOAD");
    column.setDataType(dataType);
    column.setPrimitiveType(58);
    column.setColProperty(BigDecimal.ZERO);
    column.setTable(table);
    ColumnProperties cp = new ColumnProperties(project, column);
    // The column's properties get, as their parent, database properties for the same project, and
    // carry the assumed character set themselves.
    cp.setParent(new DatabaseProperties(project));
    cp.setAssumedCharSet("WE8MSWIN1252");
    return cp;
  }

  private static StructElement address()
  {
    StructElement object = new StructElement("ADDRESS");
    object.setType(121);
    // In UTF-8, Tromsø takes 7 bytes and nørth takes 6, because ø needs 2 bytes; both are over the
    // defined length of 2.
    object.setSubElements(new Element[] { attribute("CITY", "Tromsø"), attribute("NOTE", "nørth") });
    return object;
  }

  private static Element attribute(String name, String text)
  {
    PrimitiveElement e = new PrimitiveElement("VARCHAR2");
    e.setType(1);
    e.setIsStructAttrib(true);
    e.setAttribName(name);
    e.setDefineTypeName("VARCHAR2");
    // Every attribute gets the same defined length of 2, so any text longer than two bytes
    // overflows it.
    e.setDefineLength(2);
    // The bytes are taken as UTF-8, whatever the platform's default charset is.
    e.setBytes(text.getBytes(StandardCharsets.UTF_8));
    return e;
  }
}
