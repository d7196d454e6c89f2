// Stand-in for the script runner host's hidden settings (oracle.dbtools.raptor.newscriptrunner.commands).
package oracle.dbtools.raptor.newscriptrunner.commands;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of the session that no SET command shows, by name.
 */
public class HiddenParameters {
    public static final Map<String, Object> parameters = new ConcurrentHashMap<String, Object>();
}
