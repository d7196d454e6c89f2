// Stand-in for the script runner host's statement type (oracle.dbtools.raptor.newscriptrunner).
package oracle.dbtools.raptor.newscriptrunner;

/**
 * A statement as typed, with its kind.
 */
public interface ISQLCommand {
    /** The statement without surrounding blanks. */
    String getSql();

    /** The statement as typed. */
    String getSQLOrig();

    SQLCommand.StmtSubType getStmtSubType();

    SQLCommand.StmtType getStmtType();
}
