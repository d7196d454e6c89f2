// Stand-in for the cluster stack's message bundles: the bundle <package>.<facility>Msg, tagged "FACILITY-id : ".
package oracle.ops.mgmt.nls;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class MessageBundle
{
  private final String facility;
  private String pkg = "";

  private MessageBundle(String facility)
  {
    this.facility = facility;
  }

  public static MessageBundle getMessageBundle(String facility)
  {
    return new MessageBundle(facility);
  }

  public void setPackage(String pkg)
  {
    this.pkg = pkg;
  }

  public String getMessage(String id, boolean withTag, Object... args)
  {
    String text = MessageFormat.format(ResourceBundle.getBundle(pkg + "." + facility + "Msg").getString(id), args);
    return withTag ? facility.toUpperCase() + "-" + id + " : " + text : text;
  }
}
