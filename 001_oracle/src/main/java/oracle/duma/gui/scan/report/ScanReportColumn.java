/*
 * Lists the columns of the scan report, each with a resource key whose translation toString
 * returns as the column title. The arrays give the column sets of a new report and of the problem
 * data report. Declaration order matters: the customize dialog builds one checkbox per value in
 * this order and maps checked boxes back by index.
 */
package oracle.duma.gui.scan.report;

import java.util.ResourceBundle;

/**
 * The columns of the scan report and of the scan results kept per object; toString gives the
 * column title.
 */
public enum ScanReportColumn
{
  /**
   * The order of the constants is the order of checkboxes in the customize dialog and the order
   * its chosen columns are returned in.
   */
  ObjectName("NAME"),
  ObjectId("OBJECT_ID"),
  ObjectType("TYPE"),
  RowNumber("TOTAL_ROWS"),
  RowsToBeConverted("ROWS_TO_CONVERT"),
  NoChange("NEED_NO_CHANGE"),
  RequireConversion("NEED_CONVERSION"),
  InvalidBinary("INVALID_REPRESENT"),
  ExceedColumnLimit("OVER_COLUMN_LIMIT"),
  ExceedTypeLimit("OVER_TYPE_LIMIT"),
  NoChangeScheduled("SCHEDULED_NEED_NO_CHANGE"),
  RequireConversionScheduled("SCHEDULED_NEED_CONVERSION"),
  InvalidBinaryScheduled("SCHEDULED_INVALID_REPRESENT"),
  ExceedColumnLimitScheduled("SCHEDULED_OVER_COLUMN_LIMIT"),
  ExceedTypeLimitScheduled("SCHEDULED_OVER_TYPE_LIMIT"),
  AnydataWithIssue("ANY_DATA_WITH_ISSUE"),
  UnsupportedConvertibleData("UNSUPPORTED_DDATA"),
  AssumedCharacterSet("ASSUMED_CHARACTER_SET"),
  ConversionMethod("CONVERSION_METHOD"),
  AvailableCellInfo("AVAILABLE_ROWIDS"),
  ScheduledCleansingAction("SCHEDULED_CLEANSING_ACTION"),
  ReadyForConversion("READY_FOR_CONVERSION");

  /** The columns a new scan report shows; the tree column comes first. */
  public static final ScanReportColumn[] DEFAULT_CHOSEN_COLUMNS = {
      ObjectName, NoChange, RequireConversion, InvalidBinary, ExceedColumnLimit, ExceedTypeLimit,
      NoChangeScheduled, RequireConversionScheduled, InvalidBinaryScheduled,
      ExceedColumnLimitScheduled, ExceedTypeLimitScheduled };

  /** The columns of the problem data report: the objects and their data issues. */
  public static final ScanReportColumn[] PROBLEM_DATA_REPORT_COLUMNS = {
      ObjectName, ObjectType, InvalidBinary, ExceedColumnLimit, ExceedTypeLimit,
      InvalidBinaryScheduled, ExceedColumnLimitScheduled, ExceedTypeLimitScheduled };

  /**
   * Key into the ScanTranslations bundle.
   */
  private final String m_key;

  private ScanReportColumn(String key)
  {
    m_key = key;
  }

  @Override
  public String toString()
  {
    // The bundle is looked up on every call, so the title follows the default locale at that
    // moment; an unknown key makes getString throw MissingResourceException.
    return ResourceBundle.getBundle("oracle.duma.gui.scan.ScanTranslations").getString(m_key);
  }
}
