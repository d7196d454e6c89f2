// Stand-in for the script runner host's session state (oracle.dbtools.raptor.newscriptrunner).
package oracle.dbtools.raptor.newscriptrunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

import oracle.dbtools.plusplus.Buffer;
import oracle.dbtools.plusplus.FileSystem;
import oracle.dbtools.plusplus.IBuffer;
import oracle.dbtools.raptor.console.SQLPlusConsoleReader;

/**
 * One session of the script runner: its settings, substitution variables, SQL buffer, console and
 * output.
 */
public class ScriptRunnerContext {
    /** Settings (properties starting with this) that STORE SET writes out. */
    public static final String SET_PREFIX = "script.runner.set_";

    public ScriptRunnerContext(InputStream in, Appendable out) {
        this.reader = new SQLPlusConsoleReader(in);
        this.out = out;
        putProperty("script.runner.file.suffix", "sql");
        putProperty("script.runner.file.editfile", "afiedt.buf");
        putProperty("script.runner.cd", System.getProperty("user.dir"));
        String editor = System.getenv("EDITOR");
        map.put("_EDITOR", editor == null ? "vi" : editor);
    }

    /** Substitution variables, such as {@code _EDITOR}. */
    public Map<String, String> getMap() {
        return map;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    /** The session's database connection; the stand-in session has none. */
    public java.sql.Connection getBaseConnection() {
        return null;
    }

    public IBuffer getSQLPlusBuffer() {
        return buffer;
    }

    public SQLPlusConsoleReader getSQLPlusConsoleReader() {
        return reader;
    }

    public boolean isCommandLine() {
        return commandLine;
    }

    /** {@code filename} resolved against the current directory. */
    public String prependCD(String filename) {
        if (new File(filename).isAbsolute()) {
            return filename;
        }
        return new File(String.valueOf(getProperty("script.runner.cd")), filename).getPath();
    }

    public void putProperty(String name, Object value) {
        properties.put(name, value);
    }

    /** Writes the settings as SET commands to {@code filename}; {@code mode} is a FileSystem.State ordinal. */
    public String save(String filename, int mode) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Object> p : properties.entrySet()) {
            if (p.getKey().startsWith(SET_PREFIX)) {
                b.append("set ").append(p.getKey().substring(SET_PREFIX.length())).append(' ').append(p.getValue()).append('\n');
            }
        }
        b.append("set editfile ").append(getProperty("script.runner.file.editfile")).append('\n');
        return FileSystem.write(filename, b.toString(), FileSystem.State.values()[mode]);
    }

    public void setCommandLine(boolean commandLine) {
        this.commandLine = commandLine;
    }

    public void write(String text) {
        try {
            out.append(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private final IBuffer buffer = new Buffer();
    private boolean commandLine;
    private final Map<String, String> map = new TreeMap<String, String>();
    private final Appendable out;
    private final Map<String, Object> properties = new TreeMap<String, Object>();
    private final SQLPlusConsoleReader reader;
}
