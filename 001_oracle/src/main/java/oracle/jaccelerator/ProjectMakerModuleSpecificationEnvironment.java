/*
 * Overrides the environment's parser factory so that module specifications are parsed by the
 * project maker's own parser.
 */
package oracle.jaccelerator;

import oracle.aurora.ncomp.jvmc.ModuleSpecificationEnvironment;
import oracle.aurora.ncomp.jvmc.ModuleSpecificationParser;

/**
 * Reads module specifications with the project maker's parser, which asks the server for the
 * classes of an imported package.
 */
class ProjectMakerModuleSpecificationEnvironment extends ModuleSpecificationEnvironment {
  ProjectMakerModuleSpecificationEnvironment(ProjectMaker maker) {
    super(maker);
  }

  protected ModuleSpecificationParser makeParser() {
    // The constructor takes only a ProjectMaker as the driver it passes to super, so the cast
    // matches what was given.
    return new ProjectMakerModuleSpecificationParser((ProjectMaker)getDriver());
  }
}
