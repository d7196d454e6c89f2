/*
 * Forwards every prepared-statement call to the driver statement given to the constructor.
 * Parameters are bound by 1-based index, and the statement is then run through executeQuery,
 * executeUpdate, executeLargeUpdate or execute. Bindings stay until clearParameters runs or a new
 * value replaces them. Only executeQuery's result set is handed to wrap before it is returned;
 * metadata, counts and SQLExceptions all come straight from the driver.
 */
package oracle.jcr.impl.sql;

import java.sql.SQLException;

/**
 * JDBC PreparedStatement implementation class that delegates to a wrapped preparedStatement.
 */
public class PreparedStatement extends Statement implements java.sql.PreparedStatement
{
  /**
   * The wrapped driver statement, the same object the base class holds.
   */
  private final java.sql.PreparedStatement m_PreparedStatement;

  /**
   * Creates a new preparedStatement.
   * @param statement a preparedStatement
   */
  public PreparedStatement(final java.sql.PreparedStatement statement)
  {
    // super must run first. The base class gets the same driver object, so inherited Statement
    // methods and the methods here share its state.
    super(statement);
    // The narrower type lets the methods below reach prepared-statement calls without a cast.
    m_PreparedStatement = statement;
  }

  public java.sql.ResultSet executeQuery() throws SQLException
  {
    // The driver's result set goes through wrap, so callers get what wrap returns rather than the
    // driver's object.
    return (wrap(m_PreparedStatement.executeQuery()));
  }

  public int executeUpdate() throws SQLException
  {
    // Returns the driver's row count, or 0 for statements that return nothing, such as DDL.
    return (m_PreparedStatement.executeUpdate());
  }

  public void setNull(final int parameterIndex, final int sqlType) throws SQLException
  {
    // Binds SQL NULL, with sqlType as a java.sql.Types code; index 1 is the first question mark of
    // the SQL text.
    m_PreparedStatement.setNull(parameterIndex, sqlType);
  }

  public void setBoolean(final int parameterIndex, final boolean x) throws SQLException
  {
    m_PreparedStatement.setBoolean(parameterIndex, x);
  }

  public void setByte(final int parameterIndex, final byte x) throws SQLException
  {
    m_PreparedStatement.setByte(parameterIndex, x);
  }

  public void setShort(final int parameterIndex, final short x) throws SQLException
  {
    m_PreparedStatement.setShort(parameterIndex, x);
  }

  public void setInt(final int parameterIndex, final int x) throws SQLException
  {
    m_PreparedStatement.setInt(parameterIndex, x);
  }

  public void setLong(final int parameterIndex, final long x) throws SQLException
  {
    m_PreparedStatement.setLong(parameterIndex, x);
  }

  public void setFloat(final int parameterIndex, final float x) throws SQLException
  {
    m_PreparedStatement.setFloat(parameterIndex, x);
  }

  public void setDouble(final int parameterIndex, final double x) throws SQLException
  {
    m_PreparedStatement.setDouble(parameterIndex, x);
  }

  public void setBigDecimal(final int parameterIndex, final java.math.BigDecimal x) throws SQLException
  {
    m_PreparedStatement.setBigDecimal(parameterIndex, x);
  }

  /**
   * The driver sends the string as VARCHAR or LONGVARCHAR, chosen by its length and the driver's
   * limits.
   */
  public void setString(final int parameterIndex, final String x) throws SQLException
  {
    m_PreparedStatement.setString(parameterIndex, x);
  }

  public void setBytes(final int parameterIndex, final byte[] x) throws SQLException
  {
    m_PreparedStatement.setBytes(parameterIndex, x);
  }

  public void setDate(final int parameterIndex, final java.sql.Date x) throws SQLException
  {
    m_PreparedStatement.setDate(parameterIndex, x);
  }

  public void setTime(final int parameterIndex, final java.sql.Time x) throws SQLException
  {
    m_PreparedStatement.setTime(parameterIndex, x);
  }

  public void setTimestamp(final int parameterIndex, final java.sql.Timestamp x) throws SQLException
  {
    m_PreparedStatement.setTimestamp(parameterIndex, x);
  }

  /**
   * The int length says how many bytes to read from the stream; the long and no-length overloads
   * below do the same for larger or unknown lengths.
   */
  public void setAsciiStream(final int parameterIndex, final java.io.InputStream x, final int length) throws SQLException
  {
    m_PreparedStatement.setAsciiStream(parameterIndex, x, length);
  }

  /**
   * Here too, length counts bytes of the stream.
   */
  public void setUnicodeStream(final int parameterIndex, final java.io.InputStream x, final int length) throws SQLException
  {
    m_PreparedStatement.setUnicodeStream(parameterIndex, x, length);
  }

  public void setBinaryStream(final int parameterIndex, final java.io.InputStream x, final int length) throws SQLException
  {
    m_PreparedStatement.setBinaryStream(parameterIndex, x, length);
  }

  /**
   * Drops every current binding at once; without this call, values bound for one execution remain
   * for the next.
   */
  public void clearParameters() throws SQLException
  {
    m_PreparedStatement.clearParameters();
  }

  public void setObject(final int parameterIndex, final Object x, final int targetSqlType) throws SQLException
  {
    m_PreparedStatement.setObject(parameterIndex, x, targetSqlType);
  }

  /**
   * Without a target type the driver picks the SQL type from x's Java class, such as INTEGER for
   * an Integer.
   */
  public void setObject(final int parameterIndex, final Object x) throws SQLException
  {
    m_PreparedStatement.setObject(parameterIndex, x);
  }

  /**
   * Returns true when the first result is a result set, which is then read through getResultSet
   * rather than returned here.
   */
  public boolean execute() throws SQLException
  {
    return (m_PreparedStatement.execute());
  }

  /**
   * Adds the current bindings as one batch entry, and the batch later runs through executeBatch.
   */
  public void addBatch() throws SQLException
  {
    m_PreparedStatement.addBatch();
  }

  /**
   * Here length counts characters of the reader, not bytes.
   */
  public void setCharacterStream(final int parameterIndex, final java.io.Reader reader, final int length) throws SQLException
  {
    m_PreparedStatement.setCharacterStream(parameterIndex, reader, length);
  }

  public void setRef(final int parameterIndex, final java.sql.Ref x) throws SQLException
  {
    m_PreparedStatement.setRef(parameterIndex, x);
  }

  public void setBlob(final int parameterIndex, final java.sql.Blob x) throws SQLException
  {
    m_PreparedStatement.setBlob(parameterIndex, x);
  }

  public void setClob(final int parameterIndex, final java.sql.Clob x) throws SQLException
  {
    m_PreparedStatement.setClob(parameterIndex, x);
  }

  public void setArray(final int parameterIndex, final java.sql.Array x) throws SQLException
  {
    m_PreparedStatement.setArray(parameterIndex, x);
  }

  /**
   * Returns the driver's metadata object directly, not through wrap. It may be null when the
   * driver cannot describe the result before execution.
   */
  public java.sql.ResultSetMetaData getMetaData() throws SQLException
  {
    return (m_PreparedStatement.getMetaData());
  }

  /**
   * The calendar supplies the time zone used to store the value; without one, the JVM's default
   * zone applies.
   */
  public void setDate(final int parameterIndex, final java.sql.Date x, final java.util.Calendar cal) throws SQLException
  {
    m_PreparedStatement.setDate(parameterIndex, x, cal);
  }

  public void setTime(final int parameterIndex, final java.sql.Time x, final java.util.Calendar cal) throws SQLException
  {
    m_PreparedStatement.setTime(parameterIndex, x, cal);
  }

  public void setTimestamp(final int parameterIndex, final java.sql.Timestamp x, final java.util.Calendar cal) throws SQLException
  {
    m_PreparedStatement.setTimestamp(parameterIndex, x, cal);
  }

  /**
   * For a NULL of a user-defined or REF type, typeName names that SQL type.
   */
  public void setNull(final int parameterIndex, final int sqlType, final String typeName) throws SQLException
  {
    m_PreparedStatement.setNull(parameterIndex, sqlType, typeName);
  }

  /**
   * Binds a DATALINK value from a java.net.URL.
   */
  public void setURL(final int parameterIndex, final java.net.URL x) throws SQLException
  {
    m_PreparedStatement.setURL(parameterIndex, x);
  }

  /**
   * Describes the parameter markers, such as their count and SQL types, as the driver reports
   * them.
   */
  public java.sql.ParameterMetaData getParameterMetaData() throws SQLException
  {
    return (m_PreparedStatement.getParameterMetaData());
  }

  public void setRowId(final int parameterIndex, final java.sql.RowId x) throws SQLException
  {
    m_PreparedStatement.setRowId(parameterIndex, x);
  }

  /**
   * Sends the string as national character data, converted by the driver.
   */
  public void setNString(final int parameterIndex, final String value) throws SQLException
  {
    m_PreparedStatement.setNString(parameterIndex, value);
  }

  public void setNCharacterStream(final int parameterIndex, final java.io.Reader value, final long length) throws SQLException
  {
    m_PreparedStatement.setNCharacterStream(parameterIndex, value, length);
  }

  public void setNClob(final int parameterIndex, final java.sql.NClob value) throws SQLException
  {
    m_PreparedStatement.setNClob(parameterIndex, value);
  }

  /**
   * The driver builds the CLOB from length characters of the reader.
   */
  public void setClob(final int parameterIndex, final java.io.Reader reader, final long length) throws SQLException
  {
    m_PreparedStatement.setClob(parameterIndex, reader, length);
  }

  public void setBlob(final int parameterIndex, final java.io.InputStream inputStream, final long length) throws SQLException
  {
    m_PreparedStatement.setBlob(parameterIndex, inputStream, length);
  }

  public void setNClob(final int parameterIndex, final java.io.Reader reader, final long length) throws SQLException
  {
    m_PreparedStatement.setNClob(parameterIndex, reader, length);
  }

  public void setSQLXML(final int parameterIndex, final java.sql.SQLXML xmlObject) throws SQLException
  {
    m_PreparedStatement.setSQLXML(parameterIndex, xmlObject);
  }

  /**
   * For DECIMAL or NUMERIC, scaleOrLength is the number of digits after the point; for a stream or
   * reader it is the length of the data.
   */
  public void setObject(final int parameterIndex, final Object x, final int targetSqlType, final int scaleOrLength) throws SQLException
  {
    m_PreparedStatement.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
  }

  public void setAsciiStream(final int parameterIndex, final java.io.InputStream x, final long length) throws SQLException
  {
    m_PreparedStatement.setAsciiStream(parameterIndex, x, length);
  }

  public void setBinaryStream(final int parameterIndex, final java.io.InputStream x, final long length) throws SQLException
  {
    m_PreparedStatement.setBinaryStream(parameterIndex, x, length);
  }

  public void setCharacterStream(final int parameterIndex, final java.io.Reader reader, final long length) throws SQLException
  {
    m_PreparedStatement.setCharacterStream(parameterIndex, reader, length);
  }

  /**
   * Forms without a length read the stream until it ends.
   */
  public void setAsciiStream(final int parameterIndex, final java.io.InputStream x) throws SQLException
  {
    m_PreparedStatement.setAsciiStream(parameterIndex, x);
  }

  public void setBinaryStream(final int parameterIndex, final java.io.InputStream x) throws SQLException
  {
    m_PreparedStatement.setBinaryStream(parameterIndex, x);
  }

  public void setCharacterStream(final int parameterIndex, final java.io.Reader reader) throws SQLException
  {
    m_PreparedStatement.setCharacterStream(parameterIndex, reader);
  }

  public void setNCharacterStream(final int parameterIndex, final java.io.Reader value) throws SQLException
  {
    m_PreparedStatement.setNCharacterStream(parameterIndex, value);
  }

  public void setClob(final int parameterIndex, final java.io.Reader reader) throws SQLException
  {
    m_PreparedStatement.setClob(parameterIndex, reader);
  }

  public void setBlob(final int parameterIndex, final java.io.InputStream inputStream) throws SQLException
  {
    m_PreparedStatement.setBlob(parameterIndex, inputStream);
  }

  public void setNClob(final int parameterIndex, final java.io.Reader reader) throws SQLException
  {
    m_PreparedStatement.setNClob(parameterIndex, reader);
  }

  /**
   * The SQLType forms take a type object, such as a JDBCType constant, in place of an int code.
   */
  public void setObject(final int parameterIndex, final Object x, final java.sql.SQLType targetSqlType, final int scaleOrLength) throws SQLException
  {
    m_PreparedStatement.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
  }

  public void setObject(final int parameterIndex, final Object x, final java.sql.SQLType targetSqlType) throws SQLException
  {
    m_PreparedStatement.setObject(parameterIndex, x, targetSqlType);
  }

  /**
   * Same as executeUpdate, but the count is a long, for counts that may exceed Integer.MAX_VALUE.
   */
  public long executeLargeUpdate() throws SQLException
  {
    return (m_PreparedStatement.executeLargeUpdate());
  }
}
