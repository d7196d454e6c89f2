/*
 * Builds two column lists once in the constructor, from the action: the detail page list, and the
 * editor list, which is the detail list plus the status columns. The getters index straight into
 * them.
 */
package oracle.duma.gui.cleansing.bulk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import oracle.duma.gui.cleansing.CleansingTranslations;
import oracle.duma.gui.cleansing.bulk.BulkCleansingModel.ActionType;

/**
 * The columns of the tables that list the columns of a bulk cleansing job: in the wizard's detail
 * page the column and, for the change to character semantics, its new type; in the editor also
 * the status and, for pattern replacement, the rows updated.
 */
public class BulkCleansingColumnHeader
{
  private static final ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());

  public static final String TABLE_NAME = s_bundle.getString("BULK_WIZARD_DETAIL_TABLE_HEADER_TABLE_NAME");
  public static final String COLUMN_NAME = s_bundle.getString("BULK_WIZARD_DETAIL_TABLE_HEADER_COLUMN_NAME");
  public static final String ATTRIBUTE_NAME = s_bundle.getString("BULK_WIZARD_DETAIL_TABLE_HEADER_ATTRIBUTE_NAME");
  public static final String DATA_TYPE = s_bundle.getString("BULK_WIZARD_DETAIL_TABLE_HEADER_DATA_TYPE");
  public static final String ALTER_TO = s_bundle.getString("BULK_WIZARD_DETAIL_TABLE_HEADER_ALTER_TO");
  public static final String STATUS = s_bundle.getString("BCEP_LABEL_STATUS");
  public static final String ROWS_UPDATED = s_bundle.getString("BCEP_ROWS_UPDATED");

  private final List<String> m_detailColumns;
  private final List<String> m_editorColumns;

  public BulkCleansingColumnHeader(ActionType actionType)
  {
    this(actionType, TABLE_NAME, COLUMN_NAME);
  }

  /**
   * For char semantics the detail list is table, column, data type and alter to (4 columns), and
   * the editor adds status (5); for pattern replacement the counts are 3 and 5, with rows updated
   * last; for conversion with issues they are 3 and 4.
   */
  protected BulkCleansingColumnHeader(ActionType actionType, String... nameColumns)
  {
    m_detailColumns = new ArrayList<String>(Arrays.asList(nameColumns));
    m_detailColumns.add(DATA_TYPE);
    if (actionType == ActionType.CHAR_SEMANTIC)
      m_detailColumns.add(ALTER_TO);
    // Copied from the detail list, so the editor columns always start with the detail columns in
    // the same order.
    m_editorColumns = new ArrayList<String>(m_detailColumns);
    m_editorColumns.add(STATUS);
    if (actionType == ActionType.PATTERN_REPLACEMENT)
      m_editorColumns.add(ROWS_UPDATED);
  }

  public int getColumnCount()
  {
    return m_editorColumns.size();
  }

  /**
   * The index must be below getColumnCount; an index out of range makes the list throw
   * IndexOutOfBoundsException.
   */
  public String getColumnName(int index)
  {
    return m_editorColumns.get(index);
  }

  public int getColumnCountDetailPage()
  {
    return m_detailColumns.size();
  }

  public String getColumnNameDetailPage(int index)
  {
    return m_detailColumns.get(index);
  }
}
