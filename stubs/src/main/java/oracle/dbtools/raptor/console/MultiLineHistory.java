// Stand-in for the script runner host's statement history (oracle.dbtools.raptor.console).
package oracle.dbtools.raptor.console;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The statements run, oldest first; running one again moves it to the end. It is saved to and
 * loaded from the file that the system property {@code script.runner.history.file} names
 * (default {@code ~/.sqlhistory}), one statement a line.
 */
public class MultiLineHistory {
    public static MultiLineHistory getInstance() {
        return INSTANCE;
    }

    /** Records a statement that ran. */
    public synchronized void add(String text, long millis, boolean failed) {
        HistoryItem item = null;
        for (HistoryItem existing : items) {
            if (existing.text.equals(text)) {
                item = existing;
            }
        }
        if (item == null) {
            item = new HistoryItem(text, true);
        } else {
            items.remove(item);
        }
        items.add(item);
        item.ran(millis, failed);
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized ArrayList<HistoryItem> getHistory() {
        return new ArrayList<HistoryItem>(items);
    }

    /** The text of the n-th statement, counting from 1. */
    public synchronized String getItem(int n) {
        return items.get(n - 1).text;
    }

    public synchronized int getSize() {
        return items.size();
    }

    /**
     * Numbered statements: with usage counts, in full (all lines), with their times, or as a
     * script (full text, no numbers); failed ones only when {@code showFails}.
     */
    public synchronized String listHistory(boolean usage, boolean full, boolean time, boolean script, boolean showFails) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            HistoryItem item = items.get(i);
            if (item.failed && !showFails) {
                continue;
            }
            String text = full || script ? item.text : item.text.replaceAll("\\s*\r?\n\\s*", " ");
            if (script) {
                b.append(text.matches("(?s).*[;/]\\s*") ? text : text + ";").append('\n');
                continue;
            }
            b.append(String.format("%3d", i + 1));
            if (usage) {
                b.append(" (").append(item.uses).append(')');
            }
            if (time) {
                b.append(String.format(" (%d.%03d)", item.millis / 1000, item.millis % 1000));
            }
            b.append(item.failed ? " !" : "  ").append(text).append('\n');
        }
        return b.toString();
    }

    public synchronized void load() {
        try {
            for (String line : Files.readAllLines(file().toPath(), StandardCharsets.UTF_8)) {
                if (!line.isEmpty()) {
                    add(line.replace("\\n", "\n").replace("\\\\", "\\"), 0, false);
                    items.get(items.size() - 1).setIsCurrentSession(false);
                }
            }
        } catch (IOException e) {
            // no saved history yet
        }
    }

    public synchronized void save() {
        StringBuilder b = new StringBuilder();
        for (HistoryItem item : items) {
            b.append(item.text.replace("\\", "\\\\").replace("\n", "\\n")).append('\n');
        }
        try {
            Files.write(file().toPath(), b.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File file() {
        return new File(System.getProperty("script.runner.history.file",
                System.getProperty("user.home") + File.separator + ".sqlhistory"));
    }

    private static final MultiLineHistory INSTANCE = new MultiLineHistory();
    private final List<HistoryItem> items = new ArrayList<HistoryItem>();
}
