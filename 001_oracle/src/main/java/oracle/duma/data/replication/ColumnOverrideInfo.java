/*
 * Adds a qualified column name, a character set ID and a flag to the column record; the scan in
 * GenerateParameter builds one of these for each scanned column.
 */
package oracle.duma.data.replication;

/**
 * Abstracts to hold Column information related to this problem.
 * 
 */
class ColumnOverrideInfo extends ColumnInfo
{
  String              qualifiedColumnName;
  int                    dccsID;
  /**
   * Set when the column name differs from its qualified name; such columns go to the extract list,
   * and the others go to the replicate list.
   */
  boolean             udtFlag;

  public ColumnOverrideInfo()
  {
    super("", "", "");
    this.qualifiedColumnName = "";
    this.dccsID = -1;
    this.udtFlag = false;
  }

  public ColumnOverrideInfo(String             owner, 
                                               String            tableName,
                                                String           columnName,
                                                String           qualifiedColumnName,
                                                int                 dccsID,
                                                boolean           udtFlag)
  {
    super(owner, tableName, columnName);
    this.qualifiedColumnName = qualifiedColumnName;
    this.dccsID = dccsID;
    this.udtFlag = udtFlag;
  }
}
