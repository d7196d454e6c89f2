/*
 * Serves a query that returns nothing: next always answers false, close has nothing to release,
 * and the metadata reports the doc column layout, built with a null first argument.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import oracle.dbtools.thirdparty.mongodb.jdbc.abstractdef.AMongoResultSet;

/**
 * The result of a query that can have no rows (e.g. {@code where 1=2}): no row, and the document
 * columns.
 */
public class MongoResultSetEmpty extends AMongoResultSet {

    @Override
    public boolean next() throws SQLException {
        // There is no cursor, so every call, the first one included, reports no row.
        return false;
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        return new MongoResultSetMetaData(null, MongoResultSet.RESULTSETTYPE.doc);
    }

    @Override
    public void close() throws SQLException {
        // nothing held
    }
}
