/*
 * Reuses the column header layout with one name column, the attribute name, instead of table name
 * and column name.
 */
package oracle.duma.gui.cleansing.bulk;

import oracle.duma.gui.cleansing.bulk.BulkCleansingModel.ActionType;

/**
 * The columns of the tables that list the object type attributes of a bulk cleansing job; as
 * those of the columns, the attribute's name in place of the table and column.
 */
public class BulkCleansingAttributeHeader extends BulkCleansingColumnHeader
{
  public BulkCleansingAttributeHeader(ActionType actionType)
  {
    super(actionType, ATTRIBUTE_NAME);
  }
}
