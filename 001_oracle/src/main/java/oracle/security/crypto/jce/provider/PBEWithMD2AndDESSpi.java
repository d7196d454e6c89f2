/*
 * Key factory registered in OracleJCE as PBEWithMD2AndDES; passes that name, its identifier and 8
 * to its base.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.PBEAlgorithmIdentifier;

public final class PBEWithMD2AndDESSpi extends PhaosPBESecretKeyFactorySpi {
   public PBEWithMD2AndDESSpi() {
      super(PBEAlgorithmIdentifier.pbeWithMD2AndDES_CBC, "PBEWithMD2AndDES", 8);
   }
}
