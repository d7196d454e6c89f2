/*
 * Renders the finish screen of the GSM install by reusing AbstractFinishUI. It supplies a product
 * description looked up from the GSM dialog resource bundle, marks the session as an install, and
 * hides the validation status panel.
 */
package oracle.install.ivw.gsm.view;

import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.annotation.UIPropertyDef;
import oracle.install.commons.flow.annotation.ViewDef;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.ResourceURL;
import oracle.install.ivw.common.view.AbstractFinishUI;
import oracle.install.ivw.common.view.FinishPane;

/**
 * The class renders the Finish Screen of the GSM install session.
 */
@ViewDef(id = "FinishUI")
@UIPropertyDef(showValidationStatusPanel = false)
public class FinishGUI extends AbstractFinishUI {

  /**
   * Bundle that holds the key for the finish-dialog description.
   */
  private static final String resourceName = "oracle.install.ivw.gsm.resource.GSMDialogLabelResID";

  @Override
  public String getProductDescription(FlowContext fc) {
    return Application.getInstance().getProperty(ResourceURL.resURL(resourceName, "INSTALL_GSM_FINISH_DLG_DESC") );
  }

  @Override
  public String getSessionIdentifier(FlowContext flowContext) {
    return FinishPane.TYPE_INSTALL;
  }


}
