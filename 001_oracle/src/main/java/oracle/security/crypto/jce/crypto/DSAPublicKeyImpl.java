/*
 * Wraps a core-library DSA public key as a JCE DSAPublicKey, delegating y, format, encoding and
 * text to it and reporting DSA as the algorithm.
 */
package oracle.security.crypto.jce.crypto;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;
import java.security.spec.DSAParameterSpec;

public final class DSAPublicKeyImpl
    implements DSAPublicKey {

    private oracle.security.crypto.core.DSAPublicKey dsaPublicKey;

    public DSAPublicKeyImpl(oracle.security.crypto.core.DSAPublicKey dsaPublicKey) {
	this.dsaPublicKey = dsaPublicKey;
    }

    public BigInteger getY() {
	return dsaPublicKey.getY();
    }

    public String getAlgorithm() {
	return "DSA";
    }

    public String getFormat() {
	return dsaPublicKey.getFormat();
    }

    public byte[] getEncoded() {
	return dsaPublicKey.getEncoded();
    }

    public DSAParams getParams() {
	// A new DSAParameterSpec is built from p, q and g on every call.
	oracle.security.crypto.core.DSAParams params = dsaPublicKey.getParams();
	return new DSAParameterSpec(params.getP(),
				    params.getQ(),
				    params.getG());
    }

    public String toString() {
	return dsaPublicKey.toString();
    }

    public oracle.security.crypto.core.DSAPublicKey getPhaosKey() {
	return dsaPublicKey;
    }
}
