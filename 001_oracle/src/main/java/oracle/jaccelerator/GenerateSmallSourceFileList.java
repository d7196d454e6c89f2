/*
 * Builds one source file name per module from the maker's module table and hands the array to the
 * inherited list writer.
 */
package oracle.jaccelerator;

import java.util.Enumeration;
import java.util.Stack;

import oracle.aurora.ncomp.tree.Syntax;

/**
 * The list of generated C files when the classes of a module are bundled: one file per module,
 * named as GenerateBundleCFiles writes it.
 */
class GenerateSmallSourceFileList extends GenerateSourceFileList {
  GenerateSmallSourceFileList(String name) {
    super(name);
  }

  public void generate() {
    Stack fileNames = new Stack();
    for (Enumeration modules = getMaker().getModules().elements(); modules.hasMoreElements();) {
      Object o = modules.nextElement();
      // Entries of the module table that are not ModuleAttributes add no file name.
      if (o instanceof ModuleAttributes) {
        fileNames.push(classNameToMakefileSourceListName(((ModuleAttributes)o).getName()));
      }
    }
    Syntax[] a = new Syntax[fileNames.size()];
    // copyInto keeps push order, so the names follow the order in which the modules were
    // enumerated.
    fileNames.copyInto(a);
    generateSourceFileList(a);
  }
}
