package oracle.dbtools.thirdparty.mongodb.jdbc;

import java.sql.SQLException;

public class MongoURL {
	private String _server = null;
	/**
	 * 27017 is only the starting value. The constructor always overwrites it, so the URL must give
	 * a port.
	 */
	private int _port = 27017;
	private String _database = null;
	public static final String URLPREFIX = "jdbc:mongodb://";

	public MongoURL (String url) throws SQLException {
		if (!url.startsWith(URLPREFIX)) {
			throw new SQLException("MongoDB URL not recognized");
		}
		String rawURL = url.substring(URLPREFIX.length());
		String[] segments = rawURL.split(":");
		_server = segments[0];
		// A URL without a colon throws ArrayIndexOutOfBoundsException, and a non-numeric port
		// throws NumberFormatException.
		segments = segments[1].split("/");
		_port =  Integer.parseInt(segments[0]);
		// Without "/db" the database stays null.
		if (segments.length > 1) {
			this._database = segments[1];
		}
	}

	public String getServer() {
		return _server;
	}

	public int getPort() {
		return _port;
	}

	public String getDatabase() {
		return _database;
	}
	public String getUserName() {
		// Credentials never come from the URL. The connection reads them from the properties.
		return null;
	}

	public char[] getPassword() {
		return null;
	}

}
