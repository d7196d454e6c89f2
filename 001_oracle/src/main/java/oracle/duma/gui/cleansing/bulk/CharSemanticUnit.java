/*
 * doWork picks one of four paths from two flags, scheduled or immediate, and attribute or column.
 * The scheduled paths record a planned change and may skip a column that already has one; the
 * immediate paths alter the type or table directly.
 */
package oracle.duma.gui.cleansing.bulk;

import java.sql.SQLException;

import oracle.duma.data.cleansing.ModifyAttribute;
import oracle.duma.data.cleansing.ModifyColumn;
import oracle.duma.data.cleansing.ScheduleAttributeModification;
import oracle.duma.data.cleansing.ScheduleColumnModification;
import oracle.duma.data.common.Table;
import oracle.duma.gui.common.properties.ColumnProperties;

/**
 * Changes a CHAR or VARCHAR2 column (or object type attribute) to character length semantics,
 * keeping its length: at once, or scheduled for the conversion. A scheduled change that is
 * already there is kept when the job keeps previous settings.
 */
public class CharSemanticUnit extends BulkCleansingUnit
{
  private static final int CHAR_SEMANTIC = 1;

  public CharSemanticUnit(ColumnProperties columnProperties, BulkCleansingModel model)
  {
    super(columnProperties, model);
  }

  @Override
  protected Integer doWork() throws SQLException
  {
    Table table = m_column.getTable();
    int length = (int) m_columnLength;
    int type = m_column.getPrimitiveType();
    // The attribute name is the part after the last dot, so ADDR.STREET gives STREET; a name
    // without a dot is used whole.
    String attribute = m_column.getName().substring(m_column.getName().lastIndexOf('.') + 1);
    if (isScheduled())
    {
      if (m_isADT)
      {
        ScheduleAttributeModification sam = new ScheduleAttributeModification(m_connInfo, m_column.getAttributeTypeId());
        // Without override, a column or attribute that already has a scheduled change is left
        // alone and reported as keeping the previous setting.
        if (!isOverride() && !sam.noModification(attribute))
          return ignore();
        sam.lengthen(attribute, type, CHAR_SEMANTIC, length, table.isSupportLongVarchar2());
      }
      else
      {
        ScheduleColumnModification scm = new ScheduleColumnModification(m_connInfo, table.getObjID());
        if (!isOverride() && !scm.noModification(m_column.getInterColumnNum()))
          return ignore();
        scm.lengthen(m_column.getInterColumnNum(), type, CHAR_SEMANTIC, length, table.isSupportLongVarchar2());
      }
    }
    else if (m_isADT)
    {
      String adtType = m_column.getADTTypeName();
      // Type 96 is altered as CHAR and every other type as VARCHAR2; the owner and the last part
      // of the ADT type name identify the type.
      new ModifyAttribute(m_connInfo, m_column.getADTTypeOwnerName(), adtType.substring(adtType.lastIndexOf('.') + 1))
          .lengthenAttrbute(attribute, type == 96 ? "CHAR" : "VARCHAR2", CHAR_SEMANTIC, length);
    }
    else
    {
      new ModifyColumn(m_connInfo, m_userName, table.getName(), table.getObjID())
          .lengthen(m_column, m_column.getName(), m_column.getDataType(), CHAR_SEMANTIC, length);
      // Only the immediate column path marks the unit as char semantics.
      setCharSemantic(true);
    }
    // Every successful path asks for the column properties to be refreshed.
    m_isNeedRefreshColPro = true;
    m_endTime = new java.util.Date();
    return SUCCESS;
  }

  private Integer ignore()
  {
    m_isIgnored = true;
    m_endTime = new java.util.Date();
    return KEEP_PREVIOUS_SETTING;
  }
}
