// Stand-in for the result of a query over parse trees (oracle.dbtools.arbori).
package oracle.dbtools.arbori;

import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.parser.ParseNode;

/**
 * The tuples a predicate holds for.
 */
public class MaterializedPredicate {
    public List<Tuple> getTuples() {
        return tuples;
    }

    public ParseNode getAttribute(Tuple tuple, String attribute) {
        return tuple.values.get(attribute);
    }

    public int cardinality() {
        return tuples.size();
    }

    private final List<Tuple> tuples = new ArrayList<Tuple>();
}
