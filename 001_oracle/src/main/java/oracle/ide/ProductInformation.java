/*
 * Wraps the HashStructure of a product's hooks and reads named entries from it.
 * getProductInformation always returns null in this program, so its callers must handle there
 * being no product.
 */
package oracle.ide;

import oracle.javatools.data.HashStructure;

/**
 * The hooks of the product that runs on the IDE, registered by that product.
 */
public class ProductInformation
{
  private final HashStructure _hash;

  public ProductInformation(HashStructure hash)
  {
    _hash = hash;
  }

  /** The product layered on the IDE; none is, in this program, so the IDE's own defaults apply. */
  public static ProductInformation getProductInformation()
  {
    return null;
  }

  public HashStructure getHashStructure()
  {
    return _hash;
  }

  /** The product's welcome page, at "welcomePage" in its hooks. */
  public java.net.URL getWelcomePage()
  {
    String page = _hash.getString("welcomePage");
    // A missing welcomePage entry gives null rather than a URL.
    return page != null ? oracle.ide.net.URLFactory.newURL(page) : null;
  }

  /** The product's edition, at "editionName" in its hooks. */
  public String getEditionName()
  {
    return _hash.getString("editionName");
  }
}
