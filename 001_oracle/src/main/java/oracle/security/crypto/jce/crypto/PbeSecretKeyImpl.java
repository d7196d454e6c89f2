/*
 * Holds a password and a PBE algorithm identifier in place of key bytes, so getEncoded returns
 * null even though getFormat says RAW.
 */
package oracle.security.crypto.jce.crypto;

import javax.crypto.SecretKey;

import oracle.security.crypto.core.AlgorithmIdentifier;
import oracle.security.crypto.core.AlgorithmIdentifierException;
import oracle.security.crypto.core.PBEAlgorithmIdentifier;

public final class PbeSecretKeyImpl implements SecretKey {
    private String algorithm;
    private String password;
    private PBEAlgorithmIdentifier pbeAlgID;
    private int keysize;

    public PbeSecretKeyImpl(String password, AlgorithmIdentifier algID, String algorithm, int keysize)
	throws AlgorithmIdentifierException
    {
	this.algorithm = algorithm;
	this.password = password;
        // An identifier that is already a PBE identifier is kept as given; any other is replaced
        // by one built from its OID alone.
        this.pbeAlgID = (algID instanceof PBEAlgorithmIdentifier) ? (PBEAlgorithmIdentifier)algID : new PBEAlgorithmIdentifier(algID.getOID());
	this.keysize = keysize;
    }

    public String getFormat() {
	return "RAW";
    }

    public byte[] getEncoded() {
	return null;
    }

    public String getPassword()
    {
	return password;
    }

    public String getAlgorithm() {
	return algorithm;
    }

    public int keysize()
    {
	return keysize;
    }

    public void setParameters(byte[] salt, int iterationCount)
    {
	try {
	    // Replaces the identifier with a new one on the same OID, dropping any earlier salt and
	    // count; the checked exception becomes a RuntimeException.
	    pbeAlgID = new PBEAlgorithmIdentifier(pbeAlgID.getOID(), salt, iterationCount);
	} catch (AlgorithmIdentifierException e) {
	    throw new RuntimeException(e.toString());
	}
    }

    public PBEAlgorithmIdentifier getAlgID() {
	return pbeAlgID;
    }
}
