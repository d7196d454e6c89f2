/*
 * Builds statements for one entity's table on demand. Each call to exists, delete or insert
 * constructs a new Statement from the stored metadata instead of reusing an earlier one.
 */
package oracle.dbtools.rt.jdbc.entity;

import oracle.dbtools.common.stmt.Statement;

class JDBCEntityStatements {

    public JDBCEntityStatements(JDBCEntityMetaData<?> metadata) {
        this.metadata = metadata;
    }

    Statement exists() {
        return JDBCEntityStatementBuilder.query().entity(metadata.table());
    }

    Statement delete() {
        return JDBCEntityStatementBuilder.call().delete(metadata.table());
    }

    Statement insert() {
        return JDBCEntityStatementBuilder.call().insert(metadata.table());
    }

    private final JDBCEntityMetaData<?> metadata;
}
