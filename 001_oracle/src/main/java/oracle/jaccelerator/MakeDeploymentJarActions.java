/*
 * Builds a deployment jar target by expanding two command macros, the installer maker and then the
 * jar maker, with the target and its dependencies. Both commands run in that order, and only when
 * the driver's exec flag is on.
 */
package oracle.jaccelerator;

class MakeDeploymentJarActions extends Actions {
    
    void execute(String target, String[] dependencies) {
	dependencies = getDependencies(target, dependencies);
	String[] commands = {make.expand("$(" + "bundle.installer.maker.command)",
					 target, dependencies),
			     make.expand("$(" + "make.deployment.jar.command)",
					 target, dependencies)};
	if (make.getExecFlag()) execute(commands);
    }

}
