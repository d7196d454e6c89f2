// Stand-in for the installer framework's composite job: runs its jobs in the order they were added.
package oracle.install.commons.util.progress;

import java.util.ArrayList;
import java.util.List;

public class CompositeJob extends Job
{
  private final List<Job> jobs = new ArrayList<Job>();

  public CompositeJob()
  {
    super("");
  }

  public void add(Job job)
  {
    jobs.add(job);
  }

  @Override
  public void run() throws Exception
  {
    for (Job job : jobs)
      job.run();
  }
}
