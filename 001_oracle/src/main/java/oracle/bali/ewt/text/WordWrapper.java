/*
 * A single shared instance behind a private constructor; MultiLineLabel only checks whether one is
 * given.
 */
package oracle.bali.ewt.text;

/**
 * Wraps text at word boundaries.
 */
public final class WordWrapper
{
  private static final WordWrapper INSTANCE = new WordWrapper();

  private WordWrapper()
  {
  }

  public static WordWrapper getTextWrapper()
  {
    return INSTANCE;
  }
}
