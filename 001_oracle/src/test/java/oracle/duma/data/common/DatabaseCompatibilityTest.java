package oracle.duma.data.common;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;
import java.text.MessageFormat;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.dialog.DialogConstants;

import org.junit.jupiter.api.Test;

class DatabaseCompatibilityTest
{
  /** A database whose version, character set and server package version the test gives. */
  private static Database db(String version, String charset, int serverVersion)
  {
    // Only these four getters are replaced; everything else comes from the real Database built on
    // this ConnectionInfo.
    return new Database(new ConnectionInfo("compat", "127.0.0.1", "1", "orcl", "system", "pw", true))
    {
      public String getDBVersion() { return version; }
      public boolean isPeopleSoftDB() { return false; }
      public String getDBCharacterSet() { return charset; }
      public int getServerVersion() { return serverVersion; }
    };
  }

  private static String refusal(Database db)
  {
    return assertThrows(CompatibilityException.class, db::checkCompatibility).getMessage();
  }

  @Test
  void theGateRefusesOldVersionsUnsupportedCharsetsAndForeignServerPackages()
  {
    assertEquals(DialogConstants.DB_VERSION_NOT_SUPPORT, refusal(db("11.2.0.3.0", "WE8ISO8859P1", 3)));
    // The character set refusal is formatted with the set's name, ZHS32GB18030.
    assertEquals(MessageFormat.format(DialogConstants.DATABASE_CHARSET_NOT_SUPPORT, "ZHS32GB18030"),
                 refusal(db("19.3.0.0.0", "ZHS32GB18030", 3)));
    // For the same database version, server package 1 gets the version message and 6 asks for a
    // newer client, so the server package value is checked against both a lower and an upper
    // bound.
    assertEquals(DialogConstants.DB_VERSION_NOT_SUPPORT, refusal(db("12.1.0.2.0", "WE8ISO8859P1", 1)));
    assertEquals(DialogConstants.REQU_NEW_DUMACLIENT, refusal(db("12.1.0.2.0", "WE8ISO8859P1", 6)));
  }

  @Test
  void aSupportedDatabasePassesOnToTheContainerQuery()
  {
    // the stand-in driver has no server: the gate goes as far as the container query
    assertThrows(SQLException.class, () -> db("11.2.0.4.0", "WE8MSWIN1252", 5).checkCompatibility());
  }
}
