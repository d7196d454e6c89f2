// Stand-in for the installer framework's summary percentage value.
package oracle.install.commons.base.summary;

public class Percentage
{
  private final int value;
  private final String message;

  public Percentage(int value, String message)
  {
    this.value = value;
    this.message = message;
  }

  @Override
  public String toString()
  {
    return message + " (" + value + "%)";
  }
}
