package oracle.jaccelerator;

import java.util.Enumeration;
import java.util.Stack;

import oracle.aurora.ncomp.tree.Syntax;

/**
 * This code generates a macro definition for the list of targets whose files must
 * be translated.
 */
class GenerateListOfTranslationTargets extends MakefileBuilder {

    /**
     * The name is passed to MakefileBuilder unchanged.
     */
    public GenerateListOfTranslationTargets(String name) {
	super(name);
    }

    public void generate() {

	// generate list of translation targets for all modules
	Stack targets = new Stack();
	for (Enumeration modules = getMaker().getModules().elements(); 
	     modules.hasMoreElements();) {
	    Object object = modules.nextElement();
	    // Null entries and anything that is not a ModuleAttributes are skipped, so the macro lists
	    // only real modules.
	    if (object == null || !(object instanceof ModuleAttributes)) {
		continue;
	    }
	    ModuleAttributes ma = (ModuleAttributes)object;
	    targets.push(ma.targetName());
	}
	// copyInto fills the array bottom-up, so targets keep the order in which modules were
	// enumerated.
	Syntax[] moduleTargetsArray = new Syntax[targets.size()];
	targets.copyInto(moduleTargetsArray);

	add(makeListMacroDefinition("list of translation targets",
				    "MODULE_TARGETS",
				    moduleTargetsArray));
				    
				    
	addCodeToSuper();
    }

}
