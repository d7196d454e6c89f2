package oracle.adfinternal.share.security.credentialstore.spi;

import java.util.Set;

import oracle.adf.share.security.credentialstore.spi.CredentialProvisioning2;

/**
 * Credential provisioning interface for ADF Security.
 */

public interface ADFCredentialProvisioning extends CredentialProvisioning2 {

    /**
     * Method to store a password credential using usermap and key.
     *
     * @param mapName Name of the map
     * @param keyName Name of the key
     * @param principal Principal
     * @param password Password to be stored.
     */
    void
    storePasswordCredential(String mapName, String keyName, String principal, char[] password);

    /**
     * Method to store a password credential using usermap and key with description.
     * 
     * @param mapName Name of the map
     * @param keyName Name of the key
     * @param principal Principal
     * @param password Password to be stored.
     * @param description Description for the credential.
     */
    void
    storePasswordCredential(String mapName, String keyName, String principal, char[] password, String description);

    /**
     * Returns the entries in a map as a Set of keys.
     * 
     * @param mapName Name of the map
     * @return Returns the entries in a map as a Set of keys.
     */
    Set<String>
    keySet(String mapName);

}
