/*
 * Wraps one JDBC result set and forwards nearly every call to it unchanged, so cursor movement,
 * column reads, row updates and closing all act on the wrapped driver object and follow its rules.
 * The wrapper adds behavior in only a few places. The constructor rejects a null delegate. equals,
 * hashCode and toString are all answered by the delegate. getStatement wraps the driver's
 * statement in this package's statement classes before returning it. The two getObject overloads
 * that take a target Class always throw. The usual JDBC order still applies: call next or another
 * positioning method before reading or updating columns.
 */
package oracle.jcr.impl.sql;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * JDBC ResultSet implementation class that delegates to a wrapped result set.
 */
public class ResultSet implements java.sql.ResultSet
{
  /**
   * The single delegate that all state lives in: cursor position, pending row updates, warnings
   * and the open or closed flag. It is final and checked for null at construction, so every
   * forwarding method can call it without its own null check.
   */
  private final java.sql.ResultSet m_ResultSet;

  /**
   * Creates a new result set.
   * @param resultSet a result set
   */
  public ResultSet(final java.sql.ResultSet resultSet)
  {
    super();
    // Failing here, with the parameter name as the message, makes a null show up where the wrapper
    // is built rather than at the first forwarded call.
    if (resultSet == null)
      throw (new NullPointerException("resultSet"));
    m_ResultSet = resultSet;
  }

  @Override
  public String toString()
  {
    // Returns the driver's own description, so logs show the wrapped result set and not this
    // class.
    return (m_ResultSet.toString());
  }

  @Override
  public int hashCode()
  {
    // Uses the delegate's hash, which agrees with equals below: two wrappers around the same
    // delegate give equal hashes, provided the driver's own equals and hashCode agree.
    return (m_ResultSet.hashCode());
  }

  @Override
  public boolean equals(final Object obj)
  {
    // The simple name ResultSet here means this wrapper class, not java.sql.ResultSet, so only
    // another wrapper can be equal. Passing the raw driver result set, even the very one wrapped
    // here, gives false. Two wrappers are equal when their delegates are equal.
    return ((obj != null) && (obj instanceof ResultSet) &&
            (m_ResultSet.equals(((ResultSet)obj).m_ResultSet)));
  }

  public boolean next()
    throws SQLException
  {
    // Moves the delegate's cursor and returns false once it passes the last row. The column
    // getters below read whichever row the cursor is on at that moment.
    return (m_ResultSet.next());
  }

  public void close()
    throws SQLException
  {
    // The wrapper keeps its reference after closing. Under JDBC, later calls on a closed result
    // set throw SQLException, apart from close and isClosed.
    m_ResultSet.close();
  }

  public boolean wasNull()
    throws SQLException
  {
    // This refers to the last getter call on the delegate. Each getter here makes exactly one
    // delegate read, so the answer is about the last column read through this wrapper. An extra
    // read added inside any getter would change what wasNull reports.
    return (m_ResultSet.wasNull());
  }

  public String getString(final int ix)
    throws SQLException
  {
    // Column indexes are 1-based under JDBC and are passed through as given. An index of 0 or
    // beyond the column count gets a SQLException from the driver.
    return (m_ResultSet.getString(ix));
  }

  public boolean getBoolean(final int ix)
    throws SQLException
  {
    // For SQL NULL the primitive getters return false or zero, not an error. Call wasNull right
    // afterwards to tell a stored zero from a null.
    return (m_ResultSet.getBoolean(ix));
  }

  public byte getByte(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getByte(ix));
  }

  public short getShort(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getShort(ix));
  }

  public int getInt(final int ix)
    throws SQLException
  {
    // For example, a NULL column read here returns 0, and wasNull then returns true. A stored 0
    // also returns 0, but wasNull returns false.
    return (m_ResultSet.getInt(ix));
  }

  public long getLong(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getLong(ix));
  }

  public float getFloat(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getFloat(ix));
  }

  public double getDouble(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getDouble(ix));
  }

  public BigDecimal getBigDecimal(final int ix, final int scale)
    throws SQLException
  {
    // This is the deprecated JDBC form. The requested scale is handed to the driver, and any
    // rounding to that many decimal places happens there.
    return (m_ResultSet.getBigDecimal(ix, scale));
  }

  public byte[] getBytes(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getBytes(ix));
  }

  public java.sql.Date getDate(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getDate(ix));
  }

  public java.sql.Time getTime(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getTime(ix));
  }

  public java.sql.Timestamp getTimestamp(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getTimestamp(ix));
  }

  public java.io.InputStream getAsciiStream(final int ix)
    throws SQLException
  {
    // Under JDBC a stream must be read fully before the next column of the row is read, because
    // getting another column may close it. The wrapper does not buffer the data.
    return (m_ResultSet.getAsciiStream(ix));
  }

  /**
   * getUnicodeStream is deprecated in java.sql.ResultSet. The annotation only silences the warning
   * from calling it on the delegate.
   */
  @SuppressWarnings("deprecation")
  public java.io.InputStream getUnicodeStream(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getUnicodeStream(ix));
  }

  public java.io.InputStream getBinaryStream(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getBinaryStream(ix));
  }

  public String getString(final String columnName)
    throws SQLException
  {
    // The label overloads let the driver resolve the name. Under JDBC, when several columns share
    // a label, the first matching column is used.
    return (m_ResultSet.getString(columnName));
  }

  public boolean getBoolean(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getBoolean(columnName));
  }

  public byte getByte(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getByte(columnName));
  }

  public short getShort(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getShort(columnName));
  }

  public int getInt(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getInt(columnName));
  }

  public long getLong(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getLong(columnName));
  }

  public float getFloat(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getFloat(columnName));
  }

  public double getDouble(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getDouble(columnName));
  }

  public BigDecimal getBigDecimal(final String columnName, final int scale)
    throws SQLException
  {
    return (m_ResultSet.getBigDecimal(columnName, scale));
  }

  public byte[] getBytes(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getBytes(columnName));
  }

  public java.sql.Date getDate(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getDate(columnName));
  }

  public java.sql.Time getTime(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getTime(columnName));
  }

  public java.sql.Timestamp getTimestamp(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getTimestamp(columnName));
  }

  public java.io.InputStream getAsciiStream(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getAsciiStream(columnName));
  }

  @SuppressWarnings("deprecation")
  public java.io.InputStream getUnicodeStream(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getUnicodeStream(columnName));
  }

  public java.io.InputStream getBinaryStream(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getBinaryStream(columnName));
  }

  public SQLWarning getWarnings()
    throws SQLException
  {
    // The warning chain belongs to the delegate. clearWarnings below empties that same chain, and
    // this wrapper keeps no warnings of its own.
    return (m_ResultSet.getWarnings());
  }

  public void clearWarnings()
    throws SQLException
  {
    m_ResultSet.clearWarnings();
  }

  public String getCursorName()
    throws SQLException
  {
    return (m_ResultSet.getCursorName());
  }

  public java.sql.ResultSetMetaData getMetaData()
    throws SQLException
  {
    // Unlike getStatement, the metadata object is returned exactly as the driver gives it, without
    // a wrapper from this package.
    return (m_ResultSet.getMetaData());
  }

  public int findColumn(final String columnName)
    throws SQLException
  {
    // Gives the 1-based index for a label. Looking it up once and then using the index overloads
    // avoids resolving the name on every row.
    return (m_ResultSet.findColumn(columnName));
  }

  public java.io.Reader getCharacterStream(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getCharacterStream(ix));
  }

  public java.io.Reader getCharacterStream(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getCharacterStream(columnName));
  }

  public BigDecimal getBigDecimal(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getBigDecimal(ix));
  }

  public BigDecimal getBigDecimal(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getBigDecimal(columnName));
  }

  public boolean isBeforeFirst()
    throws SQLException
  {
    // The position queries and moves below have JDBC meaning and depend on the delegate's type. On
    // a forward-only result set, drivers throw SQLException for the scrolling moves.
    return (m_ResultSet.isBeforeFirst());
  }

  public boolean isAfterLast()
    throws SQLException
  {
    return (m_ResultSet.isAfterLast());
  }

  public boolean isFirst()
    throws SQLException
  {
    return (m_ResultSet.isFirst());
  }

  public boolean isLast() throws SQLException
  {
    return (m_ResultSet.isLast());
  }

  public void beforeFirst()
    throws SQLException
  {
    // Places the cursor before the first row, so a following call to next lands on row 1.
    m_ResultSet.beforeFirst();
  }

  public void afterLast()
    throws SQLException
  {
    m_ResultSet.afterLast();
  }

  public boolean first()
    throws SQLException
  {
    return (m_ResultSet.first());
  }

  public boolean last() throws SQLException
  {
    return (m_ResultSet.last());
  }

  public int getRow()
    throws SQLException
  {
    return (m_ResultSet.getRow());
  }

  public boolean absolute(final int row)
    throws SQLException
  {
    // Under JDBC a negative row counts back from the end: absolute(-1) is the last row.
    // absolute(0) leaves the cursor before the first row and returns false.
    return (m_ResultSet.absolute(row));
  }

  public boolean relative(final int rows)
    throws SQLException
  {
    // Moves by an offset from the current row. For example, from row 3, relative(-2) lands on row
    // 1, and relative(0) stays on row 3.
    return (m_ResultSet.relative(rows));
  }

  public boolean previous()
    throws SQLException
  {
    return (m_ResultSet.previous());
  }

  public void setFetchDirection(final int direction)
    throws SQLException
  {
    // The direction is only a hint to the driver about processing order. It does not reorder rows.
    m_ResultSet.setFetchDirection(direction);
  }

  public int getFetchDirection()
    throws SQLException
  {
    return (m_ResultSet.getFetchDirection());
  }

  public void setFetchSize(final int rows)
    throws SQLException
  {
    // The row count per round trip is a hint. Under JDBC a value of 0 leaves the choice to the
    // driver.
    m_ResultSet.setFetchSize(rows);
  }

  public int getFetchSize()
    throws SQLException
  {
    return (m_ResultSet.getFetchSize());
  }

  public int getType()
    throws SQLException
  {
    // The type and the concurrency below tell a caller whether the scrolling and update methods
    // are usable on this delegate.
    return (m_ResultSet.getType());
  }

  public int getConcurrency()
    throws SQLException
  {
    return (m_ResultSet.getConcurrency());
  }

  public boolean rowUpdated()
    throws SQLException
  {
    return (m_ResultSet.rowUpdated());
  }

  public boolean rowInserted()
    throws SQLException
  {
    return (m_ResultSet.rowInserted());
  }

  public boolean rowDeleted()
    throws SQLException
  {
    return (m_ResultSet.rowDeleted());
  }

  public void updateNull(final int ix)
    throws SQLException
  {
    // The update methods change values only in the delegate's current row, or in its insert row.
    // Nothing reaches the database until updateRow or insertRow is called.
    m_ResultSet.updateNull(ix);
  }

  public void updateBoolean(final int ix, final boolean x)
    throws SQLException
  {
    m_ResultSet.updateBoolean(ix, x);
  }

  public void updateByte(final int ix, final byte x)
    throws SQLException
  {
    m_ResultSet.updateByte(ix, x);
  }

  public void updateShort(final int ix, final short x)
    throws SQLException
  {
    m_ResultSet.updateShort(ix, x);
  }

  public void updateInt(final int ix, final int x)
    throws SQLException
  {
    m_ResultSet.updateInt(ix, x);
  }

  public void updateLong(final int ix, final long x)
    throws SQLException
  {
    m_ResultSet.updateLong(ix, x);
  }

  public void updateFloat(final int ix, final float x)
    throws SQLException
  {
    m_ResultSet.updateFloat(ix, x);
  }

  public void updateDouble(final int ix, final double x)
    throws SQLException
  {
    m_ResultSet.updateDouble(ix, x);
  }

  public void updateBigDecimal(final int ix, final BigDecimal x)
    throws SQLException
  {
    m_ResultSet.updateBigDecimal(ix, x);
  }

  public void updateString(final int ix, final String x)
    throws SQLException
  {
    m_ResultSet.updateString(ix, x);
  }

  public void updateBytes(final int ix, final byte[] x)
    throws SQLException
  {
    m_ResultSet.updateBytes(ix, x);
  }

  public void updateDate(final int ix, final java.sql.Date x)
    throws SQLException
  {
    m_ResultSet.updateDate(ix, x);
  }

  public void updateTime(final int ix, final java.sql.Time x)
    throws SQLException
  {
    m_ResultSet.updateTime(ix, x);
  }

  public void updateTimestamp(final int ix, final java.sql.Timestamp x)
    throws SQLException
  {
    m_ResultSet.updateTimestamp(ix, x);
  }

  public void updateAsciiStream(final int ix, final java.io.InputStream x, final int length)
    throws SQLException
  {
    m_ResultSet.updateAsciiStream(ix, x, length);
  }

  public void updateBinaryStream(final int ix, final java.io.InputStream x, final int length)
    throws SQLException
  {
    m_ResultSet.updateBinaryStream(ix, x, length);
  }

  public void updateCharacterStream(final int ix, final java.io.Reader x, final int length)
    throws SQLException
  {
    m_ResultSet.updateCharacterStream(ix, x, length);
  }

  public void updateObject(final int ix, final Object x, int length)
    throws SQLException
  {
    // The third argument fills the JDBC scale-or-length slot and is passed through unchanged. Its
    // meaning depends on the type of x.
    m_ResultSet.updateObject(ix, x, length);
  }

  public void updateObject(final int ix, final Object x)
    throws SQLException
  {
    m_ResultSet.updateObject(ix, x);
  }

  public void updateNull(final String columnName)
    throws SQLException
  {
    m_ResultSet.updateNull(columnName);
  }

  public void updateBoolean(final String columnName, final boolean x)
    throws SQLException
  {
    m_ResultSet.updateBoolean(columnName, x);
  }

  public void updateByte(final String columnName, final byte x)
    throws SQLException
  {
    m_ResultSet.updateByte(columnName, x);
  }

  public void updateShort(final String columnName, final short x)
    throws SQLException
  {
    m_ResultSet.updateShort(columnName, x);
  }

  public void updateInt(final String columnName, final int x)
    throws SQLException
  {
    m_ResultSet.updateInt(columnName, x);
  }

  public void updateLong(final String columnName, final long x)
    throws SQLException
  {
    m_ResultSet.updateLong(columnName, x);
  }

  public void updateFloat(final String columnName, final float x)
    throws SQLException
  {
    m_ResultSet.updateFloat(columnName, x);
  }

  public void updateDouble(final String columnName, final double x)
    throws SQLException
  {
    m_ResultSet.updateDouble(columnName, x);
  }

  public void updateBigDecimal(final String columnName, final BigDecimal x)
    throws SQLException
  {
    m_ResultSet.updateBigDecimal(columnName, x);
  }

  public void updateString(final String columnName, final String x)
    throws SQLException
  {
    m_ResultSet.updateString(columnName, x);
  }

  public void updateBytes(final String columnName, final byte[] x)
    throws SQLException
  {
    m_ResultSet.updateBytes(columnName, x);
  }

  public void updateDate(final String columnName, final java.sql.Date x)
    throws SQLException
  {
    m_ResultSet.updateDate(columnName, x);
  }

  public void updateTime(final String columnName, final java.sql.Time x)
    throws SQLException
  {
    m_ResultSet.updateTime(columnName, x);
  }

  public void updateTimestamp(final String columnName, final java.sql.Timestamp x)
    throws SQLException
  {
    m_ResultSet.updateTimestamp(columnName, x);
  }

  public void updateAsciiStream(final String columnName, final java.io.InputStream x, final int length)
    throws SQLException
  {
    m_ResultSet.updateAsciiStream(columnName, x, length);
  }

  public void updateBinaryStream(final String columnName, final java.io.InputStream x, final int length)
    throws SQLException
  {
    m_ResultSet.updateBinaryStream(columnName, x, length);
  }

  public void updateCharacterStream(final String columnName, final java.io.Reader x, final int length)
    throws SQLException
  {
    m_ResultSet.updateCharacterStream(columnName, x, length);
  }

  public void updateObject(final String columnName, final Object x, int length)
    throws SQLException
  {
    m_ResultSet.updateObject(columnName, x, length);
  }

  public void updateObject(final String columnName, final Object x)
    throws SQLException
  {
    m_ResultSet.updateObject(columnName, x);
  }

  public void insertRow()
    throws SQLException
  {
    // Only valid after moveToInsertRow. Values set with the update methods on the insert row are
    // written as a new row.
    m_ResultSet.insertRow();
  }

  public void updateRow()
    throws SQLException
  {
    // Writes the pending updates for the current row. If cancelRowUpdates runs first, those
    // pending values are discarded instead.
    m_ResultSet.updateRow();
  }

  public void deleteRow()
    throws SQLException
  {
    m_ResultSet.deleteRow();
  }

  public void refreshRow()
    throws SQLException
  {
    m_ResultSet.refreshRow();
  }

  public void cancelRowUpdates()
    throws SQLException
  {
    m_ResultSet.cancelRowUpdates();
  }

  public void moveToInsertRow()
    throws SQLException
  {
    // Under JDBC the driver remembers the cursor position here, and moveToCurrentRow returns to it
    // after the insert row is used.
    m_ResultSet.moveToInsertRow();
  }

  public void moveToCurrentRow()
    throws SQLException
  {
    m_ResultSet.moveToCurrentRow();
  }

  public java.sql.Statement getStatement()
    throws SQLException
  {
    // Each call builds a new wrapper around the driver's statement, so repeated calls return
    // different wrapper objects for the same underlying statement.
    final java.sql.Statement stmt = m_ResultSet.getStatement();
    final Statement jcrStmt;
    // The checks run from the most to the least specific type, because a CallableStatement is also
    // a PreparedStatement and a Statement. Checked the other way round, a callable statement would
    // be wrapped as a plain prepared one and lose its own methods. A null from the driver is
    // returned as null, unwrapped.
    if (stmt == null)
      jcrStmt = null;
    else if (stmt instanceof java.sql.CallableStatement)
      jcrStmt = new CallableStatement((java.sql.CallableStatement)stmt);
    else if (stmt instanceof java.sql.PreparedStatement)
      jcrStmt = new PreparedStatement((java.sql.PreparedStatement)stmt);
    else
      jcrStmt = new Statement(stmt);
    // The declared return type is java.sql.Statement. This package's CallableStatement and
    // PreparedStatement classes are assignable to its Statement class, so a caller can cast the
    // result to the matching JDBC interface.
    return (jcrStmt);
  }

  public Object getObject(final int ix, final java.util.Map map)
    throws SQLException
  {
    // The type map is handed to the driver, which uses it to map user-defined SQL types to Java
    // classes for this column.
    return (m_ResultSet.getObject(ix, map));
  }

  public Object getObject(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getObject(columnName));
  }

  public Object getObject(final int ix)
    throws SQLException
  {
    // The Java type that comes back is chosen by the driver from the column's SQL type.
    return (m_ResultSet.getObject(ix));
  }

  public java.sql.Ref getRef(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getRef(ix));
  }

  public java.sql.Blob getBlob(final int ix)
    throws SQLException
  {
    // The LOB, Ref and Array objects from the getters are the driver's own objects. They are
    // returned without a wrapper.
    return (m_ResultSet.getBlob(ix));
  }

  public java.sql.Clob getClob(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getClob(ix));
  }

  public java.sql.Array getArray(final int ix)
    throws SQLException
  {
    return (m_ResultSet.getArray(ix));
  }

  public Object getObject(final String columnName, final java.util.Map map)
    throws SQLException
  {
    return (m_ResultSet.getObject(columnName, map));
  }

  public java.sql.Ref getRef(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getRef(columnName));
  }

  public java.sql.Blob getBlob(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getBlob(columnName));
  }

  public java.sql.Clob getClob(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getClob(columnName));
  }

  public java.sql.Array getArray(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getArray(columnName));
  }

  public java.sql.Date getDate(final int ix, final java.util.Calendar cal)
    throws SQLException
  {
    return (m_ResultSet.getDate(ix, cal));
  }

  public java.sql.Date getDate(final String columnName, final java.util.Calendar cal)
    throws SQLException
  {
    return (m_ResultSet.getDate(columnName, cal));
  }

  public java.sql.Time getTime(final int ix, final java.util.Calendar cal)
    throws SQLException
  {
    return (m_ResultSet.getTime(ix, cal));
  }

  public java.sql.Time getTime(final String columnName, final java.util.Calendar cal)
    throws SQLException
  {
    return (m_ResultSet.getTime(columnName, cal));
  }

  public java.sql.Timestamp getTimestamp(final int ix, final java.util.Calendar cal)
    throws SQLException
  {
    return (m_ResultSet.getTimestamp(ix, cal));
  }

  public java.sql.Timestamp getTimestamp(final String columnName, final java.util.Calendar cal)
    throws SQLException
  {
    return (m_ResultSet.getTimestamp(columnName, cal));
  }

  public java.net.URL getURL(final int ix)
    throws SQLException
  {
    // Under JDBC the driver throws SQLException if the column value cannot be formed into a URL.
    return (m_ResultSet.getURL(ix));
  }

  public java.net.URL getURL(final String columnName)
    throws SQLException
  {
    return (m_ResultSet.getURL(columnName));
  }

  public void updateRef(final int ix, final java.sql.Ref x)
    throws SQLException
  {
    // Like the other update methods, this only stages the value until updateRow or insertRow.
    m_ResultSet.updateRef(ix, x);
  }

  public void updateRef(final String columnName, final java.sql.Ref x)
    throws SQLException
  {
    m_ResultSet.updateRef(columnName, x);
  }

  public void updateBlob(final int ix, final java.sql.Blob x)
    throws SQLException
  {
    m_ResultSet.updateBlob(ix, x);
  }

  public void updateBlob(final String columnName, final java.sql.Blob x)
    throws SQLException
  {
    m_ResultSet.updateBlob(columnName, x);
  }

  public void updateClob(final int ix, final java.sql.Clob x)
    throws SQLException
  {
    m_ResultSet.updateClob(ix, x);
  }

  public void updateClob(final String columnName, final java.sql.Clob x)
    throws SQLException
  {
    m_ResultSet.updateClob(columnName, x);
  }

  public void updateArray(final int ix, final java.sql.Array x)
    throws SQLException
  {
    m_ResultSet.updateArray(ix, x);
  }

  public void updateArray(final String columnName, final java.sql.Array x)
    throws SQLException
  {
    m_ResultSet.updateArray(columnName, x);
  }

  /**
   * Returns an object that implements the given interface to allow access to
   * non-standard methods, or standard methods not exposed by the proxy. If the
   * receiver implements the interface then the result is the receiver or a
   * proxy for the receiver. If the receiver is a wrapper and the wrapped object
   * implements the interface then the result is the wrapped object or a proxy
   * for the wrapped object. Otherwise return the the result of calling
   * <code>unwrap()</code> recursively on the wrapped object or a proxy for
   * that result. If the receiver is not a wrapper and does not implement the
   * interface, then an <code>SQLException<code> is thrown.
   * @return a proxy instance that implements interface <code>iface</code>
   * @throws SQLException If no object found that implements the interface
   */
  public <T extends Object> T unwrap(final Class<T> iface)
    throws java.sql.SQLException
  {
    // Forwarded as is, so the answer depends on the driver's object and not on this wrapper's own
    // class or interfaces.
    return (m_ResultSet.unwrap(iface));
  }

  /**
   * Returns true if this either implements the interface argument or is
   * directly or indirectly a wrapper for an object that does. Returns false
   * otherwise. If this implements the interface then return true, else if this
   * is a wrapper then return the result of recursively calling
   * <code>isWrapperFor()</code> on the wrapped object. If this does not
   * implement the interface and is not a wrapper, return false. This method
   * should be implemented as a low-cost operation compared to
   * <code>unwrap</code> so that callers can use this method to avoid expensive
   * <code>unwrap</code> calls that may fail. If this method returns true then
   * calling <code>unwrap</code> with the same argument should succeed.
   * @param iface a Class defining an interface.
   * @return true if this implements the interface or directly or indirectly
   * wraps an object that does.
   * @throws java.sql.SQLException if an error occurs while determining whether
   * this is a wrapper for an object with the given interface.
   */
  public boolean isWrapperFor(final Class<?> iface)
    throws java.sql.SQLException
  {
    // Also forwarded, so the result reflects only what the delegate implements or wraps. Asking
    // about this wrapper's own class gets the driver's answer.
    return (m_ResultSet.isWrapperFor(iface));
  }

  public java.sql.RowId getRowId(final int columnIndex)
    throws java.sql.SQLException
  {
    // A RowId comes straight from the driver and is only meaningful for the data source that
    // produced it.
    return (m_ResultSet.getRowId(columnIndex));
  }

  public java.sql.RowId getRowId(final String columnLabel)
    throws java.sql.SQLException
  {
    return (m_ResultSet.getRowId(columnLabel));
  }

  public void updateRowId(final int columnIndex, final java.sql.RowId x)
    throws java.sql.SQLException
  {
    m_ResultSet.updateRowId(columnIndex, x);
  }

  public void updateRowId(final String columnLabel, final java.sql.RowId x)
    throws java.sql.SQLException
  {
    m_ResultSet.updateRowId(columnLabel, x);
  }

  public int getHoldability()
    throws java.sql.SQLException
  {
    // Reports whether the delegate's cursor stays open across a commit, as the driver set it up.
    return (m_ResultSet.getHoldability());
  }

  public boolean isClosed()
    throws java.sql.SQLException
  {
    // Reads the delegate's state, so this also returns true when the delegate was closed through
    // some other reference.
    return (m_ResultSet.isClosed());
  }

  public void updateNString(final int columnIndex, final String nString)
    throws java.sql.SQLException
  {
    // The national-character update, read and stream methods below forward to the delegate as they
    // are, and the driver does the character-set handling.
    m_ResultSet.updateNString(columnIndex, nString);
  }

  public void updateNString(final String columnLabel, final String nString)
    throws java.sql.SQLException
  {
    m_ResultSet.updateNString(columnLabel, nString);
  }

  public void updateNClob(final int columnIndex, final java.sql.NClob nClob)
    throws java.sql.SQLException
  {
    m_ResultSet.updateNClob(columnIndex, nClob);
  }

  public void updateNClob(final String columnLabel, final java.sql.NClob nClob)
    throws java.sql.SQLException
  {
    m_ResultSet.updateNClob(columnLabel, nClob);
  }

  public java.sql.NClob getNClob(final int columnIndex)
    throws java.sql.SQLException
  {
    return (m_ResultSet.getNClob(columnIndex));
  }

  public java.sql.NClob getNClob(final String columnLabel)
    throws java.sql.SQLException
  {
    return (m_ResultSet.getNClob(columnLabel));
  }

  public java.sql.SQLXML getSQLXML(final int columnIndex)
    throws java.sql.SQLException
  {
    return (m_ResultSet.getSQLXML(columnIndex));
  }

  public java.sql.SQLXML getSQLXML(final String columnLabel)
    throws java.sql.SQLException
  {
    return (m_ResultSet.getSQLXML(columnLabel));
  }

  public void updateSQLXML(final int columnIndex,
                           final java.sql.SQLXML xmlObject)
    throws java.sql.SQLException
  {
    m_ResultSet.updateSQLXML(columnIndex, xmlObject);
  }

  public void updateSQLXML(final String columnLabel,
                           final java.sql.SQLXML xmlObject)
    throws java.sql.SQLException
  {
    m_ResultSet.updateSQLXML(columnLabel, xmlObject);
  }

  public String getNString(final int columnIndex)
    throws java.sql.SQLException
  {
    return (m_ResultSet.getNString(columnIndex));
  }

  public String getNString(final String columnLabel)
    throws java.sql.SQLException
  {
    return (m_ResultSet.getNString(columnLabel));
  }

  public java.io.Reader getNCharacterStream(final int columnIndex)
    throws java.sql.SQLException
  {
    return (m_ResultSet.getNCharacterStream(columnIndex));
  }

  public java.io.Reader getNCharacterStream(final String columnLabel)
    throws java.sql.SQLException
  {
    return (m_ResultSet.getNCharacterStream(columnLabel));
  }

  public void updateNCharacterStream(final int columnIndex,
                                     final java.io.Reader x,
                                     final long length)
    throws java.sql.SQLException
  {
    // These long-length overloads are the JDBC 4 forms. A long length allows values larger than
    // the int overloads above can describe.
    m_ResultSet.updateNCharacterStream(columnIndex, x, length);
  }

  public void updateNCharacterStream(final String columnLabel,
                                     final java.io.Reader reader,
                                     final long length)
    throws java.sql.SQLException
  {
    m_ResultSet.updateNCharacterStream(columnLabel, reader, length);
  }

  public void updateAsciiStream(final int columnIndex,
                                final java.io.InputStream x,
                                final long length)
    throws java.sql.SQLException
  {
    m_ResultSet.updateAsciiStream(columnIndex, x, length);
  }

  public void updateBinaryStream(final int columnIndex,
                                 final java.io.InputStream x,
                                 final long length)
    throws java.sql.SQLException
  {
    m_ResultSet.updateBinaryStream(columnIndex, x, length);
  }

  public void updateCharacterStream(final int columnIndex,
                                    final java.io.Reader x,
                                    final long length)
    throws java.sql.SQLException
  {
    m_ResultSet.updateCharacterStream(columnIndex, x, length);
  }

  public void updateAsciiStream(final String columnLabel,
                                final java.io.InputStream x,
                                final long length)
    throws java.sql.SQLException
  {
    m_ResultSet.updateAsciiStream(columnLabel, x, length);
  }

  public void updateBinaryStream(final String columnLabel,
                                 final java.io.InputStream x,
                                 final long length)
    throws java.sql.SQLException
  {
    m_ResultSet.updateBinaryStream(columnLabel, x, length);
  }

  public void updateCharacterStream(final String columnLabel,
                                    final java.io.Reader reader,
                                    final long length)
    throws java.sql.SQLException
  {
    m_ResultSet.updateCharacterStream(columnLabel, reader, length);
  }

  public void updateBlob(final int columnIndex,
                         final java.io.InputStream inputStream,
                         final long length)
    throws java.sql.SQLException
  {
    m_ResultSet.updateBlob(columnIndex, inputStream, length);
  }

  public void updateBlob(final String columnLabel,
                         final java.io.InputStream inputStream,
                         final long length)
    throws java.sql.SQLException
  {
    m_ResultSet.updateBlob(columnLabel, inputStream, length);
  }

  public void updateClob(final int columnIndex,
                         final java.io.Reader reader,
                         final long length)
    throws java.sql.SQLException
  {
    m_ResultSet.updateClob(columnIndex, reader, length);
  }

  public void updateClob(final String columnLabel,
                         final java.io.Reader reader,
                         final long length)
    throws java.sql.SQLException
  {
    m_ResultSet.updateClob(columnLabel, reader, length);
  }

  public void updateNClob(final int columnIndex,
                          final java.io.Reader reader,
                          final long length)
    throws java.sql.SQLException
  {
    m_ResultSet.updateNClob(columnIndex, reader, length);
  }

  public void updateNClob(final String columnLabel,
                          final java.io.Reader reader,
                          final long length)
    throws java.sql.SQLException
  {
    m_ResultSet.updateNClob(columnLabel, reader, length);
  }

  public void updateNCharacterStream(final int columnIndex, final java.io.Reader
                                     x)
    throws java.sql.SQLException
  {
    // With no length given, the driver reads the stream or reader until it ends, so the caller
    // must not close it before the update is done.
    m_ResultSet.updateNCharacterStream(columnIndex, x);
  }

  public void updateNCharacterStream(final String columnLabel,
                                     final java.io.Reader reader)
    throws java.sql.SQLException
  {
    m_ResultSet.updateNCharacterStream(columnLabel, reader);
  }

  public void updateAsciiStream(final int columnIndex,
                                final java.io.InputStream x)
    throws java.sql.SQLException
  {
    m_ResultSet.updateAsciiStream(columnIndex, x);
  }

  public void updateBinaryStream(final int columnIndex,
                                 final java.io.InputStream x)
    throws java.sql.SQLException
  {
    m_ResultSet.updateBinaryStream(columnIndex, x);
  }

  public void updateCharacterStream(final int columnIndex,
                                    final java.io.Reader x)
    throws java.sql.SQLException
  {
    m_ResultSet.updateCharacterStream(columnIndex, x);
  }

  public void updateAsciiStream(final String columnLabel,
                                final java.io.InputStream x)
    throws java.sql.SQLException
  {
    m_ResultSet.updateAsciiStream(columnLabel, x);
  }

  public void updateBinaryStream(final String columnLabel,
                                 final java.io.InputStream x)
    throws java.sql.SQLException
  {
    m_ResultSet.updateBinaryStream(columnLabel, x);
  }

  public void updateCharacterStream(final String columnLabel,
                                    final java.io.Reader reader)
    throws java.sql.SQLException
  {
    m_ResultSet.updateCharacterStream(columnLabel, reader);
  }

  public void updateBlob(final int columnIndex, final java.io.InputStream
                           inputStream)
    throws java.sql.SQLException
  {
    // The stream is only staged here, like the other update methods. The driver reads it for the
    // current row or the insert row.
    m_ResultSet.updateBlob(columnIndex, inputStream);
  }

  public void updateBlob(final String columnLabel,
                         final java.io.InputStream inputStream)
    throws java.sql.SQLException
  {
    m_ResultSet.updateBlob(columnLabel, inputStream);
  }

  public void updateClob(final int columnIndex, final java.io.Reader reader)
    throws java.sql.SQLException
  {
    m_ResultSet.updateClob(columnIndex, reader);
  }

  public void updateClob(final String columnLabel, final java.io.Reader reader)
    throws java.sql.SQLException
  {
    m_ResultSet.updateClob(columnLabel, reader);
  }

  public void updateNClob(final int columnIndex, final java.io.Reader reader)
    throws java.sql.SQLException
  {
    m_ResultSet.updateNClob(columnIndex, reader);
  }

  public void updateNClob(final String columnLabel, final java.io.Reader reader)
    throws java.sql.SQLException
  {
    m_ResultSet.updateNClob(columnLabel, reader);
  }

  /**
   * Never calls the delegate, so it throws SQLException for every label and type, even where the
   * driver could convert. The exception has no message or SQL state. To read such a column, call
   * getObject without a type and cast the result.
   */
  public <T> T getObject(final String columnLabel,
    final java.lang.Class<T> type)
      throws java.sql.SQLException
  {
    // not supported
    throw (new SQLException());
  }

  /**
   * The index form also throws for every column and type without calling the delegate. The label
   * form above behaves the same way.
   */
  public <T> T getObject(final int columnIndex,
    final java.lang.Class<T> type)
      throws java.sql.SQLException
  {
    // not supported
    throw (new SQLException());
  }
}
