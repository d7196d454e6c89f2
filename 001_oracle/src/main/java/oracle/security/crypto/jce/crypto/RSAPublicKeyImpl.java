/*
 * Adapts a core RSAPublicKey to the JCE RSAPublicKey interface by forwarding each getter.
 * getPublicExponent maps to the core key's getExponent, and the format comes from the core key as
 * X.509.
 */
package oracle.security.crypto.jce.crypto;

import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;

/**
 * Wraps a core RSA public key for the JCE RSAPublicKey interface.
 */
public final class RSAPublicKeyImpl
    implements RSAPublicKey {

    private oracle.security.crypto.core.RSAPublicKey rsaPublicKey;

    public RSAPublicKeyImpl(oracle.security.crypto.core.RSAPublicKey rsaPublicKey) {
	this.rsaPublicKey = rsaPublicKey;
    }

    public BigInteger getModulus() {
	return rsaPublicKey.getModulus();
    }

    public BigInteger getPublicExponent() {
	return rsaPublicKey.getExponent();
    }

    public String getAlgorithm() {
	return "RSA";
    }

    public String getFormat() {
	return rsaPublicKey.getFormat();
    }

    public byte[] getEncoded() {
	return rsaPublicKey.getEncoded();
    }

    public String toString() {
	return rsaPublicKey.toString();
    }

    /**
     * Package-private way back to the wrapped core key, for code in this package.
     */
    oracle.security.crypto.core.RSAPublicKey getPhaosKey() {
	return rsaPublicKey;
    }
}
