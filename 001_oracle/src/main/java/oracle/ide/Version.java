/*
 * Constants naming the product and its version, plus a debug-build flag that is read once when the
 * class loads.
 */
package oracle.ide;

/**
 * The product's name and version.
 */
public final class Version
{
  public static final String NAME_SHORT = "IDE";
  public static final String VER = "11.1.1.0.0";
  /** 1 in a debug build (-Dide.debugbuild=true), else 0. */
  public static final int DEBUG_BUILD = Boolean.getBoolean("ide.debugbuild") ? 1 : 0;
}
