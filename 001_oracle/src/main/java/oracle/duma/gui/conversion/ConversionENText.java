/*
 * Supplies the header and footer lines of the exported scripts as key/text pairs through
 * getContents, the one method a ListResourceBundle needs. The EXPORTED_SQL text holds a %s for the
 * caller to fill in with a formatter.
 */
package oracle.duma.gui.conversion;

import java.util.ListResourceBundle;

/**
 * English text of the SQL scripts that the conversion exports; the scripts are not translated.
 */
public class ConversionENText extends ListResourceBundle
{
  /**
   * Each row is a key with its text, and the keys must be distinct; the comment lines start with
   * two dashes so that they stay SQL comments, and SHOW ERRORS is left as a bare command.
   */
  static final Object[][] m_contents =
  {
    { "COMMENTS_FOR_DOMAIN_INDEX_SQL", "-- Statements that recreate the domain indexes dropped for the conversion." },
    { "COMMENTS_FOR_EXPORTED_SQL", "-- Generated on %s." },
    { "COMMENTS_FOR_MV_SQL", "-- Statements that refresh the materialized views after the conversion." },
    { "COMMENTS_FOR_OTHER_INDEX_SQL", "-- Statements that rebuild the indexes that failed during the conversion." },
    { "COMMENTS_FOR_READONLY_MV_SQL", "-- Statements that refresh the read-only materialized views after the conversion." },
    { "COMMENTS_FOR_REMARK", "-- ----------------------------------------------------------------------" },
    { "COMMENTS_FOR_SQL_USER", "-- Run these statements as a user with the SYSDBA role." },
    { "COMMENTS_FOR_UPDATABLE_MV_SQL", "-- Statements that refresh the updatable materialized views after the conversion." },
    { "COMMENTS_SHOW_ERRORS", "SHOW ERRORS" },
  };

  @Override
  protected Object[][] getContents()
  {
    return m_contents;
  }
}
