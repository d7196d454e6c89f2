package oracle.duma.data.replication;

/**
 * Abstracts to hold Column information related to this problem.
 * 
 */
public class ColumnInfo
{
  String owner;
  String tableName;
  String columnName;

  /**
   * Fields start as empty strings, never null, so calls such as equals on them cannot throw.
   */
  public ColumnInfo()
  {
    this.owner = "";
    this.tableName = "";
    this.columnName = "";
  }

  public ColumnInfo(String owner, String tableName, String columnName)
  {
    this.owner = owner;
    this.tableName = tableName;
    this.columnName = columnName;
  }
}
