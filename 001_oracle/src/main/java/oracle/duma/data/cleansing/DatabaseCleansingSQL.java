/*
 * Holds, as constant strings, the SQL queries, DML, DDL and PL/SQL blocks used by data cleansing
 * against an Oracle database. Most statements read or change the system.dum$tables,
 * system.dum$columns, system.dum$attributes and system.dum$exceptions rows, joined to dictionary
 * tables under sys, or call routines in DBMS_DUMA_SYS and DBMS_DUMA_INTERNAL. Two kinds of slot
 * appear: printf-style %s and %d slots, which are filled by formatting the text, and ? markers,
 * which are bound as JDBC parameters on the prepared statement. Strings that mix both must be
 * formatted first and bound afterwards, because the ? positions only exist in the finished text.
 */
package oracle.duma.data.cleansing;

/**
 * Oracle SQL query and DML used by Data Cleansing 
 */
public final class DatabaseCleansingSQL {

   // The PL/SQL procedures used in Data Cleansing
   public final static String UPDATE_VARCHAR2_PROC = "{ CALL DBMS_DUMA_SYS.UPDATE_VARCHAR2(?, ?, ?, ?, ?)}";
   /**
    * Same five-parameter call shape as the VARCHAR2 variant, so a caller can bind both the same
    * way.
    */
   public final static String UPDATE_LONG_PROC = "{ CALL DBMS_DUMA_SYS.UPDATE_LONG(?, ?, ?, ?, ?)}";
   /**
    * This call takes seven parameters, not the five of the VARCHAR2 and LONG calls, so its binding
    * code cannot be shared with theirs.
    */
   public final static String UPDATE_CLOB_PROC = "{ CALL DBMS_DUMA_SYS.UPDATE_CLOB(?, ?, ?, ?, ?, ?, ?)}";
   /**
    * Takes six bind parameters. The braces are the JDBC escape syntax for a callable statement.
    */
   public final static String UPDATE_XMLTYPE_PROC = "{ CALL DBMS_DUMA_SYS.UPDATE_XMLTYPE(?, ?, ?, ?, ?, ?) }";
   /**
    * Takes ten bind parameters, bound by position in the order the procedure declares them.
    */
   public final static String ANYDATASET_OP_PROC = "{ CALL DBMS_DUMA_SYS.ANYDATASET_OP_PROC(?, ? ,?, ?, ?,?, ?, ?, ?, ?) }";
	
   /**
    * The first %s is the table. The second %s follows the alias a directly, so whatever text is
    * passed there, such as a where clause, becomes the rest of the query. The four ? markers are
    * bound to the function after formatting.
    */
   public static final String READ_LONG_TO_BLOB =
      "select DBMS_DUMA_INTERNAL.READ_LONG_TO_BLOB(?, ?, ?, ?) from %s a %s";

   /**
    * Fill order is column, three integers, table. The %d slots need integral arguments, or
    * String.format throws.
    */
   public static final String READ_XMLTYPE_TO_BLOB =
      "select DBMS_DUMA_SYS.READ_XMLTYPE_TO_BLOB(a.%s, %d, %d, %d) from %s a";

   /**
    * Fill order is column name, one integer, table name. The integer goes to the function
    * alongside the column value.
    */
   public static final String GET_XMLTYPE_LENGTH =
      "select DBMS_DUMA_SYS.GET_XMLTYPE_LENGTH(a.%s, %d) from %s a";

   /**
    * The alias clobc2b lets the caller read the converted BLOB by name rather than by position.
    */
   public static final String READ_CLOB_TO_BLOB =
      "select DBMS_DUMA_SYS.READ_CLOB_TO_BLOB(a.%s) clobc2b from %s a ";

   /**
    * The result is aliased dump, the same alias used by GET_CHAR_PROC, so one reader can handle
    * both queries.
    */
   public static final String GET_VARCHAR2_PROC =
      "select DBMS_DUMA_SYS.GET_VARCHAR2(a.%s) dump from %s a ";

   /**
    * Trims the column before converting it, which drops leading and trailing blanks of a
    * fixed-width value that would otherwise be carried into the result.
    */
   public static final String GET_CHAR_PROC =
      "select DBMS_DUMA_SYS.GET_VARCHAR2(trim(a.%s)) dump from %s a ";

   /**
    * Returns one row with two lengths: BYTE_LENGTH of the BLOB converted from the CLOB, and
    * CHAR_LENGTH of the CLOB itself. The column name must be passed twice. The fill order is
    * column, column, table, rowid, and the rowid text lands inside quotes.
    */
   public static String CLEANSING_CLOB_LENGTH =
      "select /*+NESTED_TABLE_GET_REFS*/ dbms_lob.getlength(DBMS_DUMA_SYS.READ_CLOB_TO_BLOB(T.%s)) BYTE_LENGTH, "+
      "dbms_lob.getlength(T.%s) CHAR_LENGTH "+
      "from %s T where rowid='%s'";

   /**
    * Measures the byte length of one converted LONG value from dual, without scanning a table. The
    * four binds match those of READ_LONG_TO_BLOB.
    */
   public static String CLEANSING_LONG_LENGTH = 
      "select dbms_lob.getlength(dbms_duma_internal.read_long_to_blob(?, ?, ?, ?)) from dual";
   
   /**
    * Returns type# from the obj$ row that owns the sys.source$ row with the given rowid.
    */
   public static String SYSSOURCE_CONVERTIBLE_DATA_TYPE =
      "select o.type# from sys.source$ s, sys.obj$ o where s.obj# = o.obj# and s.rowid = '%s'";
    
   /**
    * Counterpart of CLEANSING_LONG_LENGTH that returns the length reported by GET_LONG_LENGTH
    * instead of the converted byte length, using the same four binds.
    */
   public static String CLEANSING_LONG_CHARACTER_LENGTH = 
         "select DBMS_DUMA_SYS.GET_LONG_LENGTH(?, ?, ?, ?) from dual";
   
   /**
    * Anonymous block that drops objects whose names start with DUM$CLS$. Names ending UPD with
    * type# 7 are dropped as procedures, names ending QUE with type# 8 as functions, and names
    * ending ARR with type# 13 as types, in that order. The text contains bare % characters in LIKE
    * patterns and %NOTFOUND, so it must not be passed through String.format. An unhandled failure
    * in any drop ends the block and leaves the later objects in place.
    */
   public final static String DROP_ANYDATASET_TEMPORARIES = 
   " declare    "+
   "cursor updateobj is select name from obj$ where name like 'DUM$CLS$%UPD' and type# = 7;    "+
   "cursor queryobj is select name from obj$ where name like 'DUM$CLS$%QUE' and type# = 8;    "+
   "cursor arrayobj is select name from obj$ where name like 'DUM$CLS$%ARR' and type# = 13;      "+
   "objname varchar2(40);  "+
   "begin    "+
   "open updateobj;    "+
   "loop      "+
   "fetch updateobj into objname;        "+
   "exit when updateobj%NOTFOUND;      "+
   "dbms_output.put_line('drop procedure ' || objname);      "+
   "execute immediate 'drop procedure ' || objname;        "+
   "end loop;      "+
   "close updateobj;         "+
   "open queryobj;    "+
   "loop      "+
   "fetch queryobj into objname;        "+
   "exit when queryobj%NOTFOUND;      "+
   "dbms_output.put_line('drop function ' || objname);      "+
   "execute immediate 'drop function ' || objname;       "+
   "end loop;    "+
   "close queryobj;        "+
   "open arrayobj;    "+
   "loop      "+
   "fetch arrayobj into objname;       "+
   "exit when arrayobj%NOTFOUND;      "+
   "dbms_output.put_line('drop type ' || objname);           "+
   "execute immediate 'drop type ' || objname;           "+
   "end loop;    "+
   "close arrayobj;  "+
   "end; ";
	
   /**
    * Fill order is owner, type, attribute, data type, length. CASCADE INCLUDING TABLE DATA carries
    * the change into dependent types and converts the data stored in dependent tables.
    */
   public final static String SQL_LENGTHEN_ATTRIBUTE = 
      "alter type \"%s\".\"%s\" modify attribute(\"%s\" %s(%s)) cascade including table data";
   
   /**
    * Variant for collection types. It changes the element type instead of a named attribute, and
    * its fill order is owner, type, data type, length.
    */
   public final static String SQL_LENGTHEN_ELEMENT_TYPE = 
      "alter type \"%s\".\"%s\" modify element type %s(%s) cascade including table data";
	
   /**
    * Moves stime back by 0.00002 for the single table whose obj# fills the %d.
    */
   public static final String UPDATE_STIME_FOR_CLOB = 
      "update system.dum$tables set stime = stime - 0.00002 where obj#=%d";
   
   /**
    * The two data-type slots are adjacent with no separator, so the second must carry its own
    * parentheses. For example, "VARCHAR2" and "(100)" produce modify ("C" VARCHAR2(100)).
    */
   public final static String SQL_MODIFY_COLUMN = 
      "alter table \"%s\".\"%s\" modify (\"%s\" %s%s)";
   
   /**
    * Values are inserted unquoted, so both slots must be numeric text.
    */
   public final static String SQL_DELETE_COLUMNS = 
      "delete from system.dum$columns where obj#=%s and intcol#=%s";
   
   /**
    * The trailing %s after the closing parenthesis receives any extra clause, such as LOB storage
    * text.
    */
   public final static String SQL_ADD_CLOB_COLUMN = 
      "ALTER TABLE \"%s\".\"%s\" ADD (\"%s\" CLOB ) %s";
   
   /**
    * Copies one column into another in every row of the table, since there is no where clause. The
    * fill order is owner, table, target column, source column.
    */
   public final static String SQL_UPDATE_COLUMN_TO_CLOB =
      "UPDATE \"%s\".\"%s\" SET \"%s\" = \"%s\"";
	
   /**
    * An invisible column stays stored, but SELECT * and inserts without a column list no longer
    * see it.
    */
   public final static String SQL_ALTER_COLUMN_INVISIBLE = 
       "ALTER TABLE \"%s\".\"%s\" MODIFY (\"%s\" INVISIBLE)";    
   
   /**
    * SET UNUSED cannot be undone, and the column's name is freed for reuse while its space is only
    * reclaimed by a later DROP UNUSED COLUMNS.
    */
   public final static String SQL_SET_COLUMN_UNUSED = 
       "ALTER TABLE \"%s\".\"%s\" SET UNUSED(\"%s\")";  
   
   /**
    * Fill order is owner, table, old name, new name. All names are quoted, so their case must
    * match the dictionary exactly.
    */
   public final static String SQL_RENAME_COLUMN =
      "ALTER TABLE \"%s\".\"%s\" RENAME COLUMN \"%s\" TO \"%s\"";
   
   /**
    * The name is compared as stored in col$, so the bind must use the dictionary's case.
    */
   public static final String SQL_SELECT_COLUMN_INTID = 
      "select intcol# from sys.col$ where obj#=? and name=? ";
   
   /**
    * Binds are, in order: obj# and name for the subquery, the value saved as old_intcol#, then
    * obj# and the current intcol# that select the row. If the subquery finds no column, intcol# is
    * set to null.
    */
   public static final String SQL_UPDATE_NEW_COLUMNID = 
      "update system.dum$columns set intcol# = "+
      "(select intcol# from sys.col$ where obj#= ? and name= ? ), "+
      "old_intcol#= ? where obj#= ? and intcol#= ?";
   
   public static final String SQL_DELETE_ATTRIBUTE_ITEM =
      "delete from system.dum$attributes where toid=? and name=? ";
   
   /**
    * Separate statement because name = NULL never matches in SQL, so SQL_DELETE_ATTRIBUTE_ITEM
    * cannot remove rows whose name is null.
    */
   public static final String SQL_DELETE_ATTRIBUTE_ITEM_NULL_NAME =
      "delete from system.dum$attributes where name is NULL and toid= ?";
   
   /**
    * The '^' separators keep fields apart in the hash input: name A1 with length 2 gives
    * "A1^2^...", while name A with length 12 gives "A^12^...". QUERY_ATTRIBUTE_EXIST_BY_NAME uses
    * the same expression, so hashes from the two can be compared.
    */
   public static final String SQL_GET_HASH_FROM_ATTRIBUTE = 
      "select ora_hash(sa.name||'^'||sa.length||'^'||sa.properties) from sys.attribute$ sa "+
      "where sa.toid= ? and sa.name = ?";
   
   /**
    * Six ? binds cover the stored fields. The hash is formatted in as raw SQL text, so it may be a
    * number or an expression, and it must be substituted before the statement is prepared.
    */
   public static final String SQL_INSERT_ATTRIBUTE_ITEM =
      "insert into system.dum$attributes (toid, name, "+
      "scheduled_type#, scheduled_byte_length, scheduled_char_length, "+
      "scheduled_property, hash) values (?, ?, ?, ?, ?, ?, %s)";
   
   /**
    * Every value is formatted in as literal SQL, so strings need their own quotes and a missing
    * value must be the word null. The statement also resets scheduled_no_conversion to 0.
    */
   public final static String SQL_UPDATE_SCHEDULED =
      "update system.dum$columns "+
      "   set scheduled_no_conversion=0, scheduled_type#=%s, "+
      "scheduled_byte_length=%s, scheduled_char_length=%s, "+
      "       scheduled_property=%s, CLOB_STORAGE_CLAUSE=%s, "+
      "scheduled_tablespace=%s "+
      " where obj#=%s and intcol#=%s";

   /**
    * Marks the column as excluded by setting scheduled_no_conversion to 1, and clears every
    * scheduled target so no stale conversion remains.
    */
   public final static String SQL_EXCLUDE_FROM_CONVERSION =
      "update system.dum$columns "+
      "   set scheduled_no_conversion=1, scheduled_type#=null,"+
      "scheduled_byte_length=null, scheduled_char_length=null, "+
      "       scheduled_property=null, CLOB_STORAGE_CLAUSE=null, "+
      "scheduled_tablespace=null "+
      " where obj#=%s and intcol#=%s";

   /**
    * Clears the same targets as SQL_EXCLUDE_FROM_CONVERSION but leaves scheduled_no_conversion at
    * 0, so the column is not excluded; it just has no change scheduled.
    */
   public final static String SQL_NO_MODIFICATION =
      "update system.dum$columns "+
      "   set scheduled_no_conversion=0, scheduled_type#=null, "+
      "scheduled_byte_length=null, scheduled_char_length=null, "+
      "       scheduled_property=null, CLOB_STORAGE_CLAUSE=null, "+
      "scheduled_tablespace=null "+
      " where obj#=%s and intcol#=%s";
	
   /**
    * Binds are charset id, obj#, intcol#, in that order.
    */
   public final static String SQL_UPDATE_ASSUMED_CHARSET = 
      "update system.dum$columns set dccs_id = ? where obj# = ? and intcol# = ?";
   
   /**
    * Resolves intcol# from the column name with a correlated subquery. If no column of that name
    * exists, the subquery yields null, the comparison is never true and no row changes.
    */
   public final static String SQL_UPDATE_ASSUMED_CHARSET_BY_COLUMN_NAME =
      "update system.dum$columns dc set dc.dccs_id = ? "+
      "where dc.obj# = ? and dc.intcol# = (select o.intcol#  from sys.col$ o  "+
      "where o.obj# = dc.obj#  and o.name = ?)";
	
   public final static String SQL_SELECT_ASSUMED_CHARSET = 
      "select DCCS_ID from system.dum$columns where obj# = ? and intcol# = ?";
   
   /**
    * Columns have no aliases, so results are read by position: intcol#, rowid as text, type.
    */
   public static final String SQL_SELECT_EXCEPTIONS =
      "select intcol#, ROWIDTOCHAR(row_id), type from system.dum$exceptions "+
      "where obj#=? and intcol#=? ";
	
   /**
    * Walks DBA_DEPENDENCIES from the bound owner and name through every object that depends on it,
    * directly or indirectly; nocycle stops cyclic chains from raising an error. Grouping counts
    * each reached object's HARD, REF and other dependency rows. For example, one reached twice as
    * HARD and once as some other kind gives HARD=2, REF=0, OTHER=1.
    */
   public final static String SQL_SELECT_TABLE_DEPENDCIES =
	"select OWNER, NAME, TYPE,   sum(decode(DEPENDENCY_TYPE,'HARD',1,0)) HARD,   sum(decode(DEPENDENCY_TYPE,'REF',1,0)) REF,   "+
	"sum(decode(DEPENDENCY_TYPE,'HARD',0,'REF',0,1)) OTHER  from ( select OWNER, NAME, TYPE, DEPENDENCY_TYPE           from DBA_DEPENDENCIES          "+
	"start with REFERENCED_OWNER=? and REFERENCED_NAME=?        connect by nocycle prior NAME = REFERENCED_NAME and prior OWNER = REFERENCED_OWNER )  group by OWNER, NAME, TYPE ";
	
   /**
    * Starts from types that have an attribute of the bound toid, then climbs to the types holding
    * those types, keeping only types whose properties lack the masked bit. A toid reached by
    * several paths can appear more than once.
    */
   public final static String SQL_SELECT_DEPENDENT_TYPES =
	"select a.toid from sys.attribute$ a, sys.type$ t   where a.toid = t.toid     and bitand(t.properties, to_number('00040000', '0XXXXXXX')) = 0   "+
	"start with a.attr_toid = ?   connect by prior a.toid = a.attr_toid";

   /**
    * Returns each table with a column whose coltype$ entry has the bound toid, together with the
    * owner and table name.
    */
   public final static String SQL_SELECT_DEPENDENT_TABLES =
	"select o.obj#, u.name USER_NAME, o.name TABLE_NAME   from sys.user$ u, sys.obj$ o, sys.tab$ t, sys.coltype$ ct  "+
	"where u.user# = o.owner# and o.obj# = t.obj# and ct.obj# = t.obj#    and ct.toid = ?";
	
   /**
    * Joining tab$ limits matches to tables, so a same-named object of another kind returns no row.
    */
   public final static String SQL_SELECT_USER_TABLE_ID = 
	"select u.user# AS USER_ID, o.obj# AS TABLE_ID from sys.obj$ o, sys.tab$ t, sys.user$ u "+
	"where o.obj#=t.obj# and o.owner#=u.user# and u.name=? and o.name=?";

   /**
    * Binds are obj# then intcol#. No row comes back if the column has no dum$columns entry.
    */
   public static final String QUERY_COLUMN_CLEANSING_ACTION =
      "select scheduled_lose_data, scheduled_no_conversion, scheduled_type#, "+
      "scheduled_byte_length, scheduled_char_length, scheduled_property   "+
      "from system.dum$columns where obj# = ? and intcol# = ? ";

   /**
    * Both %d slots take integers, obj# then intcol#. Only opqtype$ rows with bit 1 of type set
    * match.
    */
   public static final String QUERY_XMLTYPE_SCHEMA_FLAG =
      "select t.flags from sys.opqtype$ t "+
      "where bitand(t.type, 1)>0 and t.obj#= %d and t.intcol#= %d";

   /**
    * Binds are obj# then intcol#.
    */
   public static final String QUERY_CLOB_STORAGE_CLAUSE =
      "select dc.CLOB_STORAGE_CLAUSE from system.dum$columns dc "+
      "where dc.obj# = ? and dc.intcol# = ?";

   /**
    * Queries the scheduled cleansing actions of all columns
    * in DUM$COLUMNS.
    */
   public static final String SQL_BULK_QUERY_SCHEDULED_CLEANSING_ACTIONS =
      "select obj#, intcol#, scheduled_type#, scheduled_byte_length, "+
      "scheduled_char_length from system.dum$columns";

   /**
    * Returns table ids with dictionary = 0 that have a column of type# 1, 96 or 121, skipping
    * owners whose name equals any application_short_name in APPLSYS.FND_APPLICATION. The statement
    * fails if that table does not exist.
    */
   public static final String SQL_BULK_QUERY_TABLES_FOR_CLEANSING_OUT_EBS =
      "select distinct(sdt.obj#) from system.dum$tables sdt,  "+
      "sys.col$ sc where sdt.owner# not in ( "+
      "select su.user# from sys.user$ su, APPLSYS.FND_APPLICATION af "+
      "where af.application_short_name = su.name)  "+
      "and sdt.dictionary = 0 and sc.obj# = sdt.obj# and sc.type# in (1,96,121)";

   /**
    * Unlike the variant above, it joins dum$columns to col$ on both obj# and intcol#, so only
    * tracked columns of the listed types count; results are ordered by obj#.
    */
   public static final String SQL_BULK_QUERY_TABLES_FOR_CLEANSING =
      "select distinct (dc.obj#) from system.dum$columns dc, sys.col$ sc, "+
      "system.dum$tables dt where dc.obj# = sc.obj# and dc.obj# = dt.obj# "+
      "and dc.intcol# = sc.intcol#  and dt.dictionary = 0  and sc.type# "+
      "in (1,96, 121) order by dc.obj#  ";

   /**
    * Query the foreign key constraint of the referenced column.
    */
   public static final String DROP_FOREIGN_KEY_SQL_FOR_BULK_CLEANSING =
      "select distinct cd.obj#, co.con#, cd.type#, "+
      "'ALTER TABLE\"'|| u.name ||'\".\"'||o.name||'\" DROP CONSTRAINT "+
      "\"'||co.name||'\"' SQL,  dt.convert_method,"+
      " dc.scheduled_type# "+
      "from sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, "+
      "sys.ccol$ cc, system.dum$tables dt, system.dum$columns dc  "+
      "where cd.type#=4 and cd.enabled is not null "+
      "and cd.con# = co.con# and cd.obj#=o.obj# "+
      "and o.owner#=u.user# and cc.obj#=cd.robj# "+
      "and cc.con#=cd.rcon# and cc.obj#=dt.obj# "+
      "and dt.obj#=dc.obj# and cc.intcol#=dc.intcol# "+
      " and dt.obj#=? and dc.intcol#=?";

   /**
    * Uses the same joins as DROP_FOREIGN_KEY_SQL_FOR_BULK_CLEANSING but fetches the constraint DDL
    * through dbms_metadata. It has to run before the drop statements are executed, because once a
    * constraint is dropped its con$ row and DDL are gone.
    */
   public static final String RECREATE_DROPED_FOREIGN_KEY_SQL_FOR_BULK_CLEANSING =
      "select cd.obj# TABLEID, co.con#, cd.type#, "+
      "co.name C_NAME, u.name U_NAME, cd.enabled , "+
      " dbms_metadata.get_ddl('REF_CONSTRAINT', co.name, u.name) SQL  "+
      "from sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, "+
      "sys.ccol$ cc,system.dum$tables dt, system.dum$columns dc "+
      "where cd.type#=4 and cd.enabled is not null and cd.con# = co.con# "+
      "and cd.obj#=o.obj# and o.owner#=u.user# "+
      "and cc.obj#=cd.robj# and cc.con#=cd.rcon# "+
      "and cc.obj#=dt.obj# and dt.obj#=dc.obj# "+
      "and cc.intcol#=dc.intcol# "+
      "and dt.obj#=? and dc.intcol#=?";

   /**
    * The first %s is the table obj#. The second is a comma-separated intcol# list, so "3,5"
    * becomes in (3,5). Only indexes whose property matches either hex mask are returned.
    */
   public static final String QUERY_BITMAP_OR_FUNCTIOANAL_INDEX_DEFINED_ON_COLUMNS =
      "select ind_map.obj# INDEXID, obj.name INDEXNAME "+
      "from (select distinct idep.bo#, idep.obj# "+
      "from sys.ind$ ind, sys.icoldep$ idep, sys.obj$ o "+
      "where ind.bo#=idep.bo# and idep.bo#=o.obj# "+
      "and (bitand(ind.property, to_number('10','xx')) !=0 "+
      "or bitand(ind.property, to_number('1e0000','xxxxxx'))!=0 ) "+
      "and idep.bo#=%s and idep.intcol# in (%s)) ind_map, "+
      "sys.obj$ obj where obj.obj#=ind_map.obj#";

   /**
    * get_ddl takes the object name and then the schema, so fill the index name first and the owner
    * second. Both are quoted literals and must match the dictionary case.
    */
   public static final String QUERY_DDL_OF_INDEX =
      "select dbms_metadata.get_ddl('INDEX', '%s','%s') SQL from dual";

   /**
    * Fill order is owner then index name, both quoted.
    */
   public static final String DROP_INDEX =
      "drop index \"%s\".\"%s\"";

   /**
    * Each row gives a ready-to-run DROP CONSTRAINT statement and the constraint name. Binds are
    * table obj# then intcol#.
    */
   public static final String QUERY_CHECK_CONSTRAINT_OF_COLUMN = 
      "select    'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DROP "+
      "CONSTRAINT \"'||co.name||'\"' SQL, co.name CONSTRAINT_NAME "+
      "from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, "+
      "system.dum$tables dt, system.dum$columns dc "+
      "where cd.type# = 1  "+
      "and cd.enabled is not null and cd.con# = co.con# "+
      "and cd.obj# = bo.obj# and bo.owner# = bu.user# "+
      "and bo.obj# = dt.obj# and dc.obj# = dt.obj# "+
      "and bo.obj# = ? and dc.intcol# =?";

   /**
    * Binds are the constraint name, then the owner, following get_ddl's argument order.
    */
   public static final String QUERY_DDL_OF_CONSTRAINTS =
      "select dbms_metadata.get_ddl('CONSTRAINT',? ,?) from dual ";

   /**
    * Query by the given CLOB locator and return the BLOB type LOB content.
    */
   public static final String QUERY_BLOB_OF_CLOB =
      "select DBMS_DUMA_SYS.READ_CLOB_TO_BLOB(?) from dual";
   
   /**
    * The first two ? binds are the source BLOB and the charset id. The eight %s slots are: object
    * type, anydata column, table, rowid, attribute, table, column, rowid. The block converts the
    * BLOB to a temporary CLOB in that charset, pulls the object out of the ANYDATA, replaces one
    * attribute, and writes it back. FOR UPDATE locks the row between the read and the write. The
    * closing commit also commits any other pending work in the caller's session.
    */
   public static final String SQL_UPDATE_CLOB_IN_ANYDATA = 
      " declare       destClob clob;       sourceBlob blob := ?;       "+
      "charsetid number := ?;       spos number;       "+
      "dpos number;       lang_context number;       "+
      "warning number;       tempanydata ANYDATA;      "+
      "rtvalue number;      adtobj %s;   "+
      "begin        "+
      "select %s into tempanydata from %s where ROWID='%s' for update;       "+
      "spos := 1;        "+
      "dpos := 1;        "+
      "lang_context := 0;        "+
      "warning := 0;        "+
      "dbms_lob.createtemporary(destClob, true, dbms_lob.call);        "+
      "DBMS_LOB.CONVERTTOCLOB(destClob, sourceBlob, DBMS_LOB.LOBMAXSIZE, "+
      "spos, dpos, charsetid, lang_context, warning);        "+
      "rtvalue := tempanydata.GetObject(adtobj);        "+
      "adtobj.%s := destClob;       "+
      "update %s set %s = anydata.convertObject(adtobj) where ROWID='%s';        "+
      "commit;      end;";

   /**
    * Fill order is expression, table, rowid; the result is read by the alias dump_value.
    */
   public static final String SQL_SELECT_DUMP_VALUE_FROM_TABLE =
      "select dump(%s) dump_value from %s where rowid='%s'";
   
   /**
    * Same query with the nested-table hint, for rows addressed in nested table storage.
    */
   public static final String SQL_SELECT_DUMP_VALUE_FROM_NESTED_TABLE =
      "select /*+NESTED_TABLE_GET_REFS*/ dump(%s) dump_value from %s where rowid='%s'";

   /**
    * Lists tracked columns of type# 111, 121, 122 and 123 without the 8388608 property bit, in
    * tables owned by PS or by any ownerid in ps.psdbowner. typeName is the synonym name when
    * ct.synobj# is set, else the type's name. The (+) outer joins keep columns that have no
    * coltype$ row.
    */
   public static final String SQL_LOAD_PS_SPECIAL_COLUMNS = 
      "select dc.obj# TABLE_ID, c.intcol#, c.name, c.property, nvl(c.spare3, 0) LENGTH, "+
      "       c.type#,       "+
      "decode(c.type#, 111, nvl2(ct.synobj#, "+
      "(select o.name from obj$ o                                               "+
      "where o.obj#=ct.synobj#), ot.name),                        "+
      "121, nvl2(ct.synobj#, "+
      "(select o.name from obj$ o                                               "+
      "where o.obj#=ct.synobj#), ot.name),                         "+
      "122, nvl2(ct.synobj#, "+
      "(select o.name from obj$ o                                               "+
      "where o.obj#=ct.synobj#), ot.name),                        "+
      "123, nvl2(ct.synobj#, "+
      "(select o.name from obj$ o                                                "+
      "where o.obj#=ct.synobj#), ot.name),null)  typeName,       "+
      "rawtohex(ct.toid) toid   "+
      "from system.dum$columns dc, system.dum$tables dt, sys.user$ u, "+
      "sys.obj$ ot, ps.psdbowner ps,        sys.col$ c, sys.coltype$ ct "+
      "where dc.obj#=c.obj# and dc.obj#=ct.obj#(+) "+
      "and dc.intcol#=c.intcol# and dc.intcol#=ct.intcol#(+)   "+
      "and bitand(c.property, 8388608) = 0   and c.type# in(111, 121, 122, 123)   "+
      "and ct.toid = ot.oid$(+)   and dc.obj# = dt.obj#   "+
      " and dt.owner# = u.user#   "+
      "and (u.name = 'PS' or u.name = ps.ownerid)";
      
   /**
    * Same rows as SQL_LOAD_PS_SPECIAL_COLUMNS, limited to columns with no scheduled_type#, that
    * is, ones not yet given a target.
    */
   public static final String SQL_LOAD_UNCHANGED_PS_SPECIAL_COLUMNS = 
      "select dc.obj# TABLE_ID, c.intcol#, c.name, c.property, nvl(c.spare3, 0) LENGTH, "+
      "       c.type#,       "+
      "decode(c.type#, 111, nvl2(ct.synobj#, "+
      "(select o.name from obj$ o                                               "+
      "where o.obj#=ct.synobj#), ot.name),                        "+
      "121, nvl2(ct.synobj#, "+
      "(select o.name from obj$ o                                               "+
      "where o.obj#=ct.synobj#), ot.name),                         "+
      "122, nvl2(ct.synobj#, "+
      "(select o.name from obj$ o                                               "+
      "where o.obj#=ct.synobj#), ot.name),                        "+
      "123, nvl2(ct.synobj#, "+
      "(select o.name from obj$ o                                                "+
      "where o.obj#=ct.synobj#), ot.name),null)  typeName,       "+
      "rawtohex(ct.toid) toid   "+
      "from system.dum$columns dc, system.dum$tables dt, sys.user$ u, "+
      "sys.obj$ ot, ps.psdbowner ps,        sys.col$ c, sys.coltype$ ct "+
      "where dc.obj#=c.obj# and dc.obj#=ct.obj#(+) "+
      "and dc.intcol#=c.intcol# and dc.intcol#=ct.intcol#(+)   "+
      "and bitand(c.property, 8388608) = 0   and c.type# in(111, 121, 122, 123)   "+
      "and ct.toid = ot.oid$(+)   and dc.obj# = dt.obj#   "+
      " and dt.owner# = u.user#   "+
      "and (u.name = 'PS' or u.name = ps.ownerid)   "+
      "and dc.scheduled_type# is null";

   /**
    * The first %d picks the cap for type# 1: 32767 when it is 1, else 4000. Type# 96 caps at 2000,
    * and other types at 0. The second %d multiplies spare3. For example, type# 1, flag 0,
    * multiplier 3 and spare3 2000 give LEAST(4000, 6000) = 4000. The character length becomes
    * spare3, the type stays the same and scheduled_property becomes 8388608.
    */
   public static final String SQL_PS_CLEANSING_FOR_ORDINARY_COLUMNS = 
      " UPDATE system.dum$columns dc    SET        "+
      "scheduled_no_conversion=0,       "+
      "scheduled_byte_length=       "+
      "(SELECT LEAST(DECODE(type#, 1,  "+
      "DECODE(%d, 1, 32767, 4000),               96, 2000, 0), %d*spare3)      "+
      "      FROM sys.col$           "+
      "WHERE obj# =dc.obj#             AND intcol#=dc.intcol#),       "+
      "scheduled_char_length =         "+
      "(SELECT spare3            FROM sys.col$     "+
      "      WHERE obj# =dc.obj#             AND intcol#=dc.intcol#),       "+
      "scheduled_type#=         "+
      "(SELECT type#            FROM sys.col$  "+
      "         WHERE obj# =dc.obj#             AND intcol#=dc.intcol#),       "+
      "scheduled_property = 8388608 WHERE (obj#, intcol#) IN       "+
      "(SELECT c.obj# ,               c.intcol#          FROM "+
      "system.dum$columns dc,               system.dum$tables dt,               "+
      "sys.user$ u,               ps.psdbowner ps,               sys.col$ c      "+
      "   WHERE dc.obj# = c.obj#           AND dc.intcol# =c.intcol#           "+
      "AND bitand(c.property, 8388608) = 0           AND c.type# IN (1, 96)    "+
      "       AND dc.obj# = dt.obj#           AND dt.owner# = u.user#          "+
      " AND (u.name = 'PS' or u.name = ps.ownerid))";
      
   /**
    * Bind the owner name. ID_COUNT above zero means ps.psdbowner lists it.
    */
   public static final String IS_PS_SCHEMA_SQL = 
      "Select count(1) ID_COUNT from ps.psdbowner ps where ps.OWNERID=?";
      
   /**
    * Nine ? binds, plus two %s values formatted in as literal SQL arguments before the statement
    * is prepared.
    */
   public static final String SQL_BULK_CLEANSING_REPLACEMENT_LONG =  "{ call dbms_duma_sys."+
      "replacement_long(?, ?, ?, ?, ?, ?, ?, ?, ?, %s, %s)}";
      
   /**
    * Fragment starting with " and", meant to be appended to a where clause. It keeps rows whose
    * rowid is in dum$exceptions for the bound user#, obj# and intcol#, and whose type_scheduled,
    * or type when that is null, is 2, 4 or 8. Its three binds come after any binds of the host
    * query.
    */
   public static final String PATTERN_CLEANSING_PROBLEM_DATA_FILTER =
      " and rowid in ( "+
      "select row_id from system.dum$exceptions e, sys.obj$ o, sys.user$ u, sys.col$ c "+
      "  where e.obj# = c.obj# "+
      "  and e.intcol# = c.intcol# "+
      "  and c.obj# = o.obj# "+
      "  and u.user# = ? "+
      "  and o.owner# = u.user# "+
      "  and o.obj# = ? "+
      "  and c.intcol# = ? "+
      "  and decode(e.type_scheduled, null, e.type, e.type_scheduled) in (2,4,8))";
      
   /**
    * Query the profiles of the columns demanding cleansing
    */
   public static final String TABLES_COLUMNS = 
      "select co.obj# TABLE_ID, co.intcol#, co.name, co.type#, c.scan_status, "+
      "  decode(co.type#, 58, nvl2(ct.synobj#, (select o.name from obj$ o "+
      "                                  where o.obj#=ct.synobj#), ot.name), "+
      "                   111, nvl2(ct.synobj#, (select o.name from obj$ o "+
      "                             where o.obj#=ct.synobj#), ot.name), "+
      "                   121, nvl2(ct.synobj#, (select o.name from obj$ o "+
      "                             where o.obj#=ct.synobj#), ot.name), "+
      "                   122, nvl2(ct.synobj#, (select o.name from obj$ o "+
      "                             where o.obj#=ct.synobj#), ot.name), "+
      "                   123, nvl2(ct.synobj#, (select o.name from obj$ o "+
      "                             where o.obj#=ct.synobj#), ot.name),null) "+
      " typeName, "+
      "  co.property, rawtohex(ct.toid) toid, nvl(co.spare3, 0) length, "+
      "co.null$, cn.type# conType, "+
      "    decode(bitand(co.property, 1), 0, '\"'||co.name||'\"', "+
      "       (select decode(c1.type#, 58, "+
      "decode(ct1.toid, '00000000000000000000000000020100', c1.name||'.', ''), '') "+
      "||tc.name "+
      " from sys.attrcol$ tc, sys.col$ c1, sys.coltype$ ct1 "+
      "where c1.obj# = tc.obj# and c1.intcol# = tc.intcol# and c1.obj#=c.obj# "+
      "and c1.intcol#=c.intcol# and c1.obj#=ct1.obj#(+) "+
      "and c1.intcol#=ct1.intcol#(+))) "+
      " QUALIFIED_COL_NAME , cm.flags FLAGS, "+
      "decode((select count(*) "+
      " from sumkey$ skey where skey.detailobj# = c.obj# "+
      " and skey.detailcol# = c.intcol#) , 0, 0, 1) MV_DEFINED from system.dum$columns c, "+
      "sys.col$ co, sys.coltype$ ct, sys.obj$ ot, "+
      "      (select cc.obj# obj#, cc.intcol# intcol#, cc.con# con#, "+
      "cd.type# type#"+
      "           from sys.ccol$ cc, sys.cdef$ cd "+
      "where cc.con#=cd.con# and cd.type# = 2 ) cn, "+
      "     (select cp.SCHEMA_NAME, cp.TABLE_NAME, cp.COLUMN_NAME, "+
      "cp.flags, u.user#, ot.obj# "+
      "          from system.DUM$COLUMN_PROFILES cp, sys.user$ u, sys.obj$ ot "+
      "         where cp.SCHEMA_NAME = u.NAME and cp.TABLE_NAME = ot.name "+
      "and ot.TYPE# = 2 and u.user# = ot.owner#) cm "+
      "where c.obj#=co.obj# and c.obj#=ct.obj#(+) "+
      "and c.intcol#=co.intcol# and c.intcol#=ct.intcol#(+) "+
      "    and ct.toid = ot.oid$(+) and ot.type#(+) = 13 "+
      "    and c.obj# = cn.obj#(+) and c.intcol#=cn.intcol#(+) "+
      "and c.obj# in (%s)    and cm.COLUMN_NAME(+) = co.name "+
      "and cm.obj#(+) = co.obj# "+
      " order by co.obj#, co.intcol# ";
      
   /* Queries for finding the table or column by names*/
   public static final String QUERY_COLUMN_EXIST_BY_COLUMN_NAME =
      "select dc.obj#, dc.intcol#, dc.hash "+
      " from sys.user$ u, system.dum$columns dc , sys.col$ co , sys.obj$ o "+
      "  where co.obj# = dc.obj# and dc.intcol# = co.intcol# "+
      "and o.owner# = u.user# and o.obj#= dc.obj# "+
      " and u.name = ? and o.name = ? and co.name = ?";
      
   /**
    * All eleven slots are literal SQL text, in the order listed, ending with obj# and intcol#;
    * string values need their own quotes.
    */
   public static final String UPDATE_COLUMN_PROFILE =
      "update system.dum$columns "+
      "   set dccs_id = %s, scheduled_no_conversion= %s, scheduled_lose_data = %s,  "+
      "scheduled_type#=%s, scheduled_byte_length=%s, scheduled_char_length=%s, "+
      "       scheduled_property=%s, CLOB_STORAGE_CLAUSE=%s, scheduled_tablespace=%s "+
      " where obj#=%s and intcol#=%s";
      
   /**
    * Matches only objects with type# 2. Binds are owner name then object name.
    */
   public static final String QUERY_TABLE_EXIST_BY_TABLE_NAME =
      "select o.obj# from sys.obj$ o, sys.user$ u "+
      " where u.user# = o.owner# and o.type# = 2 and u.name = ? and o.name = ? ";
      
   /**
    * Five literal slots: the four settings, then obj#.
    */
   public static final String UPDATE_TABLE_PROFILE =
      "update system.dum$tables "+
      " set required_logging = %s, user_specified_method = %s, "+
      "convert_flags = %s , target_tablespace = %s where obj# = %s ";
      
   /**
    * Uses the same hash expression as SQL_GET_HASH_FROM_ATTRIBUTE, so a stored hash can be
    * compared with the current attribute.
    */
   public static final String QUERY_ATTRIBUTE_EXIST_BY_NAME =
      "select sa.toid, ora_hash(sa.name||'^'||sa.length||'^'||sa.properties) hash "+
      "  from sys.attribute$ sa, sys.user$ u, sys.obj$ o "+
      "  where o.oid$ = sa.toid and u.user#= o.owner# "+
      " and u.name = ? and o.name = ? and sa.name = ? ";
      
   /* Queries for the profiles in DUM$TABLES, DUM$COLUMNS and DUM$ATTRIBUTES */
   public static final String GET_ALL_TABLE_PROFILE =
      "select o.obj#, u.name USERNAME,o.name TABLENAME, dt.dictionary, "+
      "dt.required_logging, dt.user_specified_method, dt.convert_flags, dt.target_tablespace  "+
      "from system.dum$tables dt, sys.obj$ o, sys.tab$ t, sys.user$ u   "+
      "where dt.obj# = o.obj#  and dt.obj# = t.obj#  and u.user# = o.owner#  and "+
      "((bitand(t.property,to_number('80000000','xxxxxxxx')) = 0  and "+
      "((dt.dictionary = 1 and (dt.required_logging != 2 or dt.required_logging is null))"+
      "   or (dt.dictionary = 0 and "+
      "(dt.required_logging != 1 or dt.required_logging is null))))"+
      "   or "+
      "(bitand(t.property,to_number('80000000','xxxxxxxx'))!= 0 and "+
      "dt.required_logging is not null)  or dt.user_specified_method is not null) ";

   /**
    * Uses the same filter as GET_COLUMN_PROFILE, so the count equals the number of rows its paging
    * can return.
    */
   public static final String GET_NUM_OF_COLUMN_PROFILE =
      "SELECT count(*) FROM "+
      "sys.user$ u, system.dum$columns dc,sys.col$ co, sys.obj$ o, system.dum$tables dt "+
      " where co.obj# = dc.obj# AND dc.intcol# = co.intcol# AND o.owner# = u.user# "+
      "AND dt.obj# = o.obj# AND dc.obj# = dt.obj#  AND(dc.dccs_id != 0 OR "+
      "dc.scheduled_no_conversion != 0 OR dc.scheduled_lose_data != 0 OR "+
      "dc.scheduled_type# is not null OR dc.scheduled_byte_length is not null OR "+
      "dc.scheduled_char_length is not null OR dc.scheduled_property is not null)";
   
   /**
    * Uses the same filter as GET_ALL_TABLE_PROFILE, so it counts exactly the rows that query
    * returns.
    */
   public static final String GET_NUM_OF_TABLE_PROFILE =
      "select count(*)  "+
      "from system.dum$tables dt, sys.obj$ o, sys.tab$ t, sys.user$ u   "+
      "where dt.obj# = o.obj#  and dt.obj# = t.obj#  and u.user# = o.owner#  "+
      "and ((bitand(t.property,to_number('80000000','xxxxxxxx')) = 0  "+
      "and ((dt.dictionary = 1 and (dt.required_logging != 2 or dt.required_logging is null))"+
      "   or (dt.dictionary = 0 and (dt.required_logging != 1 or "+
      "dt.required_logging is null))))   "+
      "or (bitand(t.property,to_number('80000000','xxxxxxxx'))!= 0 "+
      "and dt.required_logging is not null)  or dt.user_specified_method is not null) ";
         
   /**
    * Counts every dum$attributes row, with no filter.
    */
   public static final String GET_NUM_OF_ATTRBUTE_PROFILE =
      "select count(*) from system.dum$attributes ";
      
   /**
    * rownum is assigned in the inner query, and the outer range is half-open. Binds 1 and 101
    * return ids 1 to 100, and the next page uses 101 and 201. rownum starts at 1, so the first
    * page starts at 1.
    */
   public static final String GET_COLUMN_PROFILE =
      "Select * from ( SELECT rownum id, u.name USERNAME, o.name TABLENAME, "+
      "co.name COLUMNAME, dc.dccs_id, dc.hash, dc.scheduled_no_conversion, "+
      "dc.scheduled_lose_data, dc.scheduled_type#, dc.scheduled_byte_length , "+
      "dc.scheduled_char_length, dc.scheduled_property, dc.clob_storage_clause, "+
      "dc.scheduled_tablespace FROM sys.user$ u, system.dum$columns dc,"+
      "sys.col$ co, sys.obj$ o, system.dum$tables dt  where co.obj# = dc.obj# "+
      "AND dc.intcol# = co.intcol# AND o.owner# = u.user# AND dt.obj# = o.obj# "+
      "AND dc.obj# = dt.obj#  AND(dc.dccs_id != 0 OR dc.scheduled_no_conversion != 0 "+
      "OR dc.scheduled_lose_data != 0 OR dc.scheduled_type# is not null "+
      "OR dc.scheduled_byte_length is not null OR dc.scheduled_char_length is not null "+
      "OR dc.scheduled_property is not null)) where id >= ? and id < ?";
      
   /**
    * Joins on oid$, so attribute rows whose toid has no matching type object are left out.
    */
   public static final String GET_ALL_ATTRIBUTE_PROFILE =
      "select ut.name USERNAME,ot.name TYPENAME, da.name ATTRIBUTENAME,da.attribute#, "+
      "da.hash,da.scheduled_type#,da.scheduled_byte_length,da.scheduled_char_length,"+
      "da.scheduled_property from system.dum$attributes da, sys.obj$ ot, sys.user$ ut "+
      "where da.toid = ot.oid$ and ut.user# = ot.owner# ";
      
   /**
    * Returns the type# 58 column that shares col# with the column given by intcol#. Binds are obj#
    * then intcol#, and the subquery must match exactly one row.
    */
   public static final String XMLTYPE_COLUMN_INFO =
      "select name  from sys.col$ sc  where sc.type# = 58 and sc.obj# = ?  "+
      "and sc.col# = (select sc2.col# "+
      "                from sys.col$ sc2                 where sc2.intcol# = ? "+
      "and sc2.obj# = sc.obj#) ";
      
   /**
    * Queries and updates of a column value by rowid
    */
   public static final String GET_COL_VALUE_BY_ROWID =
      "select A.%s from %s A where rowid = ?";
      
   /**
    * The fill order is table then column, the reverse of GET_COL_VALUE_BY_ROWID. The value is
    * bound first, then the rowid.
    */
   public static final String UPDATE_COL_VALUE_BY_ROWID = 
      "update %s A set A.%s = ? where rowid = ?";

   /**
    * The %s names the procedure to call. Five binds follow.
    */
   public static final String CALL_UPDATE_ANYDATASET_PROCEDURE = 
      "{ call %s (?, ?, ?, ?, ?) }";
      
   /**
    * Fill order is column then table, as in GET_COL_VALUE_BY_ROWID, with the nested-table hint
    * added.
    */
   public static final String GET_VARRY_COL_VALUE_NEST_BY_ROWID =
      "select /*+ NESTED_TABLE_GET_REFS */ A.%s from %s A where rowid = ?";
      
   /**
    * Fill order is table then column, as in UPDATE_COL_VALUE_BY_ROWID. The value is bound before
    * the rowid.
    */
   public static final String UPDATE_VARRY_COL_VALUE_NEST_BY_ROWID = 
      "update /*+ NESTED_TABLE_GET_REFS */ %s A set A.%s = ? where rowid = ?";
}
