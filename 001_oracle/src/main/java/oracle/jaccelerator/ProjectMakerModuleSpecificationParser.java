/*
 * Resolves imports in a module specification into class declarations: a single-class import
 * registers the class directly, while a package import asks the database server, through
 * ProjectMaker's lazily opened connection and its schema, for the classes in that package and
 * imports each one.
 */
package oracle.jaccelerator;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.jvmc.ModuleSpecificationParser;
import oracle.jaccelerator.client.FindPackageClasses;

class ProjectMakerModuleSpecificationParser extends ModuleSpecificationParser {
  ProjectMakerModuleSpecificationParser (ProjectMaker maker) { this.maker = maker; }
  ProjectMaker maker;

  protected void importClass(int pos, Identifier id) {
    ProjectMakerModuleSpecification.addClassDecl(env,id);
  }

  protected void importPackage(int pos, Identifier id) {
    boolean excludeInvalidClasses = maker.getOptions().excludeInvalidClasses();
    System.out.println("-- attempting to find all "+(excludeInvalidClasses?"valid ":"")+"classes in package "+id);
    FindPackageClasses packageFinder=null;
    try {
      // The package name is sent in slash form, so "a.b" goes as "a/b"; returned names are turned
      // back into dotted form below.
      packageFinder= new FindPackageClasses(maker.getConnection(), id.toString().replace('.','/'),
					    maker.getSchema(), excludeInvalidClasses);
      packageFinder.doit();
    } catch(Exception e) {
      System.out.println("-- e: "+ e);
      e.printStackTrace();
      // Any failure in the lookup aborts the run with an Error, while an empty result only prints
      // a warning and imports nothing.
      throw new Error("can not find package classes on the server: "+id);};
    String [] result = packageFinder.getClasses();
    int l_result=result.length;
    if (l_result==0)
      System.err.println("no classes of package "+id+" found on the server in schema "+
			 maker.getSchema()+", skipping.");
    for(int i=0; i<l_result; i++) {
      importClass(0, Identifier.lookup(""+(result[i].replace('/','.'))));
    };
  };
};
