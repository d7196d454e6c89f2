// Stand-in for the script runner host's console line reader (oracle.dbtools.raptor.console).
package oracle.dbtools.raptor.console;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads typed lines. The flags that ask to edit the buffer again are honoured by the command loop
 * ({@code ScriptRunner}), which reads the added lines through this reader.
 */
public class SQLPlusConsoleReader {
    public SQLPlusConsoleReader(InputStream in) {
        this.in = new BufferedReader(new InputStreamReader(in));
    }

    public boolean isFullRedraw() {
        return fullRedraw;
    }

    public boolean isRedit() {
        return redit;
    }

    public void pauseReader(boolean paused) {
        this.paused = paused;
    }

    /** The next typed line, or null at the end of the input. */
    public String readLine() throws IOException {
        return in.readLine();
    }

    public void setFullRedraw(boolean fullRedraw) {
        this.fullRedraw = fullRedraw;
    }

    public void setRedit(boolean redit) {
        this.redit = redit;
    }

    private boolean fullRedraw;
    private final BufferedReader in;
    private boolean paused;
    private boolean redit;
}
