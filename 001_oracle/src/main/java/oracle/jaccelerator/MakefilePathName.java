/*
 * Handles -f by taking the argument after it from the top targets-stack entry as the makefile
 * path. It then drops the macro table, so it is re-read from that file and expanded again.
 */
package oracle.jaccelerator;

class MakefilePathName extends Actions {
    
    void execute(String target, String[] dependencies) {
	TargetsStackEntry entry = (TargetsStackEntry)make.getTargetsStack().peek();
	String pathName = entry.targets[entry.idx + 1];
	if (make.getMostVerbose()) show("-- -f pathName: " + pathName);
	make.setMakefilePathName(pathName);
	make.setMacros(null);
	make.expandMakefileMacros();
    }

}
