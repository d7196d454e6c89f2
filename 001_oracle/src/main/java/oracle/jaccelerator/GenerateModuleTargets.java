package oracle.jaccelerator;

import java.util.Enumeration;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.tree.Splicer;
import oracle.aurora.ncomp.tree.Syntax;
import oracle.aurora.ncomp.tree.make.MakefileTargetEntry;
import oracle.aurora.ncomp.tree.make.MakefileValueList;

/**
 * This code generates the makefile target entries associated with module
 * names (as names for phony targets for determining if a module needs
 * translation).
 */
class GenerateModuleTargets extends MakefileBuilder {


    /**
     * The name is passed to MakefileBuilder unchanged.
     */
    GenerateModuleTargets(String name) {
	super(name);
    }

    public void generate() {

	Splicer splicer = new Splicer();

	for (Enumeration modules = getMaker().getModules().elements();
	     modules.hasMoreElements();) {
	    Object object = modules.nextElement();
	    // Entries that are null or not ModuleAttributes produce no target entry.
	    if (object == null || !(object instanceof ModuleAttributes)) {
		continue;
	    }
	    ModuleAttributes ma = (ModuleAttributes)object;
	    // The generated file base name serves as the module's phony target name.
	    Identifier targetName = ma.getGenFileBaseName();

	    // Array containing the target name for this module.
	    Syntax[] targetNameVal = new Syntax[] {targetName};

	    // dependencies: the log file plus the phony library file name.
	    Syntax[] depVal = new Syntax[] {ma.getLogFileName(),
					    ma.getLibPhonyFileName()};
	    
	    // There is one entry per module, and its target depends on the module's log file and its
	    // phony library file name.
	    add(new MakefileTargetEntry("make module " + ma.getName(),
					new MakefileValueList(targetNameVal),
					new MakefileValueList(depVal),
					null)
		);
	}
	
	addCodeToSuper();
    }
}
