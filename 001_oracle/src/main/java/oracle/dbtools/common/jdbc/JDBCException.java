/*
 * Unchecked wrapper of SQLException that keeps the original as its cause and message, and
 * classifies it by SQLSTATE so callers can tell resource limits from other failures.
 */
package oracle.dbtools.common.jdbc;

import java.sql.SQLException;

/**
 * A database failure, unchecked, with the kind of failure it is.
 */
public class JDBCException extends RuntimeException {

    public enum Kind {
        /** The request went over a limit of the database (sessions, processes, resources). */
        LIMIT_EXCEEDED,
        OTHER
    }

    protected JDBCException(SQLException cause, Kind kind) {
        super(cause.getMessage(), cause);
        this.kind = kind;
    }

    public Kind kind() {
        return kind;
    }

    public static JDBCException wrap(SQLException e) {
        // SQLSTATE class 53 is "insufficient resources"
        String state = e.getSQLState();
        // A state such as "53300" starts with 53 and is LIMIT_EXCEEDED; a null state or any other
        // one, such as "42000", is OTHER.
        Kind kind = state != null && state.startsWith("53") ? Kind.LIMIT_EXCEEDED : Kind.OTHER;
        return new JDBCException(e, kind);
    }

    private final Kind kind;

    private static final long serialVersionUID = 1L;
}
