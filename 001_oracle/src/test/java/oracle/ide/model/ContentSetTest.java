/*
 * Checks that a ContentSet decides membership from its URL path and its include and exclude
 * patterns, and that urlIterator lists only the members found under that path. The filters are
 * stored in the HashStructure behind the set, so a second ContentSet built on the same storage and
 * key decides the same way. A later include of an excluded directory makes its files members
 * again.
 */
package oracle.ide.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.net.URLFactory;
import oracle.ide.util.PatternFilters;
import oracle.javatools.data.HashStructure;

import org.junit.jupiter.api.Test;

class ContentSetTest
{
  /**
   * Creates the file and any missing parent directories, empty, and returns its file URL.
   */
  private static URL touch(Path root, String rel) throws Exception
  {
    File f = root.resolve(rel).toFile();
    f.getParentFile().mkdirs();
    f.createNewFile();
    return URLFactory.newFileURL(f);
  }

  @Test
  void includeAndExcludePatternsDecideWhichUrlsBelongToTheProject() throws Exception
  {
    Path root = Files.createTempDirectory("content");
    URL main = touch(root, "src/a/Main.java");
    URL generated = touch(root, "src/gen/Gen.java");
    URL readme = touch(root, "README");
    URL project = touch(root, "src/a/app.jpr");
    touch(root, "src/.git/config");
    HashStructure storage = HashStructure.newInstance();
    // The supplier always returns the same storage, which is what the second instance below relies
    // on.
    ContentSet cs = ContentSet.getInstance(() -> storage, "javaContentSet");
    cs.getURLPath().add(URLFactory.newFileURL(root.toFile()));
    PatternFilters filters = cs.getPatternFilters();
    // Patterns are relative to the URL path root: "src/" takes in src/a/Main.java, and "src/gen/"
    // then takes out src/gen/Gen.java.
    filters.addInclude("src/");
    filters.addExclude("src/gen/");

    assertTrue(cs.canHaveMember(main));
    assertFalse(cs.canHaveMember(generated), "excluded directory");
    assertFalse(cs.canHaveMember(readme), "not included");
    // app.jpr lies under the included src/, yet is expected to be refused.
    assertFalse(cs.canHaveMember(project), "project files are never content");

    List<String> files = new ArrayList<String>();
    for (java.util.Iterator it = cs.urlIterator(null); it.hasNext(); )
      files.add(root.toUri().relativize(((URL) it.next()).toURI()).getPath());
    assertEquals(List.of("src/a/Main.java"), files, "ignored .git, excluded gen, project file and README left out");

    // the filters are kept in the storage: a new view of the same key decides alike
    assertFalse(ContentSet.getInstance(() -> storage, "javaContentSet").canHaveMember(generated));
    // an include of the excluded directory cancels its exclude
    filters.addInclude("src/gen/");
    assertTrue(cs.canHaveMember(generated));
  }
}
