/*
 * Holds one column's scan data in package-private fields with no methods, so classes in the
 * package read and write the fields directly. Both constructors start every int and both
 * BigDecimal ids at -1. The no-argument constructor sets the four names to empty strings, while
 * the other stores the names it is given as they are.
 */
package oracle.duma.data.replication;

/**
 * ScanInfo
 * This data object holds the scan information of a column.
 *
 */
public class ScanInfo {
    String          owner;
    String          tableName;
    java.math.BigDecimal obj;
    java.math.BigDecimal intcol;
    String          columnName;
    String          qualifiedColumnName;
    int             type;
    int             length;
    int             schType;
    int             schByteLength;
    int             schCharLength;
    int             dccsID;
    int             schNoConversion;

    public ScanInfo() {
        owner = "";
        tableName = "";
        columnName = "";
        qualifiedColumnName = "";
        // obj and intcol are BigDecimal, as are the obj# and intcol# values that
        // QUERY_SCAN_RESULTS selects in this same field order.
        this.obj= java.math.BigDecimal.valueOf(-1);
        this.intcol= java.math.BigDecimal.valueOf(-1);
        type = -1;
        length = -1;
        schType = -1;
        schByteLength = -1;
        schCharLength = -1;
        dccsID = -1;
        schNoConversion = -1;
    }

    public ScanInfo(String owner, String tableName,
                    String columnName, String qualifiedColumnName) {
        this.owner = owner;
        this.tableName = tableName;
        this.columnName = columnName;
        this.qualifiedColumnName = qualifiedColumnName;
        this.obj= java.math.BigDecimal.valueOf(-1);
        this.intcol= java.math.BigDecimal.valueOf(-1);
        type = -1;
        length = -1;
        schType = -1;
        schByteLength = -1;
        schCharLength = -1;
        dccsID = -1;
        schNoConversion = -1;
    }
    
}
