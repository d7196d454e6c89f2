/*
 * Response that carries the names of the DML and DDL rules an add-table-rules call made. The
 * no-argument constructor leaves both names null until the package-visible setters fill them;
 * other code can only read them.
 */
package oracle.AQ.xml;

/**
 * Response to an add-table-rules request: the names of the DML and DDL rules made.
 */
public class StreamsAddTableRulesResponse extends AQxmlServerResponse
{
  String dml_rule_name;
  String ddl_rule_name;

  public StreamsAddTableRulesResponse()
  {
  }

  public StreamsAddTableRulesResponse(String dml_rule_name, String ddl_rule_name)
  {
    this.dml_rule_name = dml_rule_name;
    this.ddl_rule_name = ddl_rule_name;
  }

  public String getDmlRuleName()
  {
    return dml_rule_name;
  }

  void setDmlRuleName(String name)
  {
    dml_rule_name = name;
  }

  public String getDdlRuleName()
  {
    return ddl_rule_name;
  }

  void setDdlRuleName(String name)
  {
    ddl_rule_name = name;
  }
}
