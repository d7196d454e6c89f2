/*
 * Wraps a core-library DH private key so it can be used as a JCE DHPrivateKey, passing value,
 * format, encoding and text straight through and fixing the algorithm name to DH.
 */
package oracle.security.crypto.jce.crypto;

import java.math.BigInteger;

import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.spec.DHParameterSpec;

import oracle.security.crypto.core.DHParams;

public final class DHPrivateKeyImpl
    implements DHPrivateKey {

    private oracle.security.crypto.core.DHPrivateKey dhPrivateKey;

    public DHPrivateKeyImpl(oracle.security.crypto.core.DHPrivateKey dhPrivateKey) {
	this.dhPrivateKey = dhPrivateKey;
    }

    public BigInteger getX() {
	return dhPrivateKey.getX();
    }

    public String getAlgorithm() {
	return "DH";
    }

    public String getFormat() {
	return dhPrivateKey.getFormat();
    }

    public byte[] getEncoded() {
	return dhPrivateKey.getEncoded();
    }

    public DHParameterSpec getParams() {
	// Builds a new spec from p and g on every call; no other field of the core parameters is
	// carried over.
	DHParams params = dhPrivateKey.getParams();
	return new DHParameterSpec(params.getP(),
				   params.getG());
    }

    public String toString() {
	return dhPrivateKey.toString();
    }

    oracle.security.crypto.core.DHPrivateKey getPhaosKey() {
	return dhPrivateKey;
    }
}
