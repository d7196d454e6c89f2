// Stand-in for the installer's finish page: says which product the session put in place.
package oracle.install.ivw.common.view;

import java.awt.Component;

import javax.swing.JLabel;

import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;

public abstract class AbstractFinishUI implements View
{
  private final JLabel label = new JLabel();

  public abstract String getProductDescription(FlowContext flowContext);

  public abstract String getSessionIdentifier(FlowContext flowContext);

  public Component getView()
  {
    return label;
  }

  public void localize(FlowContext flowContext)
  {
    label.setText("The " + getSessionIdentifier(flowContext) + " of " + getProductDescription(flowContext)
        + " was successful (stand-in installer: nothing was copied).");
  }

  public void onEvent(FlowContext flowContext, EventType eventType)
  {
  }

  public void processInput(FlowContext flowContext)
  {
  }
}
