// Stand-in for the script runner host's SQL buffer (oracle.dbtools.plusplus).
package oracle.dbtools.plusplus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SQL buffer of a script runner session.
 */
public class Buffer implements IBuffer {
    @Override
    public void add(String line) {
        lines.add(line);
        current = lines.size() - 1;
    }

    @Override
    public String change(String find) {
        return change(find, "");
    }

    @Override
    public String change(String find, String replace) {
        if (current < 0) {
            return "No lines in the buffer.\n";
        }
        Matcher match = Pattern.compile(find).matcher(lines.get(current));
        if (!match.find()) {
            return "String not found.\n";
        }
        lines.set(current, match.replaceFirst(Matcher.quoteReplacement(replace)));
        return "";
    }

    @Override
    public void clear() {
        lines.clear();
        current = -1;
    }

    @Override
    public FileSystem.Results get(String filename, boolean list, String suffix) {
        List<String> read = new ArrayList<String>();
        FileSystem.Results result = FileSystem.read(filename, read);
        if (result == FileSystem.Results.OK) {
            if (!read.isEmpty() && read.get(read.size() - 1).trim().equals("/")) {
                read.remove(read.size() - 1);
            }
            setBufferSafe(read);
        }
        return result;
    }

    @Override
    public String getBufferString() {
        return String.join("\n", lines);
    }

    @Override
    public int getCurrentLine() {
        return current;
    }

    @Override
    public int getBufferCursor(int line, int cursor) {
        int offset = 0;
        for (int i = 0; i < line && i < lines.size(); i++) {
            offset += lines.get(i).length() + 1;
        }
        return offset + cursor;
    }

    @Override
    public String getBuffer() {
        StringBuilder b = new StringBuilder();
        for (String line : lines) {
            b.append(line).append('\n');
        }
        return b.toString();
    }

    @Override
    public List<String> getBufferList() {
        return new ArrayList<String>(lines);
    }

    @Override
    public IBuffer getBufferSafe() {
        return this;
    }

    @Override
    public String input(String text) {
        lines.add(current + 1, text);
        current++;
        return "";
    }

    @Override
    public String list() {
        return list(true);
    }

    @Override
    public String list(boolean markCurrent) {
        if (lines.isEmpty()) {
            return "Nothing in the buffer.\n";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            b.append(line(i, markCurrent && i == current));
        }
        return b.toString();
    }

    @Override
    public String listStar(boolean all) {
        if (all || current < 0) {
            return list(true);
        }
        return line(current, true);
    }

    @Override
    public void resetBuffer(String text) {
        setBufferSafe(Arrays.asList(text.split("\r?\n")));
    }

    @Override
    public String save(String filename, FileSystem.State state, String suffix) {
        if (lines.isEmpty()) {
            return "Nothing to save.\n";
        }
        return FileSystem.write(filename, getBuffer() + "/\n", state);
    }

    @Override
    public void setBufferSafe(List<String> lines) {
        List<String> copy = new ArrayList<String>(lines);
        this.lines.clear();
        this.lines.addAll(copy);
        current = this.lines.size() - 1;
    }

    @Override
    public int size() {
        return lines.size();
    }

    private String line(int index, boolean star) {
        return String.format("%3d%s %s%n", index + 1, star ? "*" : " ", lines.get(index));
    }

    private int current = -1;
    private final List<String> lines = new ArrayList<String>();
}
