/*
 * Tests masks: isSet(6, 4) is true, and a zero mask always passes.
 */
package oracle.ide.util;

/**
 * Tests of bit masks.
 */
public final class BitField
{
  /** Whether every bit of mask is set in value. */
  public static boolean isSet(int value, int mask)
  {
    return (value & mask) == mask;
  }
}
