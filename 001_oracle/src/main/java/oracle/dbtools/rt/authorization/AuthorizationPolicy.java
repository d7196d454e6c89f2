/*
 * Defines the decision of access to an entity, with helpers that read an Access as read or write
 * permission.
 */
package oracle.dbtools.rt.authorization;

import java.security.Principal;

/**
 * Decides what a principal may do with an entity.
 */
public interface AuthorizationPolicy<T> {

    /** What a principal may do; PRINCIPAL_UNKNOWN when the policy does not know the principal. */
    enum Access {
        NONE, READ, READ_WRITE, PRINCIPAL_UNKNOWN;

        public static boolean readAccess(Access access) {
            // READ_WRITE also grants reading; NONE and PRINCIPAL_UNKNOWN give false.
            return access == READ || access == READ_WRITE;
        }

        public static boolean writeAccess(Access access) {
            // Only READ_WRITE grants writing.
            return access == READ_WRITE;
        }
    }

    Access authorize(Principal principal, T entity);
}
