/*
 * Key factory registered in OracleJCE as PBEWithMD2AndRC2; passes that name, its identifier and 8
 * to its base.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.PBEAlgorithmIdentifier;

public final class PBEWithMD2AndRC2Spi extends PhaosPBESecretKeyFactorySpi {
   public PBEWithMD2AndRC2Spi() {
      super(PBEAlgorithmIdentifier.pbeWithMD2AndRC2_CBC, "PBEWithMD2AndRC2", 8);
   }
}
