// Stand-in for the product identity of the IDE's other products (not available): this program is none of them.
package oracle.ideri.util;

public final class Product
{
  /** Whether the running program is the database tools product: it is not. */
  public static boolean isRaptor()
  {
    return false;
  }

  /** Whether the running program is the full Java IDE product: it is not. */
  public static boolean isJDeveloper()
  {
    return false;
  }
}
