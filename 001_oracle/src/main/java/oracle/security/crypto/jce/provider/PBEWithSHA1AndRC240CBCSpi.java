/*
 * Key factory registered in OracleJCE as PBEWithSHAAnd40BitRC2-CBC; passes that name, its
 * identifier and 5 to its base.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.PBEAlgorithmIdentifier;

public final class PBEWithSHA1AndRC240CBCSpi extends PhaosPBESecretKeyFactorySpi {
   public PBEWithSHA1AndRC240CBCSpi() {
      super(PBEAlgorithmIdentifier.pbeWithSHAAnd40BitRC2_CBC, "PBEWithSHAAnd40BitRC2-CBC", 5);
   }
}
