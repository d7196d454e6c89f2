package oracle.ide.util;

/**
 * Work-arounds needed by old JDKs; the running JDK (9 or later) has none of these faults.
 */
public final class JDK
{
  /** The title bar of a reactivated window stayed white. */
  public static final boolean HAS_BUG_4552322 = false;
  /** Deactivating a window sent no focus-lost event. */
  public static final boolean HAS_BUG_4381959 = false;
}
