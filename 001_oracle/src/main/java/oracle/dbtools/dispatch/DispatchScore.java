/*
 * Ranks how well a servlet matches a request by an int score; CANNOT_DISPATCH scores -1, below any
 * non-negative score, to mark a servlet that does not serve it.
 */
package oracle.dbtools.dispatch;

/**
 * How well a dispatchable servlet serves a request; the highest score wins.
 */
public interface DispatchScore {

    int score();

    /** The servlet does not serve the request. */
    DispatchScore CANNOT_DISPATCH = new DispatchScore() {
        @Override
        public int score() {
            return -1;
        }

        @Override
        public String toString() {
            return "CANNOT_DISPATCH";
        }
    };
}
