// Stand-in for the script runner host's history entry (oracle.dbtools.raptor.console).
package oracle.dbtools.raptor.console;

/**
 * A statement run in a session, with how often and how long it ran.
 */
public class HistoryItem {
    HistoryItem(String text, boolean currentSession) {
        this.text = text;
        this.currentSession = currentSession;
    }

    public void setIsCurrentSession(boolean currentSession) {
        this.currentSession = currentSession;
    }

    /** The lines of the statement. */
    public java.util.List<String> getBuffer() {
        return java.util.Arrays.asList(text.split("\n", -1));
    }

    void ran(long millis, boolean failed) {
        this.uses++;
        this.millis = millis;
        this.failed = failed;
    }

    boolean currentSession;
    boolean failed;
    long millis;
    final String text;
    int uses;
}
