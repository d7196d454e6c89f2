package oracle.duma.data.conversion;

/**
 * Constant SQL statements used to find and rewrite constraints, indexes, and columns during a
 * data conversion.
 */
public class DatabaseConversionSQL
{

	/**
	 * Each row carries a ready-to-run statement in the SQL column. Names are wrapped in double
	 * quotes so mixed-case names keep their case: owner SCOTT, table Emp and constraint C1 give
	 * ALTER TABLE "SCOTT"."Emp" DROP CONSTRAINT "C1". The second OR branch does not test
	 * convert_method, so a table qualifies through any type 96 column scheduled to type 1 or 96
	 * with scheduled_no_conversion = 0.
	 */
	public final static String DROP_CHECK_CONSTRAINT_SQL =
		  "select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG,        'ALTER TABLE "
						+ "\""
						+ "'||bu.name||'"
						+ "\""
						+ ".\""
						+ "'||bo.name||'"
						+ "\""
						+ " DROP CONSTRAINT "
						+ "\""
						+ "'||co.name||'"
						+ "\""
						+ "' SQL  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt where cd.type# = 1 /* check constraint */ "
						+ "  and cd.enabled is not null   and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   and bo.obj# = dt.obj#   and ((dt.convert_method in (5, 6, 7)         and (select count(*)                from sys.ccol$ cc, system.dum$columns dc               where cc.con# = cd.con#                 and cc.obj# = dc.obj#                 and cc.intcol# = dc.intcol#                 and dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0)>0)       or (select count(*) from system.dum$columns dc, sys.col$ c            where dc.obj# = dt.obj#               and c.obj# = dc.obj#              and c.intcol# = dc.intcol#              and c.type# = 96              and dc.scheduled_type# in (1, 96)              and dc.scheduled_no_conversion = 0)>0)";
	/**
	 * The constraint is picked if it is enabled and not deferred (bit 4 of defer is clear) and the
	 * problem counts summed over every column sharing c.col# are above zero, or if it is disabled
	 * with bit 4 set. Columns with any bit of 0x0120 in their property are skipped. A constraint
	 * can come back once per constrained column.
	 */
	public final static String DROP_NOTNULL_NOVALIDATE_CONSTRAINT_SQL = 
	      "select cd.obj# TABLEID, co.con#, cd.type#, o.flags OBJFLAG ,       'ALTER TABLE "
				  + "\""
				  + "'||u.name||'"
				  + "\""
				  + ".\""
				  + "'||o.name||'"
				  + "\""
				  + " DROP CONSTRAINT "
				  + "\""
				  + "'||co.name||'"
				  + "\""
				  + "'"
				  + " SQL "
				  + " from sys.col$ c, sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, system.dum$tables dt where o.owner# = u.user#"
				  + "   and dt.obj# = o.obj# and dt.convert_method in (5,6,7)   and dt.dictionary = 0   and c.obj# = o.obj#"
				  + "   and bitand(c.property, to_number('0120','XXXX')) = 0   and cc.obj# = c.obj#   and cc.intcol# = c.intcol#"
				  + "   and cc.con# = cd.con#   and cc.obj# = cd.obj#   and co.con# = cd.con#   and cd.type# in (7,11)   and ("
				  + "            (cd.enabled is not null and (cd.defer is null or bitand(cd.defer,4)=0)            and "
				  + "(select sum(dc.convertible + dc.too_large + dc.over_limit + dc.invalid)                   from system.dum$columns dc                  where dc.obj# = c.obj#"
				  + "                    and dc.intcol# in (select c2.intcol#                                         from sys.col$ c2                                        where c2.obj# = c.obj#                                          and c2.col# = c.col#)) > 0)"
				  + "        or           (cd.enabled is null and bitand(cd.defer,4)=4)" + "       )";
	/**
	 * dbms_metadata.get_ddl reads the live constraint, so this must run before
	 * DROP_NOTNULL_NOVALIDATE_CONSTRAINT_SQL removes it. The first branch repeats that query's
	 * filter so that the captured DDL covers exactly the constraints being dropped. Keep the two
	 * in step. The second branch covers convert_method 3 only, so the two branches never return
	 * the same row.
	 */
	public final static String ADD_NOTNULL_NOVALIDATE_CONSTRAINT_SQL = 
	      "select cd.obj# TABLEID, co.con#, cd.type#, u.name U_NAME, o.name T_NAME, co.name C_NAME, o.flags OBJFLAG,        "
				  + "dbms_metadata.get_ddl('CONSTRAINT',co.name, u.name) SQL  from sys.col$ c, sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, "
				  + "sys.obj$ o, sys.user$ u, system.dum$tables dt where o.owner# = u.user#   and dt.obj# = o.obj# and dt.convert_method in (5,6,7)"
				  + "   and dt.dictionary = 0   and c.obj# = o.obj#   and bitand(c.property, to_number('0120','XXXX')) = 0   and cc.obj# = c.obj#"
				  + "   and cc.intcol# = c.intcol#   and cc.con# = cd.con#   and cc.obj# = cd.obj#   and co.con# = cd.con#   and cd.type# in (7,11)"
				  + "   and (            (cd.enabled is not null and (cd.defer is null or bitand(cd.defer,4)=0)"
				  + "            and (select sum(dc.convertible + dc.too_large + dc.over_limit + dc.invalid)                   from system.dum$columns dc"
				  + "                  where dc.obj# = c.obj#                    and dc.intcol# in "
				  + "(select c2.intcol#                                         from sys.col$ c2"
				  + "                                        where c2.obj# = c.obj#"
				  + "                                          and c2.col# = c.col#)) > 0)        or"
				  + "           (cd.enabled is null and bitand(cd.defer,4)=4)       ) "
				  + "union all select cd.obj# TABLEID, co.con#, cd.type#, u.name U_NAME, o.name T_NAME, co.name C_NAME, "
				  + "o.flags OBJFLAG,        dbms_metadata.get_ddl('CONSTRAINT',co.name, u.name) SQL  from sys.col$ c, "
				  + "sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, system.dum$tables dt "
				  + "where o.owner# = u.user#   and dt.obj# = o.obj# and dt.convert_method = 3   and dt.dictionary = 0"
				  + "   and c.obj# = o.obj#   and bitand(c.property, to_number('0120','XXXX')) = 0   and cc.obj# = c.obj#"
				  + "   and cc.intcol# = c.intcol#   and cc.con# = cd.con#   and cc.obj# = cd.obj#   and co.con# = cd.con#"
				  + "   and cd.type# in (7, 11)    and (          (cd.enabled is not null and bitand(cd.defer,4)=0)      or "
				  + "(cd.enabled is null and bitand(cd.defer,4)=4)      or (c.type# = 121 "
				  + "and (cd.enabled is null and (cd.defer is null or bitand(cd.defer,4)=0)))       )";
	/**
	 * Both branches find type 9 indexes. The first branch reaches the columns through icol$, the
	 * second through icoldep$. Only the first branch skips convert_method 3, and there NVL makes a
	 * NULL method count as 0, so those tables are kept. Rows are not deduplicated: an index over
	 * several matching columns, or found by both branches, appears more than once.
	 */
	public final static String DROP_DOMAIN_INDEXES_SQL =
	      "SELECT i.obj#, io.flags OBJFLAG,  'DROP INDEX "
				  + "\""
				  + "'||iu.name||'"
				  + "\""
				  + "."
				  + "\""
				  + "'||io.name||'"
				  + "\""
				  + "' SQL, i.bo# TABLEID  FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, system.dum$columns dc, system.dum$tables dt "
				  + "WHERE i.type# = 9   "
				  + "AND i.obj# = io.obj#   "
				  + "AND iu.user# = io.owner#   "
				  + "AND i.bo# = c.obj#   "
				  + "AND i.bo# = ic.bo#   "
				  + "AND ic.obj# = i.obj#   "
				  + "AND ic.intcol# = c.intcol#   "
				  + "AND dc.obj# = c.obj# "
				  + "   AND dc.intcol# = c.intcol#   "
				  + "AND dt.obj# = c.obj#   "
				  + "AND NVL(dt.convert_method, 0) != 3    "
				  + "AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0        "
				  + "OR (dc.scheduled_type# is not null AND dt.convert_method != 3)        "
				  + "OR (dc.scheduled_no_conversion = 0             "
				  + "AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0            "
				  + "AND dt.convert_method in (5,6,7))       )  "
				  + "UNION ALL SELECT i.obj#, io.flags OBJFLAG,  'DROP INDEX "
				  + "\""
				  + "'||iu.name||'"
				  + "\""
				  + "."
				  + "\""
				  + "'||io.name||'"
				  + "\""
				  + "' SQL, i.bo# TABLEID  FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$columns dc, system.dum$tables dt  "
				  + "WHERE i.type# = 9   "
				  + "AND i.obj# = io.obj#   "
				  + "AND iu.user# = io.owner#   "
				  + "AND i.bo# = c.obj#   "
				  + "AND icd.obj# = i.obj#   "
				  + "AND icd.intcol# = c.intcol#   "
				  + "AND dc.obj# = c.obj# "
				  + "   AND dc.intcol# = c.intcol# "
				  + "  AND dt.obj# = c.obj# "
				  + "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0        OR "
				  + "(dc.scheduled_type# is not null AND dt.convert_method != 3)        OR "
				  + "(dc.scheduled_no_conversion = 0   "
			      + "          AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0            AND dt.convert_method in (5,6,7))       )";

	/**
	 * Matching indexes are marked UNUSABLE rather than dropped. Type 112 columns are left to
	 * DROP_FUNCTIONAL_INDEXES_ON_CLOB_SQL. Requiring index property bit 1 to be clear keeps this
	 * query apart from DROP_FUNCTIONAL_INDEXES_SQL, which takes the nonzero-count case with that
	 * bit set. DISTINCT collapses the one row per dependent column that the icoldep$ join
	 * produces.
	 */
	public final static String DISABLE_FUNCTIONAL_INDEXES_SQL =
	      "select distinct i.obj#, io.flags OBJFLAG,  'ALTER INDEX "
				  + "\""
				  + "'||iu.name||'"
				  + "\""
				  + "."
				  + "\""
				  + "'||io.name||'"
				  + "\""
				  + " UNUSABLE' SQL, i.bo# TABLEID  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc "
				  + "where i.obj# = io.obj#   and i.type# != 9   and io.owner# = iu.user#   "
				  + "AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0   "
				  + "AND bitand(i.flags,to_number('00000001','XXXXXXXX'))=0   AND i.bo# = c.obj#   AND i.bo# = icd.bo#   AND icd.obj# = i.obj#"
				  + "   AND icd.intcol# = c.intcol#   AND dc.obj# = c.obj#   AND dc.intcol# = c.intcol#   AND dt.obj# = c.obj#  "
				  + " AND c.type# != 112   AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0        "
				  + "AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0        "
				  + "AND dc.scheduled_no_conversion = 0        AND dc.scheduled_type# IS NULL        AND dt.convert_method in (5,6,7)        AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0       )";
	// Functional indexes on CLOB columns (type 112)
	public final static String DROP_FUNCTIONAL_INDEXES_ON_CLOB_SQL =
	      "select distinct i.obj#, io.flags OBJFLAG,  'DROP INDEX "
				  + "\""
				  + "'||iu.name||'"
				  + "\""
				  + "."
				  + "\""
				  + "'||io.name||'"
				  + "\""
				  + "' SQL, i.bo# TABLEID  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc "
				  + "where i.obj# = io.obj#   and i.type# != 9   and io.owner# = iu.user#   and BITAND(i.property,to_number('00001000','XXXXXXXX'))=0   AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0"
				  + "   AND bitand(i.flags,to_number('00000001','XXXXXXXX'))=0   "
				  + "AND i.bo# = c.obj#   "
				  + "AND i.bo# = icd.bo#   "
				  + "AND icd.obj# = i.obj#   "
				  + "AND icd.intcol# = c.intcol#   "
				  + "AND dc.obj# = c.obj# "
				  + "  AND dc.intcol# = c.intcol#   "
				  + "AND dt.obj# = c.obj#   "
				  + "AND c.type# = 112 "
				  + "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0        "
				  + "AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0        " + "AND dc.scheduled_no_conversion = 0       " + " AND dc.scheduled_type# IS NULL       "
				  + " AND dt.convert_method in (5,6,7)        " + "AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0       )";

	// Functional indexes on columns of any type
	public final static String DROP_FUNCTIONAL_INDEXES_SQL =
	      "select distinct i.obj#, io.flags OBJFLAG, 'DROP INDEX "
				  + "\""
				  + "'||iu.name||'"
				  + "\""
				  + "."
				  + "\""
				  + "'||io.name||'"
				  + "\""
				  + "' SQL, i.bo# TABLEID  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
				  + "sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc "
				  + "where i.obj# = io.obj#   and i.type# != 9   and io.owner# = iu.user# "
				  + "  and BITAND(i.property,to_number('00001000','XXXXXXXX'))=0"
				  + "    AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
				  + "  AND i.bo# = c.obj# "
				  + "   AND i.bo# = icd.bo#   "
				  + "AND icd.obj# = i.obj#   "
				  + "AND icd.intcol# = c.intcol#   "
				  + "AND dc.obj# = c.obj# "
				  + "   AND dc.intcol# = c.intcol# "
				  + "  AND dt.obj# = c.obj#   "
				  + "AND NVL(dt.convert_method, 0) != 3    "
				  + "AND (   "
				  + "bitand(c.property,to_number('00800000','XXXXXXXX'))!=0         "
				  + "OR (dt.convert_method in (2,5,6,7)            "
				  + "AND dc.scheduled_no_conversion = 0            "
				  + "AND (   dc.scheduled_type# IS NOT NULL"
				  + "                  OR (dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0"
				  + "                      AND bitand(i.property,to_number('00000001','XXXXXXXX'))!=0)"
				  + "                 )))";

	/**
	 * The mask 00001010 hex is 4112, which is 0x1000 + 0x0010. Because 0x0010 is the bit the
	 * functional-index queries require to be set, those indexes are excluded here. The scheduled_*
	 * counts are wrapped in NVL, but the four plain counts are not. A NULL in any of the plain
	 * counts makes the sum NULL and drops the row.
	 */
	public final static String DROP_NON_FUNCTIONAL_INDEXES_SQL =
	      "SELECT distinct i.obj#, io.flags OBJFLAG,  'DROP INDEX "
				  + "\""
				  + "'||iu.name||'"
				  + "\""
				  + "."
				  + "\""
				  + "'||io.name||'"
				  + "\""
				  + "' SQL, i.bo# TABLEID  FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.icol$ ic, system.dum$columns dc, system.dum$tables dt "
				  + "WHERE BITAND(i.property,to_number('00001010','XXXXXXXX'))=0  "
				  + "  AND BITAND(i.property,to_number('00000001','XXXXXXXX'))!=0   "
				  + "AND i.type# != 9   "
				  + "AND (i.type# <> 2 or bitand(i.property, 1024)=0)   "
				  + "AND i.obj# = io.obj#   " + "AND iu.user# = io.owner#   " + "AND i.bo# = ic.bo#   " + "AND ic.obj# = i.obj# "
				  + "  AND i.bo# = dc.obj# and dc.intcol# = ic.intcol# AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + "
				  + "NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 "
				  + "   AND dc.obj# = dt.obj# " + "  AND dt.convert_method in (5,6,7)";

	/**
	 * Only columns whose scheduled type equals their current type are picked, so this changes the
	 * length and never the type. Type 1 stays VARCHAR2. Any other type becomes CHAR, or VARCHAR2
	 * when scheduled_property has bit 8388608 set (0x00800000, the same bit the index queries test
	 * on c.property). LENGTH_PLACEHOLDER is left as literal text; the LENGTH column carries
	 * dc.scheduled_byte_length so it can be put in before the statement runs.
	 */
	public final static String LENGTHEN_COLUMN_SQL =
	      "select o.obj# TABLEID, c.intcol#, c.type#, dc.scheduled_byte_length LENGTH, o.flags OBJFLAG, u.name USERNAME,"
				  + "'ALTER TABLE "
				  + "\""
				  + "'||u.name||'"
				  + "\""
				  + ".\""
				  + "'||o.name||'"
				  + "\""
				  + " MODIFY(\""
				  + "'||c.name||'"
				  + "\""
				  + " '||decode(c.type#"
				  + ",1,'VARCHAR2', "
				  + "decode(bitand(dc.scheduled_property,8388608),0,'CHAR', "
				  + "'VARCHAR2'))||'(LENGTH_PLACEHOLDER BYTE))' SQL  "
				  + "from sys.obj$ o, sys.tab$ t, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt where "
				  + "dc.obj# = o.obj#   and o.owner# = u.user#   "
				  + "and o.obj# = t.obj#   and bitand(t.property, to_number('00002001', '0XXXXXXX')) = 0   "
				  + "and o.obj# = c.obj#   and dc.intcol# = c.intcol#   "
				  + "and bitand(c.property, 1) = 0   "
				  + "and dc.scheduled_type# in (1,96)   "
				  + "and dc.scheduled_type# = c.type#   "
				  + "and dc.obj# = dt.obj#   "
				  + "and dt.convert_method in (2,5,6,7)";

	// Columns of typed tables are lengthened through the attribute of their object type
	public final static String LENGTHEN_COLUMN_IN_TYPED_TABLE_SQL =
	      "select o.obj# TABLEID, c.intcol#, c.type#, dc.scheduled_byte_length LENGTH, o.flags OBJFLAG, u.name USERNAME,"
				  + "'ALTER TYPE "
				  + "\""
				  + "'||u.name||'"
				  + "\""
				  + ".\""
				  + "'||o.name||'"
				  + "\""
				  + " MODIFY ATTRIBUTE (\""
				  + "'||c.name||'"
				  + "\""
				  + " '||decode(c.type#,1,'VARCHAR2',"
				  + "decode(bitand(dc.scheduled_property, 8388608), 0, 'CHAR','VARCHAR2')) ||'('|| decode("
				  + "dc.SCHEDULED_TYPE#,0, dc.scheduled_byte_length, dc.scheduled_char_length)||decode(dc.SCHEDULED_TYPE#,0, '', ' CHAR') ||')) cascade including table data'   SQL  from sys.obj$ o, "
				  + "sys.dependency$ d, sys.user$ u, sys.col$ c, system.dum$columns dc, system.dum$tables dt "
				  + "where o.obj# = d.p_obj# "
				  + "  and dt.dictionary = 0 "
				  + "  and d.d_obj# = c.obj# "
				  + "  and d.order# = 1 "
				  + "  and dc.obj# = d.d_obj# "
				  + "  and u.user# = o.owner#   "
				  + "and c.intcol# = dc.intcol# "
				  + "  and dc.obj# = dt.obj#   "
				  + "and d.d_obj# = dc.obj#   "
				  + "and o.type# = 13  "
				  + "  and dc.scheduled_type# in (1, 96)  "
				  + "  and dc.scheduled_type# = c.type# " + "  and dt.convert_method in (2,5,6,7)";

	// CHAR to VARCHAR2

	public final static String MIGRATE_CHAR_TO_VARCHAR2_SQL =
	   "select o.obj# TABLEID, c.intcol#, c.type#, dc.scheduled_byte_length LENGTH, o.flags OBJFLAG, u.name USERNAME,"
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " MODIFY(\""
				+ "'||c.name||'"
				+ "\""
				+ " "
				+ "VARCHAR2"
				+

				"(LENGTH_PLACEHOLDER BYTE))' SQL  from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt, sys.tab$ t where"
				+

				" dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   "
				+ "and dc.intcol# = c.intcol#   "
				+ "and c.type# = 96   and dc.scheduled_type# = 1   and dc.obj# = dt.obj#  "
				+ " and dt.convert_method in (2,5,6,7)   "
				+ "and t.obj# = o.obj#  "
				+ " and bitand(t.property, to_number('01', '0x')) = 0";

	// CHAR or VARCHAR2 to CLOB: add a new CLOB column, copy the data, set the old column unused and
	// rename the new column to the old name
	public final static String MIGRATE_CHAR_OR_VARCHAR2_TO_CLOB_SQL =
	   "select o.obj# TABLEID, c.intcol#, c.name, 'DUM$'||SUBSTRB(c.name,1,15)||'$'||c.intcol# new_name, o.flags OBJFLAG, "
				+ "'ALTER TABLE "

				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " ADD(\""
				+ "DUM$"
				+ "'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'" + "\"" + " CLOB)'" + "      || DECODE(CLOB_STORAGE_CLAUSE, NULL,'', ' LOB ("
				+ "DUM$"
				+ "'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'" + ") ')||NVL(CLOB_STORAGE_CLAUSE, '') "
				+ "SQLTEXT1,"

				+ "'UPDATE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " SET " + "\"" + "DUM$" + "'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'" + "\"" + "=" + "\"" + "'||c.name||'" + "\"" + "'"
				+ " SQLTEXT2,"
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " SET UNUSED(" + "\"" + "'||c.name||'" + "\"" + ")'" + " SQLTEXT3,"
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " RENAME COLUMN "
				+ "\""
				+ "DUM$"
				+ "'||SUBSTRB(c.name,1,15)||'$'||c.intcol#||'" + "\"" + " TO " + "\"" + "'||c.name||'" + "\""

				+ "'"

				+ " SQLTEXT4  from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt where dc.obj# = o.obj#   and o.owner# = u.user#"
				+ "   and o.obj# = c.obj#   and dc.intcol# = c.intcol#"
				+ "   and c.type# in (1,96)"
				+ "   and dc.scheduled_type# = 112   and dc.obj# = dt.obj#   and dt.convert_method in (2,5,6,7)";

	/**
	 * This picks the same source columns as MIGRATE_CHAR_OR_VARCHAR2_TO_CLOB_SQL, limited to those
	 * with column property bit 32 set.
	 */
	public final static String ALTER_COLUMN_TO_INVISIBLE_SQL =
	   "select o.obj# TABLEID, c.intcol#, c.name, o.flags OBJFLAG,  "
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " MODIFY(\""
				+ "'||c.name||'"
				+ "\""
				+ " INVISIBLE)' SQLTEXT  from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt where dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   and dc.intcol# = c.intcol#   and bitand(c.property,32) > 0   and c.type# in (1,96)   and dc.scheduled_type# = 112   and dc.obj# = dt.obj#   and dt.convert_method in (2,5,6,7)";

	/**
	 * This is a format template whose three %s are filled in this order: the new column name, the
	 * table obj#, and the old intcol#. SET expressions read the row as it was before the update,
	 * so old_intcol# keeps the previous intcol#. If no column has that name, intcol# becomes NULL.
	 */
	public final static String UPDATE_COLID_CHAR_TO_CLOB = "UPDATE system.dum$columns dc SET dc.old_intcol#=dc.intcol#, dc.intcol# =" + " (SELECT "
	      + "c.intcol# FROM sys.col$ c WHERE c.obj#= dc.obj# AND c.name='%s') "
				+ " WHERE dc.obj#=%s AND dc.intcol#=%s";

	/**
	 * The %s values are the new table name, then the old obj#. The new object must have the same
	 * owner and type as the old one. The old id is kept in old_obj# so that column rows can later
	 * be moved to the new table.
	 */
	public final static String UPDATE_NEW_TABID_TO_REPOSITORY = "  UPDATE system.dum$tables dt SET dt.old_obj# =dt.obj#, dt.obj# = "
	      + "(SELECT o_new.obj# FROM sys.obj$ o_old, sys.obj$ o_new WHERE o_old.obj# = dt.obj# "
				+ "AND o_new.name ='%s' AND o_old.owner# = o_new.owner# AND o_old.type# = o_new.type#) WHERE dt.obj# = %s;";

	/**
	 * The single %s is the table's old obj#. Because SET reads pre-update values, both the intcol#
	 * lookup and the obj# lookup still see the old dc.obj#. The new column is matched to the old
	 * one by name. The lookup goes through dt.old_obj#, so this must run after
	 * UPDATE_NEW_TABID_TO_REPOSITORY has set that value.
	 */
	public final static String UPDATE_NEW_COLID_TO_REPOSITORY = "  UPDATE system.dum$columns dc SET dc.old_intcol# = dc.intcol#, dc.intcol# = "
	      + "(SELECT c_new.intcol# FROM sys.col$ c_old, sys.col$ c_new "
				+ "WHERE c_old.intcol# = dc.intcol# AND c_old.name = c_new.name AND c_old.obj# = dc.obj# "
				+ "AND c_new.obj# = (SELECT dt.obj# FROM system.dum$tables dt WHERE dt.old_obj# = c_old.obj#)), "
				+ "dc.obj#=(SELECT dt.obj# FROM system.dum$tables dt WHERE dt.old_obj# = dc.obj#)"
				+ "WHERE dc.obj# = %s;";

	// LONG to CLOB
	public final static String MIGRATE_LONG_TO_CLOB_SQL =
	   "select o.obj# TABLEID, c.intcol#, o.flags OBJFLAG, "
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " MODIFY(\""
				+ "'||c.name||'"
				+ "\""
				+ " CLOB)' SQL  from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc where "
				+ "dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   "
				+ "and dc.intcol# = c.intcol#   and c.type# = 8   and dc.scheduled_type# = 112";

	// CHAR or VARCHAR2 to RAW
	public final static String MIGRATE_CHAR_OR_VARCHAR2_TO_RAW_SQL =
	   "select o.obj# TABLEID, c.intcol#, dc.scheduled_byte_length length, o.flags OBJFLAG, "
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||   '"
				+ "\""
				+ " MODIFY(\""
				+ "'||c.name||'"
				+ "\""
				+ " RAW('||dc.scheduled_byte_length||'))' SQL  from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc, system.dum$tables dt where "
				+ "dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   "
				+ "and dc.intcol# = c.intcol#   and c.type# in (1,96)  "
				+ " and dc.scheduled_type# = 23   "
				+ "and dc.obj# = dt.obj#   "
				+ "and dt.convert_method in (2,5,6,7)";

	// LONG to LONG RAW
	public final static String MIGRATE_LONG_TO_LONG_RAW_SQL =
	   "select o.obj# TABLEID, c.intcol#, o.flags OBJFLAG,  "
				+ "'ALTER TABLE "
				+ "\""
				+ "'||u.name||'"
				+ "\""
				+ ".\""
				+ "'||o.name||'"
				+ "\""
				+ " MODIFY(\""
				+ "'||c.name||'"
				+ "\""
				+ " LONG RAW)' SQL  from sys.obj$ o, sys.col$ c, sys.user$ u, system.dum$columns dc where "
				+ "dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   "
				+ "and dc.intcol# = c.intcol#   and c.type# = 8   and dc.scheduled_type# = 24";
}
