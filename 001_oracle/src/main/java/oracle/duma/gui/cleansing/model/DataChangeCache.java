package oracle.duma.gui.cleansing.model;

import oracle.duma.gui.cleansing.DataChangeManager;

/**
 * Where the cell editor leaves the changes of a cell until they are saved, and where it reads the
 * character set that the cell's bytes are assumed to be in.
 */
public interface DataChangeCache
{
  void addDataChange(DataChangeManager changes);

  String getColumnAssumedCharset(String columnName);
}
