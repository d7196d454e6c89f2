/*
 * Gives every java.sql.Connection method a body, so a concrete subclass compiles while overriding
 * only the calls it serves. Each body throws SQLFeatureNotSupportedException with the method name
 * as its message. Overloads share one text, so the message names the method but not the overload.
 * No state is kept and no method calls another, so no call order matters here; what a caller sees
 * depends only on which methods a subclass overrides. The two setClientInfo methods throw a
 * different type because of their declared signature.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef;

/**
 * Base of the MongoDB JDBC Connection: every method of the interface that the driver does not
 * implement answers that the feature is not supported.
 */
public abstract class AMongoConnection implements java.sql.Connection {

    @Override
    public void abort(java.util.concurrent.Executor arg0) throws java.sql.SQLException {
        // The Executor is never used; the call fails before any work is started.
        throw new java.sql.SQLFeatureNotSupportedException("abort");
    }

    @Override
    public void clearWarnings() throws java.sql.SQLException {
        // Clearing warnings fails too, and getWarnings below behaves the same. A caller that
        // clears or reads warnings as routine gets an exception unless both are overridden.
        throw new java.sql.SQLFeatureNotSupportedException("clearWarnings");
    }

    @Override
    public void close() throws java.sql.SQLException {
        // Because close also throws, try-with-resources on a subclass that keeps this body raises
        // on exit. That exception either becomes the thrown one or is added as suppressed to an
        // exception from the block.
        throw new java.sql.SQLFeatureNotSupportedException("close");
    }

    @Override
    public void commit() throws java.sql.SQLException {
        // commit, both rollback forms and the savepoint methods all throw. setAutoCommit and
        // getAutoCommit throw as well, so a caller cannot even learn the commit mode.
        throw new java.sql.SQLFeatureNotSupportedException("commit");
    }

    @Override
    public java.sql.Array createArrayOf(java.lang.String arg0, java.lang.Object[] arg1) throws java.sql.SQLException {
        // Each factory for an array, LOB, struct or SQLXML value fails before reading its
        // arguments, so null arguments get the same exception as valid ones.
        throw new java.sql.SQLFeatureNotSupportedException("createArrayOf");
    }

    @Override
    public java.sql.Blob createBlob() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("createBlob");
    }

    @Override
    public java.sql.Clob createClob() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("createClob");
    }

    @Override
    public java.sql.NClob createNClob() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("createNClob");
    }

    @Override
    public java.sql.SQLXML createSQLXML() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("createSQLXML");
    }

    @Override
    public java.sql.Statement createStatement() throws java.sql.SQLException {
        // The three createStatement overloads throw with the same text. Overriding one overload
        // does not cover the others, so a subclass must override each form it serves.
        throw new java.sql.SQLFeatureNotSupportedException("createStatement");
    }

    @Override
    public java.sql.Statement createStatement(int arg0, int arg1, int arg2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("createStatement");
    }

    @Override
    public java.sql.Statement createStatement(int arg0, int arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("createStatement");
    }

    @Override
    public java.sql.Struct createStruct(java.lang.String arg0, java.lang.Object[] arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("createStruct");
    }

    @Override
    public boolean getAutoCommit() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getAutoCommit");
    }

    @Override
    public java.lang.String getCatalog() throws java.sql.SQLException {
        // getCatalog, setCatalog, getSchema and setSchema all throw, so neither naming level can
        // be read or changed through this base.
        throw new java.sql.SQLFeatureNotSupportedException("getCatalog");
    }

    @Override
    public java.util.Properties getClientInfo() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getClientInfo");
    }

    @Override
    public java.lang.String getClientInfo(java.lang.String arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getClientInfo");
    }

    @Override
    public int getHoldability() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getHoldability");
    }

    @Override
    public java.sql.DatabaseMetaData getMetaData() throws java.sql.SQLException {
        // Until a subclass overrides getMetaData, callers get no DatabaseMetaData object from the
        // connection at all.
        throw new java.sql.SQLFeatureNotSupportedException("getMetaData");
    }

    @Override
    public int getNetworkTimeout() throws java.sql.SQLException {
        // The timeout getter and setNetworkTimeout both throw, so a timeout set by a caller never
        // takes effect in this base.
        throw new java.sql.SQLFeatureNotSupportedException("getNetworkTimeout");
    }

    @Override
    public java.lang.String getSchema() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSchema");
    }

    @Override
    public int getTransactionIsolation() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getTransactionIsolation");
    }

    @Override
    public java.util.Map<java.lang.String, java.lang.Class<?>> getTypeMap() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getTypeMap");
    }

    @Override
    public java.sql.SQLWarning getWarnings() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getWarnings");
    }

    @Override
    public boolean isClosed() throws java.sql.SQLException {
        // isClosed and isValid answer with an exception instead of a boolean. Code that probes the
        // connection before reuse sees a failure even on a working connection unless these are
        // overridden.
        throw new java.sql.SQLFeatureNotSupportedException("isClosed");
    }

    @Override
    public boolean isReadOnly() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isReadOnly");
    }

    @Override
    public boolean isValid(int arg0) throws java.sql.SQLException {
        // The timeout argument is not read; zero, negative and positive values all give the same
        // exception.
        throw new java.sql.SQLFeatureNotSupportedException("isValid");
    }

    @Override
    public boolean isWrapperFor(java.lang.Class<?> arg0) throws java.sql.SQLException {
        // Even asking whether the connection wraps a given class fails here, and unwrap below does
        // the same, so no vendor interface is reachable through this base.
        throw new java.sql.SQLFeatureNotSupportedException("isWrapperFor");
    }

    @Override
    public java.lang.String nativeSQL(java.lang.String arg0) throws java.sql.SQLException {
        // No SQL translation is offered, so a caller cannot preview what text a subclass would
        // send.
        throw new java.sql.SQLFeatureNotSupportedException("nativeSQL");
    }

    @Override
    public java.sql.CallableStatement prepareCall(java.lang.String arg0, int arg1, int arg2, int arg3) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("prepareCall");
    }

    @Override
    public java.sql.CallableStatement prepareCall(java.lang.String arg0, int arg1, int arg2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("prepareCall");
    }

    @Override
    public java.sql.CallableStatement prepareCall(java.lang.String arg0) throws java.sql.SQLException {
        // All three prepareCall overloads throw with the same text, whatever the result-set type,
        // concurrency or holdability ints hold.
        throw new java.sql.SQLFeatureNotSupportedException("prepareCall");
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(java.lang.String arg0, int[] arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("prepareStatement");
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(java.lang.String arg0, java.lang.String[] arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("prepareStatement");
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(java.lang.String arg0, int arg1, int arg2, int arg3) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("prepareStatement");
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(java.lang.String arg0, int arg1, int arg2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("prepareStatement");
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(java.lang.String arg0, int arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("prepareStatement");
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(java.lang.String arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("prepareStatement");
    }

    @Override
    public void releaseSavepoint(java.sql.Savepoint arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("releaseSavepoint");
    }

    @Override
    public void rollback() throws java.sql.SQLException {
        // rollback fails like commit, so a caller cannot undo work through this base.
        throw new java.sql.SQLFeatureNotSupportedException("rollback");
    }

    @Override
    public void rollback(java.sql.Savepoint arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("rollback");
    }

    @Override
    public void setAutoCommit(boolean arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setAutoCommit");
    }

    @Override
    public void setCatalog(java.lang.String arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setCatalog");
    }

    @Override
    public void setClientInfo(java.lang.String arg0, java.lang.String arg1) throws java.sql.SQLClientInfoException {
        // The interface declares only SQLClientInfoException here, and
        // SQLFeatureNotSupportedException is not a subclass of it, so this type is thrown instead.
        // It is built with no reason, SQLState or failed-property map.
        throw new java.sql.SQLClientInfoException();
    }

    @Override
    public void setClientInfo(java.util.Properties arg0) throws java.sql.SQLClientInfoException {
        // The Properties form refuses in the same way, and none of the given properties is
        // applied.
        throw new java.sql.SQLClientInfoException();
    }

    @Override
    public void setHoldability(int arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setHoldability");
    }

    @Override
    public void setNetworkTimeout(java.util.concurrent.Executor arg0, int arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNetworkTimeout");
    }

    @Override
    public void setReadOnly(boolean arg0) throws java.sql.SQLException {
        // Read-only mode can be neither set nor queried, since isReadOnly also throws.
        throw new java.sql.SQLFeatureNotSupportedException("setReadOnly");
    }

    @Override
    public java.sql.Savepoint setSavepoint() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setSavepoint");
    }

    @Override
    public java.sql.Savepoint setSavepoint(java.lang.String arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setSavepoint");
    }

    @Override
    public void setSchema(java.lang.String arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setSchema");
    }

    @Override
    public void setTransactionIsolation(int arg0) throws java.sql.SQLException {
        // Isolation ints are not checked; valid and invalid levels both fail alike, matching
        // getTransactionIsolation.
        throw new java.sql.SQLFeatureNotSupportedException("setTransactionIsolation");
    }

    @Override
    public void setTypeMap(java.util.Map<java.lang.String, java.lang.Class<?>> arg0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setTypeMap");
    }

    @Override
    public <T> T unwrap(java.lang.Class<T> arg0) throws java.sql.SQLException {
        // unwrap fails for every class, including the connection's own type, because the argument
        // is never compared.
        throw new java.sql.SQLFeatureNotSupportedException("unwrap");
    }
}
