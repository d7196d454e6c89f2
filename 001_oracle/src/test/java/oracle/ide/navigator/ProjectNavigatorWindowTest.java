/*
 * Builds two workspaces, each with one project whose res directory holds some files, and switches
 * the navigator's active workspace between them on the event thread. The tree rows show only the
 * active workspace's project, and after returning to the first workspace, the expansion and
 * selection made there are expected back. activate queues an empty task after the switch, so the
 * tree has followed before its rows are read.
 */
package oracle.ide.navigator;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import oracle.ide.Ide;
import oracle.ide.explorer.TNode;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.ResourcePaths;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

import org.junit.jupiter.api.Test;

class ProjectNavigatorWindowTest
{
  /**
   * The navigator shows the active workspace's projects; switching to another workspace and back
   * brings back what was expanded and selected in the first.
   */
  @Test
  void switchingWorkspacesKeepsEachOnesExpansionAndSelection() throws Exception
  {
    ProjectContent.registerContentSetProvider(new ResourcePaths());
    Workspace first = workspace("first", "a.txt", "b.txt");
    Workspace second = workspace("second", "c.txt");
    // The navigator window is taken from the shared ProjectNavigatorManager, so the tree is the
    // one that follows Ide's active workspace.
    ProjectNavigatorWindow window =
      (ProjectNavigatorWindow) ProjectNavigatorManager.getProjectNavigatorManager().getNavigatorWindow();
    JTree tree = window.getTreeExplorer().getJTree();

    activate(first);
    assertEquals(List.of("first.jpr"), rows(tree));
    assertEquals("first.jpr", tree.getSelectionPath().getLastPathComponent().toString(), "the first project is selected");
    // Row 0 is the project; after it is expanded, row 2 is b.txt, since the rows then read
    // first.jpr, a.txt, b.txt.
    SwingUtilities.invokeAndWait(() -> {
      tree.expandRow(0);
      tree.setSelectionRow(2);
    });
    assertEquals(List.of("first.jpr", "a.txt", "b.txt"), rows(tree));
    assertTrue(tree.getModel().isLeaf(tree.getPathForRow(1).getLastPathComponent()), "a file is no folder to open");

    activate(second);
    assertEquals(List.of("second.jpr"), rows(tree));

    activate(first);
    assertEquals(List.of("first.jpr", "a.txt", "b.txt"), rows(tree));
    TreePath selected = tree.getSelectionPath();
    assertEquals("b.txt", selected.getLastPathComponent().toString());
    // The selected b.txt is expected under the same Project object as before, not under a copy of
    // it.
    assertSame(first.projects().get(0), ((TNode) selected.getParentPath().getLastPathComponent()).getData());
  }

  /**
   * Writes each named file into dir/res, builds name.jpr with res as its resources, and puts it
   * into an unsaved name.jws.
   */
  private static Workspace workspace(String name, String... files) throws Exception
  {
    Path dir = Files.createTempDirectory(name);
    Files.createDirectories(dir.resolve("res"));
    for (String f : files)
      Files.writeString(dir.resolve("res").resolve(f), f);
    Project project = new Project(URLFactory.newFileURL(dir.resolve(name + ".jpr").toFile()));
    ProjectContent.initializeContentSets(project);
    ProjectContent.getInstance(project).add(NodeFactory.findOrCreate(URLFactory.newFileURL(dir.resolve("res").toFile())),
                                            ResourcePaths.RESOURCES_KEY);
    Workspace workspace = new Workspace(URLFactory.newFileURL(dir.resolve(name + ".jws").toFile()));
    workspace.add(project);
    return workspace;
  }

  /** Activates the workspace on the event thread, as the program does, and lets the tree follow. */
  private static void activate(Workspace workspace) throws Exception
  {
    SwingUtilities.invokeAndWait(() -> Ide.setActiveWorkspace(workspace));
    // The empty task runs only after the events queued by the switch, so the tree has updated when
    // invokeAndWait returns.
    SwingUtilities.invokeAndWait(() -> {
    });
  }

  /**
   * Only visible rows are counted, so a collapsed project gives a single row.
   */
  private static List<String> rows(JTree tree)
  {
    List<String> rows = new ArrayList<String>();
    for (int i = 0; i < tree.getRowCount(); i++)
      rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
    return rows;
  }
}
