package oracle.adf.share.security.credentialstore.spi;

/**
 * Provisioning of credentials into a credential store; the stores extend it with their operations.
 */
public interface CredentialProvisioning2 {
}
