package oracle.dbtools.thirdparty.mongodb.jdbc;

import com.mongodb.DB;
import com.mongodb.MongoClient;
import com.mongodb.MongoException;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Properties;

import oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef.AMongoConnection;

public class MongoConnection extends AMongoConnection {
	private MongoURL _mongoURL = null;
	private MongoClient _mongoClient = null;
	private DB _mongoDB = null;
	
	public MongoConnection(String url, Properties props) throws SQLException {
		try {
			_mongoURL = new MongoURL(url);
			Object cred = null;
			// Credentials are built against the admin database with the MONGODB-CR mechanism, so a
			// user also needs a String "password" property, whose value is cast and turned into
			// chars.
			if (props.containsKey("user") && props.get("user") != null) {
				cred = MongoCredential.createMongoCRCredential((String)props.get("user"), "admin", ((String)props.get("password")).toCharArray());
				_mongoClient = new MongoClient(new ServerAddress(_mongoURL.getServer(),_mongoURL.getPort()), Arrays.asList((MongoCredential) cred));
			} else {
				_mongoClient = new MongoClient(_mongoURL.getServer(),_mongoURL.getPort());
			}
			this._mongoDB = _mongoClient.getDB(_mongoURL.getDatabase());

		} catch (MongoException e) {
			// Only MongoException is wrapped here; a URL that MongoURL rejects already arrives as
			// SQLException.
			SQLException sqe = new SQLException("Cannot Create MongoDB Exception",e);
			throw sqe;
		}
	}
	
	public DB getMongoDB() {
		return _mongoDB;
	}
	
	@Override
	public Statement createStatement() throws SQLException {
		return new MongoStatement(this);
	}

	@Override
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		return new MongoPreparedStatement(this, sql);
	}

	@Override
	public String getSchema() throws SQLException {
		return this._mongoDB.getName();
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		return new MongoDatabaseMetadata(this);
	}

	@Override
	public String getCatalog() throws SQLException {
		return this._mongoDB.getName();
	}

	@Override
	public void close() throws SQLException {
		// Nulling the client makes a repeated close do nothing and makes isClosed return true.
		if (this._mongoClient != null) {
			this._mongoClient.close();
			this._mongoClient = null;
		}
	}

	@Override
	public boolean isClosed() throws SQLException {
		if (this._mongoClient == null) {
			return true;
		} else {
			return false;
		}
	}
}
