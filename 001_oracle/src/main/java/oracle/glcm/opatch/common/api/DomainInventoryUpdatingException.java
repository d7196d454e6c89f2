package oracle.glcm.opatch.common.api;

/**
 * A domain patch inventory that cannot be updated.
 */
public class DomainInventoryUpdatingException extends Exception {
}
