/*
 * A two-way setting with no other state; ALLOW and DENY are its only values.
 */
package oracle.dbtools.plugin.api.http.annotations;

/**
 * Whether a resource may be shared with other origins.
 */
public enum CrossOriginSharingPolicy {
    ALLOW, DENY
}
