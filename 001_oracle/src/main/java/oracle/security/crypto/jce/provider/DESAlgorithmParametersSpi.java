/*
 * Passes the name DES and the OID of AlgID.DES_CBC to IVAlgorithmParametersSpi.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.AlgID;

/**
 * The IV of the DES cipher.
 */
public final class DESAlgorithmParametersSpi extends IVAlgorithmParametersSpi {
   public DESAlgorithmParametersSpi() {
      super("DES", AlgID.DES_CBC.getOID());
   }
}
