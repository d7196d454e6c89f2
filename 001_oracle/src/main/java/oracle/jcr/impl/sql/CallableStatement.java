package oracle.jcr.impl.sql;

import java.sql.SQLException;

/**
 * JDBC CallableStatement implementation class that delegates to a wrapped callableStatement.
 */
public class CallableStatement extends PreparedStatement implements java.sql.CallableStatement
{
  /**
   * The wrapped driver statement, the same object the base class holds.
   */
  private final java.sql.CallableStatement m_CallableStatement;

  /**
   * Creates a new callableStatement.
   * @param statement a callableStatement
   */
  public CallableStatement(final java.sql.CallableStatement statement)
  {
    super(statement);
    m_CallableStatement = statement;
  }

  public void registerOutParameter(final int arg0, final int arg1) throws SQLException
  {
    m_CallableStatement.registerOutParameter(arg0, arg1);
  }

  public void registerOutParameter(final int arg0, final int arg1, final int arg2) throws SQLException
  {
    m_CallableStatement.registerOutParameter(arg0, arg1, arg2);
  }

  public boolean wasNull() throws SQLException
  {
    return (m_CallableStatement.wasNull());
  }

  public String getString(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getString(arg0));
  }

  public boolean getBoolean(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getBoolean(arg0));
  }

  public byte getByte(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getByte(arg0));
  }

  public short getShort(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getShort(arg0));
  }

  public int getInt(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getInt(arg0));
  }

  public long getLong(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getLong(arg0));
  }

  public float getFloat(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getFloat(arg0));
  }

  public double getDouble(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getDouble(arg0));
  }

  public java.math.BigDecimal getBigDecimal(final int arg0, final int arg1) throws SQLException
  {
    return (m_CallableStatement.getBigDecimal(arg0, arg1));
  }

  public byte[] getBytes(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getBytes(arg0));
  }

  public java.sql.Date getDate(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getDate(arg0));
  }

  public java.sql.Time getTime(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getTime(arg0));
  }

  public java.sql.Timestamp getTimestamp(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getTimestamp(arg0));
  }

  public Object getObject(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getObject(arg0));
  }

  public java.math.BigDecimal getBigDecimal(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getBigDecimal(arg0));
  }

  public Object getObject(final int arg0, final java.util.Map<String, Class<?>> arg1) throws SQLException
  {
    return (m_CallableStatement.getObject(arg0, arg1));
  }

  public java.sql.Ref getRef(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getRef(arg0));
  }

  public java.sql.Blob getBlob(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getBlob(arg0));
  }

  public java.sql.Clob getClob(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getClob(arg0));
  }

  public java.sql.Array getArray(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getArray(arg0));
  }

  public java.sql.Date getDate(final int arg0, final java.util.Calendar arg1) throws SQLException
  {
    return (m_CallableStatement.getDate(arg0, arg1));
  }

  public java.sql.Time getTime(final int arg0, final java.util.Calendar arg1) throws SQLException
  {
    return (m_CallableStatement.getTime(arg0, arg1));
  }

  public java.sql.Timestamp getTimestamp(final int arg0, final java.util.Calendar arg1) throws SQLException
  {
    return (m_CallableStatement.getTimestamp(arg0, arg1));
  }

  public void registerOutParameter(final int arg0, final int arg1, final String arg2) throws SQLException
  {
    m_CallableStatement.registerOutParameter(arg0, arg1, arg2);
  }

  public void registerOutParameter(final String arg0, final int arg1) throws SQLException
  {
    m_CallableStatement.registerOutParameter(arg0, arg1);
  }

  public void registerOutParameter(final String arg0, final int arg1, final int arg2) throws SQLException
  {
    m_CallableStatement.registerOutParameter(arg0, arg1, arg2);
  }

  public void registerOutParameter(final String arg0, final int arg1, final String arg2) throws SQLException
  {
    m_CallableStatement.registerOutParameter(arg0, arg1, arg2);
  }

  public java.net.URL getURL(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getURL(arg0));
  }

  public void setURL(final String arg0, final java.net.URL arg1) throws SQLException
  {
    m_CallableStatement.setURL(arg0, arg1);
  }

  public void setNull(final String arg0, final int arg1) throws SQLException
  {
    m_CallableStatement.setNull(arg0, arg1);
  }

  public void setBoolean(final String arg0, final boolean arg1) throws SQLException
  {
    m_CallableStatement.setBoolean(arg0, arg1);
  }

  public void setByte(final String arg0, final byte arg1) throws SQLException
  {
    m_CallableStatement.setByte(arg0, arg1);
  }

  public void setShort(final String arg0, final short arg1) throws SQLException
  {
    m_CallableStatement.setShort(arg0, arg1);
  }

  public void setInt(final String arg0, final int arg1) throws SQLException
  {
    m_CallableStatement.setInt(arg0, arg1);
  }

  public void setLong(final String arg0, final long arg1) throws SQLException
  {
    m_CallableStatement.setLong(arg0, arg1);
  }

  public void setFloat(final String arg0, final float arg1) throws SQLException
  {
    m_CallableStatement.setFloat(arg0, arg1);
  }

  public void setDouble(final String arg0, final double arg1) throws SQLException
  {
    m_CallableStatement.setDouble(arg0, arg1);
  }

  public void setBigDecimal(final String arg0, final java.math.BigDecimal arg1) throws SQLException
  {
    m_CallableStatement.setBigDecimal(arg0, arg1);
  }

  public void setString(final String arg0, final String arg1) throws SQLException
  {
    m_CallableStatement.setString(arg0, arg1);
  }

  public void setBytes(final String arg0, final byte[] arg1) throws SQLException
  {
    m_CallableStatement.setBytes(arg0, arg1);
  }

  public void setDate(final String arg0, final java.sql.Date arg1) throws SQLException
  {
    m_CallableStatement.setDate(arg0, arg1);
  }

  public void setTime(final String arg0, final java.sql.Time arg1) throws SQLException
  {
    m_CallableStatement.setTime(arg0, arg1);
  }

  public void setTimestamp(final String arg0, final java.sql.Timestamp arg1) throws SQLException
  {
    m_CallableStatement.setTimestamp(arg0, arg1);
  }

  public void setAsciiStream(final String arg0, final java.io.InputStream arg1, final int arg2) throws SQLException
  {
    m_CallableStatement.setAsciiStream(arg0, arg1, arg2);
  }

  public void setBinaryStream(final String arg0, final java.io.InputStream arg1, final int arg2) throws SQLException
  {
    m_CallableStatement.setBinaryStream(arg0, arg1, arg2);
  }

  public void setObject(final String arg0, final Object arg1, final int arg2, final int arg3) throws SQLException
  {
    m_CallableStatement.setObject(arg0, arg1, arg2, arg3);
  }

  public void setObject(final String arg0, final Object arg1, final int arg2) throws SQLException
  {
    m_CallableStatement.setObject(arg0, arg1, arg2);
  }

  public void setObject(final String arg0, final Object arg1) throws SQLException
  {
    m_CallableStatement.setObject(arg0, arg1);
  }

  public void setCharacterStream(final String arg0, final java.io.Reader arg1, final int arg2) throws SQLException
  {
    m_CallableStatement.setCharacterStream(arg0, arg1, arg2);
  }

  public void setDate(final String arg0, final java.sql.Date arg1, final java.util.Calendar arg2) throws SQLException
  {
    m_CallableStatement.setDate(arg0, arg1, arg2);
  }

  public void setTime(final String arg0, final java.sql.Time arg1, final java.util.Calendar arg2) throws SQLException
  {
    m_CallableStatement.setTime(arg0, arg1, arg2);
  }

  public void setTimestamp(final String arg0, final java.sql.Timestamp arg1, final java.util.Calendar arg2) throws SQLException
  {
    m_CallableStatement.setTimestamp(arg0, arg1, arg2);
  }

  public void setNull(final String arg0, final int arg1, final String arg2) throws SQLException
  {
    m_CallableStatement.setNull(arg0, arg1, arg2);
  }

  public String getString(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getString(arg0));
  }

  public boolean getBoolean(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getBoolean(arg0));
  }

  public byte getByte(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getByte(arg0));
  }

  public short getShort(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getShort(arg0));
  }

  public int getInt(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getInt(arg0));
  }

  public long getLong(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getLong(arg0));
  }

  public float getFloat(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getFloat(arg0));
  }

  public double getDouble(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getDouble(arg0));
  }

  public byte[] getBytes(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getBytes(arg0));
  }

  public java.sql.Date getDate(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getDate(arg0));
  }

  public java.sql.Time getTime(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getTime(arg0));
  }

  public java.sql.Timestamp getTimestamp(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getTimestamp(arg0));
  }

  public Object getObject(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getObject(arg0));
  }

  public java.math.BigDecimal getBigDecimal(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getBigDecimal(arg0));
  }

  public Object getObject(final String arg0, final java.util.Map<String, Class<?>> arg1) throws SQLException
  {
    return (m_CallableStatement.getObject(arg0, arg1));
  }

  public java.sql.Ref getRef(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getRef(arg0));
  }

  public java.sql.Blob getBlob(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getBlob(arg0));
  }

  public java.sql.Clob getClob(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getClob(arg0));
  }

  public java.sql.Array getArray(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getArray(arg0));
  }

  public java.sql.Date getDate(final String arg0, final java.util.Calendar arg1) throws SQLException
  {
    return (m_CallableStatement.getDate(arg0, arg1));
  }

  public java.sql.Time getTime(final String arg0, final java.util.Calendar arg1) throws SQLException
  {
    return (m_CallableStatement.getTime(arg0, arg1));
  }

  public java.sql.Timestamp getTimestamp(final String arg0, final java.util.Calendar arg1) throws SQLException
  {
    return (m_CallableStatement.getTimestamp(arg0, arg1));
  }

  public java.net.URL getURL(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getURL(arg0));
  }

  public java.sql.RowId getRowId(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getRowId(arg0));
  }

  public java.sql.RowId getRowId(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getRowId(arg0));
  }

  public void setRowId(final String arg0, final java.sql.RowId arg1) throws SQLException
  {
    m_CallableStatement.setRowId(arg0, arg1);
  }

  public void setNString(final String arg0, final String arg1) throws SQLException
  {
    m_CallableStatement.setNString(arg0, arg1);
  }

  public void setNCharacterStream(final String arg0, final java.io.Reader arg1, final long arg2) throws SQLException
  {
    m_CallableStatement.setNCharacterStream(arg0, arg1, arg2);
  }

  public void setNClob(final String arg0, final java.sql.NClob arg1) throws SQLException
  {
    m_CallableStatement.setNClob(arg0, arg1);
  }

  public void setClob(final String arg0, final java.io.Reader arg1, final long arg2) throws SQLException
  {
    m_CallableStatement.setClob(arg0, arg1, arg2);
  }

  public void setBlob(final String arg0, final java.io.InputStream arg1, final long arg2) throws SQLException
  {
    m_CallableStatement.setBlob(arg0, arg1, arg2);
  }

  public void setNClob(final String arg0, final java.io.Reader arg1, final long arg2) throws SQLException
  {
    m_CallableStatement.setNClob(arg0, arg1, arg2);
  }

  public java.sql.NClob getNClob(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getNClob(arg0));
  }

  public java.sql.NClob getNClob(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getNClob(arg0));
  }

  public void setSQLXML(final String arg0, final java.sql.SQLXML arg1) throws SQLException
  {
    m_CallableStatement.setSQLXML(arg0, arg1);
  }

  public java.sql.SQLXML getSQLXML(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getSQLXML(arg0));
  }

  public java.sql.SQLXML getSQLXML(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getSQLXML(arg0));
  }

  public String getNString(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getNString(arg0));
  }

  public String getNString(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getNString(arg0));
  }

  public java.io.Reader getNCharacterStream(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getNCharacterStream(arg0));
  }

  public java.io.Reader getNCharacterStream(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getNCharacterStream(arg0));
  }

  public java.io.Reader getCharacterStream(final int arg0) throws SQLException
  {
    return (m_CallableStatement.getCharacterStream(arg0));
  }

  public java.io.Reader getCharacterStream(final String arg0) throws SQLException
  {
    return (m_CallableStatement.getCharacterStream(arg0));
  }

  public void setBlob(final String arg0, final java.sql.Blob arg1) throws SQLException
  {
    m_CallableStatement.setBlob(arg0, arg1);
  }

  public void setClob(final String arg0, final java.sql.Clob arg1) throws SQLException
  {
    m_CallableStatement.setClob(arg0, arg1);
  }

  public void setAsciiStream(final String arg0, final java.io.InputStream arg1, final long arg2) throws SQLException
  {
    m_CallableStatement.setAsciiStream(arg0, arg1, arg2);
  }

  public void setBinaryStream(final String arg0, final java.io.InputStream arg1, final long arg2) throws SQLException
  {
    m_CallableStatement.setBinaryStream(arg0, arg1, arg2);
  }

  public void setCharacterStream(final String arg0, final java.io.Reader arg1, final long arg2) throws SQLException
  {
    m_CallableStatement.setCharacterStream(arg0, arg1, arg2);
  }

  public void setAsciiStream(final String arg0, final java.io.InputStream arg1) throws SQLException
  {
    m_CallableStatement.setAsciiStream(arg0, arg1);
  }

  public void setBinaryStream(final String arg0, final java.io.InputStream arg1) throws SQLException
  {
    m_CallableStatement.setBinaryStream(arg0, arg1);
  }

  public void setCharacterStream(final String arg0, final java.io.Reader arg1) throws SQLException
  {
    m_CallableStatement.setCharacterStream(arg0, arg1);
  }

  public void setNCharacterStream(final String arg0, final java.io.Reader arg1) throws SQLException
  {
    m_CallableStatement.setNCharacterStream(arg0, arg1);
  }

  public void setClob(final String arg0, final java.io.Reader arg1) throws SQLException
  {
    m_CallableStatement.setClob(arg0, arg1);
  }

  public void setBlob(final String arg0, final java.io.InputStream arg1) throws SQLException
  {
    m_CallableStatement.setBlob(arg0, arg1);
  }

  public void setNClob(final String arg0, final java.io.Reader arg1) throws SQLException
  {
    m_CallableStatement.setNClob(arg0, arg1);
  }

  public <T> T getObject(final int arg0, final Class<T> arg1) throws SQLException
  {
    return (m_CallableStatement.getObject(arg0, arg1));
  }

  public <T> T getObject(final String arg0, final Class<T> arg1) throws SQLException
  {
    return (m_CallableStatement.getObject(arg0, arg1));
  }

  public void setObject(final String arg0, final Object arg1, final java.sql.SQLType arg2, final int arg3) throws SQLException
  {
    m_CallableStatement.setObject(arg0, arg1, arg2, arg3);
  }

  public void setObject(final String arg0, final Object arg1, final java.sql.SQLType arg2) throws SQLException
  {
    m_CallableStatement.setObject(arg0, arg1, arg2);
  }

  public void registerOutParameter(final int arg0, final java.sql.SQLType arg1) throws SQLException
  {
    m_CallableStatement.registerOutParameter(arg0, arg1);
  }

  public void registerOutParameter(final int arg0, final java.sql.SQLType arg1, final int arg2) throws SQLException
  {
    m_CallableStatement.registerOutParameter(arg0, arg1, arg2);
  }

  public void registerOutParameter(final int arg0, final java.sql.SQLType arg1, final String arg2) throws SQLException
  {
    m_CallableStatement.registerOutParameter(arg0, arg1, arg2);
  }

  public void registerOutParameter(final String arg0, final java.sql.SQLType arg1) throws SQLException
  {
    m_CallableStatement.registerOutParameter(arg0, arg1);
  }

  public void registerOutParameter(final String arg0, final java.sql.SQLType arg1, final int arg2) throws SQLException
  {
    m_CallableStatement.registerOutParameter(arg0, arg1, arg2);
  }

  public void registerOutParameter(final String arg0, final java.sql.SQLType arg1, final String arg2) throws SQLException
  {
    m_CallableStatement.registerOutParameter(arg0, arg1, arg2);
  }
}
