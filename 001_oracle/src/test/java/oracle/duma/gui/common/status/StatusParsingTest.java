package oracle.duma.gui.common.status;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.conversion.ActionOption;
import oracle.duma.gui.conversion.ErrorHandlingOption;

import org.junit.jupiter.api.Test;

class StatusParsingTest
{
  @Test
  void scanStatusCodesAsStoredByTheScanner()
  {
    // the max of a group's codes is the group's status: failed outranks issues outranks scanned
    assertEquals(ScanStatus.NOT_SCANNED, ScanStatus.parseInt(0));
    assertEquals(ScanStatus.EXCEPTION_FOUND, ScanStatus.parseInt(3));
    assertEquals(ScanStatus.FAILED, ScanStatus.parseInt(ScanStatus.FAILED.getValue()));
    assertTrue(ScanStatus.FAILED.prior(ScanStatus.RESULTS_INVALIDATED));
    assertTrue(ScanStatus.IN_PROGRESS.prior(ScanStatus.FAILED));
    assertFalse(ScanStatus.SCANNED.prior(ScanStatus.EXCEPTION_FOUND));
    assertTrue(ScanStatus.NOT_SCANNED.prior(null));
    assertThrows(IllegalArgumentException.class, () -> ScanStatus.parseInt(42));
    assertThrows(IllegalArgumentException.class, () -> ScanStatus.parseInt(-1));
    assertEquals("Issues Found", ScanStatus.EXCEPTION_FOUND.toString());
  }

  @Test
  void sqlStatusFromTheStoredCode()
  {
    assertEquals(SQLStatus.RUNNING, SQLStatus.parseSQLCode(null));
    assertEquals(SQLStatus.FINISHED, SQLStatus.parseSQLCode(BigDecimal.ZERO));
    assertEquals(SQLStatus.FINISHED_WITH_ERROR, SQLStatus.parseSQLCode(BigDecimal.ONE));
    assertEquals(SQLStatus.FINISHED_WITH_ERROR, SQLStatus.parseSQLCode(BigDecimal.valueOf(942)));
    assertEquals("Finished with error", SQLStatus.getSQLStatusDesc(SQLStatus.FINISHED_WITH_ERROR));
  }

  @Test
  void extBooleanByStoredPosition()
  {
    assertEquals(ExtBoolean.Yes, ExtBoolean.parseValue(BigDecimal.ZERO));
    assertEquals(ExtBoolean.No, ExtBoolean.parseValue(BigDecimal.ONE));
    assertEquals(ExtBoolean.NA, ExtBoolean.parseValue(BigDecimal.valueOf(2)));
    assertThrows(IllegalArgumentException.class, () -> ExtBoolean.parseValue(BigDecimal.valueOf(3)));
    assertThrows(IllegalArgumentException.class, () -> ExtBoolean.parseValue(BigDecimal.valueOf(-1)));
    assertThrows(IllegalArgumentException.class, () -> ExtBoolean.parseValue(new BigDecimal("1.5")));
  }

  @Test
  void conversionSettingsFromTheirStoredCodes()
  {
    assertEquals(ConversionMethod.CTAS, ConversionMethod.getInstance(BigDecimal.valueOf(3)));
    assertEquals(ConversionMethod.UPDATE_ONLY_CONVERTIBLE, ConversionMethod.getInstance(BigDecimal.valueOf(6)));
    assertEquals(ConversionMethod.UNKNOWN, ConversionMethod.getInstance(null));
    assertEquals(ConversionMethod.UNKNOWN, ConversionMethod.getInstance(BigDecimal.valueOf(42)));
    assertTrue(ConversionMethod.UNKNOWN.equalMethod(null));
    assertFalse(ConversionMethod.UPDATE_ALL.equalMethod(null));
    assertEquals(ActionOption.RETRY, ActionOption.parseActionOption(null));
    assertEquals(ActionOption.EXPORT_AND_SKIP, ActionOption.parseOption(ActionOption.EXPORT_AND_SKIP.getString()));
    assertEquals(ErrorHandlingOption.SKIP_AND_CONTINUE, ErrorHandlingOption.parseInt(BigDecimal.ONE));
    assertThrows(IllegalArgumentException.class, () -> ErrorHandlingOption.parseInt(BigDecimal.valueOf(3)));
  }
}
