// Stand-in for oracle.aurora.rdbms.Schema of the database's Java VM: a schema exists only inside the database.
package oracle.aurora.rdbms;

public class Schema {
    private Schema() {}

    /** The schema of the current session; outside the database there is none. */
    public static Schema currentSchema() {
        throw new UnsupportedOperationException("oracle.aurora.rdbms.Schema: there is no schema outside the database");
    }
}
