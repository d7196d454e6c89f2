/*
 * Adds the stored-procedure part of JDBC to the prepared statement wrapper. Each method forwards
 * to the driver's callable statement given to the constructor and returns its answer unchanged.
 * The usual JDBC order applies: register each OUT parameter, execute through the inherited
 * methods, then read the value with a getter and check wasNull where SQL NULL is possible. Values,
 * driver objects and SQLExceptions come straight from the driver, and none of the results here is
 * passed through wrap.
 */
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
    // The base class receives the same driver object, so the setters by index and the execute
    // calls inherited from PreparedStatement act on the statement whose OUT parameters this class
    // reads.
    super(statement);
    // Keeping the narrower type lets the callable methods reach the driver without a cast.
    m_CallableStatement = statement;
  }

  /**
   * Registers an OUT parameter by 1-based position with a java.sql.Types code. This must happen
   * before execution for the getters to read that parameter.
   */
  public void registerOutParameter(final int parameterIndex, final int sqlType) throws SQLException
  {
    m_CallableStatement.registerOutParameter(parameterIndex, sqlType);
  }

  /**
   * The scale counts digits after the decimal point and applies to NUMERIC and DECIMAL results;
   * scale 2 asks for two such digits.
   */
  public void registerOutParameter(final int parameterIndex, final int sqlType, final int scale) throws SQLException
  {
    m_CallableStatement.registerOutParameter(parameterIndex, sqlType, scale);
  }

  /**
   * Tells whether the OUT parameter read last was SQL NULL. An INTEGER NULL read through getInt
   * comes back as 0, so only this call tells it apart from a real zero.
   */
  public boolean wasNull() throws SQLException
  {
    return (m_CallableStatement.wasNull());
  }

  /**
   * Getters by index read registered OUT parameters after execution. Index 1 is the first
   * parameter marker of the call, and a NULL string comes back as null.
   */
  public String getString(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getString(parameterIndex));
  }

  /**
   * SQL NULL comes back as false here, the same as a stored false, so wasNull decides.
   */
  public boolean getBoolean(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getBoolean(parameterIndex));
  }

  /**
   * This getter and the numeric getters that follow return 0 for SQL NULL; the driver converts the
   * value from the registered SQL type.
   */
  public byte getByte(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getByte(parameterIndex));
  }

  public short getShort(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getShort(parameterIndex));
  }

  public int getInt(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getInt(parameterIndex));
  }

  public long getLong(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getLong(parameterIndex));
  }

  public float getFloat(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getFloat(parameterIndex));
  }

  public double getDouble(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getDouble(parameterIndex));
  }

  /**
   * This older form sets the scale of the returned value to the given number of digits, while the
   * one-argument getBigDecimal below keeps the driver's full precision.
   */
  public java.math.BigDecimal getBigDecimal(final int parameterIndex, final int scale) throws SQLException
  {
    return (m_CallableStatement.getBigDecimal(parameterIndex, scale));
  }

  public byte[] getBytes(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getBytes(parameterIndex));
  }

  /**
   * Without a Calendar the driver builds the date in the JVM's default time zone; the overloads
   * taking a Calendar use its zone instead.
   */
  public java.sql.Date getDate(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getDate(parameterIndex));
  }

  public java.sql.Time getTime(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getTime(parameterIndex));
  }

  public java.sql.Timestamp getTimestamp(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getTimestamp(parameterIndex));
  }

  /**
   * The Java type follows the driver's default mapping of the registered SQL type, such as Integer
   * for INTEGER, and SQL NULL gives null.
   */
  public Object getObject(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getObject(parameterIndex));
  }

  public java.math.BigDecimal getBigDecimal(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getBigDecimal(parameterIndex));
  }

  /**
   * The map gives, for each SQL user-defined type name, the Java class to build for this value, in
   * place of the connection's own type map.
   */
  public Object getObject(final int parameterIndex, final java.util.Map<String, Class<?>> map) throws SQLException
  {
    return (m_CallableStatement.getObject(parameterIndex, map));
  }

  /**
   * Ref, Blob, Clob and Array results, here and below, come back as the driver's own objects.
   */
  public java.sql.Ref getRef(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getRef(parameterIndex));
  }

  public java.sql.Blob getBlob(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getBlob(parameterIndex));
  }

  public java.sql.Clob getClob(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getClob(parameterIndex));
  }

  public java.sql.Array getArray(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getArray(parameterIndex));
  }

  /**
   * The calendar supplies the time zone used to build the value when the database stores none; the
   * time and timestamp forms below do the same.
   */
  public java.sql.Date getDate(final int parameterIndex, final java.util.Calendar cal) throws SQLException
  {
    return (m_CallableStatement.getDate(parameterIndex, cal));
  }

  public java.sql.Time getTime(final int parameterIndex, final java.util.Calendar cal) throws SQLException
  {
    return (m_CallableStatement.getTime(parameterIndex, cal));
  }

  public java.sql.Timestamp getTimestamp(final int parameterIndex, final java.util.Calendar cal) throws SQLException
  {
    return (m_CallableStatement.getTimestamp(parameterIndex, cal));
  }

  /**
   * Form for user-defined and REF types, where typeName is the fully qualified SQL name of the
   * type.
   */
  public void registerOutParameter(final int parameterIndex, final int sqlType, final String typeName) throws SQLException
  {
    m_CallableStatement.registerOutParameter(parameterIndex, sqlType, typeName);
  }

  /**
   * The forms taking a String address parameters by the name the procedure declares rather than by
   * position.
   */
  public void registerOutParameter(final String parameterName, final int sqlType) throws SQLException
  {
    m_CallableStatement.registerOutParameter(parameterName, sqlType);
  }

  public void registerOutParameter(final String parameterName, final int sqlType, final int scale) throws SQLException
  {
    m_CallableStatement.registerOutParameter(parameterName, sqlType, scale);
  }

  public void registerOutParameter(final String parameterName, final int sqlType, final String typeName) throws SQLException
  {
    m_CallableStatement.registerOutParameter(parameterName, sqlType, typeName);
  }

  /**
   * Reads a DATALINK result as a java.net.URL.
   */
  public java.net.URL getURL(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getURL(parameterIndex));
  }

  /**
   * Setters by name bind IN parameters of the call; the setters by index come from
   * PreparedStatement and bind the same statement.
   */
  public void setURL(final String parameterName, final java.net.URL val) throws SQLException
  {
    m_CallableStatement.setURL(parameterName, val);
  }

  /**
   * Binds SQL NULL, with sqlType giving the java.sql.Types code of the parameter.
   */
  public void setNull(final String parameterName, final int sqlType) throws SQLException
  {
    m_CallableStatement.setNull(parameterName, sqlType);
  }

  public void setBoolean(final String parameterName, final boolean x) throws SQLException
  {
    m_CallableStatement.setBoolean(parameterName, x);
  }

  public void setByte(final String parameterName, final byte x) throws SQLException
  {
    m_CallableStatement.setByte(parameterName, x);
  }

  public void setShort(final String parameterName, final short x) throws SQLException
  {
    m_CallableStatement.setShort(parameterName, x);
  }

  public void setInt(final String parameterName, final int x) throws SQLException
  {
    m_CallableStatement.setInt(parameterName, x);
  }

  public void setLong(final String parameterName, final long x) throws SQLException
  {
    m_CallableStatement.setLong(parameterName, x);
  }

  public void setFloat(final String parameterName, final float x) throws SQLException
  {
    m_CallableStatement.setFloat(parameterName, x);
  }

  public void setDouble(final String parameterName, final double x) throws SQLException
  {
    m_CallableStatement.setDouble(parameterName, x);
  }

  public void setBigDecimal(final String parameterName, final java.math.BigDecimal x) throws SQLException
  {
    m_CallableStatement.setBigDecimal(parameterName, x);
  }

  /**
   * The driver sends the string as VARCHAR or LONGVARCHAR, chosen by its length and the driver's
   * limits.
   */
  public void setString(final String parameterName, final String x) throws SQLException
  {
    m_CallableStatement.setString(parameterName, x);
  }

  public void setBytes(final String parameterName, final byte[] x) throws SQLException
  {
    m_CallableStatement.setBytes(parameterName, x);
  }

  public void setDate(final String parameterName, final java.sql.Date x) throws SQLException
  {
    m_CallableStatement.setDate(parameterName, x);
  }

  public void setTime(final String parameterName, final java.sql.Time x) throws SQLException
  {
    m_CallableStatement.setTime(parameterName, x);
  }

  public void setTimestamp(final String parameterName, final java.sql.Timestamp x) throws SQLException
  {
    m_CallableStatement.setTimestamp(parameterName, x);
  }

  /**
   * Exactly length bytes are read from the stream. The long overloads further down give length the
   * same meaning, and the forms without a length read to the end.
   */
  public void setAsciiStream(final String parameterName, final java.io.InputStream x, final int length) throws SQLException
  {
    m_CallableStatement.setAsciiStream(parameterName, x, length);
  }

  public void setBinaryStream(final String parameterName, final java.io.InputStream x, final int length) throws SQLException
  {
    m_CallableStatement.setBinaryStream(parameterName, x, length);
  }

  /**
   * The driver converts x to targetSqlType before sending it; for DECIMAL and NUMERIC the scale is
   * the number of digits kept after the point.
   */
  public void setObject(final String parameterName, final Object x, final int targetSqlType, final int scale) throws SQLException
  {
    m_CallableStatement.setObject(parameterName, x, targetSqlType, scale);
  }

  public void setObject(final String parameterName, final Object x, final int targetSqlType) throws SQLException
  {
    m_CallableStatement.setObject(parameterName, x, targetSqlType);
  }

  /**
   * Without a target type the driver picks the SQL type from x's Java class, such as INTEGER for
   * an Integer.
   */
  public void setObject(final String parameterName, final Object x) throws SQLException
  {
    m_CallableStatement.setObject(parameterName, x);
  }

  /**
   * Here length counts characters read from the reader, not bytes.
   */
  public void setCharacterStream(final String parameterName, final java.io.Reader reader, final int length) throws SQLException
  {
    m_CallableStatement.setCharacterStream(parameterName, reader, length);
  }

  public void setDate(final String parameterName, final java.sql.Date x, final java.util.Calendar cal) throws SQLException
  {
    m_CallableStatement.setDate(parameterName, x, cal);
  }

  public void setTime(final String parameterName, final java.sql.Time x, final java.util.Calendar cal) throws SQLException
  {
    m_CallableStatement.setTime(parameterName, x, cal);
  }

  public void setTimestamp(final String parameterName, final java.sql.Timestamp x, final java.util.Calendar cal) throws SQLException
  {
    m_CallableStatement.setTimestamp(parameterName, x, cal);
  }

  /**
   * For a NULL of a user-defined or REF type, typeName names that SQL type.
   */
  public void setNull(final String parameterName, final int sqlType, final String typeName) throws SQLException
  {
    m_CallableStatement.setNull(parameterName, sqlType, typeName);
  }

  /**
   * The named getters mirror the index getters above, with the same NULL results: 0 for numbers,
   * false for booleans and null for objects.
   */
  public String getString(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getString(parameterName));
  }

  public boolean getBoolean(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getBoolean(parameterName));
  }

  public byte getByte(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getByte(parameterName));
  }

  public short getShort(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getShort(parameterName));
  }

  public int getInt(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getInt(parameterName));
  }

  public long getLong(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getLong(parameterName));
  }

  public float getFloat(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getFloat(parameterName));
  }

  public double getDouble(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getDouble(parameterName));
  }

  /**
   * Returns the bytes of a BINARY or VARBINARY result, or null for SQL NULL.
   */
  public byte[] getBytes(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getBytes(parameterName));
  }

  public java.sql.Date getDate(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getDate(parameterName));
  }

  public java.sql.Time getTime(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getTime(parameterName));
  }

  public java.sql.Timestamp getTimestamp(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getTimestamp(parameterName));
  }

  /**
   * Returns the driver's default Java mapping of the named parameter, or null for SQL NULL.
   */
  public Object getObject(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getObject(parameterName));
  }

  public java.math.BigDecimal getBigDecimal(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getBigDecimal(parameterName));
  }

  /**
   * Uses the given map for this one value instead of the connection's type map.
   */
  public Object getObject(final String parameterName, final java.util.Map<String, Class<?>> map) throws SQLException
  {
    return (m_CallableStatement.getObject(parameterName, map));
  }

  public java.sql.Ref getRef(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getRef(parameterName));
  }

  public java.sql.Blob getBlob(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getBlob(parameterName));
  }

  public java.sql.Clob getClob(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getClob(parameterName));
  }

  public java.sql.Array getArray(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getArray(parameterName));
  }

  public java.sql.Date getDate(final String parameterName, final java.util.Calendar cal) throws SQLException
  {
    return (m_CallableStatement.getDate(parameterName, cal));
  }

  public java.sql.Time getTime(final String parameterName, final java.util.Calendar cal) throws SQLException
  {
    return (m_CallableStatement.getTime(parameterName, cal));
  }

  public java.sql.Timestamp getTimestamp(final String parameterName, final java.util.Calendar cal) throws SQLException
  {
    return (m_CallableStatement.getTimestamp(parameterName, cal));
  }

  /**
   * Named DATALINK read, returning the value as a java.net.URL.
   */
  public java.net.URL getURL(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getURL(parameterName));
  }

  /**
   * Returns the driver's RowId for a ROWID result, unwrapped.
   */
  public java.sql.RowId getRowId(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getRowId(parameterIndex));
  }

  public java.sql.RowId getRowId(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getRowId(parameterName));
  }

  public void setRowId(final String parameterName, final java.sql.RowId x) throws SQLException
  {
    m_CallableStatement.setRowId(parameterName, x);
  }

  /**
   * The N forms send and read national character data, which the driver converts to the database's
   * national character set.
   */
  public void setNString(final String parameterName, final String value) throws SQLException
  {
    m_CallableStatement.setNString(parameterName, value);
  }

  /**
   * The long length counts characters taken from the reader.
   */
  public void setNCharacterStream(final String parameterName, final java.io.Reader value, final long length) throws SQLException
  {
    m_CallableStatement.setNCharacterStream(parameterName, value, length);
  }

  public void setNClob(final String parameterName, final java.sql.NClob value) throws SQLException
  {
    m_CallableStatement.setNClob(parameterName, value);
  }

  /**
   * The driver builds the CLOB from length characters of the reader; the Reader form of setClob
   * without a length reads to its end.
   */
  public void setClob(final String parameterName, final java.io.Reader reader, final long length) throws SQLException
  {
    m_CallableStatement.setClob(parameterName, reader, length);
  }

  /**
   * The same for BLOB, counting bytes of the input stream.
   */
  public void setBlob(final String parameterName, final java.io.InputStream inputStream, final long length) throws SQLException
  {
    m_CallableStatement.setBlob(parameterName, inputStream, length);
  }

  public void setNClob(final String parameterName, final java.io.Reader reader, final long length) throws SQLException
  {
    m_CallableStatement.setNClob(parameterName, reader, length);
  }

  /**
   * NCLOB results come back as the driver's own objects.
   */
  public java.sql.NClob getNClob(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getNClob(parameterIndex));
  }

  public java.sql.NClob getNClob(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getNClob(parameterName));
  }

  /**
   * Binds an XML value held in an SQLXML object.
   */
  public void setSQLXML(final String parameterName, final java.sql.SQLXML xmlObject) throws SQLException
  {
    m_CallableStatement.setSQLXML(parameterName, xmlObject);
  }

  public java.sql.SQLXML getSQLXML(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getSQLXML(parameterIndex));
  }

  public java.sql.SQLXML getSQLXML(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getSQLXML(parameterName));
  }

  /**
   * Reads NCHAR, NVARCHAR or LONGNVARCHAR results as a String, and SQL NULL gives null.
   */
  public String getNString(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getNString(parameterIndex));
  }

  public String getNString(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getNString(parameterName));
  }

  public java.io.Reader getNCharacterStream(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getNCharacterStream(parameterIndex));
  }

  public java.io.Reader getNCharacterStream(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getNCharacterStream(parameterName));
  }

  /**
   * Returns the value as a character stream from the driver, or null for SQL NULL.
   */
  public java.io.Reader getCharacterStream(final int parameterIndex) throws SQLException
  {
    return (m_CallableStatement.getCharacterStream(parameterIndex));
  }

  public java.io.Reader getCharacterStream(final String parameterName) throws SQLException
  {
    return (m_CallableStatement.getCharacterStream(parameterName));
  }

  /**
   * Binds Blob and Clob objects the caller already holds, unlike the stream forms, which build
   * one.
   */
  public void setBlob(final String parameterName, final java.sql.Blob x) throws SQLException
  {
    m_CallableStatement.setBlob(parameterName, x);
  }

  public void setClob(final String parameterName, final java.sql.Clob x) throws SQLException
  {
    m_CallableStatement.setClob(parameterName, x);
  }

  /**
   * The long-length stream setters give length the same meaning as the int forms above, for
   * lengths beyond Integer.MAX_VALUE.
   */
  public void setAsciiStream(final String parameterName, final java.io.InputStream x, final long length) throws SQLException
  {
    m_CallableStatement.setAsciiStream(parameterName, x, length);
  }

  public void setBinaryStream(final String parameterName, final java.io.InputStream x, final long length) throws SQLException
  {
    m_CallableStatement.setBinaryStream(parameterName, x, length);
  }

  public void setCharacterStream(final String parameterName, final java.io.Reader reader, final long length) throws SQLException
  {
    m_CallableStatement.setCharacterStream(parameterName, reader, length);
  }

  /**
   * Forms without a length read the stream until it ends, so the length need not be known first.
   */
  public void setAsciiStream(final String parameterName, final java.io.InputStream x) throws SQLException
  {
    m_CallableStatement.setAsciiStream(parameterName, x);
  }

  public void setBinaryStream(final String parameterName, final java.io.InputStream x) throws SQLException
  {
    m_CallableStatement.setBinaryStream(parameterName, x);
  }

  public void setCharacterStream(final String parameterName, final java.io.Reader reader) throws SQLException
  {
    m_CallableStatement.setCharacterStream(parameterName, reader);
  }

  public void setNCharacterStream(final String parameterName, final java.io.Reader value) throws SQLException
  {
    m_CallableStatement.setNCharacterStream(parameterName, value);
  }

  public void setClob(final String parameterName, final java.io.Reader reader) throws SQLException
  {
    m_CallableStatement.setClob(parameterName, reader);
  }

  public void setBlob(final String parameterName, final java.io.InputStream inputStream) throws SQLException
  {
    m_CallableStatement.setBlob(parameterName, inputStream);
  }

  public void setNClob(final String parameterName, final java.io.Reader reader) throws SQLException
  {
    m_CallableStatement.setNClob(parameterName, reader);
  }

  /**
   * Asks the driver to convert the value to type, such as Integer.class or String.class; a
   * conversion the driver does not support raises SQLException.
   */
  public <T> T getObject(final int parameterIndex, final Class<T> type) throws SQLException
  {
    return (m_CallableStatement.getObject(parameterIndex, type));
  }

  public <T> T getObject(final String parameterName, final Class<T> type) throws SQLException
  {
    return (m_CallableStatement.getObject(parameterName, type));
  }

  /**
   * The SQLType forms take a type object, such as a JDBCType constant, in place of an int code and
   * otherwise act like the int forms.
   */
  public void setObject(final String parameterName, final Object x, final java.sql.SQLType targetSqlType, final int scaleOrLength) throws SQLException
  {
    m_CallableStatement.setObject(parameterName, x, targetSqlType, scaleOrLength);
  }

  public void setObject(final String parameterName, final Object x, final java.sql.SQLType targetSqlType) throws SQLException
  {
    m_CallableStatement.setObject(parameterName, x, targetSqlType);
  }

  /**
   * SQLType forms of registration, matching the int-code forms above one for one.
   */
  public void registerOutParameter(final int parameterIndex, final java.sql.SQLType sqlType) throws SQLException
  {
    m_CallableStatement.registerOutParameter(parameterIndex, sqlType);
  }

  public void registerOutParameter(final int parameterIndex, final java.sql.SQLType sqlType, final int scale) throws SQLException
  {
    m_CallableStatement.registerOutParameter(parameterIndex, sqlType, scale);
  }

  /**
   * typeName again names a user-defined or REF type.
   */
  public void registerOutParameter(final int parameterIndex, final java.sql.SQLType sqlType, final String typeName) throws SQLException
  {
    m_CallableStatement.registerOutParameter(parameterIndex, sqlType, typeName);
  }

  /**
   * Named registrations of the SQLType forms; the name is the parameter name the procedure
   * declares.
   */
  public void registerOutParameter(final String parameterName, final java.sql.SQLType sqlType) throws SQLException
  {
    m_CallableStatement.registerOutParameter(parameterName, sqlType);
  }

  public void registerOutParameter(final String parameterName, final java.sql.SQLType sqlType, final int scale) throws SQLException
  {
    m_CallableStatement.registerOutParameter(parameterName, sqlType, scale);
  }

  /**
   * The last named form again takes typeName for user-defined or REF types.
   */
  public void registerOutParameter(final String parameterName, final java.sql.SQLType sqlType, final String typeName) throws SQLException
  {
    m_CallableStatement.registerOutParameter(parameterName, sqlType, typeName);
  }
}
