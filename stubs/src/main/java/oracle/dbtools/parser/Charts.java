// Stand-in helper of the SQL parser (oracle.dbtools.parser): fills recognition charts.
package oracle.dbtools.parser;

/**
 * Makes charts whose diagonal cells all hold the same rules.
 */
public final class Charts {
    public static Matrix chart(int length, int[] rules, int[] positions) {
        Matrix matrix = new Matrix();
        for (int i = 0; i <= length; i++) {
            matrix.put(i, i, new Cell(rules, positions));
        }
        return matrix;
    }
}
