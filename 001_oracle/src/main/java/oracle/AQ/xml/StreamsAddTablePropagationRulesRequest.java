/*
 * Holds the arguments for adding a table's propagation rules and stores each one exactly as given.
 * The Boolean fields are objects, so each can be null as well as true or false. As an
 * AQxmlDDLRequest it is neither an enqueue nor a receive request, so the session manager maps it
 * as OTHER.
 */
package oracle.AQ.xml;

/**
 * Adds the propagation rules of a table from a source queue to a destination queue
 * (dbms_streams_adm.add_table_propagation_rules).
 */
public class StreamsAddTablePropagationRulesRequest extends AQxmlDDLRequest
{
  String table_name;
  String streams_name;
  String src_queue_name;
  String dest_queue_name;
  Boolean include_dml;
  Boolean include_ddl;
  Boolean include_tagged_lcr;
  String source_db_name;
  Boolean inclusion_rule;

  /**
   * No argument is validated; nulls are kept as they are, and the order of the parameters must
   * match the fields assigned.
   */
  public StreamsAddTablePropagationRulesRequest(String table_name, String streams_name,
                                                String src_queue_name, String dest_queue_name,
                                                Boolean include_dml, Boolean include_ddl,
                                                Boolean include_tagged_lcr, String source_db_name,
                                                Boolean inclusion_rule)
  {
    this.table_name = table_name;
    this.streams_name = streams_name;
    this.src_queue_name = src_queue_name;
    this.dest_queue_name = dest_queue_name;
    this.include_dml = include_dml;
    this.include_ddl = include_ddl;
    this.include_tagged_lcr = include_tagged_lcr;
    this.source_db_name = source_db_name;
    this.inclusion_rule = inclusion_rule;
  }
}
