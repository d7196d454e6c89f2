/*
 * Checked exception raised when an identifier class rejects an OID or its parameters.
 */
package oracle.security.crypto.core;

/**
 * An algorithm identifier whose OID or parameters do not fit.
 */
public class AlgorithmIdentifierException extends Exception {
   public AlgorithmIdentifierException(String message) {
      super(message);
   }
}
