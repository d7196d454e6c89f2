/*
 * Wraps a core-library DSA private key as a JCE DSAPrivateKey, delegating the value, format,
 * encoding and text to it and reporting DSA as the algorithm.
 */
package oracle.security.crypto.jce.crypto;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.spec.DSAParameterSpec;

public final class DSAPrivateKeyImpl
    implements DSAPrivateKey {

    private oracle.security.crypto.core.DSAPrivateKey dsaPrivateKey;

    public DSAPrivateKeyImpl(oracle.security.crypto.core.DSAPrivateKey dsaPrivateKey) {
	this.dsaPrivateKey = dsaPrivateKey;
    }

    public BigInteger getX() {
	return dsaPrivateKey.getX();
    }

    public String getAlgorithm() {
	return "DSA";
    }

    public String getFormat() {
	return dsaPrivateKey.getFormat();
    }

    public byte[] getEncoded() {
	return dsaPrivateKey.getEncoded();
    }

    public DSAParams getParams() {
	// Returns a new DSAParameterSpec on every call, copying p, q and g from the wrapped key's
	// parameters.
	oracle.security.crypto.core.DSAParams params = dsaPrivateKey.getParams();
	return new DSAParameterSpec(params.getP(),
				    params.getQ(),
				    params.getG());
    }

    public String toString() {
	return dsaPrivateKey.toString();
    }

    oracle.security.crypto.core.DSAPrivateKey getPhaosKey() {
	return dsaPrivateKey;
    }
}
