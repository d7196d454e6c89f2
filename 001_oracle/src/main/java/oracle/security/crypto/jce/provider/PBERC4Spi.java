/*
 * Passes AlgID.RC4 to the PhaosPBESpi constructor, then sets the inherited mode and padding.
 * Because this runs after super returns, these values replace anything the base constructor left
 * there.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.AlgID;

/**
 * Backs the RC4 PBE cipher names, always using ECB with NoPadding.
 */
public final class PBERC4Spi extends PhaosPBESpi {
   public PBERC4Spi() {
      super(AlgID.RC4);
      this.mode = "ECB";
      this.padding = "NoPadding";
   }

   /**
    * RC4 is a stream cipher: no blocks.
    */
   protected int engineGetBlockSize() {
      return 0;
   }
}
