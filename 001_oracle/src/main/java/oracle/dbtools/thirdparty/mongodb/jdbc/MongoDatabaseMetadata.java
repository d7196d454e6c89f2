/*
 * Reports fixed facts about the MongoDB JDBC driver: the product name, the driver's class name,
 * and the connection it was made for, which getConnection hands back.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef.AMongoDatabaseMetaData;

/**
 * What the MongoDB driver tells of its database: the product, the driver and the connection.
 */
public class MongoDatabaseMetadata extends AMongoDatabaseMetaData {

    MongoDatabaseMetadata(MongoConnection connection) {
        this.connection = connection;
    }

    @Override
    public Connection getConnection() throws SQLException {
        return connection;
    }

    @Override
    public String getDatabaseProductName() throws SQLException {
        return "MongoDB";
    }

    @Override
    public String getDriverName() throws SQLException {
        // The driver name is MongoDBDriver's fully qualified class name.
        return MongoDBDriver.class.getName();
    }

    private final MongoConnection connection;
}
