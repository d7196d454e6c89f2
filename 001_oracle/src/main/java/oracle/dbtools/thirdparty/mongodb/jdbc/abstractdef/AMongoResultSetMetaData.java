/*
 * Holds no state and never reads a column. Each override throws SQLFeatureNotSupportedException
 * whose message is just the method name, so a concrete subclass must override every call its
 * callers make. The column index argument is never examined, so an out-of-range index gives the
 * same not-supported error rather than an index error. Because the abstract class covers the whole
 * interface, a subclass compiles whatever subset it overrides.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef;

/**
 * Base of the MongoDB JDBC ResultSetMetaData: every method of the interface that the driver does not
 * implement answers that the feature is not supported.
 */
public abstract class AMongoResultSetMetaData implements java.sql.ResultSetMetaData {

    @Override
    public java.lang.String getCatalogName(int arg0) throws java.sql.SQLException {
        // Every throw in this class passes only the bare method name, which leaves SQLState null.
        // Log output therefore names the call but not the column that was asked for.
        throw new java.sql.SQLFeatureNotSupportedException("getCatalogName");
    }

    @Override
    public java.lang.String getColumnClassName(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getColumnClassName");
    }

    /**
     * A loop over columns sized from this count fails here, before any per-column call, unless a
     * subclass overrides it.
     */
    @Override
    public int getColumnCount() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getColumnCount");
    }

    @Override
    public int getColumnDisplaySize(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getColumnDisplaySize");
    }

    @Override
    public java.lang.String getColumnLabel(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getColumnLabel");
    }

    @Override
    public java.lang.String getColumnName(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getColumnName");
    }

    /**
     * When a subclass supplies a result it is a java.sql.Types code. Here nothing is looked up and
     * the call throws.
     */
    @Override
    public int getColumnType(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getColumnType");
    }

    @Override
    public java.lang.String getColumnTypeName(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getColumnTypeName");
    }

    @Override
    public int getPrecision(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getPrecision");
    }

    @Override
    public int getScale(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getScale");
    }

    @Override
    public java.lang.String getSchemaName(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSchemaName");
    }

    @Override
    public java.lang.String getTableName(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getTableName");
    }

    @Override
    public boolean isAutoIncrement(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isAutoIncrement");
    }

    @Override
    public boolean isCaseSensitive(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isCaseSensitive");
    }

    @Override
    public boolean isCurrency(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isCurrency");
    }

    @Override
    public boolean isDefinitelyWritable(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isDefinitelyWritable");
    }

    /**
     * Throws instead of returning ResultSetMetaData.columnNullableUnknown, so even a caller that
     * accepts unknown nullability as an answer gets an exception.
     */
    @Override
    public int isNullable(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isNullable");
    }

    @Override
    public boolean isReadOnly(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isReadOnly");
    }

    @Override
    public boolean isSearchable(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isSearchable");
    }

    @Override
    public boolean isSigned(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isSigned");
    }

    /**
     * Throws rather than answering false, so any wrapper probing by a caller ends in an exception.
     * unwrap below behaves the same, so overriding one without the other leaves probing and
     * unwrapping out of step.
     */
    @Override
    public boolean isWrapperFor(java.lang.Class<?> arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isWrapperFor");
    }

    @Override
    public boolean isWritable(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isWritable");
    }

    /**
     * Never returns: no target class is recognised, including this class itself.
     */
    @Override
    public <T> T unwrap(java.lang.Class<T> arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("unwrap");
    }
}
