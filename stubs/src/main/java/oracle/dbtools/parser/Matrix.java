// Stand-in for the SQL parser's recognition chart (oracle.dbtools.parser).
package oracle.dbtools.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * The chart of a recognition: the cell of the rules matched from token x to token y.
 */
public class Matrix {
    public Cell get(int x, int y) {
        return cells.get(((long)x << 32) | (y & 0xffffffffL));
    }

    void put(int x, int y, Cell cell) {
        cells.put(((long)x << 32) | (y & 0xffffffffL), cell);
    }

    private final Map<Long, Cell> cells = new HashMap<Long, Cell>();
}
