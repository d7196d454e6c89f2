/*
 * Runs one command, parsed by NoSQL, per call against the connection's database and wraps what
 * comes back in a MongoResultSet. executeQuery lets NoSQL decide the task, then lists collection
 * names, runs a find with optional criteria and limit, evaluates a script or issues a database
 * command. execute stores that result for getResultSet.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc;

import com.mongodb.CommandResult;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Set;

import oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef.AMongoResultSet;
import oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef.AMongoStatement;

public class MongoStatement extends AMongoStatement {
	private MongoConnection _conn = null;
	/**
	 * Set as the cursor batch size on each find, so it controls how many documents each server
	 * round trip brings back.
	 */
	private int _fetchSize = 10;
	private ResultSet _rs = null;
	
	public MongoStatement(MongoConnection conn) {
		_conn = conn;
	}

	@Override
	public boolean execute(String sql) throws SQLException {
		_rs = executeQuery(sql);
		// Returns true because every statement here is treated as producing a result set.
		return true;
	}

	@Override
	public ResultSet executeQuery(String sql) throws SQLException {
		AMongoResultSet res = null;
		NoSQL sqlObj = new NoSQL(sql);
		if (sqlObj.getTask() == NoSQL.Task.GETCOLLECTIONNAMES) {
			Set colNames = _conn.getMongoDB().getCollectionNames();
			res = new MongoResultSet(colNames,sqlObj.getResultSetType(), this);
		} else if (sqlObj.getTask() == NoSQL.Task.FIND) {
			DBCursor cur = null;
			DBCollection coll = _conn.getMongoDB().getCollection(sqlObj.getCollection());
			int limit = sqlObj.getLimit();
			if (sqlObj.hasCriteria()) {
				Criteria crit = sqlObj.getCriteria();
				// A limit of -1 means the find runs without a limit.
				if (limit == -1) {
					cur = coll.find(crit.getQuery());
				} else {
					cur = coll.find(crit.getQuery()).limit(limit);
				}
			} else {
				if (limit == -1) {
					cur = coll.find();
				} else if (limit == -2) {
					res = new MongoResultSetEmpty();
				} else {
					cur = coll.find().limit(limit);
				}
			}
			if (cur!=null) {
				cur.batchSize(getFetchSize());
				res = new MongoResultSet(cur, sqlObj.getResultSetType(), this);
			}
		} else if (sqlObj.getTask() == NoSQL.Task.EVAL) {
			Object res1 = _conn.getMongoDB().eval(sqlObj.getStmt(),new Object[0]);
			res = new MongoResultSet(res1, sqlObj.getResultSetType(), this);
		} else if (sqlObj.getTask() == NoSQL.Task.COMMAND) {
			CommandResult cr = _conn.getMongoDB().command(sqlObj.getStmt());
			res = new MongoResultSet(cr, sqlObj.getResultSetType(), this);			
		}
		// A task that matches none of these branches returns null.
		return res;
	}


	@Override
	public Connection getConnection() throws SQLException {
		return this._conn;
	}

	@Override
	public void setFetchSize(int newFetchSize) throws SQLException {
		this._fetchSize = newFetchSize;	
	}

	@Override
	public int getFetchSize() throws SQLException {
		return _fetchSize;
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		return _rs;
	}

	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
		// ignore
		
	}

	@Override
	public void close() throws SQLException {
		// ignore
		
	}

	@Override
	public void cancel() throws SQLException {
		// ignore
		
	}

}
