package oracle.duma.gui.cleansing.bulk;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class PatternReplacementTest
{
  @Test
  void hexPatternsReplaceFromTheLeftFirstPairWinning()
  {
    List<byte[][]> pairs = PatternReplacementUnit.toBytes(List.of(new BulkCleansingDataMap("0D 0A", "20"),
        new BulkCleansingDataMap("0d", ""), new BulkCleansingDataMap("20", "5F")), true, "AL32UTF8");
    byte[] value = "a\r\nb\rc".getBytes(StandardCharsets.US_ASCII);
    // the space put in for CR LF is not scanned again, so it stays a space
    assertEquals("a bc", new String(PatternReplacementUnit.replace(value, pairs), StandardCharsets.US_ASCII));
    byte[] clean = "abc".getBytes(StandardCharsets.US_ASCII);
    assertSame(clean, PatternReplacementUnit.replace(clean, pairs));
  }
}
