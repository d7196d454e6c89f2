package oracle.jaccelerator;

import java.util.Enumeration;
import java.util.Stack;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.tree.Syntax;
import oracle.aurora.ncomp.tree.make.MakefileMacroReference;

/** This code generates a per module macro definition 
 *  
 *  macro name : <module>_OBJLIST
 *  macro val  : list of object files of the module
 *  macro comment : module name
 *
 *  macro names are built by replacing dots with underscores
 *  and by adding _OBJLIST at the end. i.e. xyz.sub.pack becomes
 *  xyz_sub_pack_OBJLIST. A macro OBJLIST referencing all of them
 *  is generated as well.
 */
class GeneratePerPackageObjFileListMacros extends MakefileBuilder {

    public GeneratePerPackageObjFileListMacros(String name) {
	super(name);
    }

    public void generate() {

	// generate list of object files for each module
	Stack objectFileList = new Stack();
	
	for (Enumeration modules = getMaker().getModules().elements(); 
	     modules.hasMoreElements();) {
	    Object object = modules.nextElement();
	    if (object == null || !(object instanceof ModuleAttributes)) {
		continue;
	    }
	    ModuleAttributes ma = (ModuleAttributes)object;
	    String name = ma.getName().toString();
	    // Dots become underscores, so module xyz.sub.pack gets the macro xyz_sub_pack_OBJLIST.
	    Identifier macroName =  Identifier.lookup(name.replace('.','_') + 
						      "_OBJLIST");
	    // OBJLIST collects a reference to each module macro rather than copying its file names, in
	    // module order.
	    objectFileList.push(new MakefileMacroReference(macroName));
	    add(makeListMacroDefinition("list of object files for module "+name,
					macroName,
					ma.getObjectFileNames()));
					

	}

	// generate list of object files for all modules
	Syntax[] objectFileListA = new Syntax[objectFileList.size()];
	objectFileList.copyInto(objectFileListA);
	// This definition is added after every per-module definition it references.
	add(makeListMacroDefinition("list of all object files",
				    "OBJLIST",
				    objectFileListA));
				    
				    
	addCodeToSuper();
    }
}
