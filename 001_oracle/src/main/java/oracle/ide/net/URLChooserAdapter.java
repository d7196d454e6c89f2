package oracle.ide.net;

/**
 * Hears of a URL chooser's changes; each does nothing unless overridden.
 */
public class URLChooserAdapter
{
  /** The selected URLs changed. */
  public void listSelectionChanged(URLChooserEvent event)
  {
  }

  /** The user chose another filter. */
  public void urlFilterChanged(URLChooserEvent event)
  {
  }
}
