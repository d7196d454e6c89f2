/*
 * Turns a map from task-type names to lists of comma-separated descriptions into AtomicTask
 * objects, then runs them in order with rollback on failure. The constructor sends each known name
 * to a create method that splits each description into fields and builds tasks. Any other name is
 * stored in paths, and the patch and custom-update builders read oracleHome from there. The map's
 * iteration order decides both the task order and whether oracleHome is already stored when those
 * builders run. If it is not yet stored, they receive null.
 */
package oracle.ideimpl.deferredupdate.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.ideimpl.deferredupdate.AbstractProgressMonitor;

public final class TaskList
{
  public static final String DEINSTALL_EXTENSION_TASK = "DeinstallExtensionTask";
  public static final String DEINSTALL_CUSTOM_UPDATE_TASK = "DeinstallCustomUpdateTask";
  public static final String INSTALL_EXTENSION_TASK = "InstallExtensionTask";
  public static final String INSTALL_PATCH_TASK = "InstallPatchTask";
  public static final String SCHEDULE_HOOK_TASK = "ScheduleHookTask";
  public static final String UPDATE_EXTRA_INFO = "UpdateExtraInfo";

  private List<AtomicTask> tasks = new ArrayList<AtomicTask>();
  /**
   * Holds one value per key that is not a task type: only the first element of that key's list is
   * kept.
   */
  private Properties paths = new Properties();

  public TaskList(Map<String,List<String>> properties, TaskContext tc)
  {
    this.tasks = new ArrayList<AtomicTask>();

    // Each key is handled once, in the map's own iteration order, and tasks are appended in that
    // order.
    for(String taskName : properties.keySet())
    {
      if(taskName.equals(TaskList.DEINSTALL_EXTENSION_TASK))
      {
        createDeinstallExtensionTasks(properties.get(taskName));
      }
      else if(taskName.equals(TaskList.DEINSTALL_CUSTOM_UPDATE_TASK))
      {
        createDeinstallCustomUpdateTasks(properties.get(taskName));
      }
      else if(taskName.equals(TaskList.INSTALL_EXTENSION_TASK))
      {
        createInstallExtensionTasks(properties.get(taskName));
      }
      else if(taskName.equals(TaskList.INSTALL_PATCH_TASK))
      {
        // Receives the whole map and looks up its own list under the patch key.
        this.createInstallPatchTasks(properties);
      }
      else if(taskName.equals(TaskList.SCHEDULE_HOOK_TASK))
      {
        createScheduleHookTasks(properties.get(taskName));
      }
      else if(taskName.equals(TaskList.UPDATE_EXTRA_INFO))
      {
        createExtraInfoTasks(properties.get(taskName));
      }
      else
      {
        // An empty list under an unknown key throws IndexOutOfBoundsException here.
        paths.setProperty(taskName, properties.get(taskName).get(0));
      }
    }
  }
  
  private void createDeinstallExtensionTasks(List<String> taskDescriptions)
  {
    for(String task : taskDescriptions)
    {
      // split drops trailing empty fields, so "a," gives one piece and is skipped. "a,b" gives
      // exactly two pieces and builds a task. Any other count is dropped without notice.
      String[] pieces = task.split(",");
      if (pieces.length == 2)
      {
        tasks.add(new DeinstallExtensionTask(pieces[0], pieces[1]));
      }
    }
  }

  private void createDeinstallCustomUpdateTasks(List<String> taskDescriptions)
  {
    for(String task : taskDescriptions)
    {
      String[] pieces = task.split(",");
      if (pieces.length == 3)
      {
        tasks.add(new DeinstallCustomUpdateTask(pieces[0], pieces[1],pieces[2],
                                                paths.getProperty("oracleHome")));
      }
    }
  }

  private void createExtraInfoTasks(List<String> taskDescriptions)
  {
    for(String task : taskDescriptions)
    {
        // The whole string is passed unsplit, so commas in it are kept.
        tasks.add(new CreateExtraInfoTask(task));
    }
  }
  
  private void createInstallExtensionTasks(List<String> taskDescriptions)
  {
    for(String task : taskDescriptions)
    {
      String[] pieces = task.split(",");
      if (pieces.length < 4)
      {
      }
      else
      {
        List<String> updateIds = new ArrayList<String>();
        // For "id,loc,true,u1,u2" the fields from index 3 give the update ids [u1, u2]. Only the
        // exact text "true" in field 2 counts as true, so "TRUE" gives false.
        for(int x = 3; x < pieces.length; x++)
        {
          updateIds.add(pieces[x]);
        }
      tasks.add(new InstallExtensionTask(pieces[0], pieces[1], pieces[2].equals("true"), updateIds));
      }
    }
  }
  
  private void createInstallPatchTasks(Map<String, List<String>> properties)
  {
    List<String> taskDescriptions = properties.get(TaskList.INSTALL_PATCH_TASK);
    for(String task : taskDescriptions)
    {
      String[] pieces = task.split(",");
      if (pieces.length < 5)
      {
      }
      else
      {
        List<String> updateIds = new ArrayList<String>();
        // Needs at least five fields. Update ids start at index 4, after three text fields and the
        // "true" flag in field 3.
        for(int x = 4; x < pieces.length; x++)
        {
          updateIds.add(pieces[x]);
        }
        tasks.add(new InstallPatchTask(pieces[0], pieces[1], pieces[2] ,pieces[3].equals("true"), updateIds, paths.getProperty("oracleHome")));
      }
    }
  }
  
  private void createScheduleHookTasks(List<String> taskDescriptions)
  { 
    for(String task : taskDescriptions)
    {
      String[] pieces = task.split(",");
      if(pieces.length == 3)
      {
        tasks.add(new ScheduleHookTask(pieces[0], pieces[1], pieces[2]));
      }
    }
  }

  public void executeAll(TaskContext tc, final AbstractProgressMonitor mon) throws TaskFailedException
  {
    // Percent progress reported by a task through the context is forwarded to the monitor as
    // progress within the current step.
    tc.setProgress(new TaskProgress()
        {
          public void setPercentProgress(double progress)
          {
            mon.setStepProgress(progress);
          }
        });
    // Each task counts as one major step.
    mon.setMajorStepCount(tasks.size());
    TaskStack ts = new TaskStack();
    int step = 0;
    for(Iterator<AtomicTask> i = tasks.iterator(); i.hasNext();)
    {
      try
      {
        mon.startStep(step);
        ts.performTask(i.next(), tc);
        // On failure this end call and the step increment are skipped, so the monitor sees the
        // failing step started but never ended.
        mon.endStep(step);
        step++;
      }
      catch (TaskFailedException tfe)
      {
        // Rollback runs before the exception is rethrown, so the same TaskStack that performed the
        // tasks is asked to undo them, and commit is never reached.
        ts.rollbackTasks(tc);
        throw tfe;
      }
    }
    // Reached only when every task has been performed without a TaskFailedException.
    ts.commitTasks(tc);
  }
}
