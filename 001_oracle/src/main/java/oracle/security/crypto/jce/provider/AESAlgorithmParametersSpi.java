/*
 * Passes the name AES and the OID of AlgID.AES_CBC to IVAlgorithmParametersSpi.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.AlgID;

/**
 * The IV of the AES cipher.
 */
public final class AESAlgorithmParametersSpi extends IVAlgorithmParametersSpi {
   public AESAlgorithmParametersSpi() {
      super("AES", AlgID.AES_CBC.getOID());
   }
}
