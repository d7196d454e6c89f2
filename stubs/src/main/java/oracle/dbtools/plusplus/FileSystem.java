// Stand-in for the script runner host's buffer file access (oracle.dbtools.plusplus).
package oracle.dbtools.plusplus;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

/**
 * Reads scripts into, and writes text out of, the buffer.
 */
public final class FileSystem {
    /** How a file is written: made new, added to, or overwritten. */
    public enum State {
        UNKNOWN, CREATE, APPEND, REPLACE
    }

    public enum Results {
        OK, FILE_NOT_FOUND, FILE_NOT_ACCESSIBLE
    }

    /** Reads the lines of {@code filename} into {@code lines}. */
    public static Results read(String filename, List<String> lines) {
        File file = new File(filename);
        if (!file.isFile()) {
            return Results.FILE_NOT_FOUND;
        }
        try {
            lines.addAll(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
            return Results.OK;
        } catch (IOException e) {
            return Results.FILE_NOT_ACCESSIBLE;
        }
    }

    /** Writes {@code text} to {@code filename}; gives the message for the user. */
    public static String write(String filename, String text, State state) {
        File file = new File(filename);
        if (state == State.CREATE && file.exists()) {
            return "File \"" + filename + "\" already exists. Use REPLACE to overwrite it.\n";
        }
        try {
            if (state == State.APPEND) {
                Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
                        StandardOpenOption.APPEND);
                return "Appended file to " + filename + "\n";
            }
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return (state == State.REPLACE ? "Wrote file " : "Created file ") + filename + "\n";
        } catch (IOException e) {
            return "Unable to write " + filename + ": " + e.getMessage() + "\n";
        }
    }
}
