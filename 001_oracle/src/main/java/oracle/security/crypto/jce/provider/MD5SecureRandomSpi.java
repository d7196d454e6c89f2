/*
 * Supplies the inherited secure-random engine with an MD5RandomBitsSource constructed with false.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.MD5RandomBitsSource;

public final class MD5SecureRandomSpi
  extends PhaosSecureRandomSpi
{
  public MD5SecureRandomSpi()
  {
    super(new MD5RandomBitsSource(false));
  }
}
