/*
 * Adds five tables, two of them with no used size, to an AggregateTableProperties, lets
 * loadChildren order them, and reads the child names back by index.
 */
package oracle.duma.gui.common.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.Project;

import org.junit.jupiter.api.Test;

class MigrationPropertiesSortTest
{
  private final Project m_project = new Project(new ConnectionInfo("sorttest", "127.0.0.1", "1521", "orcl", "system", "x", true));
  private final User m_user = new User(BigDecimal.ONE, "HR");

  @Test
  void tablesSortLargestFirstThenByNameWithUnknownSizesLast() throws Exception
  {
    AggregateTableProperties tables = new AggregateTableProperties(m_project);
    tables.addChild(table("C", null));
    tables.addChild(table("B", 10L));
    tables.addChild(table("A", null));
    tables.addChild(table("D", 50L));
    tables.addChild(table("A2", 10L));
    // Traced: D with 50 comes first, then the two of size 10 by name, A2 before B, then the
    // unknown sizes by name, A before C.
    tables.loadChildren();
    assertEquals(List.of("D", "A2", "B", "A", "C"), names(tables));
  }

  private TableProperties table(String name, Long size)
  {
    // The id comes from the name's hash, and each of these five names gets a different one.
    Table t = new Table(BigDecimal.valueOf(name.hashCode()), name);
    t.setUser(m_user);
    t.setUsedSize(size);
    return new TableProperties(m_project, t);
  }

  private static List<String> names(MigrationProperties parent)
  {
    List<String> names = new ArrayList<String>();
    for (int i = 0; i < parent.getChildCount(); i++)
      names.add(parent.getChildAt(i).getName());
    return names;
  }
}
