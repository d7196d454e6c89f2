/*
 * Key factory registered in OracleJCE as PBEWithSHAAnd3-KeyTripleDES-CBC; passes that name, its
 * identifier and 24 to its base.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.PBEAlgorithmIdentifier;

public final class PBEWithSHA1AndDES3edeCBCSpi extends PhaosPBESecretKeyFactorySpi {
   public PBEWithSHA1AndDES3edeCBCSpi() {
      super(PBEAlgorithmIdentifier.pbeWithSHAAnd3_KeyTripleDES_CBC, "PBEWithSHAAnd3-KeyTripleDES-CBC", 24);
   }
}
