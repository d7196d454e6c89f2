/*
 * Base SQLException for driver errors, with nested subclasses that prefix their messages with "Not
 * implemented: " or "bad sql: "; their constructors are package-private, so only this package
 * creates them.
 */
package oracle.dbtools.thirdparty.mongodb.jdbc;

import java.sql.SQLException;

public class MongoSQLException extends SQLException{
    public MongoSQLException(String message) { super(message); }
    public static class NotImplemented extends MongoSQLException {
        NotImplemented(String message) {
            super("Not implemented: " + message);
        }
    }
    public static class BadSQL extends MongoSQLException {
        BadSQL(String message) {
            super("bad sql: " + message);
        }
    }
}
