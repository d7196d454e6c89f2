/*
 * Extends the make driver with suffix actions for building native libraries. The init hook runs
 * from the base constructor before any target is updated. It maps the extensions named by the
 * file.extension.dll and file.extension.obj macros, plus fixed suffixes such as log, lib, jar,
 * deploy, install and command, to their action handlers.
 */
package oracle.jaccelerator;

import java.util.Hashtable;

public class MakeDLLs extends Make {
    
    public static void main(String[] args) {
	show("" + new MakeDLLs(args));
    }
    
    public MakeDLLs(String[] args) {
	super(args);
    }
    
    protected void init() {
	Hashtable suffixActions = getSuffixActions();
	suffixActions.put(getMacro("file.extension.dll"), new LinkActions().init(this));
	suffixActions.put(getMacro("file.extension.obj"), new CCompileActions().init(this));
	suffixActions.put("log", new TranslateClassesActions().init(this));
	suffixActions.put("lib", new LibActions().init(this));
	suffixActions.put("jar", new MakeDeploymentJarActions().init(this));
	suffixActions.put("deploy", new DeployJarActions().init(this));
	suffixActions.put("install", new InstallDLLsActions().init(this));
	suffixActions.put("command", new CommandActions().init(this));
    }

}
