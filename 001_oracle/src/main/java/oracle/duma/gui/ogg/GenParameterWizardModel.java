/*
 * Holds the state shared by the generation wizard's pages: the ordered page list and a Properties
 * map that each getter and setter reads or writes under a fixed key. The constructor creates the
 * welcome, extract, replicat and output-files pages in that order, calling initPage on each before
 * adding it. That list order is the order in which the wizard shows and indexes the pages.
 * GenParameterWizard registers itself through setWizard, and on finish it passes the map from
 * getParameterProperties straight to parameter generation.
 */
package oracle.duma.gui.ogg;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.properties.DatabaseProperties;

public class GenParameterWizardModel
{
  /**
   * Stored as the strings "true" or "false"; the readers treat an absent key as false because
   * Boolean.parseBoolean(null) is false.
   */
  public static final String PROP_SAME_USER_AS_EXTRACT = "replicat_same_user_as_extract";
  public static final String PROP_SAME_HOST_AS_EXTRACT = "replicat_same_host_as_extract";

  private GenParameterWizard m_wizard;
  /**
   * Pages in wizard order; getPages returns this list itself, so callers see and change the same
   * list.
   */
  private List<AbstractWizardPage> m_pages = new ArrayList<AbstractWizardPage>();
  private ProjectNode m_pnode;
  /**
   * Properties rejects null keys and values, so every setter here throws NullPointerException when
   * given null.
   */
  private Properties m_properties = new Properties();

  public GenParameterWizardModel(ProjectNode pnode)
  {
    m_pnode = pnode;

    // Each page receives this model before setWizard is called, so getWizard still returns null
    // while the pages initialise.
    WelcomePage welcomePage = new WelcomePage(this);
    welcomePage.initPage();
    addPage(welcomePage);

    ExtractParameterPage extractPage = new ExtractParameterPage(this);
    extractPage.initPage();
    addPage(extractPage);

    ReplicatParameterPage replicatPage = new ReplicatParameterPage(this);
    replicatPage.initPage();
    addPage(replicatPage);

    OutputFilesPage outputFilesPage = new OutputFilesPage(this);
    outputFilesPage.initPage();
    addPage(outputFilesPage);
  }

  public Properties getParameterProperties()
  {
    // Returns the live map, so later setter calls are seen by anyone already holding it.
    return m_properties;
  }

  public String getExtractUseridAlias()
  {
    return m_properties.getProperty("extract_credentialstore_useridalias");
  }

  public void setExtractUseridAlias(String value)
  {
    m_properties.setProperty("extract_credentialstore_useridalias", value);
  }

  public String getExtractDomain()
  {
    return m_properties.getProperty("extract_credentialstore_domain");
  }

  public void setExtractDomain(String value)
  {
    m_properties.setProperty("extract_credentialstore_domain", value);
  }

  public String getOggSchema()
  {
    return m_properties.getProperty("ogg_schema");
  }

  public void setOggSchema(String value)
  {
    m_properties.setProperty("ogg_schema", value);
  }

  public boolean isSameUserAsExtract()
  {
    return Boolean.parseBoolean(m_properties.getProperty(PROP_SAME_USER_AS_EXTRACT));
  }

  public void setSameUserAsExtract(boolean value)
  {
    m_properties.setProperty(PROP_SAME_USER_AS_EXTRACT, Boolean.toString(value));
  }

  public String getReplicatUseridAlias()
  {
    return m_properties.getProperty("replicat_credentialstore_useridalias");
  }

  public void setReplicatUseridAlias(String value)
  {
    m_properties.setProperty("replicat_credentialstore_useridalias", value);
  }

  public String getReplicatDomain()
  {
    return m_properties.getProperty("replicat_credentialstore_domain");
  }

  public void setReplicatDomain(String value)
  {
    m_properties.setProperty("replicat_credentialstore_domain", value);
  }

  public boolean isSameHostAsExtract()
  {
    return Boolean.parseBoolean(m_properties.getProperty(PROP_SAME_HOST_AS_EXTRACT));
  }

  public void setSameHostAsExtract(boolean value)
  {
    m_properties.setProperty(PROP_SAME_HOST_AS_EXTRACT, Boolean.toString(value));
  }

  public String getHostName()
  {
    return m_properties.getProperty("ogg_rmthost");
  }

  public void setHostName(String value)
  {
    m_properties.setProperty("ogg_rmthost", value);
  }

  public String getOracleSID()
  {
    return m_properties.getProperty("replicat_oracle_sid");
  }

  public void setOracleSID(String value)
  {
    m_properties.setProperty("replicat_oracle_sid", value);
  }

  public String getOracleHome()
  {
    return m_properties.getProperty("replicat_oracle_home");
  }

  public void setOracleHome(String value)
  {
    m_properties.setProperty("replicat_oracle_home", value);
  }

  public String getOutputDirectory()
  {
    return m_properties.getProperty("ogg_output_directory");
  }

  public void setOutputDirectory(String value)
  {
    m_properties.setProperty("ogg_output_directory", value);
  }

  public void setWizard(GenParameterWizard wizard)
  {
    m_wizard = wizard;
  }

  public GenParameterWizard getWizard()
  {
    return m_wizard;
  }

  public ProjectNode getProjectNode()
  {
    return m_pnode;
  }

  public DatabaseProperties getDatabaseProperties()
  {
    // The node-based accessors need a non-null node; runWizard checks getProjectNode before it
    // calls getProject.
    return m_pnode.getDatabaseMigrationProperties();
  }

  public Project getProject()
  {
    return m_pnode.getProject();
  }

  public List<AbstractWizardPage> getPages()
  {
    return m_pages;
  }

  public void addPage(AbstractWizardPage page)
  {
    m_pages.add(page);
  }

}
