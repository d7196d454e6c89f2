/*
 * Request to add a table's capture or apply rules, carrying each argument of
 * dbms_streams_adm.add_table_rules in a package-visible field. The constructor sets every field
 * once, and no member shown here reads or changes them afterwards.
 */
package oracle.AQ.xml;

/**
 * Adds the capture or apply rules of a table (dbms_streams_adm.add_table_rules).
 */
public class StreamsAddTableRulesRequest extends AQxmlDDLRequest
{
  String table_name;
  String streams_type;
  String streams_name;
  String queue_name;
  /**
   * The three flags and inclusion_rule are Boolean objects rather than primitives, so each may be
   * null as well as true or false.
   */
  Boolean include_dml;
  Boolean include_ddl;
  Boolean include_tagged_lcr;
  String source_db_name;
  Boolean inclusion_rule;

  public StreamsAddTableRulesRequest(String table_name, String streams_type, String streams_name,
                                     String queue_name, Boolean include_dml, Boolean include_ddl,
                                     Boolean include_tagged_lcr, String source_db_name,
                                     Boolean inclusion_rule)
  {
    this.table_name = table_name;
    this.streams_type = streams_type;
    this.streams_name = streams_name;
    this.queue_name = queue_name;
    this.include_dml = include_dml;
    this.include_ddl = include_ddl;
    this.include_tagged_lcr = include_tagged_lcr;
    this.source_db_name = source_db_name;
    this.inclusion_rule = inclusion_rule;
  }
}
