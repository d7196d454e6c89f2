// Stand-in for the SQL keyword usage statistics harvested from documentation (oracle.dbtools.parser.plsql.doc).
package oracle.dbtools.parser.plsql.doc;

import java.util.Collections;
import java.util.Map;

/**
 * How often each grammar symbol pair is used; the stand-in has no statistics.
 */
public class HarvestDoc {
    public static Map<Long, Integer> getFrequencies() {
        return Collections.emptyMap();
    }
}
