/*
 * Keeps the SQL text given at preparation and runs it through the inherited executeQuery(String)
 * when executeQuery is called with no arguments.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef.AMongoPreparedStatement;

public class MongoPreparedStatement extends AMongoPreparedStatement {
	String _sql = null;
	public MongoPreparedStatement(MongoConnection _conn, String sql) {
		super(_conn);
		this._sql = sql;
	}
	
	@Override
	public Connection getConnection() throws SQLException  {
		return super.getConnection();
	}

	@Override
	public ResultSet executeQuery() throws SQLException {
		return executeQuery(_sql);
	}

	@Override
	public void cancel() throws SQLException {
		super.cancel();
	}

	@Override
	public void close() throws SQLException {
		super.close();
	}

	/**
	 * The stored SQL is run exactly as given, so a null binding is simply discarded.
	 */
	@Override
	public void setNull(int arg0, int arg1) throws SQLException {
		// just ignore this
		
	}


	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
		// ignore
	}



}
