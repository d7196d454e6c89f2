/*
 * Key factory registered in OracleJCE as PBEWithMD5AndRC2; passes that name, its identifier and 8
 * to its base.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.PBEAlgorithmIdentifier;

public final class PBEWithMD5AndRC2Spi extends PhaosPBESecretKeyFactorySpi {
   public PBEWithMD5AndRC2Spi() {
      super(PBEAlgorithmIdentifier.pbeWithMD5AndRC2_CBC, "PBEWithMD5AndRC2", 8);
   }
}
