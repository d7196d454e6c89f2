/*
 * Filters the objects offered to the char semantics bulk wizard at three levels: schema, table and
 * column. The constructor starts a background query for the IDs of candidate tables.
 * acceptedTableProperties blocks on that query the first time it is called and caches the result.
 * The accepted* methods decide which objects are candidates at all. The display* methods return
 * true when a rule blocks an object, and for many rules also store a reason message under keyName
 * in the caller's Properties. Column and table checks share that Properties object as a cache of
 * the last parent table and whether it has virtual columns.
 */
package oracle.duma.gui.cleansing.bulk;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.logging.Level;

import oracle.duma.data.cleansing.ColumnBulkCleansing;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.TableProperties;

/**
 * Node filter with the rules that exclude incompatible columns from the char semantics bulk cleansing wizard.
 */
public class NodeFilterCharSemantic extends BaseNodeFilter
{
    /**
     * Null until the first acceptedTableProperties call. It then holds the loader's result for
     * every later call.
     */
    private Set<BigDecimal> tablesIDSet = null;
    private FutureTask<Set<BigDecimal>> m_loaderCSIDsTask;
    /**
     * Field initializers run after super(model), so this relies on m_model already being set by
     * the base constructor.
     */
    private DataUtil util = new DataUtil(m_model.getDBProperties().getProject());
    
    public NodeFilterCharSemantic(BulkCleansingModel model)
    {
        super(model);
        // The query starts at construction on its own single thread, overlapping with whatever the
        // caller does next.
        m_loaderCSIDsTask = new FutureTask<Set<BigDecimal>>(new Callable<Set<BigDecimal>>()
        {
            public Set<BigDecimal> call() throws Exception
            {
                return getCharSemanticTableIDs();
            }
        });
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(m_loaderCSIDsTask);
    }

    private Set<BigDecimal> getCharSemanticTableIDs() throws SQLException
    {
        Set<BigDecimal> set = null;
        Date t1 = new Date();
        ColumnBulkCleansing cbc = new ColumnBulkCleansing(m_model.getDBProperties().getConnectionInfo());

        List<Map<String, Object>> result = null;
        // The EBS and non-EBS cases use different queries. Both return rows as maps.
        if (m_model.isEBS())
        {
            result = cbc.getTablesForBulkCleansingOutofEBS();
        } else
        {
            result = cbc.getTablesForBulkCleansing();
        }
        String tableKey = null; 
        set = new HashSet<BigDecimal>();
        // The first key of the first row is reused for every row, and each value is cast to
        // BigDecimal. An empty result gives an empty set, so no table is accepted.
        for (Map<String, Object> map : result)
        {
            if (tableKey == null)
            {
                tableKey = map.keySet().toArray()[0].toString();
            }
            set.add( (BigDecimal) map.get(tableKey) );
        }
        Date t2 = new Date();
        // Elapsed query time is logged at FINE.
        m_logger.logMessage(Level.FINE, "DMU-30038", Timer.formatTime(t2.getTime() - t1.getTime()));

        return set;
    }

    public boolean displayColumnProperties(ColumnProperties prop, Properties def)
    {
        // Checks run cheapest and broadest first. Schema and table rules may already have put a
        // message. The materialized-view rule, applied only for scheduled cleansing, and the
        // ADT-column/type-table rule return true without one.
        if (displaySchemaProperties(prop.getDBObject().getTable().getUser(), def))
        {
            return true;
        }

        if (displayTableProperties((TableProperties) prop.getParent(), def))
        {
            return true;
        }

        if (!m_model.isImmediateCleansing() && prop.getDBObject().isMVDefined()) // MV Column
        {
            return true;
        }

        if (prop.getDBObject().isADTColumnORTypeTable())
        {
            return true;
        }
        
        // check whether reference the same table
        TableProperties storedPro = (TableProperties) def.get("ParentTable");
        // The cached parent is recomputed only when this column's table differs from the stored
        // one. Consecutive columns of one table then reuse a single virtual-column lookup.
        String isVirtualColInTable = def.getProperty("isVirtualColInTable", "false");
        Column column = prop.getDBObject();
        if (storedPro == null || !storedPro.equals(prop.getParent()))
        {
            TableProperties tmpPar = (TableProperties) prop.getParent();
            if (tmpPar.getTable().isVirtualColInTable())
            {
                isVirtualColInTable = "true";
            } else
            {
                isVirtualColInTable = "false";
            }
            def.put("ParentTable", tmpPar);
            def.put("isVirtualColInTable", isVirtualColInTable);
        }

        // An ADT attribute is blocked when the owner of its type is in the prohibited-modify
        // schema set.
        if (column.isADTAttribute())
        {
            String ownerName = column.getADTTypeOwnerName();
            if (m_model.getProhiDataModifySchemaNameSet().contains(ownerName))
            {
                def.put(keyName, s_bundle.getString("MODIFY_ORACLE_SUPPLIED_SCHEMA_PROHIBITED"));
                return true;
            }
        }

        Table table = prop.getDBObject().getTable();
        if (table.isOracleSupplied())
        {
            return true;
        }

        // Virtual columns are excluded
        if (table.getDefaultVirtualColArray().isEmpty())
        {
            // With no default virtual columns, a virtual attribute is blocked only if the cached
            // table flag is "true". Otherwise every virtual attribute is blocked.
            if ("true".equals(isVirtualColInTable) && column.isVirtualAttribute()) { return true; }
        } else
        {
            // if virtual column can't change it's data type
            if (column.isVirtualAttribute()) { return true; }
        }

        // Partition and subpartition key columns are blocked, each with its own message.
        if (util.isPartitionKeyDefinedOnColumn(prop))
        {
            def.put(keyName, s_bundle.getString("MODIFY_PARTITION_KEY_COLUMN_PROHIBITED"));
            return true;
        }

        if (util.isSubPartitionKeyDefinedOnColumn(prop))
        {
            def.put(keyName, s_bundle.getString("MODIFY_SUBPARTITION_KEY_COLUMN_PROHIBITED"));
            return true;
        }
        // Columns that already use char semantics have nothing to convert.
        if (prop.getDBObject().isCharSemantic())
        {
            def.put(keyName, s_bundle.getString("COLUMN_IS_ALREADY_CHAR_SEMANTIC"));
            return true;
        }
        String type = prop.getDBObject().getOriginalType();
        // The comparison with "CHAR" is exact and case-sensitive on the original type.
        if (prop.getDBObject().isADTAttribute() && type.equals("CHAR"))
        {
            def.put(keyName, s_bundle.getString("MODIFY_CHAR_OBJECT_ATTRIBUTE_COLUMN_PROHIBITED"));
            return true;
        }
        return false;
    }

    public boolean displayTableProperties(TableProperties prop, Properties def)
    {
        if (displaySchemaProperties(prop.getTable().getUser(), def))
        {
            return true;
        }

        // Same parent-table cache as in displayColumnProperties, refreshed when a different table
        // is seen.
        TableProperties storedPro = (TableProperties) def.get("ParentTable");
        String isVirtualColInTable = def.getProperty("isVirtualColInTable", "false");
        if (storedPro == null || !storedPro.equals(prop))
        {
            TableProperties tmpPar = prop;
            if (tmpPar.getTable().isVirtualColInTable())
            {
                isVirtualColInTable = "true";
            } else
            {
                isVirtualColInTable = "false";
            }
            def.put("ParentTable", tmpPar);
            def.put("isVirtualColInTable", isVirtualColInTable);
        }

        // Each of the six table kinds below is blocked with its own message. The first match wins.
        Table table = prop.getTable();
        if (table.isOracleSupplied())
        {
            def.put(keyName, s_bundle.getString("MODIFY_ORACLE_SUPPLIED_SCHEMA_PROHIBITED"));
            return true;
        }
        if (table.isFBAInt())
        {
            def.put(keyName, s_bundle.getString("MODIFY_FBA_INTERNAL_TABLE_PROHIBITED"));
            return true;
        }
        if (table.isQueueTable())
        {
            def.put(keyName, s_bundle.getString("MODIFY_QUEUE_TABLE_PROHIBITED"));
            return true;
        }
        if (table.isRecycleBin())
        {
            def.put(keyName, s_bundle.getString("MODIFY_RECYCLEBIN_PROHIBITED"));
            return true;
        }
        if (table.isClusterTable())
        {
            def.put(keyName, s_bundle.getString("MODIFY_CLUSTERED_TABLE_PROHIBITED"));
            return true;
        }
        if (table.isEDLTable())
        {
            def.put(keyName, s_bundle.getString("MODIFY_EDL_TABLE_PROHIBITED"));
            return true;
        }
        return false;
    }

    public boolean displaySchemaProperties(User user, Properties def)
    {
        // EBS and PS users are blocked silently. Only the prohibited-schema name match puts a
        // message.
        if (m_model.isEBS())
        {
            if (isEBSUser(user))
            {
                return true;
            }
        }

        if (m_model.isPSDB())
        {
            if (isPS(user))
            {
                return true;
            }
        }

        String userName = user.getName();
        if (m_model.getProhiSchemaNameSet().contains(userName))
        {
            def.put(keyName, s_bundle.getString("MODIFY_ORACLE_SUPPLIED_SCHEMA_PROHIBITED"));
            return true;
        }
        return false;
    }

    public boolean acceptedSchemaProperties(User user)
    {
        // Exclude data dictionary schemas
        if (m_model.getDataDicSchemaNameSet().contains(user.getName()))
            return false;

        return true;
    };

    public boolean acceptedTableProperties(TableProperties prop)
    {
        if (!acceptedSchemaProperties(prop.getTable().getUser()))
            return false;
        
        // The first call waits for the background query. A failure is rethrown as
        // IllegalStateException, restoring the interrupt flag if the wait was interrupted.
        if (tablesIDSet == null)
        {
            try
            {
                tablesIDSet = m_loaderCSIDsTask.get();
            }
            catch (Exception e)
            {
                if (e instanceof InterruptedException)
                {
                    Thread.currentThread().interrupt();
                }
                throw new IllegalStateException(e);
            }
        }
        BigDecimal tableID = prop.getDBObject().getObjID();
        // HashSet lookup uses BigDecimal.equals, which also compares scale, so 5 and 5.0 do not
        // match.
        if (tablesIDSet.contains(tableID))
        {
            return true;
        } else
        {
            return false;
        }        
    }

    public boolean acceptedColumnProperties(ColumnProperties prop)
    {
        // The type check runs first, before any schema or table check.
        int ptype = prop.getDBObject().getPrimitiveType();
        Column column = prop.getDBObject();
        // Oracle type codes: 96 is CHAR, 1 is VARCHAR2
        if (96 != ptype && 1 != ptype)
        {
            return false;
        }
            
        if (!acceptedSchemaProperties(prop.getDBObject().getTable().getUser()))
            return false;

        // This may block on the background table-ID query.
        if (!acceptedTableProperties((TableProperties) prop.getParent()))
            return false;
        
        // In nested tables only CHAR columns are rejected; VARCHAR2 columns pass.
        if (column.getTable().isNestedTable() && 96 == ptype)
            return false;
        
        return true;
    }

}
