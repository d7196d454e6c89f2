package oracle.glcm.opatch.common.api;

/**
 * A domain patch inventory that cannot be read.
 */
public class DomainInventoryLoadingException extends Exception {
}
