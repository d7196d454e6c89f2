/*
 * Passes the name RC2 and the OID of AlgID.RC2_CBC to the shared IV parameter handling.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.AlgID;

/**
 * The IV of the RC2 cipher.
 */
public final class RC2AlgorithmParametersSpi extends IVAlgorithmParametersSpi {
   public RC2AlgorithmParametersSpi() {
      super("RC2", AlgID.RC2_CBC.getOID());
   }
}
