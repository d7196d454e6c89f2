/*
 * Key factory registered in OracleJCE as PBEWithSHAAnd2-KeyTripleDES-CBC; passes that name, its
 * identifier and 16 to its base.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.PBEAlgorithmIdentifier;

public final class PBEWithSHA1AndDES2edeCBCSpi extends PhaosPBESecretKeyFactorySpi {
   public PBEWithSHA1AndDES2edeCBCSpi() {
      super(PBEAlgorithmIdentifier.pbeWithSHAAnd2_KeyTripleDES_CBC, "PBEWithSHAAnd2-KeyTripleDES-CBC", 16);
   }
}
