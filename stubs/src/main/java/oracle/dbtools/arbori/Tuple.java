// Stand-in for a tuple of a query over parse trees (oracle.dbtools.arbori).
package oracle.dbtools.arbori;

import java.util.Map;

/**
 * Parse nodes by attribute name.
 */
public class Tuple {
    Tuple(Map<String, oracle.dbtools.parser.ParseNode> values) {
        this.values = values;
    }

    final Map<String, oracle.dbtools.parser.ParseNode> values;
}
