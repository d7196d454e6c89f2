// Stand-in for the script runner host's help contract (oracle.dbtools.raptor.newscriptrunner).
package oracle.dbtools.raptor.newscriptrunner;

/**
 * A command that can describe itself to HELP.
 */
public interface IHelp {
    String getCommand();

    String getHelp();

    boolean isSqlPlus();
}
