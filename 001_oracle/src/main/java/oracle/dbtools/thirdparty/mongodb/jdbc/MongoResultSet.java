/*
 * Adapts whatever a MongoDB call returns into a forward-only JDBC row cursor. The constructor
 * gives sets, lists and cursors their own iterators and wraps a single value in a one-item
 * iterator, then reads the first item ahead. next hands out that item first and later items after
 * it. Metadata is built once from the item that is current when it is first requested, and
 * getObject maps column positions to document fields through it.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;
import com.mongodb.CommandResult;
import com.mongodb.DBCursor;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef.AMongoResultSet;

public class MongoResultSet extends AMongoResultSet {
	public enum RESULTSETTYPE { doc, table };
	private RESULTSETTYPE _resultSetType = RESULTSETTYPE.doc;
	private MongoResultSetMetaData _rsMetaData = null;
	Iterator _iterator = null;
	Object _currentObj = null;
	boolean _firstRead = true;
	Statement _stmt = null;
	SQLException _firstReadError = null;

	/**
	 * An exception during the read-ahead is kept and thrown by the first next call, so
	 * construction itself does not fail.
	 */
	public MongoResultSet(Object result, MongoResultSet.RESULTSETTYPE resultSetType, Statement statement) {
		_resultSetType = resultSetType;
		_stmt = statement;
		try {
			// Set, cursor and list results give one row per element; a Double, a document or any
			// other value gives a single row.
			if (result instanceof Set) {
				_iterator = ((Set) result).iterator();
				firstNext();
			} else if (result instanceof Double) {
				_iterator = makeOneItemIterator(result);
				firstNext();
			} else if (result instanceof DBCursor) {
				_iterator = (DBCursor) result;
				firstNext();
			} else if (result instanceof BasicDBList) {
				BasicDBList bl = (BasicDBList) result;
				_iterator = bl.iterator();
				firstNext();
			} else if (result instanceof BasicDBObject) {
				_iterator = makeOneItemIterator(result);
				firstNext();
			} else if (result instanceof CommandResult) {
				_iterator = makeOneItemIterator(result);
				firstNext();
			} else if (result instanceof List) {
				_iterator = ((List) result).iterator();
				firstNext();
			} else {
				_iterator = makeOneItemIterator(result);
				firstNext();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			_firstReadError = new SQLException(ex);
		}
	}

	/**
	 * Wraps a lone value in a one-element list so that it is read through the same iterator path
	 * as collections.
	 */
	private Iterator makeOneItemIterator(Object result) {
		ArrayList al = new ArrayList();
		al.add(result);
		Iterator _iterator = al.iterator();
		return _iterator;
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		// Columns come from the item current at the first call, so in table mode a later document
		// with other fields still uses the first document's columns.
		if (_rsMetaData == null) {
			_rsMetaData = new MongoResultSetMetaData(_currentObj, _resultSetType);
		}
		return _rsMetaData;
	}


	@Override
	public boolean next() throws SQLException {
		if (_firstRead) {
			// the constructor has already read the first item ahead,
			// so the first call only reports whether one was found
			if (_firstReadError != null) {
				throw _firstReadError;
			}
			_firstRead = false;
			// An empty result leaves _currentObj null, so the first call reports no rows.
			if (_currentObj != null) {
				return true;
			} else {
				return false;
			}
		}
		boolean hasNext = _iterator.hasNext();
		if (hasNext) {
			_currentObj = _iterator.next();
			return true;
		}
		return false;
	}

	/**
	 * Leaves _currentObj unchanged, null for a fresh result set, when the iterator has no items.
	 */
	public void firstNext() throws SQLException {
		boolean hasNext = _iterator.hasNext();
		if (hasNext) {
			_currentObj = _iterator.next();
		}
	}

	@Override
	public Object getObject(int columnIndex) throws SQLException {
		// A plain value is returned whole whatever the index, a document is looked up by the
		// column name at that index, and an array is indexed from 1.
		Object ret = _currentObj;
		if (_currentObj instanceof String) {
			ret = _currentObj;
		} else if (_currentObj instanceof BasicDBObject) {
			getMetaData();
			ret = ((BasicDBObject) _currentObj).get(_rsMetaData.getColumnName(columnIndex));
			// When the document has no field named json, the json column falls back to the text of
			// the whole document.
			if (ret == null && _rsMetaData.getColumnName(columnIndex).equalsIgnoreCase("json")) {
				ret = ((BasicDBObject) _currentObj).toString();
			}
		} else if (_currentObj instanceof Object[]) {
			ret = ((Object[]) _currentObj)[columnIndex - 1];
		}
		return ret;
	}

	@Override
	public Object getObject(String columnLabel) throws SQLException {
		// By label, a document returns the field or null, and any other value returns its text.
		if (_currentObj instanceof BasicDBObject) {
			return ((BasicDBObject) _currentObj).get(columnLabel);
		} else {
			return _currentObj.toString();
		}
	}

	@Override
	public String getString(int columnIndex) throws SQLException {
		// A missing field makes getObject return null, and this then returns null.
		Object obj = getObject(columnIndex);
		return obj == null ? null : obj.toString();
	}

	@Override
	public String toString() {
		return _currentObj.toString();
	}

	public void setResultSetType(MongoResultSet.RESULTSETTYPE resultSetType) {
		this._resultSetType = resultSetType;
	}

	@Override
	public Statement getStatement() throws SQLException {
		return _stmt;
	}

	@Override
	public void close() throws SQLException {
		// Only a server cursor holds resources that need closing; the other iterators are just
		// dropped.
		if (_iterator instanceof DBCursor) {
			((DBCursor)_iterator).close();
		}
		_rsMetaData = null;
		_currentObj = null;
		_iterator = null;
		_stmt = null;
	}

	@Override
	public String getString(String columnLabel) throws SQLException {
		return null;
	}

}
