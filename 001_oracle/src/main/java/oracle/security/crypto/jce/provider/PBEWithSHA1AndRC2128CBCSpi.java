/*
 * Key factory registered in OracleJCE as PBEWithSHAAnd128BitRC2-CBC; passes that name, its
 * identifier and 16 to its base.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.PBEAlgorithmIdentifier;

public final class PBEWithSHA1AndRC2128CBCSpi extends PhaosPBESecretKeyFactorySpi {
   public PBEWithSHA1AndRC2128CBCSpi() {
      super(PBEAlgorithmIdentifier.pbeWithSHAAnd128BitRC2_CBC, "PBEWithSHAAnd128BitRC2-CBC", 16);
   }
}
