/*
 * Key factory registered in OracleJCE as PBEWithSHAAnd128BitRC4; passes that name, its identifier
 * and 16 to its base.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.PBEAlgorithmIdentifier;

public final class PBEWithSHA1AndRC4128Spi extends PhaosPBESecretKeyFactorySpi {
   public PBEWithSHA1AndRC4128Spi() {
      super(PBEAlgorithmIdentifier.pbeWithSHAAnd128BitRC4, "PBEWithSHAAnd128BitRC4", 16);
   }
}
