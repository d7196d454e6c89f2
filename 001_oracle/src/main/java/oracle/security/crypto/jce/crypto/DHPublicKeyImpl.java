/*
 * Wraps a core-library DH public key as a JCE DHPublicKey, delegating value, format, encoding and
 * text to it and always reporting DH as the algorithm.
 */
package oracle.security.crypto.jce.crypto;

import java.math.BigInteger;

import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

import oracle.security.crypto.core.DHParams;

public final class DHPublicKeyImpl
    implements DHPublicKey {

    private oracle.security.crypto.core.DHPublicKey dhPublicKey;

    public DHPublicKeyImpl(oracle.security.crypto.core.DHPublicKey dhPublicKey) {
	this.dhPublicKey = dhPublicKey;
    }

    public BigInteger getY() {
	return dhPublicKey.getY();
    }

    public String getAlgorithm() {
	return "DH";
    }

    public String getFormat() {
	return dhPublicKey.getFormat();
    }

    public byte[] getEncoded() {
	return dhPublicKey.getEncoded();
    }

    public DHParameterSpec getParams() {
	// Each call builds a fresh spec holding only p and g from the wrapped key's parameters.
	DHParams params = dhPublicKey.getParams();
	return new DHParameterSpec(params.getP(),
				   params.getG());
    }

    public String toString() {
	return dhPublicKey.toString();
    }

    oracle.security.crypto.core.DHPublicKey getPhaosKey() {
	return dhPublicKey;
    }
}
