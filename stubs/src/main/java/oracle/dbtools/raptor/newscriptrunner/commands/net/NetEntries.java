// Stand-in for the script runner host's named connections (oracle.dbtools.raptor.newscriptrunner.commands.net).
package oracle.dbtools.raptor.newscriptrunner.commands.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The connections known by name (as NET commands define them), in name order.
 */
public class NetEntries {
    public static NetEntries getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String name, String connection) {
        entries.put(name, connection);
    }

    /** The names that start with {@code prefix}, ignoring case. */
    public static List<String> getMatching(String prefix) {
        List<String> matching = new ArrayList<String>();
        synchronized (INSTANCE) {
            for (String name : INSTANCE.entries.keySet()) {
                if (name.toUpperCase().startsWith(prefix.toUpperCase())) {
                    matching.add(name);
                }
            }
        }
        return matching;
    }

    private final Map<String, String> entries = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    private static final NetEntries INSTANCE = new NetEntries();
}
