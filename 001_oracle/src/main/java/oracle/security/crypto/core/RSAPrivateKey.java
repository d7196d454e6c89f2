/*
 * An RSA private key parsed from PKCS #8 bytes. The modulus and private exponent come from the JCE
 * RSA private key interface. The CRT getters go through crt(), which yields the key only when it
 * is an RSAPrivateCrtKey.
 */
package oracle.security.crypto.core;

import java.io.IOException;
import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;

/**
 * An RSA private key; the CRT values are null when the encoding holds only modulus and exponent.
 */
public class RSAPrivateKey extends PrivateKey {
   public RSAPrivateKey(byte[] encoded) throws IOException {
      super("RSA", encoded);
   }

   public BigInteger getModulus() {
      return ((java.security.interfaces.RSAPrivateKey) key).getModulus();
   }

   public BigInteger getExponent() {
      return ((java.security.interfaces.RSAPrivateKey) key).getPrivateExponent();
   }

   public BigInteger getPublicExponent() {
      // Each CRT getter calls crt() twice, once to test for null and once to read the value.
      return crt() == null ? null : crt().getPublicExponent();
   }

   public BigInteger getPrimeP() {
      return crt() == null ? null : crt().getPrimeP();
   }

   public BigInteger getPrimeQ() {
      return crt() == null ? null : crt().getPrimeQ();
   }

   public BigInteger getPrimeExponentP() {
      return crt() == null ? null : crt().getPrimeExponentP();
   }

   public BigInteger getPrimeExponentQ() {
      return crt() == null ? null : crt().getPrimeExponentQ();
   }

   public BigInteger getCrtCoefficient() {
      return crt() == null ? null : crt().getCrtCoefficient();
   }

   private RSAPrivateCrtKey crt() {
      // The instanceof test runs on every call, so a key without CRT values gives null from each
      // CRT getter rather than a ClassCastException.
      return key instanceof RSAPrivateCrtKey ? (RSAPrivateCrtKey) key : null;
   }
}
