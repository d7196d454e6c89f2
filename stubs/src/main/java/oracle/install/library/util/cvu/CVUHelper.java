// Stand-in for the installer's bridge to the cluster verification utility: its only check is that the temporary area is a writable directory.
package oracle.install.library.util.cvu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.verification.PreReqType;
import oracle.cluster.verification.VerificationTask;

public class CVUHelper
{
  private static final CVUHelper instance = new CVUHelper();

  private final Map<String, String> variables = new HashMap<String, String>();
  private final Map<PreReqType, String> prereqFiles = new HashMap<PreReqType, String>();

  public static CVUHelper getInstance()
  {
    return instance;
  }

  /** The prerequisite file of the stage under oracle.installer.sourceLoc. */
  public static String getPrereqXML(boolean clusterware, String version)
  {
    return new File(System.getProperty("oracle.installer.sourceLoc"), "stage/cvu/cvu_prereq.xml").getPath();
  }

  public void setPreReqXmlFile(PreReqType type, String file)
  {
    prereqFiles.put(type, file);
  }

  public void setVariableValue(String name, String value)
  {
    variables.put(name, value);
  }

  public List<VerificationTask> getPreReqTasksForSIDBInst()
  {
    List<VerificationTask> tasks = new ArrayList<VerificationTask>();
    final String temp = variables.get("TEMP_AREA");
    tasks.add(new VerificationTask("Temporary area " + temp)
    {
      public boolean perform()
      {
        File dir = new File(String.valueOf(temp));
        return dir.isDirectory() && dir.canWrite();
      }
    });
    return tasks;
  }
}
