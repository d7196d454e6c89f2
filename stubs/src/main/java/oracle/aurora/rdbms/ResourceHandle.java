// Stand-in for oracle.aurora.rdbms.ResourceHandle of the database's Java VM: resources are stored only inside the database.
package oracle.aurora.rdbms;

public class ResourceHandle {
    private ResourceHandle() {}

    /** Stores a resource in a schema; outside the database there is no store. */
    public static ResourceHandle create(byte[] data, String name, Schema schema, boolean replace, boolean publish) {
        throw new UnsupportedOperationException("oracle.aurora.rdbms.ResourceHandle: resources are stored only inside the database");
    }
}
