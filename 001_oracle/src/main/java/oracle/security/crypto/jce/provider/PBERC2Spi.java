/*
 * Passes AlgID.RC2_CBC to the PhaosPBESpi constructor, then sets the inherited mode and padding.
 * Because this runs after super returns, these values replace anything the base constructor put
 * there.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.AlgID;

/**
 * Backs the RC2 PBE cipher names, always using CBC with PKCS5Padding.
 */
public final class PBERC2Spi extends PhaosPBESpi {
   public PBERC2Spi() {
      super(AlgID.RC2_CBC);
      this.mode = "CBC";
      this.padding = "PKCS5Padding";
   }

   /**
    * A RC2 block is 64 bits, which is 8 bytes.
    */
   protected int engineGetBlockSize() {
      return 8;
   }
}
