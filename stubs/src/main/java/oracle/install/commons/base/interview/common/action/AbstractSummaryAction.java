// Stand-in for the installer framework's summary action: builds the summary and saves the response file.
package oracle.install.commons.base.interview.common.action;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.bean.BeanStoreUtils;
import oracle.install.commons.bean.xml.XmlBeanStoreFormatRegistry;
import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;

public abstract class AbstractSummaryAction implements Action
{
  protected abstract void buildSummary(FlowContext flowCtx);

  public void execute(FlowContext flowCtx)
  {
    buildSummary(flowCtx);
  }

  public Route transition(FlowContext flowCtx)
  {
    return Route.SUCCESS;
  }

  /** A state the user passed through, and so can go back to from the summary. */
  protected boolean isTraversableStateId(FlowContext flowCtx, String stateId)
  {
    return flowCtx.getVisitedStates().contains(stateId);
  }

  /** Saves the beans' properties in the format registered for the file's extension. */
  protected void saveResponseFile(FlowContext flowCtx, String path)
  {
    Map<String, Object> values = new LinkedHashMap<String, Object>();
    BeanStoreUtils.storeAsStringMap(values, flowCtx.getBeans().toArray());
    Map<String, String> text = new LinkedHashMap<String, String>();
    for (Map.Entry<String, Object> e : values.entrySet())
      text.put(e.getKey(), (String)e.getValue());
    try
    {
      XmlBeanStoreFormatRegistry.getInstance().getFileFormat(path).save(text, new File(path));
    }
    catch (IOException e)
    {
      Logger.getLogger(AbstractSummaryAction.class.getName()).log(Level.WARNING, e.getMessage(), e);
    }
  }
}
