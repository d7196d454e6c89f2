/*
 * Passes AlgID.DES_CBC to the PhaosPBESpi constructor, then sets the inherited mode and padding.
 * Because this runs after super returns, these values replace anything the base constructor put
 * there.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.AlgID;

/**
 * Backs the DES PBE cipher names, always using CBC with PKCS5Padding.
 */
public final class PBEDESSpi extends PhaosPBESpi {
   public PBEDESSpi() {
      super(AlgID.DES_CBC);
      this.mode = "CBC";
      this.padding = "PKCS5Padding";
   }

   /**
    * A DES block is 64 bits, which is 8 bytes.
    */
   protected int engineGetBlockSize() {
      return 8;
   }
}
