/*
 * Implemented by IDE parts that AddinManager constructs reflectively, then initializes.
 */
package oracle.ide;

/**
 * A part of the IDE that the AddinManager constructs and initializes at startup.
 */
public interface Addin
{
  void initialize();
}
