/*
 * Adapts a core RSAPrivateKey to the JCE RSAPrivateCrtKey interface by forwarding every getter to
 * it. The format and the encoding come from the core key, so getFormat reports PKCS#8.
 */
package oracle.security.crypto.jce.crypto;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;

/**
 * Wraps a core RSA private key for the JCE RSAPrivateCrtKey interface.
 */
public final class RSAPrivateCrtKeyImpl
    implements RSAPrivateCrtKey {

    private oracle.security.crypto.core.RSAPrivateKey rsaPrivateKey;

    public RSAPrivateCrtKeyImpl(oracle.security.crypto.core.RSAPrivateKey rsaPrivateKey) {
	this.rsaPrivateKey = rsaPrivateKey;
    }

    public BigInteger getModulus() {
	return rsaPrivateKey.getModulus();
    }

    public BigInteger getPrivateExponent() {
	return rsaPrivateKey.getExponent();
    }

    /**
     * The CRT getters forward to core getters that return null when the wrapped key has no CRT
     * values, so callers of this interface may receive null.
     */
    public BigInteger getPublicExponent() {
	return rsaPrivateKey.getPublicExponent();
    }

    public BigInteger getPrimeP() {
	return rsaPrivateKey.getPrimeP();
    }

    public BigInteger getPrimeQ() {
	return rsaPrivateKey.getPrimeQ();
    }

    public BigInteger getPrimeExponentP() {
	return rsaPrivateKey.getPrimeExponentP();
    }

    public BigInteger getPrimeExponentQ() {
	return rsaPrivateKey.getPrimeExponentQ();
    }

    public BigInteger getCrtCoefficient() {
	return rsaPrivateKey.getCrtCoefficient();
    }

    public String getAlgorithm() {
	return "RSA";
    }

    public String getFormat() {
	return rsaPrivateKey.getFormat();
    }

    public byte[] getEncoded() {
	return rsaPrivateKey.getEncoded();
    }

    public String toString() {
	return rsaPrivateKey.toString();
    }

    /**
     * Package-private way back to the wrapped core key, for code in this package.
     */
    oracle.security.crypto.core.RSAPrivateKey getPhaosKey() {
	return rsaPrivateKey;
    }
}
