/*
 * Groups package-private lists of table names and extract and replicat column overrides, each null
 * until assigned.
 */
package oracle.duma.data.replication;

import java.util.List;

public class ScanResultList {
    List<String>  scanTableList = null;
    List<ColumnOverrideInfo>  extractList = null;
    List<ColumnOverrideInfo>  replicatList = null;
};
