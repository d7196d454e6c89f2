package oracle.duma.data.conversion;

/**
 * Holds SQL query and statement string constants used to check and convert database data
 * before conversion.
 */
public class DatabaseConversionSQL
{
    /** Query to count all not cleansed data of DUM_EXCEPTION_DATA type. */
    public static final String ALL_NOT_CLEANSED_EXCEPTION_DATA_SQL =
        "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$TABLES DT "
        + " WHERE C.SCHEDULED_NO_CONVERSION!=1 AND C.SCHEDULED_LOSE_DATA!=1 "
        + "   AND DECODE(C.SCHEDULED_TYPE#, NULL,"
        + "(C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), "
        + "(C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0 "
        + "   AND C.OBJ# = DT.OBJ# "
        + "   AND DT.DICTIONARY=0 "
        + "   AND DT.CONVERT_METHOD != 1" // DUM_CONVERT_EXCHANGE = 1
    ;

    /**
     * Query to count all not cleansed data of DUM_EXCEPTION_DATA type if operated in DMO
     * virtualization mode.
     */
    public static final String ALL_NOT_CLEANSED_EXCEPTION_DATA_SQL_VMODE =
        "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$TABLES DT, SYSTEM.DUM$DATABASE D "
        + " WHERE C.SCHEDULED_NO_CONVERSION!=1 AND C.SCHEDULED_LOSE_DATA!=1 "
        + "   AND DECODE(C.SCHEDULED_TYPE#, NULL,"
        + "(C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), "
        + "(C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0 "
        + "   AND C.OBJ# = DT.OBJ# "
        + "   AND C.DCCS_ID != 0 "
        + "   AND C.DCCS_ID <> D.UDBCS_ID"
        + "   AND D.OPERATION = 2"
        + "   AND SCAN_STATUS = 1 "
        + "   AND DT.DICTIONARY = 0 "
        + "   AND DT.CONVERT_METHOD != 1"; // DUM_CONVERT_EXCHANGE = 1


    /** Query to count all not cleansed data of DUM_EXCEPTION_CLOB_IN_DICT type.*/
    public static final String EXCEPTION_CLOB_IN_DICT_SQL =
        "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$TABLES DT, SYS.COL$ C "
        + "WHERE DT.DICTIONARY=1 "
        + " AND DT.OBJ#=DC.OBJ# "
        + " AND DC.OBJ#=C.OBJ# "
        + " AND DC.INTCOL#=C.INTCOL# "
        + " AND C.TYPE#=112 "                       // CLOB
        + " AND C.CHARSETFORM=1 "                   // SQLCS_IMPLICIT
        + " AND (DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) "
        + "  AND DT.CONVERT_METHOD != 1" // DUM_CONVERT_EXCHANGE = 1
        + "  AND DC.SCHEDULED_LOSE_DATA = 0"
    ;


    /** Query to check whether there is not cleansed exception data in dictionary tables */
    public static final String EXCEPTION_DATA_IN_DICT_SQL =
        "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYSTEM.DUM$COLUMNS DC, " 
        + " SYS.USER$ U, SYS.OBJ$ O, SYS.COL$ C "
        + " WHERE DT.DICTIONARY=1 "
        + "   AND U.USER#=O.OWNER# "
        + "   AND O.OBJ#=C.OBJ# "
        + "   AND DT.OBJ#=O.OBJ# "
        + "   AND DC.OBJ#=DT.OBJ# "
        + "   AND DC.INTCOL#=C.INTCOL# "
        + "   AND (DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) "
        + "   AND DT.CONVERT_METHOD != 1" // DUM_CONVERT_EXCHANGE = 1
        + "   AND DC.SCHEDULED_NO_CONVERSION = 0 "
        + "  AND DC.SCHEDULED_LOSE_DATA = 0"
        ;

    /** Query to count all convertible but not cleansed exception data in dictionary */
    public static final String CONVERTIBLE_DATA_IN_DICT_SQL =
        "SELECT COUNT(*) "
        + "  FROM SYSTEM.DUM$TABLES DT, SYSTEM.DUM$COLUMNS DC, "
        + "SYSTEM.DUM$COLUMN_PROFILES DCP, "
        + "       (SELECT O.OBJ#, C.INTCOL#, C.TYPE# CTYPE#, U.NAME UNAME, O.NAME ONAME, C.NAME CNAME "
        + "          FROM SYS.USER$ U, SYS.OBJ$ O, SYS.COL$ C "
        + "         WHERE C.OBJ# = O.OBJ# AND O.OWNER# = U.USER#) S "
        + " WHERE DT.DICTIONARY=1 "
        + "   AND DC.scheduled_no_conversion = 0 "
        + "   AND S.UNAME=DCP.SCHEMA_NAME(+) "
        + "   AND S.ONAME=DCP.TABLE_NAME(+) "
        + "   AND S.CNAME=DCP.COLUMN_NAME(+) "
        + "   AND (DCP.FLAGS IS NULL OR BITAND(DCP.FLAGS,1)=0) "
        + "   AND DT.OBJ#=S.OBJ# "
        + "   AND DC.OBJ#=DT.OBJ# "
        + "   AND DC.INTCOL#=S.INTCOL# "
        + "   AND S.CTYPE#!=112 "                 // CLOB
        + "   AND (DC.CONVERTIBLE>0 OR DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) "
        + "   AND DT.CONVERT_METHOD != 1 "
    ;

    /** Query to count all convertible data in TYPE sources of the given exception object. */
    public static final String QUERY_CONVERTIBLE_DATA_IN_TYPE_SQL =
        "select count(*) " 
        + "  from sys.source$ s, sys.obj$ o "
        + " where s.obj# = o.obj# "
        + "   and o.type# = 13 /* TYPE */ "
        + "   and s.rowid in (select decode(substr(cast(e.row_id as varchar2(4000)),1,1),'*',null,e.row_id) "
        + "                     from system.dum$exceptions e "
        + "                    where e.obj# = ?)";

    /** Query to count all convertible data in TYPE sources. */
    public static final String CONVERTIBLE_DATA_IN_TYPE_SQL =
        "select count(*) " 
        + "  from sys.source$ s, sys.obj$ o "
        + " where s.obj# = o.obj# "
        + "   and o.type# = 13 /* TYPE */ "
        + "   and s.rowid in (select decode(substr(cast(e.row_id as varchar2(4000)),1,1),'*',null,e.row_id) "
        + "                     from system.dum$exceptions e "
        + "                    where e.obj# = (select o.obj# from sys.obj$ o, sys.user$ u "
        + "                                    where o.owner# = u.user# "
        + "                                       and o.name = 'SOURCE$' "
        + "                                       and u.name ='SYS'))";

    /** Query to count all convertible data in recycle bin. */
    public static final String CONVERTIBLE_DATA_IN_RECYCLE_BIN_SQL = 
        "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.OBJ$ O " //NOPMD
        + " WHERE O.OBJ# = DT.OBJ# "
        + "   AND BITAND(O.FLAGS, TO_NUMBER('80','XX')) != 0 "           // recycled table
        + "   AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0 "
        +"   AND DT.CONVERT_METHOD != 1" // DUM_CONVERT_EXCHANGE = 1
    ; 

    /** Query to count all convertible data in recycle bin if operated in virtualized DMO mode. */
    public static final String VMODE_CONVERTIBLE_DATA_IN_RECYCLE_BIN_SQL = 
        "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.OBJ$ O,SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$DATABASE D "
        + "WHERE O.OBJ# = DT.OBJ# "
        + "   AND BITAND(O.FLAGS, TO_NUMBER('80','XX')) != 0 "           // recycled table
        + "   AND DC.DCCS_ID <> 0 AND DC.DCCS_ID <> D.UDBCS_ID"
        + "   AND D.OPERATION = 2"
        + "   AND DC.OBJ# = DT.OBJ#"
        + "   AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0 "
        + "   AND DT.CONVERT_METHOD IS NOT NULL";

    /** Query to count all convertible data in external table. */
    public static final String CONVERTIBLE_DATA_IN_EXTERNAL_TABLE_SQL =
        "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.TAB$ T "
        + " WHERE T.OBJ# = DT.OBJ# "
        + "   AND BITAND(T.PROPERTY, TO_NUMBER('80000000','XXXXXXXX')) != 0 "
        + "   AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0 ";

    /** Query to count all convertible data in external table if operated in virtualized DMO mode.  */
    public static final String VMODE_CONVERTIBLE_DATA_IN_EXTERNAL_TABLE_SQL =
        "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.TAB$ T,SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$DATABASE D "
        + " WHERE T.OBJ# = DT.OBJ# "
        + "   AND BITAND(T.PROPERTY, TO_NUMBER('80000000','XXXXXXXX')) != 0 "
        + "   AND DC.DCCS_ID <> 0 AND DC.DCCS_ID <> D.UDBCS_ID"
        + "   AND D.OPERATION = 2"
        + "   AND DC.OBJ# = DT.OBJ#"
        + "   AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0 "
        + "   AND DT.CONVERT_METHOD IS NOT NULL";

    /** Query to count all columns of ANYDATA or ANYDATASET types. */
    public static final String CONVERTIBLE_ANYDATA_OR_ANYDATASET_SQL = 
        "SELECT COUNT(*) "
        + "FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYSTEM.DUM$TABLES DT "
        + "WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# "
        + "AND C.OBJ#=CT.OBJ#  "
        + "AND C.INTCOL#=CT.INTCOL#  "
        + "AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "
        + "   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */"
        + ") "
        + " AND DC.SCHEDULED_NO_CONVERSION = 0 "
        + " AND (DC.CONVERTIBLE>0 OR DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) "
        + "  AND DC.OBJ# = DT.OBJ# "
        + "  AND DT.CONVERT_METHOD != 1"; //DUM_CONVERT_EXCHANGE = 1
    
    /** Query to count all columns of ANYDATA or ANYDATASET types if operated in virtualized DMO mode.  */
    public static final String VMODE_CONVERTIBLE_ANYDATA_OR_ANYDATASET_SQL = 
        "SELECT COUNT(*) "
        + "FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYSTEM.DUM$TABLES DT, system.dum$database d "
        + "WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# "
        + "AND C.OBJ#=CT.OBJ#  "
        + "AND C.INTCOL#=CT.INTCOL#  "
        + "AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "
        + "   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */"
        + ") "
        + " AND DC.SCHEDULED_NO_CONVERSION = 0  And DC.DCCS_ID<>D.UDBCS_ID"
        + " AND DC.DCCS_ID > 0 "
        + " AND D.operation = 2 "
        + " AND (DC.CONVERTIBLE>0 OR DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) "
        + "  AND DC.OBJ# = DT.OBJ# "
        + "  AND DT.CONVERT_METHOD != 1"; //DUM_CONVERT_EXCHANGE = 1

    /** Query to count all columns of scheduled convertible data in reference partitions. */
    public static final String CONVERTIBLE_DATA_IN_PARTITION_BY_REFERENCE_SQL =
        "SELECT COUNT(*) "
        + "  FROM SYS.PARTOBJ$ PO, SYS.PARTCOL$ PC, SYSTEM.DUM$COLUMNS DC "
        + " WHERE PO.PARTTYPE = 5 " // PARTTYPE_REFERENCE = 5;
        + "   AND PO.OBJ# = PC.OBJ# "
        + "   AND PC.OBJ# = DC.OBJ# "
        + "   AND PC.INTCOL# = DC.INTCOL# "
        + "   AND DC.CONVERTIBLE + DC.TOO_LARGE + DC.OVER_LIMIT + DC.INVALID > 0";

    /** Query to count all columns of scheduled convertible data in range partitions. */
    public static final String CONVERTIBLE_DATA_IN_PARTITION_BY_RANGE_SQL =
        "SELECT COUNT(*) "
        + "  FROM SYS.PARTOBJ$ PO, SYS.PARTCOL$ PC, SYSTEM.DUM$COLUMNS DC "
        + " WHERE PO.PARTTYPE = 1 " // PARTTYPE_RANGE = 1;
        + "   AND PO.OBJ# = PC.OBJ# "
        + "   AND PC.OBJ# = DC.OBJ# "
        + "   AND PC.INTCOL# = DC.INTCOL# "
        + "   AND DC.CONVERTIBLE + DC.TOO_LARGE + DC.OVER_LIMIT + DC.INVALID > 0";


    /** Query to determine whether current database is in exclusive mode. */
    public static final String DATABASE_IN_EXCLUSIVE_MODE_SQL = 
        "SELECT parallel FROM v$instance";

    /** Query to count unexpected connections. */
    public static final String QUERY_UNEXPECTED_SESSION_SQL =
        "select count(*) from v$session \n where sid in (select indx from sys.x$ksuse \n "
        + "               where bitand(ksuseflg,2147485715)=1) \n "
        + "                 and sid <> sys_context('userenv','sid') ";

    /** Query for checking force logging is enabled in the database or not. */
    public static final String FOCE_LOGGING_QUERY =
        "select force_logging from v$database";

    /** SQL for ddl operation: alter table xxx logging */
    public static final String ALTER_TABLE_LOGGING_SQL =
        "ALTER TABLE %s LOGGING";

    /** SQL for ddl operation, alter lob (xxx) (nologging) */
    public static final String ALTER_LOB_LOGGING_SQL =
        "ALTER TABLE %s MODIFY LOB(\"%s\") (%s)";

    /** Query for checking force logging is enabled at tablespace level. */
    public static final String FOCE_LOGGING_ENABLE_ON_TABLESPACE_QUERY =
        "select name from sys.ts$ where bitand(dflogging, 2)!=0";

    /** Query to count all convertible partition table columns.*/
    public static final String CONVERTIBLE_PARTITION_TABLE_QUERY =
        "select count(*) "
        + "  from system.dum$columns dc, sys.partcol$ pc, sys.tab$ t "
        + " where dc.obj# = pc.obj# "
        + "   and dc.intcol# = pc.intcol# "
        + "   and dc.obj# = t.obj# "
        + "   and bitand(t.flags,to_number('00020000','XXXXXXXX'))=0 "
        + " AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0))"
        + " > 0 "
        + "   and dc.scheduled_no_conversion!=1";

    /**
     * Query to list all DML triggers that managed by DUMA on given table. 
     */
    public static final String SINGLE_DISABLE_DML_TRIGGERS_SQL =
        "SELECT reo.defining_edition, r.obj#, reo.flags objflag, \n"
        + "   'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" DISABLE' sql, \n"
        + "       r.baseobject tableid \n"
        + "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n"
        + "       system.dum$tables dt \n"
        + " WHERE r.update$ = 1 \n"
        + "   AND r.obj# = reo.obj# \n"
        + "   AND reo.owner# = ru.user# \n"
        + "   AND r.baseobject = ? \n"
        + "   AND r.baseobject = dt.obj# \n"
        + "   AND r.enabled = 1 \n"
        + " AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0))"
        + " > 0 ";

    /** Query to list all primary key constraints that managed by DUMA. */
    public static final String SINGLE_DISABLE_PRIMARY_KEY_SQL =
        "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG,"
        + " 'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE "
        + "CONSTRAINT \"'||co.name||'\"' SQL "
        + " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, "
        + "sys.tab$ t "
        + "where cd.type# = 2 /* primary key constraint */ "
        +"  and cd.enabled is not null "
        +"  and bitand(t.property, 64) = 0 "
        +"  and cd.obj# = ? "
        +"  and cd.con# = co.con# "
        +"  and cd.obj# = bo.obj# "
        +"  and bo.owner# = bu.user# "
        +"  and bo.obj# = t.obj# "
        +"  and (select count(*) "
        +"         from sys.ccol$ cc, system.dum$columns dc "
        +"        where cc.con# = cd.con# "
        +"          and cc.obj# = dc.obj# "
        +"          and cc.intcol# = dc.intcol# AND "
        + "(dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0))"
        + " > 0 "
        +"       )>0"
        ;

    /** Query to list all unique constraint that managed by DUMA and has associated columns
      * with exception data. */
    public static final String SINGLE_DISABLE_UNIQUE_CONSTRAINT_SQL =
        "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG,"
        +" 'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE "
        +"CONSTRAINT \"'||co.name||'\"' SQL "
        +" from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu "
        +"where cd.type# = 3 /* unique constraint */ "
        +"  and cd.enabled is not null "
        +"  and cd.obj# = ? "
        +"  and cd.con# = co.con# "
        +"  and cd.obj# = bo.obj# "
        +"  and bo.owner# = bu.user# "
        +"  and (select count(*) "
        +"         from sys.ccol$ cc, system.dum$columns dc "
        +"        where cc.con# = cd.con# "
        +"          and cc.obj# = dc.obj# "
        +"          and cc.intcol# = dc.intcol# AND "
        + "(dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0))"
        + " > 0 "
        +"       )>0"
    ;

    /** Query to list all managed check constraints that has associated columns 
     * with exception data. */
    public static final String SINGLE_DROP_CHECK_CONSTRAINT_SQL =
        "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "
            +"      'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DROP "
            +"CONSTRAINT \"'||co.name||'\"' SQL "
            +" from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, "
            +"system.dum$tables dt "
            +"where cd.type# = 1 /* check constraint */ "
            +"  and cd.enabled is not null "
            +"  and cd.obj# = ? "
            +"  and cd.con# = co.con# "
            +"  and cd.obj# = bo.obj# "
            +"  and bo.owner# = bu.user# "
            +"  and bo.obj# = dt.obj# "
            +"  and ((dt.convert_method in (5, 6, 7) "
            +"        and (select count(*) "
            +"               from sys.ccol$ cc, system.dum$columns dc "
            +"              where cc.con# = cd.con# "
            +"                and cc.obj# = dc.obj# "
            +"                and cc.intcol# = dc.intcol# "
            +"                and dc.convertible + dc.too_large + dc.over_limit "
            +"+ dc.invalid > 0)>0) "
            +"      or (select count(*) from system.dum$columns dc, sys.col$ c "
            +"           where dc.obj# = dt.obj# "
            +"              and c.obj# = dc.obj# "
            +"              and c.intcol# = dc.intcol# "
            +"              and c.type# = 96 "
            +"              and dc.scheduled_type# in (1, 96) "
            +"              and dc.scheduled_no_conversion = 0)>0)";

    /** Query to list all managed not null check/validate constraints that has associated
      * columns with exception data. */
    public static final String SINGLE_DROP_NOTNULL_NOVALIDATE_CONSTRAINT_SQL =
            "select cd.obj# TABLEID, co.con#, cd.type#, o.flags OBJFLAG, "
            +"       'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" "
            +"DROP CONSTRAINT \"'||co.name||'\"' SQL "
            +" from sys.col$ c, sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, "
            +"sys.obj$ o, sys.user$ u, system.dum$tables dt"
            +" where o.owner# = u.user# "
            +"  and dt.obj# = ? "
            +"  and dt.obj# = o.obj# and dt.convert_method in (5,6,7) "
            +"  and dt.dictionary = 0 "
            +"  and c.obj# = o.obj# "
            +"  and bitand(c.property, to_number('0120','XXXX')) = 0 "
            +"  and cc.obj# = c.obj# "
            +"  and cc.intcol# = c.intcol# "
            +"  and cc.con# = cd.con# "
            +"  and cc.obj# = cd.obj# "
            +"  and co.con# = cd.con# "
            +"  and cd.type# in (7,11) "
            +"  and ( "
                +"           (cd.enabled is not null and (cd.defer is null "
                +"or bitand(cd.defer,4)=0) "
                +"           and (select sum(dc.convertible + dc.too_large "
                +"+ dc.over_limit + dc.invalid) "
                +"                  from system.dum$columns dc "
                +"                 where dc.obj# = c.obj# "
                +"                   and dc.intcol# in (select c2.intcol# "
                +"                                        from sys.col$ c2 "
                +"                                       where c2.obj# = c.obj# "
                +"                                         and c2.col# = c.col#)) > 0) "
        +"       or " 
        + "          (cd.enabled is null and bitand(cd.defer,4)=4) " 
        +"      )";

    /** Query to list all managed domain indexes that has associated columns
      * with exception data. */
    public static final String SINGLE_DROP_DOMAIN_INDEXES_SQL =
        "select i.obj#, io.flags OBJFLAG, "
        +      "'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, "
        +      "i.bo# TABLEID "
        + " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
        +      "sys.icol$ ic, system.dum$columns dc, system.dum$tables dt "
        +"where i.type# = 9 "
        +"  and i.bo# = ? "
        +"  and i.obj# = io.obj# "
        +"  and iu.user# = io.owner# " 
        +"  AND i.bo# = c.obj# "
        +"  AND i.bo# = ic.bo# "
        +"  AND ic.obj# = i.obj# "
        +"  AND ic.intcol# = c.intcol# "
        +"  AND dc.obj# = c.obj# and dc.intcol# = c.intcol# "
        +"  AND dt.obj# = c.obj# "
        +"  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 "
        +"       OR (dc.scheduled_no_conversion = 0 "
        +"       AND dc.scheduled_type# IS NOT NULL "
        +"       AND dt.convert_method in (5,6,7)) " // DUM_CONVERT_MANUAL_REBUILD
        +"       OR(bitand(c.property,to_number('00800000','XXXXXXXX'))=0 AND "
        + "(dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0))"
        + " > 0 "
        +"        AND dc.scheduled_no_conversion = 0 "
        +"       AND dc.scheduled_type# IS NULL "
        +"       AND dt.convert_method in (5,6,7)))" // DUM_CONVERT_MANUAL_REBUILD
        ;

    /** Query to list all managed functional indexes that has associated columns
      * with exception data. */
    public static final String SINGLE_DROP_FUNCTIONAL_INDEXES_SQL =
        "select distinct i.obj#, io.flags OBJFLAG, "
        +  " 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL, "
        +  "i.bo# TABLEID "
        + " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
        +      "sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc"
        +" where i.bo# = ? "
        + "  and i.obj# = io.obj# "
        +"  and i.type# != 9 "
        + "  and io.owner# = iu.user# " 
        +" "
        +"  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
        +"  AND i.bo# = c.obj#  "
        +"  AND i.bo# = icd.bo# "
        +"  AND icd.obj# = i.obj# "
        +"  AND icd.intcol# = c.intcol# "
        +"  AND dc.obj# = c.obj#  "
        +"  AND dc.intcol# = c.intcol# "
        +"  AND dt.obj# = c.obj# "
        + "  AND (   bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 "
        +"        OR (dt.convert_method in (2,5,6,7) " // DUM_CONVERT_MANUAL_REBUILD
        +"            AND dc.scheduled_no_conversion = 0 "
        +"            AND (   dc.scheduled_type# IS NOT NULL "
        +"                 OR (dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
        +"                     AND bitand(i.property,to_number('00000001','XXXXXXXX'))!=0) "
        +"                )))";
}
