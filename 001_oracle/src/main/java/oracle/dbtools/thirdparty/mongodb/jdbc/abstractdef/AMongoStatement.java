/*
 * Holds no state of its own. Each override throws SQLFeatureNotSupportedException named after the
 * method, so the statement life cycle of executing, reading results and closing works only as far
 * as a concrete subclass overrides it. Overloads share one message, so the four execute variants,
 * and likewise the four executeUpdate variants, cannot be told apart in an error text. Arguments
 * are never read, so null SQL, a null column array or a negative limit all produce the same
 * not-supported error instead of a validation error.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef;

/**
 * Base of the MongoDB JDBC Statement: every method of the interface that the driver does not
 * implement answers that the feature is not supported.
 */
public abstract class AMongoStatement implements java.sql.Statement {

    /**
     * Batching is wholly absent: addBatch, clearBatch and executeBatch all throw, and none of them
     * keeps a list to build on. A subclass adding batching must therefore override all three.
     */
    @Override
    public void addBatch(java.lang.String arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("addBatch");
    }

    /**
     * Throws even when nothing is running. A caller cancelling from another thread gets the
     * exception on that thread.
     */
    @Override
    public void cancel() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("cancel");
    }

    @Override
    public void clearBatch() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("clearBatch");
    }

    @Override
    public void clearWarnings() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("clearWarnings");
    }

    /**
     * close throws too. A try-with-resources block around a subclass that does not override it
     * ends with this exception, or carries it as a suppressed exception if the body already
     * failed.
     */
    @Override
    public void close() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("close");
    }

    /**
     * Neither closeOnCompletion nor isCloseOnCompletion keeps a flag, so the pair can never report
     * a setting back.
     */
    @Override
    public void closeOnCompletion() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("closeOnCompletion");
    }

    @Override
    public boolean execute(java.lang.String arg0, int[] arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("execute");
    }

    @Override
    public boolean execute(java.lang.String arg0, java.lang.String[] arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("execute");
    }

    @Override
    public boolean execute(java.lang.String arg0, int arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("execute");
    }

    /**
     * Plain execute throws as well. A subclass that overrides only executeQuery still fails for
     * callers that go through execute and then getResultSet.
     */
    @Override
    public boolean execute(java.lang.String arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("execute");
    }

    @Override
    public int[] executeBatch() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("executeBatch");
    }

    /**
     * The ResultSet, when there is one, comes entirely from a subclass; nothing is produced here.
     */
    @Override
    public java.sql.ResultSet executeQuery(java.lang.String arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("executeQuery");
    }

    @Override
    public int executeUpdate(java.lang.String arg0, int[] arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("executeUpdate");
    }

    @Override
    public int executeUpdate(java.lang.String arg0, java.lang.String[] arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("executeUpdate");
    }

    @Override
    public int executeUpdate(java.lang.String arg0, int arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("executeUpdate");
    }

    /**
     * All four executeUpdate overloads throw, and getUpdateCount below throws likewise, so this
     * base never yields an update count.
     */
    @Override
    public int executeUpdate(java.lang.String arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("executeUpdate");
    }

    /**
     * Throws rather than returning null, so nothing here links a statement back to the connection
     * that created it.
     */
    @Override
    public java.sql.Connection getConnection() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getConnection");
    }

    @Override
    public int getFetchDirection() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getFetchDirection");
    }

    @Override
    public int getFetchSize() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getFetchSize");
    }

    @Override
    public java.sql.ResultSet getGeneratedKeys() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getGeneratedKeys");
    }

    @Override
    public int getMaxFieldSize() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxFieldSize");
    }

    @Override
    public int getMaxRows() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMaxRows");
    }

    /**
     * Both getMoreResults overloads throw instead of returning false, so a loop that drains
     * multiple results fails on its first call.
     */
    @Override
    public boolean getMoreResults() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMoreResults");
    }

    @Override
    public boolean getMoreResults(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getMoreResults");
    }

    @Override
    public int getQueryTimeout() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getQueryTimeout");
    }

    @Override
    public java.sql.ResultSet getResultSet() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getResultSet");
    }

    @Override
    public int getResultSetConcurrency() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getResultSetConcurrency");
    }

    @Override
    public int getResultSetHoldability() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getResultSetHoldability");
    }

    @Override
    public int getResultSetType() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getResultSetType");
    }

    @Override
    public int getUpdateCount() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getUpdateCount");
    }

    /**
     * Throws rather than returning null for "no warnings". clearWarnings above throws too, so
     * warning handling needs both overridden.
     */
    @Override
    public java.sql.SQLWarning getWarnings() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getWarnings");
    }

    @Override
    public boolean isCloseOnCompletion() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isCloseOnCompletion");
    }

    /**
     * Throws, so code that checks isClosed before use cannot tell an open statement from a closed
     * one through this base.
     */
    @Override
    public boolean isClosed() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isClosed");
    }

    @Override
    public boolean isPoolable() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isPoolable");
    }

    @Override
    public boolean isWrapperFor(java.lang.Class<?> arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isWrapperFor");
    }

    @Override
    public void setCursorName(java.lang.String arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setCursorName");
    }

    @Override
    public void setEscapeProcessing(boolean arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setEscapeProcessing");
    }

    /**
     * The setters throw without storing anything, so no getter can echo a value back. For example,
     * setFetchSize(100) followed by getFetchSize() fails on both calls.
     */
    @Override
    public void setFetchDirection(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setFetchDirection");
    }

    @Override
    public void setFetchSize(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setFetchSize");
    }

    @Override
    public void setMaxFieldSize(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setMaxFieldSize");
    }

    @Override
    public void setMaxRows(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setMaxRows");
    }

    @Override
    public void setPoolable(boolean arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setPoolable");
    }

    /**
     * A timeout is neither stored nor enforced here.
     */
    @Override
    public void setQueryTimeout(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setQueryTimeout");
    }

    /**
     * Never returns and never looks at the requested class; isWrapperFor above throws as well.
     */
    @Override
    public <T> T unwrap(java.lang.Class<T> arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("unwrap");
    }
}
