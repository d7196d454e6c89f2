/*
 * Splits a connection string of the form user/password@server into its parts, keeping the default
 * user and password when no part is found.
 */
package oracle.jaccelerator;

/**
 * User name, password and database name parsed from a JDBC connection string.
 */
class ConnectionString
{
  String	user = "scott";
  String	password = "tiger";
  String	connectionString = "scott/tiger";
  String	db_suffix = "";
  String	server = "";

  ConnectionString init (String string)
  {
    connectionString = string;
    user = string;
    // Only a positive index splits, so a leading '@' stays in user; db_suffix keeps the '@' while
    // server drops it, e.g. "a/b@db" gives "@db" and "db".
    int at_sign = user.indexOf('@');
    if (at_sign > 0)
    {
      db_suffix = user.substring(at_sign);
      server = user.substring(at_sign+1);
      user = user.substring(0, at_sign);
    }
    int slash = user.indexOf('/');
    if (slash > 0)
    {
      password = user.substring(slash+1);
      user = user.substring(0, slash);
    }
    return this;
  }
}
