/*
 * Holds SQL and PL/SQL text as static final strings for the SYSTEM-owned DUM$ repository: checking
 * that it exists and which version it has, creating and dropping its views, measuring segment
 * sizes, refreshing through SYS.DBMS_DUMA_SYS, and exporting through Data Pump. Strings use three
 * kinds of slot: JDBC ? binds, positional {0}-style slots, and %s slots for String.format, so
 * callers must fill each the matching way before running it. Both size blocks insert into
 * system.dum$segs and rebuild its index, so CREATE_CALCULATE_TABLE and
 * CREATE_INDEX_4_CALCULATE_TABLE must have run before either block.
 */
package oracle.duma.data.init;

public class RepositorySQL {

  /**
   * JDBC escape call whose leading ? is the function result, so the caller registers it as an out
   * parameter before executing.
   */
  public static final String REPOSITORY_VERSION =
      "{? = CALL SYS.DBMS_DUMA_SYS.GET_REPOSITORY_VERSION }";

  /**
   * Reads the version straight from the table, without going through the SYS package call above.
   */
  public static final String REPOSITORY_VERSION_QUERY =
      "select version from system.dum$database";

  /**
   * Counts rows of all_tab_columns, so the result is the number of columns across these 16 SYSTEM
   * tables, not the number of tables; a missing table lowers the total by that table's column
   * count.
   */
  public static final String DUMA_TABLESANDVIEWS_COUNT =
      "SELECT COUNT(*) FROM all_tab_columns  WHERE owner='SYSTEM' "
          + "   AND table_name IN ('DUM$DATABASE', 'DUM$SESSIONS', 'DUM$SCHEMA_PROFILES', 'DUM$TABLES'"
          + ", 'DUM$TABLE_PROFILES', 'DUM$COLUMN_PROFILES', 'DUM$TABLE_CHUNKS', 'DUM$COLUMNS', 'DUM$ATTRIBUTES',"
          + " 'DUM$EXCEPTIONS', 'DUM$SQLTEXT','DUM$TYPES', 'DUM$INDEXES', 'DUM$SEGMENTS', 'DUM$TABLESPACES', 'DUM$SESSION_HISTORY')";

  /**
   * In LIKE, $ is a literal and % the wildcard, so this counts SYSTEM tables whose names start
   * with DUM$ but not with DUM$$; the DUM$$ names are counted separately by the next constant.
   */
  public static final String DUMA_REPOSITORY_EXISTENCE =
      "select count(*) from dba_tables where owner='SYSTEM' AND table_name like "
          + "'DUM$%' and table_name not like 'DUM$$%'";

  public static final String DUMA_ARCHIVED_REPOSITORY_EXISTENCE =
      "select count(*) from dba_tables where owner='SYSTEM' AND table_name like 'DUM$$%'";

  /**
   * Unions four row sets from dum$columns. Rows with scan_status other than 3 and both SCHEDULED
   * flags 0 return their own counters when SCHEDULED_TYPE# is null, or the scheduled_* counters
   * when it is set. Rows with either flag nonzero return the scheduled changeless and convertible
   * values with 0 for the other three. Rows with scan_status 3 and both flags 0 return nulls.
   * Example: flags 0, scan_status 1, SCHEDULED_TYPE# set gives scheduled_convertible as
   * convertible. A row with a null flag matches only where the other flag is nonzero.
   */
  public static final String CREATE_DUMV$COLUMNS_STATISTICS =
      "create or replace view  system.dumv$columns_statistics as " +
          " select obj#, intcol#, dccs_id, scheduled_no_conversion, SCHEDULED_LOSE_DATA, SCHEDULED_TYPE#, scan_status," +
          "scan_start, scan_end, changeless, convertible, too_large, over_limit, invalid from system.dum$columns where " +
          " scan_status<>3 and SCHEDULED_NO_CONVERSION=0 and SCHEDULED_LOSE_DATA=0 and SCHEDULED_TYPE# is null  " +
          "union all select obj#, intcol#, dccs_id, scheduled_no_conversion, SCHEDULED_LOSE_DATA, SCHEDULED_TYPE#," +
          " scan_status,scan_start, scan_end,  scheduled_changeless changeless, scheduled_convertible convertible," +
          " scheduled_too_large too_large, scheduled_over_limit over_limit, scheduled_invalid invalid from system.dum$columns " +
          "where scan_status<>3 and SCHEDULED_NO_CONVERSION=0 and SCHEDULED_LOSE_DATA=0 and SCHEDULED_TYPE# is not null  " +
          "union all select obj#, intcol#, dccs_id, scheduled_no_conversion, SCHEDULED_LOSE_DATA, SCHEDULED_TYPE#," +
          " scan_status,scan_start, scan_end,  scheduled_changeless changeless, scheduled_convertible convertible," +
          " 0 too_large, 0 over_limit, 0 invalid from system.dum$columns where SCHEDULED_NO_CONVERSION<>0 or SCHEDULED_LOSE_DATA<>0 " +
          "union all select obj#, intcol#, dccs_id, scheduled_no_conversion, SCHEDULED_LOSE_DATA, SCHEDULED_TYPE#," +
          " scan_status,scan_start, scan_end,  null changeless, null convertible, null too_large," +
          " null over_limit, null invalid from system.dum$columns where scan_status=3 and SCHEDULED_NO_CONVERSION=0 " +
          "and SCHEDULED_LOSE_DATA=0";

  /**
   * Unlike the statistics view, this filters only on scan_status and SCHEDULED_TYPE#, and it
   * exposes both raw and scheduled_* counters. When the type is null the scheduled_* columns
   * repeat the raw ones, and scan_status 3 nulls all ten counters.
   */
  public static final String CREATE_DUMV$COLUMNS_SCANREPORT =
      "  create or replace view system.dumv$column_scanreport as " +
          " select obj#, intcol#, dccs_id, scheduled_no_conversion, scheduled_lose_data, SCHEDULED_TYPE#, scan_status," +
          "scan_start, scan_end, scheduled_property, scheduled_char_length, scheduled_byte_length, changeless, convertible," +
          " too_large, over_limit, invalid ,changeless scheduled_changeless,convertible scheduled_convertible,too_large scheduled_too_large," +
          "over_limit scheduled_over_limit, invalid scheduled_invalid  from system.dum$columns " +
          " where scan_status<>3  and SCHEDULED_TYPE# is null   " +
          "union all select obj#, intcol#, dccs_id, scheduled_no_conversion, scheduled_lose_data, SCHEDULED_TYPE#, scan_status," +
          "scan_start, scan_end,  scheduled_property, scheduled_char_length, scheduled_byte_length,  changeless,  convertible,  too_large," +
          "  over_limit,  invalid  ,scheduled_changeless, scheduled_convertible, scheduled_too_large, scheduled_over_limit," +
          " scheduled_invalid  from system.dum$columns where scan_status<>3 and SCHEDULED_TYPE# is not null   " +
          "union all select obj#, intcol#," +
          " dccs_id, scheduled_no_conversion, scheduled_lose_data, SCHEDULED_TYPE#, scan_status,scan_start, scan_end, scheduled_property," +
          " scheduled_char_length, scheduled_byte_length, null changeless, null convertible, null too_large, null over_limit, " +
          "null invalid   ,null scheduled_changeless, null scheduled_convertible, null scheduled_too_large, " +
          "null scheduled_over_limit, null scheduled_invalid  from system.dum$columns  where scan_status=3 ";

  public static final String DUM_REFRESHED_DATE =
      "select refreshed from system.dum$database";

  /**
   * TRUNCATE is DDL in Oracle, so it commits at once and cannot be rolled back with the
   * surrounding transaction; the same holds for the next two.
   */
  public static final String TRUNCATE_DUM$TABLES =
      "truncate table system.dum$tables";

  public static final String TRUNCATE_DUM$COLUMNS =
      "truncate table system.dum$columns";

  public static final String TRUNCATE_DUM$EXCEPTIONS =
      "truncate table system.dum$exceptions";

  /**
   * {0}, {1} and {2} are pasted into the text as version, operation and udbcs_id rather than
   * bound, so each must already be a valid SQL literal. ddbcs_id is fixed at 0, and dbid comes
   * from v$database.
   */
  public static final String POPULATE_DUM$DATABASE =
      "insert into system.dum$database(version, dbid, ddbcs_id, operation, udbcs_id) values({0}, (select dbid from v$database), 0, {1}, {2})";

  /**
   * The cursor collects each segment of every dum$tables object through five branches chosen by
   * bit tests on tab$.property, labelled iot, lob, partition and subpartition in the text. Each
   * segment type is remapped (LOBSEGMENT to LOB, LOBINDEX to INDEX, NESTED TABLE to TABLE) before
   * DBMS_SPACE.UNUSED_SPACE, and total minus unused bytes goes into dum$segs. A per-row handler
   * swallows errors, so a failing segment is just skipped. The index is then rebuilt and used_size
   * is set to the per-object sum, for example 10 MB table plus 2 MB LOB gives 12 MB. Objects with
   * no rows get NULL, and rows left over from an earlier run are summed too.
   */
  public static final String DUM_CALCULATE_TABLE_SIZE =
      "DECLARE cursor cur_seg is select dt.obj#, s.owner, s.segment_name, s.segment_type, s.partition_name" +
          "   from system.dum$tables dt, sys.tab$ t, sys_dba_segs s " +
          " where s.header_block = t.block#    and s.relative_fno = t.file#" +
          "    and s.tablespace_id = t.ts#    and bitand(t.property,to_number('000003E0','XXXXXXXX'))=0 " +
          "   and t.obj# = dt.obj# union all/* iot */" +
          " select dt.obj#, NVL(u.name, 'SYS') owner, o.name segment_name, 'INDEX' segment_type, o.subname partition_name  " +
          " from system.dum$tables dt, sys.tab$ t, sys.ind$ i, sys.obj$ o, sys.user$ u  " +
          "where o.owner#=u.user#(+)" +
          " and o.obj# = i.obj#" +
          " and i.bo# = dt.obj#" +
          " and dt.obj# = t.obj#" +
          "    and bitand(t.property,to_number('000003C0','XXXXXXXX'))!=0 " +
          "union all/* lob */" +
          " select dt.obj#, NVL(u.name, 'SYS') owner, o.name segment_name, 'LOB' segment_type, o.subname PARTITION_NAME" +
          "   from system.dum$tables dt, sys.tab$ t, sys.lob$ l, sys.obj$ o, sys.user$ u " +
          " where o.owner#=u.user#(+) and o.obj# =l.lobj# " +
          "and l.obj# = dt.obj# and dt.obj# = t.obj#    " +
          "and bitand(t.property,to_number('00000020','XXXXXXXX'))= 0 " +
          "union all/* partition */" +
          " select dt.obj#, NVL(u.name, 'SYS') owner, o.name SEGMENT_NAME, 'TABLE PARTITION' segment_type," +
          " o.subname PARTITION_NAME   " +
          "from system.dum$tables dt, sys.tab$ t, sys.tabpart$ p, sys.obj$ o, sys.user$ u  " +
          "where o.owner#=u.user#(+) and o.obj# = p.obj# and p.bo#=dt.obj# and dt.obj# = t.obj# " +
          "   and bitand(t.property,to_number('00000020','XXXXXXXX'))!=0 " +
          "union all/* subpartition */" +
          " select dt.obj#, NVL(u.name, 'SYS') owner, o.name SEGMENT_NAME, 'TABLE SUBPARTITION' SEGMENT_TYPE, o.subname PARTITION_NAME" +
          "   from system.dum$tables dt, sys.tab$ t,sys.obj$ o, sys.user$ u, sys.tabcompart$ c, sys.tabsubpart$ p " +
          " where o.owner#=u.user#(+) and o.obj#=p.obj# and p.pobj#=c.obj# and c.bo#=dt.obj#" +
          "    and dt.obj#=t.obj# and bitand(t.property,to_number('00000020','XXXXXXXX'))!=0; " +
          "v_obj# number; v_used_size number; v_ts# number; v_file# number; v_block# number;" +
          " v_segment_owner varchar2(30); v_segment_name varchar2(81); v_segment_type varchar2(18);" +
          " v_partition_name varchar2(30); v_total_blocks number; v_total_bytes number; " +
          "v_unused_blocks number; v_unused_bytes number; v_last_used_extent_file_id number; " +
          "v_last_used_extent_block_id number; v_last_used_block number;" +
          " begin open cur_seg; loop BEGIN fetch cur_seg into v_obj#, v_segment_owner," +
          " v_segment_name, v_segment_type, v_partition_name; exit when cur_seg%notfound; " +
          "if v_segment_type = 'LOBSEGMENT' then v_segment_type := 'LOB'; " +
          "elsif v_segment_type = 'LOBINDEX' then v_segment_type := 'INDEX'; " +
          "elsif v_segment_type = 'NESTED TABLE' then v_segment_type := 'TABLE'; end if; " +
          "DBMS_SPACE.UNUSED_SPACE(v_segment_owner, v_segment_name, v_segment_type, v_total_blocks," +
          " v_total_bytes, v_unused_blocks, v_unused_bytes," +
          " v_last_used_extent_file_id, v_last_used_extent_block_id," +
          " v_last_used_block, v_partition_name); v_used_size := v_total_bytes - v_unused_bytes;" +
          " INSERT INTO system.dum$segs VALUES(v_obj#, v_used_size); EXCEPTION  WHEN others THEN   " +
          " null; END;end loop; close cur_seg; commit; execute immediate 'alter index " +
          "system.dum_seg$objindex rebuild'; " +
          "update system.dum$tables a" +
          " set a.used_size = (select sum(b.used_size) from system.dum$segs b where b.obj# = a.obj#); " +
          "commit; END; ";

  /**
   * Walks a fixed list of 14 SYSTEM tables, each measured as a TABLE segment, and adds total minus
   * unused bytes into v_total_size, which is returned through the single ? out bind. A table that
   * raises adds nothing, so three tables using 64 KB each with one failing gives 131072.
   */
  public static final String CALCULATE_REPOSITORY_SIZE =
      "declare v_segment_name varchar2(30); TYPE table_name_list IS TABLE OF VARCHAR2(30); " +
          "v_table_names table_name_list := table_name_list('DUM$DATABASE', 'DUM$SESSIONS'," +
          "    'DUM$SCHEMA_PROFILES', 'DUM$TABLE_PROFILES', 'DUM$COLUMN_PROFILES', 'DUM$TABLES'," +
          "    'DUM$TABLE_CHUNKS', 'DUM$COLUMNS', 'DUM$ATTRIBUTES', 'DUM$EXCEPTIONS', 'DUM$SQLTEXT'," +
          "    'DUM$INDEXES', 'DUM$SEGMENTS', 'DUM$TABLESPACES' ); v_used_size number; " +
          "v_segment_owner varchar2(30) := 'SYSTEM'; v_segment_type varchar2(18) := 'TABLE'; v_total_blocks number; v_total_bytes number;" +
          " v_unused_blocks number; v_unused_bytes number; v_last_used_extent_file_id number; " +
          "v_last_used_extent_block_id number; v_last_used_block number; v_total_size number := 0;" +
          " begin   for i in 1..v_table_names.count loop   begin     v_segment_name := v_table_names(i);" +
          "     DBMS_SPACE.UNUSED_SPACE(v_segment_owner, v_segment_name, v_segment_type, " +
          "         v_total_blocks, v_total_bytes, v_unused_blocks, v_unused_bytes, " +
          "         v_last_used_extent_file_id, v_last_used_extent_block_id, " +
          "         v_last_used_block);     v_used_size := v_total_bytes - v_unused_bytes;     " +
          "v_total_size := v_total_size + v_used_size;     " +
          "EXCEPTION  WHEN others THEN    null;   end;   end loop;   ? := v_total_size; end; ";

  /**
   * Same block as DUM_CALCULATE_TABLE_SIZE, except that every cursor branch requires dt.used_size
   * to be null, so only unsized objects are measured. The final update is limited to obj# values
   * present in dum$segs, so rows without new segments keep their current used_size instead of
   * being set to NULL.
   */
  public static final String DUM_REFRESH_TABLE_SIZE =
      "DECLARE cursor cur_seg is select dt.obj#, s.owner, s.segment_name, s.segment_type, s.partition_name " +
          "  from system.dum$tables dt, sys.tab$ t, sys_dba_segs s  where s.header_block = t.block# " +
          "   and s.relative_fno = t.file#    and s.tablespace_id = t.ts# " +
          "   and bitand(t.property,to_number('000003E0','XXXXXXXX'))=0 " +
          "   and t.obj# = dt.obj#    and dt.used_size is null union all/* iot */ " +
          "select dt.obj#, NVL(u.name, 'SYS') owner, o.name segment_name, 'INDEX' segment_type, o.subname partition_name  " +
          " from system.dum$tables dt, sys.tab$ t, sys.ind$ i, sys.obj$ o, sys.user$ u  where o.owner#=u.user#(+) and o.obj# = i.obj# " +
          "and i.bo# = dt.obj# and dt.used_size is null and dt.obj# = t.obj# " +
          "   and bitand(t.property,to_number('000003C0','XXXXXXXX'))!=0 union all/* lob */ " +
          "select dt.obj#, NVL(u.name, 'SYS') owner, o.name segment_name, 'LOB' segment_type, o.subname PARTITION_NAME  " +
          " from system.dum$tables dt, sys.tab$ t, sys.lob$ l, sys.obj$ o, sys.user$ u  where o.owner#=u.user#(+) and o.obj# =l.lobj# " +
          "and l.obj# = dt.obj# and dt.used_size is null and dt.obj# = t.obj# " +
          "   and bitand(t.property,to_number('00000020','XXXXXXXX'))= 0 union all/* partition */ " +
          "select dt.obj#, NVL(u.name, 'SYS') owner, o.name SEGMENT_NAME, 'TABLE PARTITION' segment_type, o.subname PARTITION_NAME   " +
          "from system.dum$tables dt, sys.tab$ t, sys.tabpart$ p, sys.obj$ o, sys.user$ u  where o.owner#=u.user#(+) and o.obj# = p.obj# " +
          "and p.bo#=dt.obj# and dt.used_size is null and dt.obj# = t.obj#    and bitand(t.property,to_number('00000020','XXXXXXXX'))!=0 " +
          "union all/* subpartition */ select dt.obj#, NVL(u.name, 'SYS') owner, o.name SEGMENT_NAME, 'TABLE SUBPARTITION' SEGMENT_TYPE, " +
          "o.subname PARTITION_NAME   from system.dum$tables dt, sys.tab$ t,sys.obj$ o, sys.user$ u, sys.tabcompart$ c, sys.tabsubpart$ p " +
          " where o.owner#=u.user#(+) and o.obj#=p.obj# and p.pobj#=c.obj# and c.bo#=dt.obj# and dt.used_size is null " +
          "   and dt.obj#=t.obj# and bitand(t.property,to_number('00000020','XXXXXXXX'))!=0; " +
          "v_obj# number; v_used_size number; v_ts# number; v_file# number; v_block# number; " +
          "v_segment_owner varchar2(30); v_segment_name varchar2(81); v_segment_type varchar2(18); " +
          "v_partition_name varchar2(30); v_total_blocks number; v_total_bytes number; " +
          "v_unused_blocks number; v_unused_bytes number; v_last_used_extent_file_id number; " +
          "v_last_used_extent_block_id number; v_last_used_block number; begin open cur_seg; " +
          "loop BEGIN fetch cur_seg into v_obj#, v_segment_owner, v_segment_name, v_segment_type, v_partition_name; " +
          "exit when cur_seg%notfound; if v_segment_type = 'LOBSEGMENT' then v_segment_type := 'LOB'; " +
          "elsif v_segment_type = 'LOBINDEX' then v_segment_type := 'INDEX'; " +
          "elsif v_segment_type = 'NESTED TABLE' then v_segment_type := 'TABLE'; " +
          "end if; DBMS_SPACE.UNUSED_SPACE(v_segment_owner, v_segment_name, v_segment_type, v_total_blocks, v_total_bytes, " +
          "v_unused_blocks, v_unused_bytes, v_last_used_extent_file_id, " +
          "v_last_used_extent_block_id, v_last_used_block, v_partition_name); " +
          "v_used_size := v_total_bytes - v_unused_bytes; INSERT INTO system.dum$segs VALUES(v_obj#, v_used_size); " +
          "EXCEPTION  WHEN others THEN    null; END;end loop; close cur_seg; commit; " +
          "execute immediate 'alter index system.dum_seg$objindex rebuild'; " +
          "update system.dum$tables a set a.used_size = (select sum(b.used_size) from system.dum$segs b where b.obj# = a.obj#) " +
          "WHERE a.obj# in (select obj# from system.dum$segs); commit; END; ";

  /**
   * Scratch table filled by the size blocks with one row per measured segment.
   */
  public static final String CREATE_CALCULATE_TABLE =
      "create table system.dum$segs(obj# number,used_size number)";

  /**
   * Created UNUSABLE so the bulk inserts skip index maintenance; both size blocks rebuild it after
   * loading, before the update that looks up dum$segs by obj#.
   */
  public static final String CREATE_INDEX_4_CALCULATE_TABLE =
      "create index system.dum_seg$objindex on system.dum$segs(obj#) unusable";

  /**
   * PURGE removes the table without leaving it in the recycle bin.
   */
  public static final String DROP_CALCULATE_TABLE =
      "drop table system.dum$segs purge";

  public static final String DROP_CALCULATE_TABLE_INDEX =
      "drop index system.dum_seg$objindex";

  public static final String CLEAN_CALCULATE_TABLE =
      "truncate table system.dum$segs";

  /**
   * Puts the index back into the unusable state, so a later size run again loads dum$segs without
   * index upkeep; used together with CLEAN_CALCULATE_TABLE before a rerun.
   */
  public static final String DISABLE_CALCULATE_TABLE_INDEX =
      "alter index system.dum_seg$objindex unusable";

  /**
   * Joins materialized views to their container tables by owner and name, mapping updatable to 1
   * for 'Y' and to 0 for 'N' or anything else.
   */
  public static final String QUERY_MV_CONTAINER_UPDATABLE =
      "select objects.object_id obj#, decode(mv.updatable, 'Y', 1, 'N', 0, 0) updatable " +
          "from sys.dba_objects objects, sys.dba_mviews mv where mv.owner= objects.owner " +
          "and mv.container_name= objects.object_name and objects.object_type='TABLE'";

  /**
   * The first two arguments are ? binds, while %s is filled by String.format before preparing, so
   * the third argument becomes literal SQL text.
   */
  public static final String REFRESH_TABLE =
      "{call dbms_duma_sys.refresh_table(?, ?, %s)}";

  public static final String REFRESH_USER =
      "{call dbms_duma_sys.refresh_repository(?, ?, %s)}";

  /**
   * Passes null as the second argument, where REFRESH_USER binds it.
   */
  public static final String REFRESH_REPOSITORY =
      "{call dbms_duma_sys.refresh_repository(?, null, %s)}";

  /**
   * no_invalidate=>false invalidates dependent cursors at once, and force=>true gathers even if
   * the table's statistics are locked.
   */
  public static final String REFRESH_STATISTICS_FOR_DUM_TABLES =
      "{call dbms_stats.gather_table_stats('SYSTEM','DUM$TABLES', no_invalidate=>false, force=>true)}";

  public static final String REFRESH_STATISTICS_FOR_DUM_COLUMNS =
      "{call dbms_stats.gather_table_stats('SYSTEM','DUM$COLUMNS', no_invalidate=>false, force=>true)}";

  public static final String DROP_DUMASYS_PACKAGE =
      "drop package sys.dbms_duma_sys";

  public static final String DROP_VIEW_COLUMNS_STATISTICS =
      "drop view SYSTEM.DUMV$COLUMNS_STATISTICS";

  public static final String DROP_VIEW_COLUMNS_SCANREPORT =
      "drop view SYSTEM.DUMV$COLUMN_SCANREPORT";

  /**
   * Returns owner, object number and status for the dum$tables rows whose convert_status is 3.
   */
  public static final String FETCH_ALL_CONVERSION_FAILED_TABLES =
      "select " +
          " t.owner#, " +
          " t.obj#, " +
          " t.convert_status " +
          "from system.dum$tables t where t.convert_status = 3";

  public static final String RECORD_USAGE =
      "{call dbms_duma_sys.record_usage(?)}";

  /**
   * Has no WHERE clause, so every row in dum$database gets the current time converted to UTC.
   */
  public static final String UPDATE_ARCHIVED_AS_SYSTIMESTAMP =
      "update system.dum$database set archived = SYS_EXTRACT_UTC(systimestamp)";

  /**
   * Binds are the directory object and the file name, in that order.
   */
  public static final String DELETE_FILE =
      "{call utl_file.fremove(?, ?)}";

  /**
   * Both %s slots are formatted into quoted literals, directory object first and file name second,
   * so the values are embedded rather than bound.
   */
  public static final String QUERY_DB_FILE =
      "select bfilename('%s', '%s') from dual";

  /**
   * Filters only on the table name, so a DUM$DATABASE table in any schema matches and more than
   * one row can come back.
   */
  public static final String QUERY_TABLESPACE_OF_REPOSITORY =
      "select tablespace_name from dba_tables where table_name = 'DUM$DATABASE'";

  /**
   * Binds in order: job name, base file name, directory object and mode. Mode 1 exports DUM$
   * tables but not DUM$$ ones, mode 2 only DUM$$ ones, and mode 3 everything starting with DUM$;
   * any other mode raises -20098. It writes name.dmp and name.log, leaves out table and index
   * statistics, and detaches after start_job, so the call returns while the job keeps running.
   * Other errors detach and raise -20097 with SQLERRM appended.
   */
  public static final String EXPORT_REPOSITORY_TABLES_SQL =
      "declare   handle number;   job_name varchar2(100) := ?;   file_name varchar2(100) := ?;   directory varchar2(100) := ?; "
          + "  export_mode number := ?;   invalid_para exception; begin   handle := -1;   if export_mode not in (1, 2, 3)   then  "
          + "   raise invalid_para;   end if;   handle:=dbms_datapump.open('EXPORT', 'TABLE', null, job_name, 'COMPATIBLE');   "
          + "dbms_datapump.add_file(handle, file_name||'.dmp', directory, null, DBMS_DATAPUMP.KU$_FILE_TYPE_DUMP_FILE);   "
          + "dbms_datapump.add_file(handle, file_name||'.log', directory, null, DBMS_DATAPUMP.KU$_FILE_TYPE_LOG_FILE);   "
          + "dbms_datapump.metadata_filter (handle, 'SCHEMA_EXPR',  'IN(''SYSTEM'')');   "
          + "if export_mode = 1 then     dbms_datapump.metadata_filter (handle, 'NAME_EXPR', 'LIKE ''DUM$%''');   "
          + "  dbms_datapump.metadata_filter (handle, 'NAME_EXPR', 'NOT LIKE ''DUM$$%''');   "
          + "elsif export_mode = 2 then     dbms_datapump.metadata_filter (handle, 'NAME_EXPR', 'LIKE ''DUM$$%''');   "
          + "elsif export_mode = 3 then     dbms_datapump.metadata_filter (handle, 'NAME_EXPR', 'LIKE ''DUM$%''');   end if; "
          + "  dbms_datapump.metadata_filter (handle, 'EXCLUDE_PATH_EXPR', 'like''%/INDEX/STATISTICS/INDEX_STATISTICS''');   "
          + "dbms_datapump.metadata_filter (handle, 'EXCLUDE_PATH_EXPR', 'like''%/TABLE/STATISTICS/TABLE_STATISTICS''');  "
          + " dbms_datapump.start_job(handle);   dbms_datapump.detach(handle);   exception     when invalid_para then      "
          + " raise_application_error(-20098, 'Invalid parameter export_mode');     "
          + "when OTHERS then       dbms_datapump.detach(handle);       "
          + "raise_application_error(-20097, 'An error was encountered'||CHR(10)||SQLERRM);   end;";

  /**
   * The first two binds are the job name and owner passed to attach; the last two are out binds
   * for percent done and job state, in that order. Errors detach and raise -20096.
   */
  public static final String GET_EXPORT_JOB_STATUS =
      "declare   handle number;   job_state varchar2(100) := 'UNDEFINED';   status ku$_Status; begin "
          + "  handle := dbms_datapump.attach(?, ?);   dbms_datapump.get_status(handle, 15 ,25 ,job_state, status);  "
          + " ? := status.job_status.percent_done;   ? := job_state;   dbms_datapump.detach(handle);   exception     "
          + "when OTHERS then       dbms_datapump.detach(handle);       "
          + "raise_application_error(-20096, 'An error was encountered'||CHR(10)||SQLERRM); end;";

  /**
   * Attaches by the same job name and owner binds, stops the job and detaches; errors raise
   * -20095.
   */
  public static final String STOP_DATA_PUMP_JOB =
      "declare   handle number; begin   handle := dbms_datapump.attach(?, ?);   dbms_datapump.stop_job(handle, 1, 0);  "
          + " dbms_datapump.detach(handle);   exception     when OTHERS then       "
          + "dbms_datapump.detach(handle);       raise_application_error(-20095, 'An error was encountered'||CHR(10)||SQLERRM); end;";

  /**
   * Owner and table name go inside double quotes, so they are matched case-sensitively and must
   * equal the stored names exactly.
   */
  public static final String DROP_DATA_PUMP_JOB_TABLE =
      "drop table \"%s\".\"%s\" purge";

  /**
   * Supplies the owner needed as the second attach bind in the status and stop blocks.
   */
  public static final String QUERY_DMU_EXPORT_JOB_OWNER =
      "select owner_name from dba_datapump_jobs where job_name = ?";

  /**
   * Opening with 'W' and closing at once leaves an empty file, truncating one that already exists;
   * binds are directory object then file name.
   */
  public static final String CREATE_FILE =
      "declare   l_file utl_file.file_type; begin   l_file := utl_file.fopen( ?, ?, 'W' );   utl_file.fclose( l_file ); end;";

  public static final String DMU_SESSION_REGISTER =
      "{call dbms_duma_sys.dmu_session_register(?)}";

  public static final String DMU_UPDATE_LOGOUT_TIME =
      "{call dbms_duma_sys.dmu_update_logout_time()}";


  /**
   * No WHERE clause, so the bound version is written to every row of dum$database.
   */
  public static final String REPOSITORY_VERSION_UPDATE = "update system.dum$database set version= ?";
}
