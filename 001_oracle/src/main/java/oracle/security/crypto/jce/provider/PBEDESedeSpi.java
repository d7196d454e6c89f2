/*
 * Cipher behind both triple-DES PBE names in OracleJCE, fixed at CBC mode, PKCS5Padding and 8-byte
 * blocks.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.AlgID;

public final class PBEDESedeSpi extends PhaosPBESpi {
   public PBEDESedeSpi() {
      super(AlgID.DES_EDE3_CBC);
      this.mode = "CBC";
      this.padding = "PKCS5Padding";
   }

   protected int engineGetBlockSize() {
      return 8;
   }
}
