/*
 * The two strings that showAboutBox joins with a space; the name is also the dialog title.
 */
package oracle.ide.help;

/**
 * What the about box tells: the product's name and version.
 */
public interface AboutBoxModel
{
  String getProductName();

  String getProductVersion();
}
