package oracle.jaccelerator;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.tree.Syntax;

/**
 * This code generates a macro which defines the list of generated '.c' files.
 */
class GenerateSourceFileList extends MakefileBuilder {

    public GenerateSourceFileList(String name) {
	super(name);
    }

    public void generate () {

	// Compute the list of file names
	Identifier[] classes = getMaker().getClasses();
  	// Entry i of the array holds the source list name of class i, so the macro keeps the class
  	// order.
  	Syntax[] fileNames = new Syntax[classes == null ? 0 : classes.length];
	if (classes != null) { 
	    for (int i=0; i<classes.length; i++) {
		fileNames[i] = classNameToMakefileSourceListName(classes[i]);
	    }
	}
	generateSourceFileList(fileNames);
  
  }
  
  /**
   * Generates the C source file list using the specified list of source
   * file names.
   */
  void generateSourceFileList(Syntax[] fileNames) {

      // The macro JVMC_C_FILE_LIST holds exactly the given names, in the given order.
      add(makeListMacroDefinition("all generated C files",
				  "JVMC_C_FILE_LIST",
				  fileNames)
	  );
      
      addCodeToSuper();
  }


}
