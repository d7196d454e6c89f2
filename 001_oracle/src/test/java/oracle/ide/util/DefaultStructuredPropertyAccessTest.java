/*
 * Builds a small property tree, saves it to an XML file with saveToXML, and loads it back with
 * loadFromXML. The names, string, boolean and integer properties, and the order of children are
 * expected to survive. A key with a space and an element name with a slash must be escaped on
 * saving and restored on loading.
 */
package oracle.ide.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

class DefaultStructuredPropertyAccessTest
{
  @Test
  void propertyTreeSurvivesSaveAndLoadThroughXml() throws Exception
  {
    DefaultStructuredPropertyAccess root = new DefaultStructuredPropertyAccess("layout");
    root.setProperty("version", "2");
    // "window size" cannot be an XML attribute name as it is, so it tests the escaping of keys.
    root.setProperty("window size", "800x600");
    DefaultStructuredPropertyAccess view = new DefaultStructuredPropertyAccess("view");
    view.setBooleanProperty("visible", true);
    view.setIntegerProperty("width", 240);
    root.appendChild(view);
    // "a/b" is not a valid XML element name, so this child tests the escaping of element names.
    root.appendChild(new DefaultStructuredPropertyAccess("a/b"));
    File file = Files.createTempFile("tree", ".xml").toFile();

    DefaultStructuredPropertyAccess.saveToXML(root, file);
    DefaultStructuredPropertyAccess loaded = DefaultStructuredPropertyAccess.loadFromXML(file);

    assertEquals("layout", loaded.getName());
    assertEquals("2", loaded.getProperty("version", null));
    assertEquals("800x600", loaded.getProperty("window size", null), "a key that is no attribute name is escaped");
    // Looking up the value "800x600" as a key must find nothing, so the escaped form must not be
    // read back as a property of its own.
    assertNull(loaded.getProperty("800x600", null), "the escaped key is not taken for its value");
    // The children are expected in the order they were appended: view first, then a/b, and nothing
    // after that.
    Iterator children = loaded.getChildNodes();
    StructuredPropertyAccess first = (StructuredPropertyAccess) children.next();
    assertEquals("view", first.getName());
    assertTrue(((DefaultStructuredPropertyAccess) first).getBooleanProperty("visible", false));
    assertEquals(240, ((DefaultStructuredPropertyAccess) first).getIntegerProperty("width", 0));
    assertEquals("a/b", ((StructuredPropertyAccess) children.next()).getName(), "an escaped element name");
    assertFalse(children.hasNext());
  }
}
