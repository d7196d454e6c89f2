package oracle.ide.boot;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The migration addin in the program that IdeStartTest starts as the README does.
 */
class DUMAAddinStartTest
{
  @BeforeAll
  static void start(@TempDir Path copy) throws Exception
  {
    if (IdeStartTest.out == null)
      IdeStartTest.start(copy);
  }

  @Test
  void migrationAddinLoadsAndPutsItsMenuInTheMainWindow()
  {
    assertTrue(IdeStartTest.out.contains("addin oracle.duma.gui.common.DUMAAddin\n"), IdeStartTest.out);
    assertTrue(IdeStartTest.out.contains("menu Migration\n"), IdeStartTest.out);
  }

  @Test
  void theStatusPanelOfAConnectedProjectOpensAsAnEditor()
  {
    assertTrue(IdeStartTest.out.matches("(?s).*status panel oracle\\.duma\\.gui\\.panel\\.StatusPanel showing=true "
                                        + "Migration Status - orcl .*"), IdeStartTest.out);
  }
}
