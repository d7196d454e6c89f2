// Stand-in for the automation schema classes of the patching engine (another program), which its planner API uses.
package oracle.opatch.system.automation.jaxb;

import java.util.ArrayList;
import java.util.List;

/**
 * An action made of commands run in a shell.
 */
public class CommandAction extends ActionType
{
  protected List<Command> command;

  public List<Command> getCommand()
  {
    if (command == null)
      command = new ArrayList<Command>();
    return command;
  }
}
