// Stand-in for the installer framework's main program: reads the command line and the application config, loads the setup driver, and runs the flow in a wizard or silently.
package oracle.install.ivw.common.util;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.install.commons.base.driver.common.SetupDriver;
import oracle.install.commons.base.interview.common.util.PrereqExecutor;
import oracle.install.commons.bean.BeanStoreUtils;
import oracle.install.commons.bean.xml.XmlBeanStoreFormatRegistry;
import oracle.install.commons.flow.Flow;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.WizardFrame;
import oracle.install.commons.util.Application;

public class OracleInstaller extends Application
{
  private static final Set<String> switches = new HashSet<String>();

  private final Map<String, String> commandLineVars = new LinkedHashMap<String, String>();
  private final List<String> viewClasses = new ArrayList<String>();
  private String responseFile;
  private String flowConfig;
  private PrereqExecutor prereqExecutor;
  private FlowContext flowContext;
  private List<String> statesRun;

  protected void init()
  {
  }

  public void startup(String applicationConfig, String flowConfig, String... args)
  {
    switches.clear();
    processArguments(new ArrayList<String>(Arrays.asList(args)));
    this.flowConfig = flowConfig;
    try (InputStream in = getClass().getResourceAsStream(applicationConfig))
    {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      defaultBundle = root.getAttribute("resourceBundle");
      NodeList views = root.getElementsByTagName("view");
      for (int i = 0; i < views.getLength(); i++)
        viewClasses.add(((Element)views.item(i)).getAttribute("class"));
      SetupDriver.getInstance().load();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    run();
  }

  /** -silent, -responseFile file, and name=value settings of the beans. */
  protected void processArguments(List<String> args) throws IllegalArgumentException
  {
    for (int i = 0; i < args.size(); i++)
    {
      String arg = args.get(i);
      if (arg.equals("-responseFile") && i + 1 < args.size())
        responseFile = args.get(++i);
      else if (arg.equals("-silent"))
        switches.add(arg);
      else if (!arg.startsWith("-") && arg.indexOf('=') > 0)
        commandLineVars.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
      else
        throw new IllegalArgumentException("Unknown argument: " + arg);
    }
  }

  public static boolean isCommandLineSwitchEnabled(String name)
  {
    return switches.contains(name);
  }

  protected void loadCmdLineVarsToBean(Object bean)
  {
    BeanStoreUtils.loadFromStringMap(commandLineVars, new Object[] { bean });
  }

  public void setPrereqExecutor(PrereqExecutor prereqExecutor)
  {
    this.prereqExecutor = prereqExecutor;
  }

  /** Runs the flow: silently with the response file and command-line values, else in the wizard. */
  protected void run()
  {
    try
    {
      flowContext = new FlowContext();
      flowContext.addBean(prereqExecutor);
      Map<String, String> values = new LinkedHashMap<String, String>();
      if (responseFile != null)
        values.putAll(XmlBeanStoreFormatRegistry.getInstance().getFileFormat(responseFile).load(new File(responseFile)));
      values.putAll(commandLineVars);
      Flow flow = new Flow(getClass().getResource(flowConfig), flowContext, viewClasses, values);
      if (isCommandLineSwitchEnabled("-silent"))
        statesRun = flow.runSilent();
      else
        WizardFrame.run(flow, getDefaultResource().getString("wizard.titleBar.wizardName", getName()), getDefaultResource());
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  /** The ids of the states a silent run went through. */
  public List<String> getStatesRun()
  {
    return statesRun;
  }
}
