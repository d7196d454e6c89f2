package oracle.javatools.data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class HashStructureTest
{
  /** A listener of a structure hears values put below it at a path, and values removed from it. */
  @Test
  void listenersHearNestedPutsAndRemovals()
  {
    HashStructure root = HashStructure.newInstance();
    List<HashStructure> heard = new ArrayList<HashStructure>();
    root.addStructureChangeListener(new StructureChangeListener()
    {
      public void structureValuesChanged(StructureChangeEvent event)
      {
        heard.add(event.getHashStructure());
      }
    });
    root.putString("colors/issue", "#FF0000");
    assertFalse(heard.isEmpty());
    assertSame(root, heard.get(heard.size() - 1));
    int before = heard.size();
    root.remove("colors");
    assertEquals(before + 1, heard.size());
  }
}
