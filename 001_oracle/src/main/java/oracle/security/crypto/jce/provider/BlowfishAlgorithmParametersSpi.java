/*
 * Passes the name Blowfish and the OID of AlgID.BLOWFISH_CBC to IVAlgorithmParametersSpi.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.AlgID;

/**
 * The IV of the Blowfish cipher.
 */
public final class BlowfishAlgorithmParametersSpi extends IVAlgorithmParametersSpi {
   public BlowfishAlgorithmParametersSpi() {
      super("Blowfish", AlgID.BLOWFISH_CBC.getOID());
   }
}
