/*
 * Key factory registered in OracleJCE as PBEWithMD5AndDES; passes that name, its identifier and 8
 * to its base.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.PBEAlgorithmIdentifier;

public final class PBEWithMD5AndDESSpi extends PhaosPBESecretKeyFactorySpi {
   public PBEWithMD5AndDESSpi() {
      super(PBEAlgorithmIdentifier.pbeWithMD5AndDES_CBC, "PBEWithMD5AndDES", 8);
   }
}
