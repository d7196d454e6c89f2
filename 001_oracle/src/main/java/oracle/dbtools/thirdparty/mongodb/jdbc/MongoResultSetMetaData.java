/*
 * Derives JDBC column names and types from one seed value, usually the result set's current item.
 * init picks a layout: a single value column for a Double or a Set, fixed _id and json columns for
 * document-like results in doc mode, the seed document's own fields in table mode, and a json
 * column otherwise. Every getter reads the two parallel lists by one-based index.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;
import com.mongodb.CommandResult;
import com.mongodb.DBCursor;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef.AMongoResultSetMetaData;

import org.bson.types.ObjectId;

public class MongoResultSetMetaData extends AMongoResultSetMetaData {
	Object _seed = null;
	MongoResultSet.RESULTSETTYPE _resultSetType = MongoResultSet.RESULTSETTYPE.doc;
	ArrayList<String> _colNames = null;
	ArrayList<Integer> _colTypes = null;

	public MongoResultSetMetaData(Object result,
			MongoResultSet.RESULTSETTYPE _resultSetType) {
		this._seed = result;
		this._resultSetType = _resultSetType;
		init();
	}

	private void init() {
		_colNames = new ArrayList<String>();
		_colTypes = new ArrayList<Integer>();

		if (_seed instanceof Double) {
			_colNames.add("value");
			_colTypes.add(Types.DOUBLE);
		} else if (_seed instanceof Set) {
			_colNames.add("value");
			_colTypes.add(Types.VARCHAR);
		} else if (_seed instanceof DBCursor || _seed instanceof BasicDBList
				|| _seed instanceof BasicDBObject
				|| _seed instanceof CommandResult || _seed instanceof List
				|| _seed == null) {
			// In doc mode the columns are _id as VARCHAR and json as CLOB, even when the seed is
			// null, as it is for an empty result.
			if (getResultSetType() == MongoResultSet.RESULTSETTYPE.doc) {
				_colNames.add("_id");
				_colNames.add("json");
				_colTypes.add(Types.VARCHAR);
				_colTypes.add(Types.CLOB);
			} else if (getResultSetType() == MongoResultSet.RESULTSETTYPE.table) {
				// In table mode only a document seed adds columns; a null seed, a list or a cursor
				// leaves the column count at zero.
				getTableColumnNamesAndTypes();
			}

		} else {
			_colNames.add("json");
			_colTypes.add(Types.CLOB);
		}
	}

	private void getTableColumnNamesAndTypes() {
		if (_seed instanceof BasicDBObject) {
			BasicDBObject bdbo = (BasicDBObject) _seed;
			Set keys = bdbo.keySet();
			_colNames.addAll(keys);
			// Types follow each field's value in keySet order, so names and types stay aligned;
			// for example {_id: ObjectId, qty: 5, ok: true} gives VARCHAR, INTEGER, BOOLEAN.
			for (String key : (Set<String>) keys) {
				Object obj = bdbo.get(key);
				if (obj instanceof Boolean) {
					_colTypes.add(Types.BOOLEAN);
				} else if (obj instanceof Date) {
					_colTypes.add(Types.DATE);
				} else if (obj instanceof Double) {
					_colTypes.add(Types.DOUBLE);	
				} else if (obj instanceof Integer) {
					_colTypes.add(Types.INTEGER);	
				} else if (obj instanceof Long) {
					_colTypes.add(Types.INTEGER);	
				} else if (obj instanceof ObjectId) {
					_colTypes.add(Types.VARCHAR);
				} else if (obj instanceof String) {
					_colTypes.add(Types.VARCHAR);
				} else if (obj instanceof BasicDBObject) {
					_colTypes.add(Types.CLOB);
				} else {
					_colTypes.add(Types.VARCHAR);
				}
			}
		} else if (_seed instanceof String) {
			_colNames.add("VALUE");
			_colTypes.add(Types.VARCHAR);
		}
	}

	@Override
	public int getColumnCount() throws SQLException {
		return _colNames.size();
	}

	@Override
	public String getColumnName(int column) throws SQLException {
		return _colNames.get(column - 1);
	}

	@Override
	public int getColumnType(int column) throws SQLException {
		return _colTypes.get(column - 1);
	}

	@Override
	public String getColumnTypeName(int column) throws SQLException {
		// Only DOUBLE, VARCHAR and CLOB get their own names; BOOLEAN, DATE and INTEGER columns are
		// reported as VARCHAR.
		int type = _colTypes.get(column - 1);
		switch (type) {
		case Types.DOUBLE:
			return "DOUBLE";
		case Types.VARCHAR:
			return "VARCHAR";
		case Types.CLOB:
			return "CLOB";
		}
		return "VARCHAR";
	}

	private MongoResultSet.RESULTSETTYPE getResultSetType() {
		return _resultSetType;
	}

	@Override
	public int getColumnDisplaySize(int column) throws SQLException {
		// An ObjectId in hex text is 24 characters long; every other column reports 0.
		if (getColumnName(column).equals("_id")) {
			return 24;
		}
		return 0;
	}

	@Override
	public int isNullable(int column) throws SQLException {
		// 0 is the value of ResultSetMetaData.columnNoNulls.
		return 0;
	}

	@Override
	public int getPrecision(int column) throws SQLException {
		return 0;
	}
}
