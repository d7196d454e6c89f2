/*
 * Registers a driver instance with DriverManager when the class loads, turning a registration
 * failure into a RuntimeException, and answers each connect call with a new MongoConnection for
 * the given URL and properties.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef.AMongoDriver;

public class MongoDBDriver extends AMongoDriver {
    static {
			try {
				DriverManager.registerDriver(new MongoDBDriver());
			}
			catch (SQLException e) {
				throw new RuntimeException(e);
			}
    }

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		return new MongoConnection(url,info);
	}
}
