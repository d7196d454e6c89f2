/*
 * Builds one shell command by expanding the install.dlls.command macro for the target and its
 * dependencies, and runs it only when make's exec flag is set.
 */
package oracle.jaccelerator;

class InstallDLLsActions extends Actions
{

    /**
     * Executes actions.
     */
    void execute(String target, String[] names)
    {
	String[] dependencies = getDependencies(target, names);
	String   expandedCmd  = make.expand("$(install.dlls.command)",
					    target, dependencies);
	String[] completeCommands = { expandedCmd };
	if (make.getExecFlag())
	    execute(completeCommands);
    }
}
