// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.oplan;

/** An error shown to the user: a message key and its arguments. */
public class OPlanUserException extends RuntimeException {
    private final String key;
    private final Object[] args;

    public OPlanUserException(String key, Object[] args) {
        super(key);
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }
}
