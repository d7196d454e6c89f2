package oracle.duma.gui.common;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.properties.AppFolderProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;

import org.junit.jupiter.api.Test;

class ProjectTreeTest
{
  @Test
  void findNodeLoadsTheFoldersOnTheWayToATable()
  {
    ProjectTree tree = ProjectTree.getProjectTree();
    ProjectNode pn = tree.addProjectNode(new ConnectionInfo("treetest", "127.0.0.1", "1521", "orcl", "system", "x", true));
    Project project = pn.getProject();
    AppFolderProperties apps = AppFolderProperties.getInstance(project);
    pn.getDatabaseMigrationProperties().addChild(apps);
    User scott = new User(BigDecimal.ONE, "SCOTT");
    SchemaProperties schema = new SchemaProperties(project, scott);
    apps.addChild(schema);
    apps.setChildrenLoaded(true);
    schema.setChildrenLoaded(true);
    TableProperties emp = table(project, scott, 10, "EMP");
    TableProperties dept = table(project, scott, 11, "DEPT");
    schema.getChildAt(0).addChild(emp);
    schema.getChildAt(0).addChild(dept);
    dept.setParent(schema); // as the properties cache hangs a table on its schema
    pn.add(new AppFolderNode(pn, apps));
    pn.setLoaded(true);

    Node node = tree.findNode(emp);
    assertTrue(node instanceof TableNode);
    assertSame(emp, node.getMigrationProperties());
    assertTrue(node.getParent() instanceof AggregateTableNode);
    assertSame(pn, node.getTreePath().getPathComponent(1));

    Node deptNode = tree.findNode(dept);
    assertSame(dept, deptNode.getMigrationProperties());
    assertSame(pn.getDatabaseMigrationProperties(), emp.getDatabaseProperties());

    TableProperties stray = table(project, scott, 12, "BONUS");
    assertNull(tree.findNode(stray));
    tree.removeProjectNode(pn);
  }

  static TableProperties table(Project project, User user, int id, String name)
  {
    Table t = new Table(BigDecimal.valueOf(id), name);
    t.setUser(user);
    return new TableProperties(project, t);
  }
}
