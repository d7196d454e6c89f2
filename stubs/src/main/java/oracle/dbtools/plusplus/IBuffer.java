// Stand-in for the script runner host's SQL buffer (oracle.dbtools.plusplus).
package oracle.dbtools.plusplus;

import java.util.List;

/**
 * The lines of the statement being edited, with a current line.
 */
public interface IBuffer {
    void add(String line);

    /** Replaces the first match of {@code find} in the current line with nothing. */
    String change(String find);

    /** Replaces the first match of {@code find} in the current line; gives an error text or "". */
    String change(String find, String replace);

    void clear();

    /** Loads a script into the buffer, dropping a closing "/" line. */
    FileSystem.Results get(String filename, boolean list, String suffix);

    /** The lines joined, each ended by a newline. */
    String getBuffer();

    /** The lines joined by newlines, without a trailing one. */
    String getBufferString();

    /** The index of the current line, -1 when the buffer is empty. */
    int getCurrentLine();

    /** The offset in {@link #getBufferString()} of column {@code cursor} of line {@code line}. */
    int getBufferCursor(int line, int cursor);

    List<String> getBufferList();

    /** The buffer that statements run from. */
    IBuffer getBufferSafe();

    /** Adds {@code text} as a new line after the current one. */
    String input(String text);

    /** Numbered lines, the current one marked with a star. */
    String list();

    /** Numbered lines; the current one marked when {@code markCurrent}. */
    String list(boolean markCurrent);

    /** The current line (or every line when {@code all}) with its number and a star. */
    String listStar(boolean all);

    void resetBuffer(String text);

    /** Writes the buffer, closed by a "/" line, to a file; gives the message for the user. */
    String save(String filename, FileSystem.State state, String suffix);

    void setBufferSafe(List<String> lines);

    int size();
}
