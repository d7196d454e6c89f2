package oracle.jcr.impl.sql;

import java.sql.SQLException;

/**
 * JDBC Statement implementation class that delegates to a wrapped statement. The result sets it
 * hands out are wrapped in this package's ResultSet, like the statements that ResultSet hands out.
 */
public class Statement implements java.sql.Statement
{
  /**
   * The wrapped driver statement; checked in the constructor, so it is never null.
   */
  private final java.sql.Statement m_Statement;

  /**
   * Creates a new statement.
   * @param statement a statement
   */
  public Statement(final java.sql.Statement statement)
  {
    super();
    if (statement == null)
      throw (new NullPointerException("statement"));
    m_Statement = statement;
  }

  /**
   * Wraps a driver result set in this package's ResultSet; null stays null.
   */
  static java.sql.ResultSet wrap(final java.sql.ResultSet resultSet)
  {
    return ((resultSet == null) ? null : new ResultSet(resultSet));
  }

  @Override
  public String toString()
  {
    return (m_Statement.toString());
  }

  @Override
  public int hashCode()
  {
    return (m_Statement.hashCode());
  }

  @Override
  public boolean equals(final Object obj)
  {
    return ((obj != null) && (obj instanceof Statement) &&
            (m_Statement.equals(((Statement)obj).m_Statement)));
  }

  public java.sql.ResultSet executeQuery(final String arg0) throws SQLException
  {
    return (wrap(m_Statement.executeQuery(arg0)));
  }

  public int executeUpdate(final String arg0) throws SQLException
  {
    return (m_Statement.executeUpdate(arg0));
  }

  public void close() throws SQLException
  {
    m_Statement.close();
  }

  public int getMaxFieldSize() throws SQLException
  {
    return (m_Statement.getMaxFieldSize());
  }

  public void setMaxFieldSize(final int arg0) throws SQLException
  {
    m_Statement.setMaxFieldSize(arg0);
  }

  public int getMaxRows() throws SQLException
  {
    return (m_Statement.getMaxRows());
  }

  public void setMaxRows(final int arg0) throws SQLException
  {
    m_Statement.setMaxRows(arg0);
  }

  public void setEscapeProcessing(final boolean arg0) throws SQLException
  {
    m_Statement.setEscapeProcessing(arg0);
  }

  public int getQueryTimeout() throws SQLException
  {
    return (m_Statement.getQueryTimeout());
  }

  public void setQueryTimeout(final int arg0) throws SQLException
  {
    m_Statement.setQueryTimeout(arg0);
  }

  public void cancel() throws SQLException
  {
    m_Statement.cancel();
  }

  public java.sql.SQLWarning getWarnings() throws SQLException
  {
    return (m_Statement.getWarnings());
  }

  public void clearWarnings() throws SQLException
  {
    m_Statement.clearWarnings();
  }

  public void setCursorName(final String arg0) throws SQLException
  {
    m_Statement.setCursorName(arg0);
  }

  public boolean execute(final String arg0) throws SQLException
  {
    return (m_Statement.execute(arg0));
  }

  public java.sql.ResultSet getResultSet() throws SQLException
  {
    return (wrap(m_Statement.getResultSet()));
  }

  public int getUpdateCount() throws SQLException
  {
    return (m_Statement.getUpdateCount());
  }

  public boolean getMoreResults() throws SQLException
  {
    return (m_Statement.getMoreResults());
  }

  public void setFetchDirection(final int arg0) throws SQLException
  {
    m_Statement.setFetchDirection(arg0);
  }

  public int getFetchDirection() throws SQLException
  {
    return (m_Statement.getFetchDirection());
  }

  public void setFetchSize(final int arg0) throws SQLException
  {
    m_Statement.setFetchSize(arg0);
  }

  public int getFetchSize() throws SQLException
  {
    return (m_Statement.getFetchSize());
  }

  public int getResultSetConcurrency() throws SQLException
  {
    return (m_Statement.getResultSetConcurrency());
  }

  public int getResultSetType() throws SQLException
  {
    return (m_Statement.getResultSetType());
  }

  public void addBatch(final String arg0) throws SQLException
  {
    m_Statement.addBatch(arg0);
  }

  public void clearBatch() throws SQLException
  {
    m_Statement.clearBatch();
  }

  public int[] executeBatch() throws SQLException
  {
    return (m_Statement.executeBatch());
  }

  public java.sql.Connection getConnection() throws SQLException
  {
    return (m_Statement.getConnection());
  }

  public boolean getMoreResults(final int arg0) throws SQLException
  {
    return (m_Statement.getMoreResults(arg0));
  }

  public java.sql.ResultSet getGeneratedKeys() throws SQLException
  {
    return (wrap(m_Statement.getGeneratedKeys()));
  }

  public int executeUpdate(final String arg0, final int arg1) throws SQLException
  {
    return (m_Statement.executeUpdate(arg0, arg1));
  }

  public int executeUpdate(final String arg0, final int[] arg1) throws SQLException
  {
    return (m_Statement.executeUpdate(arg0, arg1));
  }

  public int executeUpdate(final String arg0, final String[] arg1) throws SQLException
  {
    return (m_Statement.executeUpdate(arg0, arg1));
  }

  public boolean execute(final String arg0, final int arg1) throws SQLException
  {
    return (m_Statement.execute(arg0, arg1));
  }

  public boolean execute(final String arg0, final int[] arg1) throws SQLException
  {
    return (m_Statement.execute(arg0, arg1));
  }

  public boolean execute(final String arg0, final String[] arg1) throws SQLException
  {
    return (m_Statement.execute(arg0, arg1));
  }

  public int getResultSetHoldability() throws SQLException
  {
    return (m_Statement.getResultSetHoldability());
  }

  public boolean isClosed() throws SQLException
  {
    return (m_Statement.isClosed());
  }

  public void setPoolable(final boolean arg0) throws SQLException
  {
    m_Statement.setPoolable(arg0);
  }

  public boolean isPoolable() throws SQLException
  {
    return (m_Statement.isPoolable());
  }

  public void closeOnCompletion() throws SQLException
  {
    m_Statement.closeOnCompletion();
  }

  public boolean isCloseOnCompletion() throws SQLException
  {
    return (m_Statement.isCloseOnCompletion());
  }

  public long getLargeUpdateCount() throws SQLException
  {
    return (m_Statement.getLargeUpdateCount());
  }

  public void setLargeMaxRows(final long arg0) throws SQLException
  {
    m_Statement.setLargeMaxRows(arg0);
  }

  public long getLargeMaxRows() throws SQLException
  {
    return (m_Statement.getLargeMaxRows());
  }

  public long[] executeLargeBatch() throws SQLException
  {
    return (m_Statement.executeLargeBatch());
  }

  public long executeLargeUpdate(final String arg0) throws SQLException
  {
    return (m_Statement.executeLargeUpdate(arg0));
  }

  public long executeLargeUpdate(final String arg0, final int arg1) throws SQLException
  {
    return (m_Statement.executeLargeUpdate(arg0, arg1));
  }

  public long executeLargeUpdate(final String arg0, final int[] arg1) throws SQLException
  {
    return (m_Statement.executeLargeUpdate(arg0, arg1));
  }

  public long executeLargeUpdate(final String arg0, final String[] arg1) throws SQLException
  {
    return (m_Statement.executeLargeUpdate(arg0, arg1));
  }

  public String enquoteLiteral(final String arg0) throws SQLException
  {
    return (m_Statement.enquoteLiteral(arg0));
  }

  public String enquoteIdentifier(final String arg0, final boolean arg1) throws SQLException
  {
    return (m_Statement.enquoteIdentifier(arg0, arg1));
  }

  public boolean isSimpleIdentifier(final String arg0) throws SQLException
  {
    return (m_Statement.isSimpleIdentifier(arg0));
  }

  public String enquoteNCharLiteral(final String arg0) throws SQLException
  {
    return (m_Statement.enquoteNCharLiteral(arg0));
  }

  public <T> T unwrap(final Class<T> arg0) throws SQLException
  {
    return (m_Statement.unwrap(arg0));
  }

  public boolean isWrapperFor(final Class<?> arg0) throws SQLException
  {
    return (m_Statement.isWrapperFor(arg0));
  }
}
