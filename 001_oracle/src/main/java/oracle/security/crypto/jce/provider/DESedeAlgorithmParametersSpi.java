/*
 * Passes the name DESede and the OID of AlgID.DES_EDE3_CBC to IVAlgorithmParametersSpi.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.AlgID;

/**
 * The IV of the DESede cipher.
 */
public final class DESedeAlgorithmParametersSpi extends IVAlgorithmParametersSpi {
   public DESedeAlgorithmParametersSpi() {
      super("DESede", AlgID.DES_EDE3_CBC.getOID());
   }
}
