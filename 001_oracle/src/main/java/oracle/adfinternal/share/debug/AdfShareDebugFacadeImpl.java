package oracle.adfinternal.share.debug;

/**
 * Retrieves an instance of AdfShareDebugInfo in a manner that deliberately hides
 * that class from external consumers that may not know about it.
 */
public final class AdfShareDebugFacadeImpl {
    /**
     * This is package-private, so only classes in this package can get the info object. Each call
     * builds a new snapshot.
     */
    static AdfShareDebugInfo getInfo() {
        return new AdfShareDebugInfo();
    }
}
