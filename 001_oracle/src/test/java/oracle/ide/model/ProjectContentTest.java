/*
 * Adds a directory to a project's resources, checks which files become members, saves the project,
 * and opens it again as a new Project. Only the direct files of the added directory belong to it,
 * not those of its subdirectories or files beside it. A listener attached before open collects
 * CHILD_ADDED objects, so that a file created later under res is expected to arrive as a Node with
 * that file's URL.
 */
package oracle.ide.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import oracle.ide.net.URLFactory;

import org.junit.jupiter.api.Test;

class ProjectContentTest
{
  @Test
  void filesAddedToAProjectBelongToItAfterSaveAndOpenAndNewFilesAreAnnounced() throws Exception
  {
    // The ResourcePaths provider is registered before initializeContentSets, so that RESOURCES_KEY
    // can be used in add.
    ProjectContent.registerContentSetProvider(new ResourcePaths());
    Path dir = Files.createTempDirectory("project");
    Files.createDirectories(dir.resolve("res/sub"));
    Files.writeString(dir.resolve("res/a.txt"), "a");
    Files.writeString(dir.resolve("res/sub/b.txt"), "b");
    Files.writeString(dir.resolve("other.txt"), "o");
    URL projectURL = URLFactory.newFileURL(dir.resolve("app.jpr").toFile());

    Project project = new Project(projectURL);
    ProjectContent.initializeContentSets(project);
    ProjectContent content = ProjectContent.getInstance(project);
    assertTrue(content.add(NodeFactory.findOrCreate(URLFactory.newFileURL(dir.resolve("res").toFile())),
                           ResourcePaths.RESOURCES_KEY));
    assertTrue(content.getAllContents().canHaveMember(URLFactory.newFileURL(dir.resolve("res/a.txt").toFile())));
    assertFalse(content.getAllContents().canHaveMember(URLFactory.newFileURL(dir.resolve("res/sub/b.txt").toFile())),
                "a directory with files comes without its subdirectories");
    assertFalse(content.getAllContents().canHaveMember(URLFactory.newFileURL(dir.resolve("other.txt").toFile())));
    project.save();

    Project reopened = new Project(projectURL);
    LinkedBlockingQueue<Object> added = new LinkedBlockingQueue<Object>();
    // The observer may be called from a thread other than the test's, so added objects go into a
    // blocking queue that the test waits on.
    reopened.attach((observed, change) -> {
      if (change.getMessageID() == UpdateMessage.CHILD_ADDED)
        added.addAll(change.getAddObjects());
    });
    // The observer is attached before open, so no announcement made after opening is missed.
    reopened.open();
    List<String> names = new ArrayList<String>();
    for (Iterator it = ProjectContent.getInstance(reopened).findChildren(Node.class); it.hasNext(); )
      names.add(((Node) it.next()).getShortLabel());
    assertEquals(List.of("a.txt"), names);

    File created = dir.resolve("res/c.txt").toFile();
    Files.writeString(created.toPath(), "c");
    // poll returns null after 20 seconds without an announcement, which the next assertion
    // reports.
    Object node = added.poll(20, TimeUnit.SECONDS);
    assertNotNull(node, "a file created in the project's content is announced");
    assertEquals(URLFactory.newFileURL(created), ((Node) node).getURL());
    reopened.close();
  }
}
