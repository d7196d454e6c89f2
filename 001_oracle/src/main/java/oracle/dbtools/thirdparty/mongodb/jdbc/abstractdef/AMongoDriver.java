/*
 * Supplies a java.sql.Driver base that claims URLs by prefix and declines everything else: it
 * opens no connection and offers no logger or properties. It reports version 0.0 and says it is
 * not JDBC compliant.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef;

/**
 * Base of the MongoDB JDBC Driver: it accepts {@code jdbc:mongodb://} URLs and has no properties;
 * the other methods that the driver does not implement answer that the feature is not supported.
 */
public abstract class AMongoDriver implements java.sql.Driver {

    @Override
    public boolean acceptsURL(java.lang.String arg0) throws java.sql.SQLException {
        // The null test comes first, so a null URL yields false rather than a NullPointerException
        // from startsWith. Any text after the prefix is accepted without checks.
        return arg0 != null && arg0.startsWith(oracle.dbtools.thirdparty.mongodb.jdbc.MongoURL.URLPREFIX);
    }

    /**
     * Both arguments are ignored, so even a URL that acceptsURL approves fails here until a
     * subclass overrides connect.
     */
    @Override
    public java.sql.Connection connect(java.lang.String arg0, java.util.Properties arg1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("connect");
    }

    @Override
    public int getMajorVersion() {
        return 0;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
        throw new java.sql.SQLFeatureNotSupportedException("getParentLogger");
    }

    @Override
    public java.sql.DriverPropertyInfo[] getPropertyInfo(java.lang.String arg0, java.util.Properties arg1) throws java.sql.SQLException {
        return new java.sql.DriverPropertyInfo[0];
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }
}
