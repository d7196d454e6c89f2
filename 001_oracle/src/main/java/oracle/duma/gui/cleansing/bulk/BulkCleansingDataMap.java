/*
 * Holds an immutable source and replacement pair as text; PatternReplacementUnit turns it into
 * bytes when a column is cleansed.
 */
package oracle.duma.gui.cleansing.bulk;

/**
 * One pair of the pattern replacement: what is searched for in the column values, and what it is
 * replaced with (nothing: it is removed). Both are as the pattern page took them, characters or,
 * in hex input mode, hex digits.
 */
public class BulkCleansingDataMap
{
  private final String m_source;
  private final String m_replacement;

  public BulkCleansingDataMap(String source, String replacement)
  {
    m_source = source;
    // Both values are stored as given; a pair with an empty source is skipped when matching.
    m_replacement = replacement;
  }

  public String getSource()
  {
    return m_source;
  }

  public String getReplacement()
  {
    return m_replacement;
  }
}
