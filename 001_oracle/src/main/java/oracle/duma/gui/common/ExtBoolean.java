/*
 * Maps a stored numeric position to a three-way yes, no or not-applicable value.
 */
package oracle.duma.gui.common;

import java.math.BigDecimal;

/**
 * A yes/no setting that may also not apply. The repository stores it by position: 0 Yes, 1 No,
 * 2 NA.
 */
public enum ExtBoolean
{
  /**
   * The declaration order is the stored position, so reordering the constants changes what stored
   * values mean.
   */
  Yes,
  No,
  NA;

  /**
   * @throws IllegalArgumentException for a value that is no position of this type
   */
  public static ExtBoolean parseValue(BigDecimal value)
  {
    // Only whole numbers 0 to 2 pass: 1.0 gives No because compareTo ignores scale, while 1.5
    // truncates to 1 but fails the comparison; a null value throws NullPointerException here.
    int i = value.intValue();
    if (value.signum() < 0 || value.compareTo(BigDecimal.valueOf(i)) != 0 || i >= values().length)
      throw new IllegalArgumentException("Unknown value " + value);
    return values()[i];
  }
}
