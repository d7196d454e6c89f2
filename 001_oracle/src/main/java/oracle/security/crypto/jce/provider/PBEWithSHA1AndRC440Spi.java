/*
 * Key factory registered in OracleJCE as PBEWithSHAAnd40BitRC4; passes that name, its identifier
 * and 5 to its base.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.PBEAlgorithmIdentifier;

public final class PBEWithSHA1AndRC440Spi extends PhaosPBESecretKeyFactorySpi {
   public PBEWithSHA1AndRC440Spi() {
      super(PBEAlgorithmIdentifier.pbeWithSHAAnd40BitRC4, "PBEWithSHAAnd40BitRC4", 5);
   }
}
