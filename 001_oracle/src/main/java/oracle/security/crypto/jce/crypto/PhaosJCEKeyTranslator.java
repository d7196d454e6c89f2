package oracle.security.crypto.jce.crypto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.SecretKey;
import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

import oracle.security.crypto.core.DHParams;
import oracle.security.crypto.core.PrivateKey;
import oracle.security.crypto.core.PublicKey;
import oracle.security.crypto.core.SymmetricKey;

/**
 * Converts keys between the JCE interfaces and the core key classes, in both directions. Keys
 * already wrapped by this package pass through unchanged.
 */
public final class PhaosJCEKeyTranslator {

    // DSA Private Key Translators

    public static DSAPrivateKey jceDSAPrivateKeyToPhaosJCE
	(DSAPrivateKey jceKey) {

	if (jceKey instanceof DSAPrivateKeyImpl) {
	    return jceKey; // nothing to translate
	}

	// translate to Phaos Key
	oracle.security.crypto.core.DSAPrivateKey phaosKey = null;
	try {
	    // The key is rebuilt from its encoded form. An IOException becomes a RuntimeException that
	    // keeps only its message.
	    phaosKey = new oracle.security.crypto.core.DSAPrivateKey
		(jceKey.getEncoded());
	} catch(IOException e) {
	    throw new RuntimeException(e.toString());
	}
	    
	// Wrap the Phaos Key to obtain a DSA Private Key
	return new DSAPrivateKeyImpl(phaosKey);
    }

    /**
     * This cast cannot fail, because the method called returns either the same wrapper or a new
     * DSAPrivateKeyImpl.
     */
    public static oracle.security.crypto.core.DSAPrivateKey jceDSAPrivateKeyToPhaos
	(DSAPrivateKey jceKey) {

	// invoke general conversion method and unwrap
	return ((DSAPrivateKeyImpl)jceDSAPrivateKeyToPhaosJCE
		(jceKey)).getPhaosKey();
    }

    // DSA Public Key Translators

    public static DSAPublicKey jceDSAPublicKeyToPhaosJCE
	(DSAPublicKey jceKey) {

	if (jceKey instanceof DSAPublicKeyImpl) {
	    return jceKey; // nothing to translate
	}

	// translate to Phaos Key
	oracle.security.crypto.core.DSAPublicKey phaosKey = null;
	try {
	    phaosKey = new oracle.security.crypto.core.DSAPublicKey
		(jceKey.getEncoded());
	} catch(IOException e) {
	    throw new RuntimeException(e.toString());
	}
	    
	// Wrap the Phaos Key to obtain a DSA Public Key
	return new DSAPublicKeyImpl(phaosKey);
    }

    /**
     * This cast cannot fail, because the method called returns either the same wrapper or a new
     * DSAPublicKeyImpl.
     */
    public static oracle.security.crypto.core.DSAPublicKey jceDSAPublicKeyToPhaos
	(DSAPublicKey jceKey) {

	// invoke general conversion method and unwrap
	return ((DSAPublicKeyImpl)jceDSAPublicKeyToPhaosJCE
		(jceKey)).getPhaosKey();
    }

    // RSA Private Key Translators

    public static RSAPrivateKey jceRSAPrivateKeyToPhaosJCE
	(RSAPrivateKey jceKey) {

	if (jceKey instanceof RSAPrivateCrtKeyImpl) {
	    return jceKey; // nothing to translate
	}

	// translate to Phaos Key
	oracle.security.crypto.core.RSAPrivateKey phaosKey = null;
	try {
	    // The key is rebuilt from its encoded form; only the IOException message survives in the
	    // RuntimeException.
	    phaosKey = new oracle.security.crypto.core.RSAPrivateKey
		(jceKey.getEncoded());
	} catch(IOException e) {
	    throw new RuntimeException(e.toString());
	}
	    
	// Wrap the Phaos Key to obtain an RSA Private Key
	return new RSAPrivateCrtKeyImpl(phaosKey);
    }

    /**
     * This cast cannot fail, because the method called returns either the same wrapper or a new
     * RSAPrivateCrtKeyImpl.
     */
    public static oracle.security.crypto.core.RSAPrivateKey jceRSAPrivateKeyToPhaos
	(RSAPrivateKey jceKey) {

	// invoke general conversion method and unwrap
	return ((RSAPrivateCrtKeyImpl)jceRSAPrivateKeyToPhaosJCE
		(jceKey)).getPhaosKey();
    }

    // RSA Public Key Translators

    public static RSAPublicKey jceRSAPublicKeyToPhaosJCE
	(RSAPublicKey jceKey) {

	if (jceKey instanceof RSAPublicKeyImpl) {
	    return jceKey; // nothing to translate
	}

	// translate to Phaos Key
	oracle.security.crypto.core.RSAPublicKey phaosKey = null;
	try {
	    phaosKey = new oracle.security.crypto.core.RSAPublicKey
		(jceKey.getEncoded());
	} catch(IOException e) {
	    throw new RuntimeException(e.toString());
	}
	    
	// Wrap the Phaos Key to obtain an RSA Public Key
	return new RSAPublicKeyImpl(phaosKey);
    }

    /**
     * This cast cannot fail, because the method called returns either the same wrapper or a new
     * RSAPublicKeyImpl.
     */
    public static oracle.security.crypto.core.RSAPublicKey jceRSAPublicKeyToPhaos
	(RSAPublicKey jceKey) {

	// invoke general conversion method and unwrap
	return ((RSAPublicKeyImpl)jceRSAPublicKeyToPhaosJCE
		(jceKey)).getPhaosKey();
    }

    // Diffie-Hellman Private Key Translators

    public static DHPrivateKey jceDHPrivateKeyToPhaosJCE
	(DHPrivateKey jceKey) {

	if (jceKey instanceof DHPrivateKeyImpl) {
	    return jceKey; // nothing to translate
	}

	oracle.security.crypto.core.DHPrivateKey phaosKey = null;
	// The encoded form is tried first. The component-based path runs only if parsing it throws
	// IOException.
	try {
	    phaosKey = new oracle.security.crypto.core.DHPrivateKey(
			new ByteArrayInputStream(jceKey.getEncoded()));
	} catch (IOException e) {
	    // fall back to building the key from its components, with q = (p - 1) / 2
	    DHParameterSpec p = jceKey.getParams();
	    // For example, p = 23 gives q = (23 - 1) / 2 = 11.
	    DHParams params = new DHParams(p.getP(), p.getG(),
					   p.getP().subtract(BigInteger.ONE).
					   divide(BigInteger.valueOf(2)));
	    phaosKey =
		new oracle.security.crypto.core.DHPrivateKey(jceKey.getX(), params);
	}
	    
	// Wrap the Phaos Key to obtain a DH Private Key
	return new DHPrivateKeyImpl(phaosKey);
    }

    /**
     * This cast cannot fail, because the method called returns either the same wrapper or a new
     * DHPrivateKeyImpl.
     */
    public static oracle.security.crypto.core.DHPrivateKey jceDHPrivateKeyToPhaos
	(DHPrivateKey jceKey) {

	// invoke general conversion method and unwrap
	return ((DHPrivateKeyImpl)jceDHPrivateKeyToPhaosJCE
		(jceKey)).getPhaosKey();
    }

    // Diffie-Hellman Public Key Translators

    public static DHPublicKey jceDHPublicKeyToPhaosJCE
	(DHPublicKey jceKey) {

	if (jceKey instanceof DHPublicKeyImpl) {
	    return jceKey; // nothing to translate
	}

	oracle.security.crypto.core.DHPublicKey phaosKey = null;
	// The encoded form is tried first. The component-based path runs only if parsing it throws
	// IOException.
	try {
	    phaosKey = new oracle.security.crypto.core.DHPublicKey(
			new ByteArrayInputStream(jceKey.getEncoded()));
	} catch (IOException e) {
	    // fall back to building the key from its components, with q = (p - 1) / 2
	    DHParameterSpec p = jceKey.getParams();
	    // For example, p = 23 gives q = (23 - 1) / 2 = 11.
	    DHParams params = new DHParams(p.getP(), p.getG(),
					   p.getP().subtract(BigInteger.ONE).
					   divide(BigInteger.valueOf(2)));
	    phaosKey =
		new oracle.security.crypto.core.DHPublicKey(jceKey.getY(), params);
	}
	    
	// Wrap the Phaos Key to obtain a DH Public Key
	return new DHPublicKeyImpl(phaosKey);
    }

    /**
     * This cast cannot fail, because the method called returns either the same wrapper or a new
     * DHPublicKeyImpl.
     */
    public static oracle.security.crypto.core.DHPublicKey jceDHPublicKeyToPhaos
	(DHPublicKey jceKey) {

	// invoke general conversion method and unwrap
	return ((DHPublicKeyImpl)jceDHPublicKeyToPhaosJCE
		(jceKey)).getPhaosKey();
    }

    // Private Key translator

    public static PrivateKey jcePrivateKeyToPhaos
	(java.security.PrivateKey jceKey) {

	// RSA is tested first, then DH, then DSA. A null key or any other type throws
	// IllegalStateException.
	if (jceKey instanceof RSAPrivateKey) {
	    return jceRSAPrivateKeyToPhaos((RSAPrivateKey)jceKey);
	}
	else if (jceKey instanceof DHPrivateKey) {
	    return jceDHPrivateKeyToPhaos((DHPrivateKey)jceKey);
	}
	else if (jceKey instanceof DSAPrivateKey) {
	    return jceDSAPrivateKeyToPhaos((DSAPrivateKey)jceKey);
	}
	else {
	    throw new IllegalStateException("Key unknown");
	}
    }

    // Public Key translator

    public static PublicKey jcePublicKeyToPhaos
	(java.security.PublicKey jceKey) {

	// RSA is tested first, then DH, then DSA. A null key or any other type throws
	// IllegalStateException.
	if (jceKey instanceof RSAPublicKey) {
	    return jceRSAPublicKeyToPhaos((RSAPublicKey)jceKey);
	}
	else if (jceKey instanceof DHPublicKey) {
	    return jceDHPublicKeyToPhaos((DHPublicKey)jceKey);
	}
	else if (jceKey instanceof DSAPublicKey) {
	    return jceDSAPublicKeyToPhaos((DSAPublicKey)jceKey);
	}
	else {
	    throw new IllegalStateException("Key unknown");
	}
    }

    // Symmetric Secret Key Translators

    public static SecretKey jceSecretKeyToPhaosJCE(SecretKey jceKey) {

	// Other keys are copied through their encoded bytes and keep their algorithm name.
	if (jceKey instanceof SecretKeyImpl) {
	    return jceKey; // nothing to translate
	}

	// translate to Phaos Key
	SymmetricKey phaosKey =
	    new SymmetricKey(jceKey.getEncoded());
	    
	// Wrap the Phaos Key to obtain a Secret Key
	return new SecretKeyImpl(phaosKey, jceKey.getAlgorithm());
    }

    public static SymmetricKey jceSecretKeyToPhaos
	(SecretKey jceKey) {

	// invoke general conversion method and unwrap
	return ((SecretKeyImpl)jceSecretKeyToPhaosJCE
		(jceKey)).getPhaosKey();
    }

    // DSA Private Key Translators

    public static DSAPrivateKeyImpl phaosDSAPrivateKeyToJCE
	(oracle.security.crypto.core.DSAPrivateKey phaosKey) {

	// Only wraps the key; the core key is neither copied nor checked.
	return new DSAPrivateKeyImpl(phaosKey);
    }

    // DSA Public Key Translators

    public static DSAPublicKeyImpl phaosDSAPublicKeyToJCE
	(oracle.security.crypto.core.DSAPublicKey phaosKey) {

	return new DSAPublicKeyImpl(phaosKey);
    }

    // RSA Private Key Translators

    public static RSAPrivateCrtKeyImpl phaosRSAPrivateKeyToJCE
	(oracle.security.crypto.core.RSAPrivateKey phaosKey) {

	return new RSAPrivateCrtKeyImpl(phaosKey);
    }

    // RSA Public Key Translators

    public static RSAPublicKeyImpl phaosRSAPublicKeyToJCE
	(oracle.security.crypto.core.RSAPublicKey phaosKey) {

	return new RSAPublicKeyImpl(phaosKey);
    }

    // Diffie-Hellman Private Key Translators

    public static DHPrivateKeyImpl phaosDHPrivateKeyToJCE
	(oracle.security.crypto.core.DHPrivateKey phaosKey) {

	return new DHPrivateKeyImpl(phaosKey);
    }

    // Diffie-Hellman Public Key Translators

    public static DHPublicKeyImpl phaosDHPublicKeyToJCE
	(oracle.security.crypto.core.DHPublicKey phaosKey) {

	return new DHPublicKeyImpl(phaosKey);
    }

    // Private Key translator

    public static java.security.PrivateKey phaosPrivateKeyToJCE
	(PrivateKey phaosKey) {

	// RSA is tested first, then DH, then DSA. A null key or any other type throws
	// IllegalStateException.
	if (phaosKey instanceof oracle.security.crypto.core.RSAPrivateKey) {
	    return phaosRSAPrivateKeyToJCE((oracle.security.crypto.core.RSAPrivateKey)phaosKey);
	}
	else if (phaosKey instanceof oracle.security.crypto.core.DHPrivateKey) {
	    return phaosDHPrivateKeyToJCE((oracle.security.crypto.core.DHPrivateKey)phaosKey);
	}
	else if (phaosKey instanceof oracle.security.crypto.core.DSAPrivateKey) {
	    return phaosDSAPrivateKeyToJCE((oracle.security.crypto.core.DSAPrivateKey)phaosKey);
	}
	else {
	    throw new IllegalStateException("Key unknown");
	}
    }

    // Public Key translator

    public static java.security.PublicKey phaosPublicKeyToJCE
	(PublicKey phaosKey) {

	// RSA is tested first, then DH, then DSA. A null key or any other type throws
	// IllegalStateException.
	if (phaosKey instanceof oracle.security.crypto.core.RSAPublicKey) {
	    return phaosRSAPublicKeyToJCE((oracle.security.crypto.core.RSAPublicKey)phaosKey);
	}
	else if (phaosKey instanceof oracle.security.crypto.core.DHPublicKey) {
	    return phaosDHPublicKeyToJCE((oracle.security.crypto.core.DHPublicKey)phaosKey);
	}
	else if (phaosKey instanceof oracle.security.crypto.core.DSAPublicKey) {
	    return phaosDSAPublicKeyToJCE((oracle.security.crypto.core.DSAPublicKey)phaosKey);
	}
	else {
	    throw new IllegalStateException("Key unknown");
	}
    }
}
