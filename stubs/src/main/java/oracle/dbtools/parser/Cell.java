// Stand-in for a cell of the SQL parser's recognition chart (oracle.dbtools.parser).
package oracle.dbtools.parser;

/**
 * The partly matched rules of a chart cell: for each, the rule and how far into its right-hand
 * side it is matched.
 */
public class Cell {
    Cell(int[] rules, int[] positions) {
        this.rules = rules;
        this.positions = positions;
    }

    public int size() {
        return rules.length;
    }

    public int getRule(int i) {
        return rules[i];
    }

    public int getPosition(int i) {
        return positions[i];
    }

    private final int[] rules;
    private final int[] positions;
}
