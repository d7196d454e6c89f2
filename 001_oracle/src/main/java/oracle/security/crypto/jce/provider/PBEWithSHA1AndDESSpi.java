/*
 * Key factory registered in OracleJCE as PBEWithSHA1AndDES; passes that name, its identifier and 8
 * to its base.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.PBEAlgorithmIdentifier;

public final class PBEWithSHA1AndDESSpi extends PhaosPBESecretKeyFactorySpi {
   public PBEWithSHA1AndDESSpi() {
      super(PBEAlgorithmIdentifier.pbeWithSHA1AndDES_CBC, "PBEWithSHA1AndDES", 8);
   }
}
