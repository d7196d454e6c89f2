/*
 * Key factory registered in OracleJCE as PBEWithSHA1AndRC2; passes that name, its identifier and 8
 * to its base.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.PBEAlgorithmIdentifier;

public final class PBEWithSHA1AndRC2Spi extends PhaosPBESecretKeyFactorySpi {
   public PBEWithSHA1AndRC2Spi() {
      super(PBEAlgorithmIdentifier.pbeWithSHA1AndRC2_CBC, "PBEWithSHA1AndRC2", 8);
   }
}
