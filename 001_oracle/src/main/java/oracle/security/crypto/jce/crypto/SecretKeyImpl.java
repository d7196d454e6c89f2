/*
 * Presents a SymmetricKey as a JCE SecretKey under an algorithm name given by the caller, in RAW
 * format.
 */
package oracle.security.crypto.jce.crypto;

import javax.crypto.SecretKey;

import oracle.security.crypto.core.SymmetricKey;

/**
 * Wraps a core symmetric key for the JCE SecretKey interface.
 */
public final class SecretKeyImpl implements SecretKey {
    private SymmetricKey symmetricKey;
    private String algorithm;

    public SecretKeyImpl(SymmetricKey symmetricKey, String algorithm) {
	this.symmetricKey = symmetricKey;
	this.algorithm = algorithm;
    }

    public String getAlgorithm() {
	return algorithm;
    }

    public String getFormat() {
	return "RAW";
    }

    public byte[] getEncoded() {
	// Each call returns a new copy from SymmetricKey, so changing the result leaves the key
	// unchanged.
	return symmetricKey.getEncoded();
    }

    /**
     * Package access, so the key translator can unwrap the key.
     */
    SymmetricKey getPhaosKey() {
	return symmetricKey;
    }
}
