package oracle.duma.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StringUtilTest
{
  @Test
  void versionsCompareByNumberWithMissingPartsAsZero() {
    assertEquals(0, StringUtil.compare("8.50", "8.50.0", "\\."));
    assertEquals(1, StringUtil.compare("8.50.10", "8.50.9", "\\."));
    assertEquals(-1, StringUtil.compare("8.9", "8.48", "\\."));
    assertEquals(-1, StringUtil.compare(null, "8.48", "\\."));
  }

  @Test
  void tokenIndexesOfTheDropStatementsAreRecognized() {
    String name = StringUtil.getIndexFullNameFromSQL("DROP INDEX SCOTT.DR$X$QIDX");
    assertEquals("SCOTT.DR$X$QIDX", name);
    assertFalse(StringUtil.filterTokenIndex(name), "the mark must start at the second character");
    assertTrue(StringUtil.filterTokenIndex(StringUtil.getIndexFullNameFromSQL("drop index S.AX$QB")));
    assertEquals("", StringUtil.getIndexFullNameFromSQL("DROP INDEX"));
  }
}
