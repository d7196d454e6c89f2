/*
 * Tells whether an identifier belongs to the internal tenant.
 */
package oracle.dbtools.rt.home.tenants;

/**
 * An identifier that may belong to the internal tenant, whose entities every tenant shares.
 */
public interface MaybeInternalIdentifier {
    boolean isInternal();
}
