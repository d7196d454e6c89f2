/*
 * Declares one call to switch to a locked MDS session and one to query it.
 */
package oracle.adfinternal.share.config;

public interface ADFContextMDSLockConfigHelper {
    void useLockedMDSSession();

    boolean isMDSSessionLocked();
}
