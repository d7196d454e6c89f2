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
    super(statement);
    m_PreparedStatement = statement;
  }

  public java.sql.ResultSet executeQuery() throws SQLException
  {
    return (wrap(m_PreparedStatement.executeQuery()));
  }

  public int executeUpdate() throws SQLException
  {
    return (m_PreparedStatement.executeUpdate());
  }

  public void setNull(final int arg0, final int arg1) throws SQLException
  {
    m_PreparedStatement.setNull(arg0, arg1);
  }

  public void setBoolean(final int arg0, final boolean arg1) throws SQLException
  {
    m_PreparedStatement.setBoolean(arg0, arg1);
  }

  public void setByte(final int arg0, final byte arg1) throws SQLException
  {
    m_PreparedStatement.setByte(arg0, arg1);
  }

  public void setShort(final int arg0, final short arg1) throws SQLException
  {
    m_PreparedStatement.setShort(arg0, arg1);
  }

  public void setInt(final int arg0, final int arg1) throws SQLException
  {
    m_PreparedStatement.setInt(arg0, arg1);
  }

  public void setLong(final int arg0, final long arg1) throws SQLException
  {
    m_PreparedStatement.setLong(arg0, arg1);
  }

  public void setFloat(final int arg0, final float arg1) throws SQLException
  {
    m_PreparedStatement.setFloat(arg0, arg1);
  }

  public void setDouble(final int arg0, final double arg1) throws SQLException
  {
    m_PreparedStatement.setDouble(arg0, arg1);
  }

  public void setBigDecimal(final int arg0, final java.math.BigDecimal arg1) throws SQLException
  {
    m_PreparedStatement.setBigDecimal(arg0, arg1);
  }

  public void setString(final int arg0, final String arg1) throws SQLException
  {
    m_PreparedStatement.setString(arg0, arg1);
  }

  public void setBytes(final int arg0, final byte[] arg1) throws SQLException
  {
    m_PreparedStatement.setBytes(arg0, arg1);
  }

  public void setDate(final int arg0, final java.sql.Date arg1) throws SQLException
  {
    m_PreparedStatement.setDate(arg0, arg1);
  }

  public void setTime(final int arg0, final java.sql.Time arg1) throws SQLException
  {
    m_PreparedStatement.setTime(arg0, arg1);
  }

  public void setTimestamp(final int arg0, final java.sql.Timestamp arg1) throws SQLException
  {
    m_PreparedStatement.setTimestamp(arg0, arg1);
  }

  public void setAsciiStream(final int arg0, final java.io.InputStream arg1, final int arg2) throws SQLException
  {
    m_PreparedStatement.setAsciiStream(arg0, arg1, arg2);
  }

  public void setUnicodeStream(final int arg0, final java.io.InputStream arg1, final int arg2) throws SQLException
  {
    m_PreparedStatement.setUnicodeStream(arg0, arg1, arg2);
  }

  public void setBinaryStream(final int arg0, final java.io.InputStream arg1, final int arg2) throws SQLException
  {
    m_PreparedStatement.setBinaryStream(arg0, arg1, arg2);
  }

  public void clearParameters() throws SQLException
  {
    m_PreparedStatement.clearParameters();
  }

  public void setObject(final int arg0, final Object arg1, final int arg2) throws SQLException
  {
    m_PreparedStatement.setObject(arg0, arg1, arg2);
  }

  public void setObject(final int arg0, final Object arg1) throws SQLException
  {
    m_PreparedStatement.setObject(arg0, arg1);
  }

  public boolean execute() throws SQLException
  {
    return (m_PreparedStatement.execute());
  }

  public void addBatch() throws SQLException
  {
    m_PreparedStatement.addBatch();
  }

  public void setCharacterStream(final int arg0, final java.io.Reader arg1, final int arg2) throws SQLException
  {
    m_PreparedStatement.setCharacterStream(arg0, arg1, arg2);
  }

  public void setRef(final int arg0, final java.sql.Ref arg1) throws SQLException
  {
    m_PreparedStatement.setRef(arg0, arg1);
  }

  public void setBlob(final int arg0, final java.sql.Blob arg1) throws SQLException
  {
    m_PreparedStatement.setBlob(arg0, arg1);
  }

  public void setClob(final int arg0, final java.sql.Clob arg1) throws SQLException
  {
    m_PreparedStatement.setClob(arg0, arg1);
  }

  public void setArray(final int arg0, final java.sql.Array arg1) throws SQLException
  {
    m_PreparedStatement.setArray(arg0, arg1);
  }

  public java.sql.ResultSetMetaData getMetaData() throws SQLException
  {
    return (m_PreparedStatement.getMetaData());
  }

  public void setDate(final int arg0, final java.sql.Date arg1, final java.util.Calendar arg2) throws SQLException
  {
    m_PreparedStatement.setDate(arg0, arg1, arg2);
  }

  public void setTime(final int arg0, final java.sql.Time arg1, final java.util.Calendar arg2) throws SQLException
  {
    m_PreparedStatement.setTime(arg0, arg1, arg2);
  }

  public void setTimestamp(final int arg0, final java.sql.Timestamp arg1, final java.util.Calendar arg2) throws SQLException
  {
    m_PreparedStatement.setTimestamp(arg0, arg1, arg2);
  }

  public void setNull(final int arg0, final int arg1, final String arg2) throws SQLException
  {
    m_PreparedStatement.setNull(arg0, arg1, arg2);
  }

  public void setURL(final int arg0, final java.net.URL arg1) throws SQLException
  {
    m_PreparedStatement.setURL(arg0, arg1);
  }

  public java.sql.ParameterMetaData getParameterMetaData() throws SQLException
  {
    return (m_PreparedStatement.getParameterMetaData());
  }

  public void setRowId(final int arg0, final java.sql.RowId arg1) throws SQLException
  {
    m_PreparedStatement.setRowId(arg0, arg1);
  }

  public void setNString(final int arg0, final String arg1) throws SQLException
  {
    m_PreparedStatement.setNString(arg0, arg1);
  }

  public void setNCharacterStream(final int arg0, final java.io.Reader arg1, final long arg2) throws SQLException
  {
    m_PreparedStatement.setNCharacterStream(arg0, arg1, arg2);
  }

  public void setNClob(final int arg0, final java.sql.NClob arg1) throws SQLException
  {
    m_PreparedStatement.setNClob(arg0, arg1);
  }

  public void setClob(final int arg0, final java.io.Reader arg1, final long arg2) throws SQLException
  {
    m_PreparedStatement.setClob(arg0, arg1, arg2);
  }

  public void setBlob(final int arg0, final java.io.InputStream arg1, final long arg2) throws SQLException
  {
    m_PreparedStatement.setBlob(arg0, arg1, arg2);
  }

  public void setNClob(final int arg0, final java.io.Reader arg1, final long arg2) throws SQLException
  {
    m_PreparedStatement.setNClob(arg0, arg1, arg2);
  }

  public void setSQLXML(final int arg0, final java.sql.SQLXML arg1) throws SQLException
  {
    m_PreparedStatement.setSQLXML(arg0, arg1);
  }

  public void setObject(final int arg0, final Object arg1, final int arg2, final int arg3) throws SQLException
  {
    m_PreparedStatement.setObject(arg0, arg1, arg2, arg3);
  }

  public void setAsciiStream(final int arg0, final java.io.InputStream arg1, final long arg2) throws SQLException
  {
    m_PreparedStatement.setAsciiStream(arg0, arg1, arg2);
  }

  public void setBinaryStream(final int arg0, final java.io.InputStream arg1, final long arg2) throws SQLException
  {
    m_PreparedStatement.setBinaryStream(arg0, arg1, arg2);
  }

  public void setCharacterStream(final int arg0, final java.io.Reader arg1, final long arg2) throws SQLException
  {
    m_PreparedStatement.setCharacterStream(arg0, arg1, arg2);
  }

  public void setAsciiStream(final int arg0, final java.io.InputStream arg1) throws SQLException
  {
    m_PreparedStatement.setAsciiStream(arg0, arg1);
  }

  public void setBinaryStream(final int arg0, final java.io.InputStream arg1) throws SQLException
  {
    m_PreparedStatement.setBinaryStream(arg0, arg1);
  }

  public void setCharacterStream(final int arg0, final java.io.Reader arg1) throws SQLException
  {
    m_PreparedStatement.setCharacterStream(arg0, arg1);
  }

  public void setNCharacterStream(final int arg0, final java.io.Reader arg1) throws SQLException
  {
    m_PreparedStatement.setNCharacterStream(arg0, arg1);
  }

  public void setClob(final int arg0, final java.io.Reader arg1) throws SQLException
  {
    m_PreparedStatement.setClob(arg0, arg1);
  }

  public void setBlob(final int arg0, final java.io.InputStream arg1) throws SQLException
  {
    m_PreparedStatement.setBlob(arg0, arg1);
  }

  public void setNClob(final int arg0, final java.io.Reader arg1) throws SQLException
  {
    m_PreparedStatement.setNClob(arg0, arg1);
  }

  public void setObject(final int arg0, final Object arg1, final java.sql.SQLType arg2, final int arg3) throws SQLException
  {
    m_PreparedStatement.setObject(arg0, arg1, arg2, arg3);
  }

  public void setObject(final int arg0, final Object arg1, final java.sql.SQLType arg2) throws SQLException
  {
    m_PreparedStatement.setObject(arg0, arg1, arg2);
  }

  public long executeLargeUpdate() throws SQLException
  {
    return (m_PreparedStatement.executeLargeUpdate());
  }
}
